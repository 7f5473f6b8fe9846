/*
 * Click handler for the splash screen. It removes the activity's releaseView from the layout
 * container found through findCachedViewById, then calls skipReleaseNotes.
 */
package com.valrolin.lingotubf;

import android.view.View;
import android.widget.RelativeLayout;

public final class SplashSkipClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        RelativeLayout relativeLayout = (RelativeLayout) activity.findCachedViewById(R.id.layout);
        // The view is taken off screen before skipReleaseNotes runs.
        relativeLayout.removeView(activity.releaseView);
        // ViewGroup.removeView does nothing for a view that is not a child, so a repeated click
        // still reaches this call.
        activity.skipReleaseNotes();
    }
}
