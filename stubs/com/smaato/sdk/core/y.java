// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. The SDK holder.
package com.smaato.sdk.core;

public class y {
    public static x a;
}
