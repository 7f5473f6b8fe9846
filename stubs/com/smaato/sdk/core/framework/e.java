// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Extension.
package com.smaato.sdk.core.framework;

import java.util.List;

public interface e extends b {
    void f(List<c> modules);
}
