// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Interstitial listener: a clicked, b error, c impression, d TTL expired, e opened, f closed.
package com.smaato.sdk.interstitial;

public interface q {
    void a(s ad);
    void b(s ad, u error);
    void c(s ad);
    void d(s ad);
    void e(s ad);
    void f(s ad);
    void onAdLoaded(s ad);
    void onAdFailedToLoad(u error);
}
