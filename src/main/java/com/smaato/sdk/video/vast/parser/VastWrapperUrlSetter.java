/*
 * Untyped callback that writes a parsed URL string into a VastWrapper builder; null passes the
 * cast and is stored.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastWrapper;

/**
 * Stores each accepted value as the wrapper builder's url. A non-String argument throws
 * ClassCastException.
 */
public final class VastWrapperUrlSetter implements Consumer {

    public final VastWrapper.Builder builder;

    public VastWrapperUrlSetter(VastWrapper.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        // A later call replaces the earlier url.
        builder.url = (String) o;
    }
}
