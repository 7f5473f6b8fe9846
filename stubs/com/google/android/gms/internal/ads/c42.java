// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. A flag.
package com.google.android.gms.internal.ads;

public class c42<T> {
    public final T value;

    public c42(T value) { this.value = value; }
}
