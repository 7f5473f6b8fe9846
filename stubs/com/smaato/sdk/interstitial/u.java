// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Interstitial error.
package com.smaato.sdk.interstitial;

public enum u { NO_AD_AVAILABLE, CREATIVE_RESOURCE_EXPIRED }
