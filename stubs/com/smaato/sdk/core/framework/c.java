// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Module.
package com.smaato.sdk.core.framework;

public interface c extends b {
    String b();
    void e(ClassLoader classLoader);
}
