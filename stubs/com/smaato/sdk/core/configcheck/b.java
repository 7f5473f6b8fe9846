// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Configuration check.
package com.smaato.sdk.core.configcheck;

public class b {
    public Result b() { return new Result(); }

    public static class Result {
        public boolean a = true;
        public boolean b = true;
    }
}
