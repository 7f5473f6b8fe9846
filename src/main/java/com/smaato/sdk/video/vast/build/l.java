/*
 * Pairs a set of integer ids, checked through k0.e0, with an a0 model object that gets no such
 * check. The trailing byte argument is not stored.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.network.k0;

import java.util.Set;

public final class l {
    public final Set<Integer> a;
    public final com.smaato.sdk.video.vast.model.a0 b;

    public l(Set<Integer> companionIds,
             com.smaato.sdk.video.vast.model.a0 scenarioCreative,
             byte unused) {
        k0.e0(companionIds, null);
        this.a = companionIds;
        this.b = scenarioCreative;
    }
}
