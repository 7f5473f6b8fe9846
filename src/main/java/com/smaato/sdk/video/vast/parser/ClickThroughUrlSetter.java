/*
 * Writes a parsed URL into the ClickThrough.Builder given at construction, through the raw
 * Consumer interface, and replaces any earlier value.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.ClickThrough;

public final class ClickThroughUrlSetter implements Consumer {
    /**
     * This field holds the caller's builder reference, so the setter and the caller share one
     * builder.
     */
    public final ClickThrough.Builder builder;

    @Override
    public final void accept(Object o) {
        // Stores the parsed value as the click-through URL; a non-String value throws
        // ClassCastException.
        this.builder.url = (String) o;
    }

    public ClickThroughUrlSetter(ClickThrough.Builder builder) {
        this.builder = builder;
    }
}
