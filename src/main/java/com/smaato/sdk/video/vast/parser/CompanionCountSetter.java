/*
 * Binds a Companion.Builder to an Integer consumer, and each call overwrites count. A caller using
 * the raw Consumer type with a non-Integer argument gets ClassCastException.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;

/**
 * Integer callback that stores the parsed value in the builder's count field.
 */
public final class CompanionCountSetter implements Consumer<Integer> {
    public final Companion.Builder builder;

    public CompanionCountSetter(Companion.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Integer num) {
        this.builder.count = num;
    }
}
