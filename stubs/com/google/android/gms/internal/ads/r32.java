// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Request configuration parcel.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.j;

public class r32 {
    public r32(j configuration) {}
}
