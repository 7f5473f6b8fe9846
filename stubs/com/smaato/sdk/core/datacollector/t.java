// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Framework helpers.
package com.smaato.sdk.core.datacollector;

import com.smaato.sdk.core.di.f;
import com.smaato.sdk.core.framework.a;
import com.smaato.sdk.core.framework.c;

import java.util.ArrayList;
import java.util.List;

public class t {
    public static <T> List<T> q(String version, Iterable<T> loader) {
        List<T> out = new ArrayList<>();
        for (T item : loader) out.add(item);
        return out;
    }

    public static f d(c module) { return module.a(); }

    public static f c(com.smaato.sdk.core.ad.a0 registry, a plugin) { return plugin.a(); }

    public static Object o(List<c> modules) { return modules; }
}
