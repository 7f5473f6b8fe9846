// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Log domain.
package com.smaato.sdk.core.log;

public enum d { CORE, VAST }
