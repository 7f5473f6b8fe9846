// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Interstitial listener: a closed, b failed to load, e loaded, f opened.
package com.google.android.gms.ads;

public class b {
    public void a() {}
    public void b(int errorCode) {}
    public void c() {}
    public void d() {}
    public void e() {}
    public void f() {}
    public void p() {}
}
