// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Ad loader plugin.
package com.smaato.sdk.core.framework;

public interface a extends b {}
