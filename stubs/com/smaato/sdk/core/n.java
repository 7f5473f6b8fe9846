// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. SDK configuration.
package com.smaato.sdk.core;

import com.smaato.sdk.core.log.e;

public class n {
    public n(boolean httpsOnly, e logLevel, boolean coppa, byte gender) {}
}
