/*
 * Untyped callback that writes a parsed URL into a Tracking builder; a non-String argument throws
 * ClassCastException.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Tracking;

public final class TrackingUrlSetter implements Consumer {
    /**
     * Fixed at construction, so one setter always fills one builder.
     */
    public final Tracking.Builder builder;

    @Override
    public final void accept(Object o) {
        // Writes Tracking.Builder.url; null passes the cast and overwrites any earlier URL.
        this.builder.url = (String) o;
    }

    public TrackingUrlSetter(Tracking.Builder builder) {
        this.builder = builder;
    }
}
