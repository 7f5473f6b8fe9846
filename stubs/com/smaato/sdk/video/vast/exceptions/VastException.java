// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.exceptions;

public class VastException extends Exception {
    public VastException(String message) {
        super(message);
    }
}
