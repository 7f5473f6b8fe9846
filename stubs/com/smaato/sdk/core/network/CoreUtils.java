// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.core.network;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Null checks and unmodifiable copies. */
public final class CoreUtils {
    private CoreUtils() {}

    public static <T> T requireNonNull(T value, String message) {
        return Preconditions.requireNonNull(value, message);
    }

    public static <T> void ifNotNull(T value, Consumer<T> action) {
        if (value != null) action.accept(value);
    }

    public static <T> List<T> toImmutableList(Collection<T> values) {
        return values == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(values));
    }

    public static <T> Set<T> unmodifiableSet(Collection<T> values) {
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(new HashSet<>(values));
    }
}
