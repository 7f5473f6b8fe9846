/*
 * Writes a parsed width into the MediaFile.Builder given at construction, through the raw Consumer
 * interface. A Double or Integer argument fails the Float cast rather than being converted.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class MediaFileWidthSetter implements Consumer {
    public final MediaFile.Builder builder;

    @Override
    public final void accept(Object o) {
        // Each call overwrites the previous width; the value must already be a Float.
        this.builder.width = (Float) o;
    }

    public MediaFileWidthSetter(MediaFile.Builder builder) {
        this.builder = builder;
    }
}
