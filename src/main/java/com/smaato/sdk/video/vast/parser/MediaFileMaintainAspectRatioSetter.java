/*
 * Adapts a MediaFile.Builder to a raw Consumer for the aspect-ratio flag. A String such as "true"
 * is not converted and fails at the Boolean cast, while null passes it.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

/**
 * Stores each accepted value as maintainAspectRatio. A non-Boolean argument throws
 * ClassCastException.
 */
public final class MediaFileMaintainAspectRatioSetter implements Consumer {

    public final MediaFile.Builder builder;

    public MediaFileMaintainAspectRatioSetter(MediaFile.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.maintainAspectRatio = (Boolean) o;
    }
}
