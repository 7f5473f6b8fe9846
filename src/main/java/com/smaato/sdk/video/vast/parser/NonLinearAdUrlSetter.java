/*
 * Wraps a NonLinearAd.Builder as a String Consumer for url. This is a separate field from the
 * mediaUrl that NonLinearAdMediaUrlSetter writes, and each call replaces the earlier url.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearAd;

/**
 * Text callback that stores the parsed string in the builder's url field.
 */
public final class NonLinearAdUrlSetter implements Consumer<String> {
    public final NonLinearAd.Builder builder;

    public NonLinearAdUrlSetter(NonLinearAd.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String str) {
        this.builder.url = str;
    }
}
