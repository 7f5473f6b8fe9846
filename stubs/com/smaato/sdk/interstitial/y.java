// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Event relay: showing an ad reports opened, then closed.
package com.smaato.sdk.interstitial;

import com.smaato.sdk.core.ad.u0;

import java.util.UUID;

public class y {
    private final x ad;

    public y(x ad) { this.ad = ad; }

    public static void a(y relay, UUID id, u0 presenter) {
        relay.ad.e.e(relay.ad);
        relay.ad.e.f(relay.ad);
    }
}
