// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Factory of the ad loader plugin.
package com.smaato.sdk.core;

import com.smaato.sdk.core.ad.a0;

public class k {
    public final a0 plugin;

    public k(a0 plugin) { this.plugin = plugin; }
}
