/*
 * Routes a parsed uri into the MediaFile.Builder given at construction. No syntax check is made
 * here, so any String, including an empty one, is stored.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

/**
 * Stores each accepted value as the media file builder's uri. A non-String argument throws
 * ClassCastException.
 */
public final class MediaFileUriSetter implements Consumer {

    public final MediaFile.Builder builder;

    public MediaFileUriSetter(MediaFile.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.uri = (String) o;
    }
}
