// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.exceptions.wrapper;

/** A wrapper's VAST could not be loaded. */
public class a extends Exception {
    public a(String message) {
        super(message);
    }
}
