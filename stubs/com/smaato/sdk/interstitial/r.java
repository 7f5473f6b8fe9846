// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Interstitial loader: an ad space id loads an ad, an empty one fails.
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;

public class r {
    public static void a(String adSpaceId, q listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adSpaceId == null || adSpaceId.isEmpty()) listener.onAdFailedToLoad(u.NO_AD_AVAILABLE);
            else listener.onAdLoaded(new x(adSpaceId, listener));
        });
    }
}
