/*
 * Holds one download's data. lang and channel are fixed at construction, while the id, url, name,
 * output file, selection flag and both subtitle lists can be reassigned.
 */
package com.valrolin.data;

import java.io.File;
import java.util.ArrayList;

public final class DownloadRecord
{
	public final String lang, channel;
	public boolean selected;
	public String videoId;
	public String url;
	public String name;
	public File outputFile;

	public ArrayList<String> subtitleLangs;
	public ArrayList<String> subtitleUrls;

	public DownloadRecord(String lang, String id, String channel)
	{
		// Both subtitle lists start empty rather than null, so callers can add to them at once.
		this.lang = lang; this.videoId = id; this.channel = channel;
		this.subtitleLangs = new ArrayList<>();
		this.subtitleUrls = new ArrayList<>();
	}
}
