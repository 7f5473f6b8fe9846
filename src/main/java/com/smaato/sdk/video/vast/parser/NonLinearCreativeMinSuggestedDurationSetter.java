/*
 * Binds one NonLinearCreative.Builder to a Float Consumer for minSuggestedDuration. The value is
 * stored without a range check, so zero or negative numbers reach the builder, and each call
 * replaces the last one.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearCreative;

/**
 * Numeric callback that stores the parsed value in the builder's minSuggestedDuration field,
 * replacing earlier values.
 */
public final class NonLinearCreativeMinSuggestedDurationSetter implements Consumer<Float> {
    public final NonLinearCreative.Builder builder;

    public NonLinearCreativeMinSuggestedDurationSetter(NonLinearCreative.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Float f) {
        this.builder.minSuggestedDuration = f;
    }
}
