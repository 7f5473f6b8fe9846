// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls. Object wrapper.
package com.google.android.gms.dynamic;

public class b {
    public final Object value;

    public b(Object value) { this.value = value; }
}
