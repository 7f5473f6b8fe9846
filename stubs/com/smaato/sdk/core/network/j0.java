// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Network state.
package com.smaato.sdk.core.network;

public class j0 {}
