/*
 * Routes a parsed maximum bitrate into the MediaFile.Builder given at construction. The Integer
 * cast is the only check, so nothing here compares the value with minBitrate or bitrate.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

/**
 * Stores each accepted value as the media file's maxBitrate. A non-Integer argument throws
 * ClassCastException.
 */
public final class MediaFileMaxBitrateSetter implements Consumer {

    public final MediaFile.Builder builder;

    public MediaFileMaxBitrateSetter(MediaFile.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.maxBitrate = (Integer) o;
    }
}
