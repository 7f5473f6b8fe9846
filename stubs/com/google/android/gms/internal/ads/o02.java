// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Client factory.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class o02 {
    public o02(j02 factory, Context context) {}

    public Object b(Context context, boolean flag) { return new w12(); }
}
