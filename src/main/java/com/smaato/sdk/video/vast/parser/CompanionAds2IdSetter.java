/*
 * Routes a parsed id into the CompanionAds2.Builder passed at construction, through the raw
 * Consumer interface. Each call replaces the previous id, and a null argument clears it, since
 * null passes the cast.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.CompanionAds2;

public final class CompanionAds2IdSetter implements Consumer {
    public final CompanionAds2.Builder builder;

    @Override
    public final void accept(Object o) {
        // Sets the id on CompanionAds2.Builder; non-String input throws ClassCastException.
        this.builder.id = (String) o;
    }

    public CompanionAds2IdSetter(CompanionAds2.Builder builder) {
        this.builder = builder;
    }
}
