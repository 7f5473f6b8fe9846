/*
 * Untyped callback that stores a parsed list as a VastInlineAd builder's impressions; a non-List
 * throws ClassCastException and null passes the cast.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastInlineAd;

import java.util.List;

public final class VastInlineAdImpressionsSetter implements Consumer {
    /**
     * Fixed at construction, so every call fills the same builder.
     */
    public final VastInlineAd.Builder builder;

    @Override
    public final void accept(Object o) {
        // Replaces any earlier impressions list; a second call overwrites it instead of merging
        // the two.
        this.builder.impressions = (List) o;
    }

    public VastInlineAdImpressionsSetter(VastInlineAd.Builder builder) {
        this.builder = builder;
    }
}
