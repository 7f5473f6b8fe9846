// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.di;

import java.util.HashMap;
import java.util.Map;

/** Factories by name and class. */
public class DiRegistry {
    public final Map<String, ClassFactory<?>> factories = new HashMap<>();

    static String key(String name, Class<?> type) {
        return name + "/" + type.getName();
    }

    public <T> void registerFactory(String name, Class<T> type, ClassFactory<? extends T> factory) {
        factories.put(key(name, type), factory);
    }
}
