/*
 * Turns raw device-angle callbacks into a bare Signal. It keeps the last reported angle and pushes
 * Signal.INSTANCE to the notifier only when the new angle is known and more than 20 degrees away
 * from the stored one.
 */
package com.smaato.sdk.richmedia.framework;

import android.app.Application;
import android.view.OrientationEventListener;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.network.Checks;
import com.smaato.sdk.core.util.Signal;
import com.smaato.sdk.core.util.notifier.ChangeNotifier;

public final class OrientationChangeListener extends OrientationEventListener {

    /**
     * Starts at 0, so a first reading of 15 is dropped, while 30 is reported and becomes the new
     * reference.
     */
    public int lastOrientation;
    public ChangeNotifier<Signal> notifier;

    public OrientationChangeListener(@NonNull Application application, @NonNull ChangeNotifier<Signal> notifier) {
        super(application);
        Checks.checkNotNull(notifier, null);
        this.notifier = notifier;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // Ignore unknown orientations and changes of 20 degrees or less
        if (orientation < 0) {
            return;
        }
        if (Math.abs(orientation - lastOrientation) <= 20) {
            return;
        }
        lastOrientation = orientation;
        notifier.newValue(Signal.INSTANCE);
    }
}
