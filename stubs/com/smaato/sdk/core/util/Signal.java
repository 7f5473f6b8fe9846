// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.util;

/** A value that only says that something happened. */
public final class Signal {
    public static final Signal INSTANCE = new Signal();

    private Signal() {}
}
