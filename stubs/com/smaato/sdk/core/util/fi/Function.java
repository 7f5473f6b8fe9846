// Stand-in for part of the Smaato SDK that the flow fragments call: a function of one value.
package com.smaato.sdk.core.util.fi;

public interface Function<T, R> {
    R apply(T value);
}
