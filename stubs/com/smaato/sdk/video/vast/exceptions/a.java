// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.exceptions;

/** A VAST element that could not be built. */
public class a extends VastParseException {
    public a(String message) {
        super(message);
    }
}
