/*
 * Wraps an OrientationChangeListener so that starting tracking turns the listener on only when the
 * device can detect orientation, and otherwise logs an MRAID error instead.
 * startOrientationTracking is the static entry point that triggers this.
 */
package com.smaato.sdk.richmedia.framework;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.Checks;

public final class OrientationTracker {

    @NonNull
    public final Logger logger;
    @NonNull
    public final OrientationChangeListener orientationListener;

    public OrientationTracker(@NonNull Logger logger, @NonNull OrientationChangeListener orientationListener) {
        Checks.checkNotNull(logger, null);
        this.logger = logger;
        Checks.checkNotNull(orientationListener, null);
        this.orientationListener = orientationListener;
    }

    private void enableOrientationListener() {
        // The listener is never enabled without orientation support; that case is recorded in the
        // log instead.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            logger.error(LogDomain.MRAID, "This Android version cannot detect orientation changes");
        }
    }

    public static void startOrientationTracking(OrientationTracker orientationTracker) {
        orientationTracker.enableOrientationListener();
    }
}
