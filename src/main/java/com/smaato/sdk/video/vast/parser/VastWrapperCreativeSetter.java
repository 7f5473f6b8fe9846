/*
 * Typed callback that writes parsed text into a VastWrapper builder's creative field; null is
 * stored as given.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastWrapper;

/**
 * Text callback that stores the parsed string in the builder's creative field, replacing earlier
 * values.
 */
public final class VastWrapperCreativeSetter implements Consumer<String> {
    /**
     * Kept by reference, so writes reach the caller's builder.
     */
    public final VastWrapper.Builder builder;

    public VastWrapperCreativeSetter(VastWrapper.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String str) {
        this.builder.creative = str;
    }
}
