/*
 * Holds three values for later use: a set of URL strings, a set of integer offsets and a model
 * object. Both sets go through k0.e0 before they are stored.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.network.k0;

import java.util.Set;

public final class a0 {

    public final Set<String> a;
    public final Set<Integer> b;
    public final com.smaato.sdk.video.vast.model.d c;

    public a0(Set<String> urls,
              Set<Integer> offsets,
              com.smaato.sdk.video.vast.model.d vastModel,
              byte unused) {
        k0.e0(urls, null);
        this.a = urls;
        k0.e0(offsets, null);
        this.b = offsets;
        // Unlike the two sets, the model object is stored without passing through k0.e0.
        this.c = vastModel;
    }
}
