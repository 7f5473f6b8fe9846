/*
 * A callback holding a j, an outer callback, a creative and an ad container. When it receives a
 * result, it casts it to w and passes everything to the static j.g.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.video.vast.model.g;

public final class e implements com.smaato.sdk.video.fi.b {
    public final j a;
    public final com.smaato.sdk.video.fi.b b;
    public final g c;
    public final AdContainer d;

    public e(
            j builder,
            com.smaato.sdk.video.fi.b callback,
            g creative,
            AdContainer adContainer) {
        this.a = builder;
        this.b = callback;
        this.c = creative;
        this.d = adContainer;
    }

    @Override
    public final void a(Object adCreativesVastResult) {
        j.g(
                a,
                b,
                c,
                d,
                (w) adCreativesVastResult);
    }
}
