// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Ad request and its builder.
package com.google.android.gms.ads;

public class d {
    public d(a builder, Object extras) {}

    public static class a {}
}
