/*
 * Adapts a Companion.Builder to a raw Consumer so a parser can deliver alt text. Any argument that
 * is not a String fails at the cast with ClassCastException.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;

public final class CompanionAltTextSetter implements Consumer {
    public final Companion.Builder builder;

    @Override
    public final void accept(Object obj) {
        // Alt text is stored verbatim; null passes the cast and clears any earlier value.
        this.builder.altText = (String) obj;
    }

    public CompanionAltTextSetter(Companion.Builder builder) {
        this.builder = builder;
    }
}
