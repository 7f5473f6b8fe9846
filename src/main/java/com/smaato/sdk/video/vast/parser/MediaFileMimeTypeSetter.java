/*
 * Binds a MediaFile.Builder to a String Consumer for mimeType. The text is stored as given, with
 * no format check, and each call replaces the earlier value.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

/**
 * Text callback that stores the parsed string in the builder's mimeType field.
 */
public final class MediaFileMimeTypeSetter implements Consumer<String> {
    public final MediaFile.Builder builder;

    public MediaFileMimeTypeSetter(MediaFile.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String str) {
        this.builder.mimeType = str;
    }
}
