// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Client registry.
package com.google.android.gms.internal.ads;

public class t02 {
    public static final t02 j = new t02();
    public final j02 b = new j02();
    public final Flags f = new Flags();

    public static class Flags {
        public <T> T a(c42<T> flag) { return flag.value; }
    }
}
