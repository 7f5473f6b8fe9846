/*
 * Typed callback that writes parsed id text into a TrackingUrls builder shared with its creator.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.TrackingUrls;

/**
 * Parser callback that stores the parsed text as the wrapped builder's id. A null value clears it.
 */
public final class TrackingUrlsIdSetter implements Consumer<String> {
    public final TrackingUrls.Builder builder;

    public TrackingUrlsIdSetter(TrackingUrls.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(String value) {
        // Each call replaces the id stored by an earlier one.
        builder.id = value;
    }
}
