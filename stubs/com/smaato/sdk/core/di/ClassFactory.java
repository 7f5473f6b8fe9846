// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.di;

/** Makes an instance, taking what it needs from the container. */
public interface ClassFactory<T> {
    T get(DiConstructor di);
}
