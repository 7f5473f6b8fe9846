// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.exceptions.wrapper;

/** A wrapper's VAST did not arrive in time or could not be reached. */
public class b extends a {
    public b(String message) {
        super(message);
    }
}
