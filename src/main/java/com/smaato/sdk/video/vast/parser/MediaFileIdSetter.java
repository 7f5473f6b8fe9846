/*
 * Wraps a MediaFile.Builder as an Integer Consumer for the id. The value is stored without a range
 * check, so zero or negative ids reach the builder unchanged.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

/**
 * Parser callback that stores the parsed integer as the wrapped builder's id. Every call
 * overwrites the previous value.
 */
public final class MediaFileIdSetter implements Consumer<Integer> {
    public final MediaFile.Builder builder;

    public MediaFileIdSetter(MediaFile.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Integer value) {
        builder.id = value;
    }
}
