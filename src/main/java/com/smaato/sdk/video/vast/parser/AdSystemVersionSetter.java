/*
 * Wraps an AdSystem.Builder so a parser can deliver the version text through Consumer. Later calls
 * replace the stored version, and null is written through unchanged.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.AdSystem;

/**
 * Text callback that stores the parsed string in the builder's version field.
 */
public final class AdSystemVersionSetter implements Consumer<String> {
    public final AdSystem.Builder builder;

    public AdSystemVersionSetter(AdSystem.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String str) {
        this.builder.version = str;
    }
}
