/*
 * Wraps a NonLinearCreative.Builder as a String Consumer for resource. It writes a different field
 * from NonLinearCreativeResourceIdSetter, and the text is stored without trimming or checks.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearCreative;

/**
 * Text callback that stores the parsed string in the builder's resource field, replacing any
 * earlier value.
 */
public final class NonLinearCreativeResourceSetter implements Consumer<String> {
    public final NonLinearCreative.Builder builder;

    public NonLinearCreativeResourceSetter(NonLinearCreative.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String str) {
        this.builder.resource = str;
    }
}
