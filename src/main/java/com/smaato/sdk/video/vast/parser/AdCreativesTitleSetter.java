/*
 * Lets a parser that only knows the Consumer interface write a title into one AdCreatives.Builder.
 * The field holds the caller's builder reference, so the title shows up on that builder.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.AdCreatives;

/**
 * Parser callback that stores the parsed text as the wrapped builder's title. Every call
 * overwrites the previous value.
 */
public final class AdCreativesTitleSetter implements Consumer<String> {
    public final AdCreatives.Builder builder;

    public AdCreativesTitleSetter(AdCreatives.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String value) {
        builder.title = value;
    }
}
