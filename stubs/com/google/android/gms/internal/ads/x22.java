// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. The interstitial's delegate.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class x22 {
    public final Ready e_3 = new Ready();

    public static class Ready {
        public boolean ready;

        public boolean r0() throws RemoteException { return ready; }
    }
}
