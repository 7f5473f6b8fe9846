/*
 * A function that replaces one specific ad object with another. Given the original instance it
 * returns the replacement, and any other input is returned as is.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.util.fi.h;

public final class b implements h {
    public final com.smaato.sdk.video.vast.model.b a;
    public final com.smaato.sdk.video.vast.model.b b;

    public b(com.smaato.sdk.video.vast.model.b originalAd, com.smaato.sdk.video.vast.model.b replacementAd) {
        this.a = originalAd;
        this.b = replacementAd;
    }

    @Override
    public final Object apply(Object o) {
        // The test compares references, so an equal but distinct object passes through unchanged.
        return ((com.smaato.sdk.video.vast.model.b) o) != a ? ((com.smaato.sdk.video.vast.model.b) o) : b;
    }
}
