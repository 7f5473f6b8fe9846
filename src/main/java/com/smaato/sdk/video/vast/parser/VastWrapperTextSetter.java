/*
 * Typed callback that writes parsed text into a VastWrapper builder it keeps by reference.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastWrapper;

/**
 * Text callback that stores the parsed string in the builder's text field.
 */
public final class VastWrapperTextSetter implements Consumer<String> {
    public final VastWrapper.Builder builder;

    public VastWrapperTextSetter(VastWrapper.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String str) {
        // Replaces any earlier text; null is stored as given.
        this.builder.text = str;
    }
}
