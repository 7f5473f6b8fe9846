/*
 * Typed callback that writes parsed id text into a VastCreative builder it keeps by reference.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastCreative;

/**
 * Parser callback that stores the parsed text as the wrapped builder's id. A null value clears it.
 */
public final class VastCreativeIdSetter implements Consumer<String> {
    public final VastCreative.Builder builder;

    public VastCreativeIdSetter(VastCreative.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String value) {
        // A repeated call replaces the earlier id rather than keeping the first.
        builder.id = value;
    }
}
