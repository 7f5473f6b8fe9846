// Stand-in for Google Mobile Ads (an ad service), under the shrunk names the app calls.
package com.google.android.gms.internal.ads;

public class c9 {}
