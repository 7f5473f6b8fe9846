/*
 * Typed callback that writes parsed resource text into a Verification builder shared with the
 * caller.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Verification;

/**
 * Parser callback that stores the parsed text as the wrapped builder's resource. Every call
 * overwrites the previous value.
 */
public final class VerificationResourceSetter implements Consumer<String> {
    /**
     * Final, so one setter always fills one builder.
     */
    public final Verification.Builder builder;

    public VerificationResourceSetter(Verification.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String value) {
        // Null is stored as given, clearing any earlier resource.
        builder.resource = value;
    }
}
