/*
 * Typed width callback: the Float parameter puts the type check at the call site, so accept needs
 * no cast.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearCreative;

/**
 * Numeric callback that stores the parsed value in the builder's width field.
 */
public final class NonLinearCreativeWidthSetter implements Consumer<Float> {
    public final NonLinearCreative.Builder builder;

    public NonLinearCreativeWidthSetter(NonLinearCreative.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Float f) {
        // Overwrites any width stored by an earlier call.
        this.builder.width = f;
    }
}
