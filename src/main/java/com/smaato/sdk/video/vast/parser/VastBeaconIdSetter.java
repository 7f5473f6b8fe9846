/*
 * Untyped callback that fills a VastBeacon builder's id from the parser; null passes the cast and
 * is stored.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;

/**
 * Stores each accepted value as the beacon builder's id. A non-String argument throws
 * ClassCastException.
 */
public final class VastBeaconIdSetter implements Consumer {

    /**
     * Final, so every call writes into the builder given at construction.
     */
    public final VastBeacon.Builder builder;

    public VastBeaconIdSetter(VastBeacon.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.id = (String) o;
    }
}
