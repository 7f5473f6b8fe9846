/*
 * Adapts a ClickThrough.Builder to a raw Consumer for the type value. Because the interface is
 * raw, the compiler accepts any argument, and the String cast is the only check; null passes it.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.ClickThrough;

/**
 * Stores each accepted value as the click-through builder's type. A non-String argument throws
 * ClassCastException.
 */
public final class ClickThroughTypeSetter implements Consumer {

    public final ClickThrough.Builder builder;

    public ClickThroughTypeSetter(ClickThrough.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.type = (String) o;
    }
}
