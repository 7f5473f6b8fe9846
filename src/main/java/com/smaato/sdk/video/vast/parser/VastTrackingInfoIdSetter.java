/*
 * Untyped callback that writes parsed id text into a VastTrackingInfo builder; null passes the
 * cast and clears the id.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastTrackingInfo;

/**
 * Stores each accepted value as the tracking info builder's id. A non-String argument throws
 * ClassCastException.
 */
public final class VastTrackingInfoIdSetter implements Consumer {

    public final VastTrackingInfo.Builder builder;

    public VastTrackingInfoIdSetter(VastTrackingInfo.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        // A later call replaces the earlier id.
        builder.id = (String) o;
    }
}
