/*
 * Untyped callback that writes parsed title text into a VastInlineAd builder; null passes the cast
 * and is stored.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastInlineAd;

/**
 * Stores each accepted value as the inline ad's adTitle. A non-String argument throws
 * ClassCastException.
 */
public final class VastInlineAdAdTitleSetter implements Consumer {
    public final VastInlineAd.Builder builder;

    public VastInlineAdAdTitleSetter(VastInlineAd.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        // A later call replaces the earlier title.
        builder.adTitle = (String) o;
    }
}
