/*
 * Turns a parse result into a w that it delivers through a callback. When the parsed value is
 * missing, or has an empty c while parseResult.a is non-empty, it reports error code 100 alone.
 * Otherwise it passes the value to b.c, then merges the returned error codes into a local set and
 * forwards them with the returned value. The static c is the entry point and calls the private a.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.framework.f;
import com.smaato.sdk.core.log.g;
import com.smaato.sdk.core.network.k0;
import com.smaato.sdk.video.vast.parser.c8;
import com.smaato.sdk.video.vast.parser.k8;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class d0 {

    public final k8 a;
    public final j b;

    public d0(k8 parser,
              j vastConfig) {
        k0.e0(parser, null);
        this.a = parser;
        k0.e0(vastConfig, null);
        this.b = vastConfig;
    }

    private void a(com.smaato.sdk.video.fi.b callback,
                   g logger,
                   f framework,
                   c8 parseResult) {
        // A fresh set is made on each call, so codes from one resolution never mix with those of
        // another.
        final Set<Integer> errors = new HashSet<>();
        final com.smaato.sdk.video.vast.model.g value = (com.smaato.sdk.video.vast.model.g) parseResult.b;
        // Both failure paths here send a singleton set holding this code, with a null value.
        final Integer errorCode = 100;

        if (value != null) {
            // An empty c alongside a non-empty parseResult.a is handled the same way as a missing
            // value.
            if (value.c.isEmpty() && !parseResult.a.isEmpty()) {
                callback.a(new w<>(Collections.singleton(errorCode), null));
                return;
            }

            b.c(logger, framework, value, true, 0,
                    result -> b(errors, callback, (w) result));
            return;
        }
        callback.a(new w<>(Collections.singleton(errorCode), null));
    }

    /**
     * Adds the nested result's codes to the shared set, then wraps the set with k0.i0 and passes
     * it on with the nested value.
     */
    public static void b(Set<Integer> errors, com.smaato.sdk.video.fi.b callback, w result) {
        errors.addAll(result.a);
        Object value = result.b;
        callback.a(new w<>(k0.i0(errors), value, (byte) 0));
    }

    public static void c(d0 resolver,
                         com.smaato.sdk.video.fi.b callback,
                         g logger,
                         f framework,
                         c8 parseResult) {
        resolver.a(callback, logger, framework, parseResult);
    }
}
