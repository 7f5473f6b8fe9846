// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.build;

import java.util.Set;

/** A result with its VAST error codes (shrunk name). */
public class w<T> {
    public final Set<Integer> a;
    public final T b;

    public w(Set<Integer> errors, T value) {
        this.a = errors;
        this.b = value;
    }

    @SuppressWarnings("unchecked")
    public w(Set<Integer> errors, Object value, byte unused) {
        this(errors, (T) value);
    }
}
