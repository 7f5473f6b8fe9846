// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.core.network.CoreUtils;
import com.smaato.sdk.video.vast.exceptions.VastException;

import java.util.Collection;
import java.util.List;

/** A screen size in pixels; also builder helpers (shrunk into this name). */
public final class ScreenSize {
    public final int width;
    public final int height;

    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static <T> T checkNotNull(T value, String message) throws VastException {
        if (value == null) throw new VastException(message);
        return value;
    }

    public static <T> List<T> toImmutableList(Collection<T> values) {
        return CoreUtils.toImmutableList(values);
    }
}
