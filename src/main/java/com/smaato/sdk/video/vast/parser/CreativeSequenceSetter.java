/*
 * Adapts a Creative.CreativeBuilder to the Consumer callback interface. The stored reference is
 * the caller's own builder, so the sequence written here is visible on it, and null is written
 * through as is.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Creative;

/**
 * Parser callback that stores the parsed text as the wrapped builder's sequence. Every call
 * overwrites the previous value.
 */
public final class CreativeSequenceSetter implements Consumer<String> {
    public final Creative.CreativeBuilder builder;

    public CreativeSequenceSetter(Creative.CreativeBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String value) {
        builder.sequence = value;
    }
}
