// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.video.vast.exceptions.VastElementMissingException;

import java.util.Collections;
import java.util.List;

public final class VideoAdUtils {
    private VideoAdUtils() {}

    public static <T> T checkNotNull(T value, String message) throws VastElementMissingException {
        if (value == null) throw new VastElementMissingException(message);
        return value;
    }

    public static <T> List<T> emptyIfNull(List<T> values) {
        return values == null ? Collections.emptyList() : values;
    }
}
