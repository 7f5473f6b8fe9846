// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Initialization callback.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class z22 {
    public z22(a32 manager, Context context) {}
}
