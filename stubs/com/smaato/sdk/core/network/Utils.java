// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.core.network;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.Collection;
import java.util.List;

/** The same helpers under the name the parsers use. */
public final class Utils {
    private Utils() {}

    public static <T> T requireNonNull(T value, String message) {
        return Preconditions.requireNonNull(value, message);
    }

    public static <T> void ifNotNull(T value, Consumer<T> action) {
        CoreUtils.ifNotNull(value, action);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static <T> List<T> toImmutableList(Collection<T> values) {
        return CoreUtils.toImmutableList(values);
    }

    public static <T> List<T> unmodifiableList(Collection<T> values) {
        return CoreUtils.toImmutableList(values);
    }
}
