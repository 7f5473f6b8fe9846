// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.ad.tracker;

import android.view.View;

import com.smaato.sdk.core.appbgdetection.BackgroundChecker;
import com.smaato.sdk.core.log.Logger;

public class CloseButtonVisibilityTracker {
    public final Logger logger;
    public final View view;
    public final double minVisibleRatio;
    public final long minVisibleDurationMillis;
    public final HomeLoadFinishRunnable onVisible;
    public final BackgroundChecker backgroundChecker;

    public CloseButtonVisibilityTracker(Logger logger, View view, double minVisibleRatio, long minVisibleDurationMillis,
                                        HomeLoadFinishRunnable onVisible, BackgroundChecker backgroundChecker) {
        this.logger = logger;
        this.view = view;
        this.minVisibleRatio = minVisibleRatio;
        this.minVisibleDurationMillis = minVisibleDurationMillis;
        this.onVisible = onVisible;
        this.backgroundChecker = backgroundChecker;
    }
}
