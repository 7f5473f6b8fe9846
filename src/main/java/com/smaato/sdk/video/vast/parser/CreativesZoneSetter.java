/*
 * Wraps a Creatives.Builder as a String Consumer for the zone value. Later calls replace earlier
 * ones, and a null argument clears the zone.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Creatives;

/**
 * Text callback that stores the parsed string in the builder's zone field.
 */
public final class CreativesZoneSetter implements Consumer<String> {
    public final Creatives.Builder builder;

    public CreativesZoneSetter(Creatives.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String str) {
        this.builder.zone = str;
    }
}
