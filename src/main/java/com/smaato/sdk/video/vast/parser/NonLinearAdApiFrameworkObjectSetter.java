/*
 * Raw-Consumer counterpart of NonLinearAdApiFrameworkSetter, writing the same apiFramework field
 * on a NonLinearAd.Builder. Here the argument arrives as an Object, and a non-String throws
 * ClassCastException at the cast.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.NonLinearAd;

public final class NonLinearAdApiFrameworkObjectSetter implements Consumer {
    public final NonLinearAd.Builder builder;

    @Override
    public final void accept(Object obj) {
        // Stores apiFramework unchanged; no trimming or validation happens here, so empty strings
        // pass through.
        this.builder.apiFramework = (String) obj;
    }

    public NonLinearAdApiFrameworkObjectSetter(NonLinearAd.Builder builder) {
        this.builder = builder;
    }
}
