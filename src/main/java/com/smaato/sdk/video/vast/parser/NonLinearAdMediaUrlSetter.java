/*
 * Routes a parsed media URL into the NonLinearAd.Builder given at construction without validating
 * it. This field is separate from the url field that NonLinearAdUrlSetter writes.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearAd;

/**
 * Stores each accepted value as the builder's mediaUrl. A non-String argument throws
 * ClassCastException.
 */
public final class NonLinearAdMediaUrlSetter implements Consumer {

    public final NonLinearAd.Builder builder;

    public NonLinearAdMediaUrlSetter(NonLinearAd.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.mediaUrl = (String) o;
    }
}
