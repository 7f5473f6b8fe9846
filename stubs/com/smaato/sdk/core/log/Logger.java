// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.log;

import android.util.Log;

/** Writes to the Android log under the domain's name. */
public class Logger {
    public void error(LogDomain domain, String message, Object... args) {
        Log.e(domain.name(), String.format(message, args));
    }

    public void error(LogDomain domain, Throwable error, String message, Object... args) {
        Log.e(domain.name(), String.format(message, args), error);
    }

    public void debug(LogDomain domain, String message, Object... args) {
        Log.d(domain.name(), String.format(message, args));
    }

    public void info(LogDomain domain, String message, Object... args) {
        Log.i(domain.name(), String.format(message, args));
    }

    public void warning(LogDomain domain, String message, Object... args) {
        Log.w(domain.name(), String.format(message, args));
    }
}
