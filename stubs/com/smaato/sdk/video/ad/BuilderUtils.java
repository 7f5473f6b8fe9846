// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.core.network.CoreUtils;
import com.smaato.sdk.video.vast.exceptions.MissingFieldException;

import java.util.Collection;
import java.util.List;

public final class BuilderUtils {
    private BuilderUtils() {}

    public static <T> T checkNotNull(T value, String message) throws MissingFieldException {
        if (value == null) throw new MissingFieldException(message);
        return value;
    }

    public static <T> List<T> toImmutableList(Collection<T> values) {
        return CoreUtils.toImmutableList(values);
    }
}
