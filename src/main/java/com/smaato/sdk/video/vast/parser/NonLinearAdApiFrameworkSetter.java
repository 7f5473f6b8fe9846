/*
 * Typed counterpart of NonLinearAdApiFrameworkObjectSetter that takes the value as a String. Both
 * write the same apiFramework field, so whichever runs last on a builder wins.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearAd;

/**
 * Parser callback that stores the parsed text as the wrapped builder's apiFramework. A null value
 * clears it.
 */
public final class NonLinearAdApiFrameworkSetter implements Consumer<String> {
    public final NonLinearAd.Builder builder;

    public NonLinearAdApiFrameworkSetter(NonLinearAd.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String value) {
        builder.apiFramework = value;
    }
}
