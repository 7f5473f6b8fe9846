/*
 * Parser callback that writes a parsed list into a NonLinearCreative builder.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearCreative;

import java.util.List;

/**
 * Stores each accepted value as the builder's trackingEvents list, unchecked. A non-List argument
 * throws ClassCastException.
 */
public final class NonLinearCreativeTrackingEventsSetter implements Consumer {

    public final NonLinearCreative.Builder builder;

    public NonLinearCreativeTrackingEventsSetter(NonLinearCreative.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        // The list itself is stored, not a copy, so later changes to it show through the builder;
        // a second call replaces it.
        builder.trackingEvents = (List) o;
    }
}
