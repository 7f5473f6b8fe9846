// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.exceptions;

public class VastElementMissingException extends VastParseException {
    public VastElementMissingException(String message) {
        super(message);
    }
}
