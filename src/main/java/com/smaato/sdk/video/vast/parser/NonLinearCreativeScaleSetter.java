/*
 * Adapts a NonLinearCreative.Builder to a raw Consumer for scale. The Float cast does not convert,
 * so an Integer such as 2 or a String such as "1.5" throws ClassCastException.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearCreative;

/**
 * Stores each accepted value as the builder's scale. A non-Float argument throws
 * ClassCastException.
 */
public final class NonLinearCreativeScaleSetter implements Consumer {

    public final NonLinearCreative.Builder builder;

    public NonLinearCreativeScaleSetter(NonLinearCreative.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.scale = (Float) o;
    }
}
