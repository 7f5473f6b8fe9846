/*
 * Untyped parser callback that writes a parsed width into a NonLinearCreative builder, replacing
 * any earlier width.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearCreative;

public final class NonLinearCreativeWidthObjectSetter implements Consumer {
    /**
     * Final, so every call writes into the builder passed to the constructor.
     */
    public final NonLinearCreative.Builder builder;

    @Override
    public final void accept(Object o) {
        // This is a cast, not a conversion, so an Integer or Double argument throws
        // ClassCastException.
        this.builder.width = (Float) o;
    }

    public NonLinearCreativeWidthObjectSetter(NonLinearCreative.Builder builder) {
        this.builder = builder;
    }
}
