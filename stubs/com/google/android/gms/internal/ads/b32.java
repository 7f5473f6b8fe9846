// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Fallback initialization status.
package com.google.android.gms.internal.ads;

public class b32 {
    public b32(a32 manager) {}
}
