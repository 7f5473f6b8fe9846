// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.network;

public final class Checks {
    private Checks() {}

    public static <T> T checkNotNull(T value, String message) {
        return Preconditions.requireNonNull(value, message);
    }
}
