/*
 * Binds a MediaFile.Builder to a Float consumer for height. The value is stored as given, with no
 * range check, so zero or negative heights pass through.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

/**
 * Parser callback that stores each parsed float as the wrapped builder's height. Every call
 * overwrites the previous value.
 */
public final class MediaFileHeightSetter implements Consumer<Float> {
    public final MediaFile.Builder builder;

    public MediaFileHeightSetter(MediaFile.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Float value) {
        builder.height = value;
    }
}
