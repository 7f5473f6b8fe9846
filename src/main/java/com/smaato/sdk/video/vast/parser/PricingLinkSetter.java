/*
 * Parser callback that writes parsed link text into the Pricing builder it keeps by reference.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Pricing;

/**
 * Text callback that stores the parsed string in the builder's link field.
 */
public final class PricingLinkSetter implements Consumer<String> {
    public final Pricing.Builder builder;

    public PricingLinkSetter(Pricing.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String str) {
        // A later call replaces the link; null is stored as given.
        this.builder.link = str;
    }
}
