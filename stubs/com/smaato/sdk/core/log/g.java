// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Logger.
package com.smaato.sdk.core.log;

import android.util.Log;

public class g {
    public void e(d domain, String message) { Log.e("Smaato", domain + ": " + message); }
    public void d(d domain, String message) { Log.d("Smaato", domain + ": " + message); }
    public void d(d domain, Throwable error, String message) { Log.d("Smaato", domain + ": " + message, error); }
}
