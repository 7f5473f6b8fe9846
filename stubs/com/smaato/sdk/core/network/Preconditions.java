// Stand-in for part of the Smaato SDK that the flow fragments call: argument checks.
package com.smaato.sdk.core.network;

public final class Preconditions {
    private Preconditions() {}

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        return requireNonNull(value, message);
    }
}
