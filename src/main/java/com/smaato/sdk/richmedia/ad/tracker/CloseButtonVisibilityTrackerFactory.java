/*
 * Builds CloseButtonVisibilityTracker instances that all share the fixed visibility ratio,
 * duration, logger and background detector set at construction. Each createTracker call makes a
 * fresh UI-thread Handler and a BackgroundChecker around it, so trackers made here do not share a
 * checker. It then hands the view and the load-finish runnable to the new tracker together with
 * the stored thresholds.
 */
package com.smaato.sdk.richmedia.ad.tracker;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.appbgdetection.BackgroundChecker;
import com.smaato.sdk.core.appbgdetection.BackgroundDetector;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.Checks;
import com.smaato.sdk.core.util.Threads;

public class CloseButtonVisibilityTrackerFactory {

    public final long minVisibleDurationMillis;

    public final double minVisibleRatio;

    public final Logger logger;

    public final BackgroundDetector backgroundDetector;

    public CloseButtonVisibilityTrackerFactory(@NonNull Logger logger, double minVisibleRatio, long minVisibleDurationMillis, @NonNull BackgroundDetector backgroundDetector) {
        Checks.checkNotNull(logger, null);
        this.logger = logger;
        this.minVisibleRatio = minVisibleRatio;
        this.minVisibleDurationMillis = minVisibleDurationMillis;
        Checks.checkNotNull(backgroundDetector, null);
        this.backgroundDetector = backgroundDetector;
    }

    /**
     * A new handler and checker are built on every call and nothing is cached on the factory, so
     * each tracker returned owns its own background checking.
     */
    public final CloseButtonVisibilityTracker createTracker(View view, final HomeLoadFinishRunnable homeLoadFinishRunnable) {

        final Handler handler = Threads.newUiHandler();
        final BackgroundChecker backgroundChecker = new BackgroundChecker(logger, handler, backgroundDetector);

        return new CloseButtonVisibilityTracker(logger, view, minVisibleRatio, minVisibleDurationMillis, homeLoadFinishRunnable, backgroundChecker);
    }
}
