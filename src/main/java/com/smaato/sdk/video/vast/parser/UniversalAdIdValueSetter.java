/*
 * Consumer that stores a parsed value as the CreativeBuilder's adId, casting it to String, so a
 * non-String argument throws ClassCastException.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Creative;

public final class UniversalAdIdValueSetter implements Consumer {

    public final Creative.CreativeBuilder builder;

    public UniversalAdIdValueSetter(Creative.CreativeBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object o) {
        builder.adId = (String) o;
    }
}
