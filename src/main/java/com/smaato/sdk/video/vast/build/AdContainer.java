/*
 * Pairs an ad object of type model.b with a model value of the generic type VastModel. Both
 * constructor arguments go through k0.e0, each with its own message, before they are stored.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.network.k0;

public class AdContainer<VastModel> {

    /**
     * Not final, so a may be replaced after the construction-time k0.e0 check.
     */
    public com.smaato.sdk.video.vast.model.b a;
    public final VastModel b;

    public AdContainer(com.smaato.sdk.video.vast.model.b ad, VastModel model) {
        k0.e0(ad, "Parameter ad cannot be null for AdContainer::new");
        k0.e0(model, "Parameter model cannot be null for AdContainer::new");
        this.a = ad;
        this.b = model;
    }
}
