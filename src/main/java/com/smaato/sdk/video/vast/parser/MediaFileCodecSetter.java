/*
 * Wraps a MediaFile.Builder as a String Consumer for the codec value. Every call replaces the
 * earlier codec on the builder the caller passed in.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

/**
 * Parser callback that stores the parsed text as the wrapped builder's codec. A null value clears
 * it.
 */
public final class MediaFileCodecSetter implements Consumer<String> {
    public final MediaFile.Builder builder;

    public MediaFileCodecSetter(MediaFile.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String value) {
        builder.codec = value;
    }
}
