// Stand-in for Firebase Crashlytics (a crash reporting service): writes to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String message) { Log.i("Crashlytics", message); }

    /**
     * Real Crashlytics uploads it as a non-fatal report; this only logs it.
     */
    public void recordException(Throwable t) { Log.w("Crashlytics", "recorded", t); }

    public void setCustomKey(String key, String value) { Log.i("Crashlytics", key + "=" + value); }
}
