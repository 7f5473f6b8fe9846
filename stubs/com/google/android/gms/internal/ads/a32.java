// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Settings manager.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.j;

public class a32 {
    public static final Object f = new Object();
    private static final a32 INSTANCE = new a32();
    public w12 a;
    public j c = new j();
    public b32 d;

    public static a32 a() { return INSTANCE; }
}
