/*
 * On a row tap, builds an ACTION_VIEW intent for the URL at that row's position and starts it from
 * the held activity.
 */
package com.valrolin.cmp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

public final class UrlItemClickListener implements AdapterView.OnItemClickListener
{
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position indexes urls directly. If the array is shorter than the list, the tap throws
		// ArrayIndexOutOfBoundsException.
		String url = this.urls[position];
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		this.activity.startActivity(intent);
	}

	public final String[] urls;
	public final Activity activity;

	public UrlItemClickListener(String[] urls, Activity activity)
	{
		this.urls = urls;
		this.activity = activity;
	}
}
