/*
 * Untyped callback that writes a parsed Boolean into a VastWrapper builder's enabled flag; null
 * passes the cast.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastWrapper;

/**
 * Stores each accepted value as the wrapper builder's enabled flag. A non-Boolean argument throws
 * ClassCastException.
 */
public final class VastWrapperEnabledSetter implements Consumer {

    public final VastWrapper.Builder builder;

    public VastWrapperEnabledSetter(VastWrapper.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        // Replaces any value set by an earlier call.
        builder.enabled = (Boolean) o;
    }
}
