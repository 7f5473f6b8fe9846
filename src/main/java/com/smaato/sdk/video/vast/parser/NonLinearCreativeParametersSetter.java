/*
 * Adapts a NonLinearCreative.Builder to a raw Consumer for its parameters string, which is stored
 * verbatim. Because the interface is raw, the cast is the only type check, and null passes it.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearCreative;

/**
 * Stores each accepted value as the builder's parameters string. A non-String argument throws
 * ClassCastException.
 */
public final class NonLinearCreativeParametersSetter implements Consumer {

    public final NonLinearCreative.Builder builder;

    public NonLinearCreativeParametersSetter(NonLinearCreative.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.parameters = (String) o;
    }
}
