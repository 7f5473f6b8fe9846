// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.appbgdetection;

/** Tells whether the app is in the background. */
public class BackgroundDetector {
    public volatile boolean inBackground;
}
