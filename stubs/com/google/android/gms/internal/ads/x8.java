// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Application id holder.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class x8 {
    public static x8 b;
    public String appId;

    public void b(Context context, String appId) { this.appId = appId; }
}
