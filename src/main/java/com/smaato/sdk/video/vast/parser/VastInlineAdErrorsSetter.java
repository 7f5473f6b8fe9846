/*
 * Untyped callback that hands a parsed list to a VastInlineAd builder's errors field; a non-List
 * argument throws ClassCastException.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastInlineAd;

import java.util.List;

public final class VastInlineAdErrorsSetter implements Consumer {
    /**
     * Final, so every call writes into the builder passed to the constructor.
     */
    public final VastInlineAd.Builder builder;

    @Override
    public final void accept(Object o) {
        // Replaces the whole errors list rather than appending; the raw cast accepts any List
        // element type.
        this.builder.errors = (List) o;
    }

    public VastInlineAdErrorsSetter(VastInlineAd.Builder builder) {
        this.builder = builder;
    }
}
