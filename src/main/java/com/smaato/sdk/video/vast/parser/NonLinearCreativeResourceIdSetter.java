/*
 * Lets a parser write resourceId into one NonLinearCreative.Builder through Consumer. This field
 * is separate from the resource text that NonLinearCreativeResourceSetter writes, so either one
 * may be filled without the other.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearCreative;

/**
 * Parser callback that stores the parsed text as the wrapped builder's resourceId. Every call
 * overwrites the previous value.
 */
public final class NonLinearCreativeResourceIdSetter implements Consumer<String> {
    public final NonLinearCreative.Builder builder;

    public NonLinearCreativeResourceIdSetter(NonLinearCreative.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String value) {
        builder.resourceId = value;
    }
}
