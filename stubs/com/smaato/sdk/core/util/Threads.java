// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handlers. */
public final class Threads {
    private Threads() {}

    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static Handler newUiHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static Handler delayHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Not on the main thread");
    }
}
