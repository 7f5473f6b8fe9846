/*
 * Adapts a NonLinearAd.Builder to a raw Consumer for creativeId. The argument is type-checked only
 * by the cast at run time, and each call replaces the previous id.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearAd;

/**
 * Stores each accepted value as the builder's creativeId. A non-String argument throws
 * ClassCastException.
 */
public final class NonLinearAdCreativeIdSetter implements Consumer {

    public final NonLinearAd.Builder builder;

    public NonLinearAdCreativeIdSetter(NonLinearAd.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.creativeId = (String) o;
    }
}
