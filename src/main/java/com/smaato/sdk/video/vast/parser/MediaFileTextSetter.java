/*
 * Adapts a MediaFile.Builder to a raw Consumer for its text. The value is stored untrimmed and
 * unchecked, so any surrounding whitespace in the argument reaches the builder as is.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

/**
 * Stores each accepted value as the media file builder's text. A non-String argument throws
 * ClassCastException.
 */
public final class MediaFileTextSetter implements Consumer {

    public final MediaFile.Builder builder;

    public MediaFileTextSetter(MediaFile.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.text = (String) o;
    }
}
