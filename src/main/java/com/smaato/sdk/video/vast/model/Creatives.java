/*
 * Aggregates what a creative set carries: media files, nested Creative and NonLinearAd lists, ad
 * parameters, title, description and clicks. The constructor stores each of its seven arguments as
 * given, so any list may be null unless the caller fills it. The Builder mirrors these fields.
 */
package com.smaato.sdk.video.vast.model;

import java.util.List;

public final class Creatives {

    public final AdParameters adParameters;

    public final String title;

    public final String description;

    public final List<MediaFile> mediaFiles;

    public final VastClicks clicks;

    public final List<Creative> creatives;
    public final List<NonLinearAd> nonLinears;

    /**
     * The argument order differs from the field order: the three lists come first, then
     * adParameters, title, description and clicks.
     */
    public Creatives(List<MediaFile> mediaFiles, List<Creative> creatives, List<NonLinearAd> nonLinears,
            AdParameters adParameters, String title, String description, VastClicks clicks) {
        this.adParameters = adParameters;
        this.title = title;
        this.description = description;
        this.mediaFiles = mediaFiles;
        this.clicks = clicks;
        this.creatives = creatives;
        this.nonLinears = nonLinears;
    }

    public static final class Builder {
        public String zone;
        public String title;
        public String description;
        public AdParameters adParameters;
        public List<MediaFile> mediaFiles;
        public VastClicks clicks;
        public List<Creative> creatives;
        public List<NonLinearAd> nonLinears;
    }
}
