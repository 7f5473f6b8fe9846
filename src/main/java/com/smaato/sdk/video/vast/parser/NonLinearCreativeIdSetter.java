/*
 * Routes a parsed id into the NonLinearCreative.Builder given at construction, through the raw
 * Consumer interface. A non-String argument throws ClassCastException at the cast.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearCreative;

public final class NonLinearCreativeIdSetter implements Consumer {
    public final NonLinearCreative.Builder builder;

    @Override
    public final void accept(Object o) {
        // Overwrites any id set earlier on this builder; null is stored as is.
        this.builder.id = (String) o;
    }

    public NonLinearCreativeIdSetter(NonLinearCreative.Builder builder) {
        this.builder = builder;
    }
}
