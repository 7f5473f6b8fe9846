// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. A loaded interstitial.
package com.smaato.sdk.interstitial;

import com.smaato.sdk.core.ad.u0;

import java.util.UUID;

public class x extends s {
    public final UUID b = UUID.randomUUID();
    public final String c;
    public final String a;
    public final u0 d = new u0();
    public final q e;
    public final y f;

    public x(String adSpaceId, q listener) {
        this.c = adSpaceId;
        this.a = adSpaceId;
        this.e = listener;
        this.f = new y(this);
    }
}
