// Stand-in for part of the Smaato SDK that the flow fragments call: a consumer of one value.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T value);
}
