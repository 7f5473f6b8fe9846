// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.framework.f;
import com.smaato.sdk.core.log.g;
import com.smaato.sdk.video.fi.b;
import com.smaato.sdk.video.vast.parser.c8;

import java.util.Collections;

/** Resolves a VAST tree (shrunk name); this stand-in loads no wrappers and hands the tree on. */
public class j {
    public void c(g logger, f framework, com.smaato.sdk.video.vast.model.g tree, boolean first, int depth, b callback) {
        callback.a(new w<>(Collections.<Integer>emptySet(), tree));
    }

    public static void f(j resolver, g logger, f framework, AdContainer container, int depth, b callback,
                         com.smaato.sdk.video.vast.model.g tree, c8 parsed) {
        Object value = parsed.b;
        if (value instanceof com.smaato.sdk.video.vast.model.g) {
            resolver.c(logger, framework, (com.smaato.sdk.video.vast.model.g) value, false, depth + 1, callback);
        } else {
            callback.a(new w<>(Collections.singleton(100), tree));
        }
    }

    public static void g(j resolver, b callback, com.smaato.sdk.video.vast.model.g tree, AdContainer container, w result) {
        callback.a(result);
    }
}
