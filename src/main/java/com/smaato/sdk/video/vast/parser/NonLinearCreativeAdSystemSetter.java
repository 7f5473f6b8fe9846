/*
 * Lets a parser deliver adSystem text to one NonLinearCreative.Builder through the Consumer
 * interface. The field holds the caller's builder reference, so the value is visible on that
 * builder afterwards.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearCreative;

/**
 * Text callback that stores the parsed string in the builder's adSystem field, replacing earlier
 * values.
 */
public final class NonLinearCreativeAdSystemSetter implements Consumer<String> {
    public final NonLinearCreative.Builder builder;

    public NonLinearCreativeAdSystemSetter(NonLinearCreative.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String str) {
        this.builder.adSystem = str;
    }
}
