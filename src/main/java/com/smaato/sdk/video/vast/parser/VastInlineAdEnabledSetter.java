/*
 * Typed callback that writes a parsed Boolean into the enabled field of a VastInlineAd builder it
 * keeps by reference.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastInlineAd;

/**
 * Boolean callback that stores the parsed value in the builder's advertiser field, null included.
 */
public final class VastInlineAdEnabledSetter implements Consumer<Boolean> {
    public final VastInlineAd.Builder builder;

    public VastInlineAdEnabledSetter(VastInlineAd.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Boolean bool) {
        // Replaces any value set by an earlier call.
        this.builder.enabled = bool;
    }
}
