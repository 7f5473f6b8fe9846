// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Initialization listener.
package com.smaato.sdk.core.framework;

public interface d {
    void a();
}
