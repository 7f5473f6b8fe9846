/*
 * A callback that captures seven values when it is built. When it is invoked, it passes them to
 * the static j.f along with the parse result it receives. The result can therefore arrive later
 * and still be handled with its full context.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.framework.f;
import com.smaato.sdk.core.log.g;
import com.smaato.sdk.video.vast.parser.c8;

public final class d implements com.smaato.sdk.video.fi.b {
    public final j a;
    public final g b;
    public final f c;
    public final AdContainer d;
    public final int e;
    public final com.smaato.sdk.video.fi.b f;
    public final com.smaato.sdk.video.vast.model.g g;

    public d(
            j scenarioHandler,
            g logger,
            f framework,
            AdContainer adContainer,
            int depth,
            com.smaato.sdk.video.fi.b callback,
            com.smaato.sdk.video.vast.model.g creativeData) {
        this.a = scenarioHandler;
        this.b = logger;
        this.c = framework;
        this.d = adContainer;
        this.e = depth;
        this.f = callback;
        this.g = creativeData;
    }

    @Override
    public final void a(Object o) {
        // The incoming object is cast to c8, so an argument of any other type fails here with
        // ClassCastException.
        j.f(
                a,
                b,
                c,
                d,
                e,
                f,
                g,
                (c8) o);
    }
}
