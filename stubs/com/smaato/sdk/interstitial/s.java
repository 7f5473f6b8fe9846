// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Interstitial ad.
package com.smaato.sdk.interstitial;

public class s {}
