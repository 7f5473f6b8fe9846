// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.di;

import java.util.Arrays;
import java.util.List;

/** The container: each lookup runs the factory registered under the name and class. */
public class DiConstructor {
    private final List<DiRegistry> registries;

    public DiConstructor(DiRegistry... registries) {
        this.registries = Arrays.asList(registries);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name, Class<T> type) {
        for (DiRegistry registry : registries) {
            ClassFactory<?> factory = registry.factories.get(DiRegistry.key(name, type));
            if (factory != null) return (T) factory.get(this);
        }
        throw new IllegalStateException("Nothing registered for " + DiRegistry.key(name, type));
    }
}
