// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.util.notifier;

import android.os.Handler;

/** Keeps the last value, taken on only after the delay has passed without a newer one. */
public class DelayedChangeNotifier<T> implements ChangeNotifier<T> {
    public volatile T value;
    private final Handler handler;
    private final long delayMillis;
    private T pending;
    private final Runnable apply = () -> value = pending;

    public DelayedChangeNotifier(T initial, Handler handler, long delayMillis) {
        this.value = initial;
        this.handler = handler;
        this.delayMillis = delayMillis;
    }

    @Override
    public void newValue(T newValue) {
        pending = newValue;
        handler.removeCallbacks(apply);
        handler.postDelayed(apply, delayMillis);
    }
}
