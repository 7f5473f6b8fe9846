/*
 * Typed callback that writes a parsed Integer priority into a VastCreative builder shared with the
 * caller.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastCreative;

/**
 * Parser callback that stores the parsed integer as the wrapped builder's priority. Every call
 * overwrites the previous value.
 */
public final class VastCreativePrioritySetter implements Consumer<Integer> {
    /**
     * Final, so one setter instance always writes into one builder.
     */
    public final VastCreative.Builder builder;

    public VastCreativePrioritySetter(VastCreative.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Integer value) {
        builder.priority = value;
    }
}
