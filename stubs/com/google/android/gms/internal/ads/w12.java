// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Settings client.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class w12 {
    public void R5(c9 c) throws RemoteException {}
    public void W() throws RemoteException {}
    public void E7(String appId, com.google.android.gms.dynamic.b callback) throws RemoteException {}
    public void x3(r32 configuration) throws RemoteException {}
    public String t7() throws RemoteException { return "0"; }
}
