// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.video.vast.exceptions.VastElementMissingException;

public final class VastPreconditions {
    private VastPreconditions() {}

    public static <T> T checkNotNull(T value, String message) throws VastElementMissingException {
        return VideoAdUtils.checkNotNull(value, message);
    }
}
