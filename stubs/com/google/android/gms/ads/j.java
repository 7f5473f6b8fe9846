// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Request configuration.
package com.google.android.gms.ads;

public class j {
    public int a = -1;
    public int b = -1;
}
