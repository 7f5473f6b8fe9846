/*
 * Typed callback that writes parsed vendor text into a Verification builder it keeps by reference.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Verification;

/**
 * Text callback that stores the parsed string in the builder's vendor field.
 */
public final class VerificationVendorSetter implements Consumer<String> {
    public final Verification.Builder builder;

    public VerificationVendorSetter(Verification.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String str) {
        // Replaces any earlier vendor; null is stored as given.
        this.builder.vendor = str;
    }
}
