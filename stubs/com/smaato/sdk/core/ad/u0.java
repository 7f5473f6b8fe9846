// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Ad presenter.
package com.smaato.sdk.core.ad;

public class u0 {
    public boolean valid = true;

    public boolean c() { return valid; }
}
