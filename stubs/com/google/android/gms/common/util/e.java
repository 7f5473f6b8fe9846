// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Logger.
package com.google.android.gms.common.util;

import android.util.Log;

public class e {
    public static void n2(String message, Throwable t) { Log.e("Ads", message, t); }
    public static void N2(String message) { Log.w("Ads", message); }
    public static void x2(String message, Throwable t) { Log.e("Ads", message, t); }
    public static void J2(String message, Throwable t) { Log.e("Ads", message, t); }
}
