/*
 * Raw-Consumer counterpart of NonLinearAdDurationSetter. Both write duration on a
 * NonLinearAd.Builder, so whichever is called last on the same builder decides the stored value.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearAd;

/**
 * Stores each accepted value as the builder's duration. A non-Float argument throws
 * ClassCastException.
 */
public final class NonLinearAdDurationObjectSetter implements Consumer {

    public final NonLinearAd.Builder builder;

    public NonLinearAdDurationObjectSetter(NonLinearAd.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.duration = (Float) o;
    }
}
