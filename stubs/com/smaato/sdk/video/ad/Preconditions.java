// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.video.vast.exceptions.VastParseException;

public final class Preconditions {
    private Preconditions() {}

    public static <T> T checkNotNull(T value, String message) throws VastParseException {
        if (value == null) throw new VastParseException(message);
        return value;
    }
}
