/*
 * Adapts one AdParameters.Builder to the Consumer callback shape, writing to the builder reference
 * the caller passed. Each call replaces the previous parameters, and a null argument replaces them
 * with null.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.AdParameters;

/**
 * Text callback that stores the parsed string in the builder's parameters field.
 */
public final class AdParametersParametersSetter implements Consumer<String> {
    public final AdParameters.Builder builder;

    public AdParametersParametersSetter(AdParameters.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String str) {
        this.builder.parameters = str;
    }
}
