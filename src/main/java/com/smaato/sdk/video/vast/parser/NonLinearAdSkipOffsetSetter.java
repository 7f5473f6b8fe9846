/*
 * Binds a NonLinearAd.Builder to a Float Consumer for skipOffset. The value is stored as given,
 * and nothing here checks it against the duration.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearAd;

/**
 * Numeric callback that stores the parsed value in the builder's skipOffset field.
 */
public final class NonLinearAdSkipOffsetSetter implements Consumer<Float> {
    public final NonLinearAd.Builder builder;

    public NonLinearAdSkipOffsetSetter(NonLinearAd.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Float f) {
        this.builder.skipOffset = f;
    }
}
