// Stand-in for part of the Smaato SDK that the flow fragments call: the shared no-op callbacks.
package com.smaato.sdk.core.util.fi;

public final class FunctionUtils {
    public static final Consumer<Object> EMPTY_CONSUMER = value -> {};
    public static final Runnable EMPTY_RUNNABLE = () -> {};

    private FunctionUtils() {}
}
