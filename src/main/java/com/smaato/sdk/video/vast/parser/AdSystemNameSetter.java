/*
 * Adapts one AdSystem.Builder to the Consumer callback interface. The field keeps the caller's
 * builder reference, so the name written here is seen by whoever later reads that builder.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.AdSystem;

/**
 * Parser callback that stores the parsed text as the wrapped builder's name. A null value clears
 * it.
 */
public final class AdSystemNameSetter implements Consumer<String> {
    public final AdSystem.Builder builder;

    public AdSystemNameSetter(AdSystem.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String value) {
        builder.name = value;
    }
}
