package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearAd;

/**
 * Stores each accepted value as the builder's mediaUrl. A non-String argument throws
 * ClassCastException.
 */
public final class MediaValueSetter implements Consumer {

    public final NonLinearAd.Builder builder;

    public MediaValueSetter(NonLinearAd.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.mediaUrl = (String) o;
    }
}
