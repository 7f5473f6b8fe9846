// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Registry: classes and their factories.
package com.smaato.sdk.core.di;

import java.util.HashMap;
import java.util.Map;

public class f {
    public final Map<Class<?>, Object> factories = new HashMap<>();

    public void d(String name, Class<?> type, Object factory) { factories.put(type, factory); }
}
