// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Flags.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class m42 {
    public static final c42<Boolean> j2 = new c42<>(true);

    public static void a(Context context) {}
}
