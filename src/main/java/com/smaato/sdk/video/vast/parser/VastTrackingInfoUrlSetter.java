/*
 * Untyped callback that writes a parsed URL into a VastTrackingInfo builder, replacing any earlier
 * one.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastTrackingInfo;

public final class VastTrackingInfoUrlSetter implements Consumer {
    /**
     * Fixed at construction, so the setter only ever fills this one builder.
     */
    public final VastTrackingInfo.Builder builder;

    @Override
    public final void accept(Object o) {
        // A non-String value throws ClassCastException; null passes the cast and is stored as is.
        this.builder.url = (String) o;
    }

    public VastTrackingInfoUrlSetter(VastTrackingInfo.Builder builder) {
        this.builder = builder;
    }
}
