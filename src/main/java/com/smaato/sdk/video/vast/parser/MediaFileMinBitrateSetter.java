/*
 * Writes a parsed minimum bitrate into the MediaFile.Builder passed at construction, through the
 * raw Consumer interface. Each call replaces the previous value, and null passes the cast.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class MediaFileMinBitrateSetter implements Consumer {
    public final MediaFile.Builder builder;

    @Override
    public final void accept(Object o) {
        // Integer cast only; a Long or String bitrate value throws ClassCastException.
        this.builder.minBitrate = (Integer) o;
    }

    public MediaFileMinBitrateSetter(MediaFile.Builder builder) {
        this.builder = builder;
    }
}
