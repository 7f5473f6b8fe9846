// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.ad;

/** The video configuration settings (shrunk name). */
public class i0 {
    /** A companion's size value as the scenario keeps it. */
    public static Object c(Object value) {
        return value;
    }
}
