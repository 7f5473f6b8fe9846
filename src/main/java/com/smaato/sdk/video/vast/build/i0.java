/*
 * Listener for the network load of a URL. On failure it logs the URL and the error, maps the error
 * to one of two wrapper exception types and reports a failed c8 under the name "Wrapper". On
 * success it passes the received c8 straight to the callback.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.log.g;
import com.smaato.sdk.core.network.l0;
import com.smaato.sdk.video.vast.exceptions.wrapper.a;
import com.smaato.sdk.video.vast.parser.c8;

public final class i0 implements com.smaato.sdk.core.z.a {
    public j0 d_3;
    public com.smaato.sdk.video.fi.b a_4;
    public com.smaato.sdk.video.vast.model.l b;
    public g c;

    public i0(j0 builder, com.smaato.sdk.video.fi.b callback, com.smaato.sdk.video.vast.model.l ad, g logger) {
        this.d_3 = builder;
        this.a_4 = callback;
        this.b = ad;
        this.c = logger;
    }

    @Override
    public final void a(com.smaato.sdk.core.z source,
            Object o) {
        final l0.a error = (l0.a) o;
        // The message is built once and used both for the log entry and for whichever exception is
        // created.
        final String errorMessage = String.format("Failed to load Vast url: %s due to error: %s", b.j, error);
        c.e(com.smaato.sdk.core.log.d.VAST, errorMessage);

        final com.smaato.sdk.video.fi.b callback = this.a_4;
        i parserFactory = d_3.a;
        Exception ex;
        // these error kinds, by ordinal, get the second wrapper exception type
        switch (error.ordinal()) {
            case 1:
            case 2:
            case 4:
            case 5:
                ex = new com.smaato.sdk.video.vast.exceptions.wrapper.b(errorMessage);
                break;
            default:
                ex = new a(errorMessage);
                break;
        }
        // The callback receives only a c8, so a failed load reaches it on the same path as a
        // successful parse.
        callback.a(c8.a("Wrapper", ex));
    }

    @Override
    public final void b(com.smaato.sdk.core.z source, Object o) {
        // A successful load already delivers a c8, so it is forwarded unchanged.
        a_4.a((c8) o);
    }
}
