// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Ad loader plugin registry.
package com.smaato.sdk.core.ad;

public class a0 {}
