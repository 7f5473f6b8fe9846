/*
 * Wraps a NonLinearAd.Builder as a String Consumer for the name. Later calls replace earlier ones,
 * and a null argument clears the name.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearAd;

/**
 * Text callback that stores the parsed string in the builder's name field.
 */
public final class NonLinearAdNameSetter implements Consumer<String> {
    public final NonLinearAd.Builder builder;

    public NonLinearAdNameSetter(NonLinearAd.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String str) {
        this.builder.name = str;
    }
}
