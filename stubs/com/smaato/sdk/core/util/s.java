// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Main thread helper.
package com.smaato.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

public class s {
    public static void i(Runnable action) { new Handler(Looper.getMainLooper()).post(action); }
}
