// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.core.util.fi;

/** A function of one value (shrunk name). */
public interface h {
    Object apply(Object value);
}
