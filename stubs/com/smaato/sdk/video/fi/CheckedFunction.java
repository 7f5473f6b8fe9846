// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.fi;

/** A conversion that may fail. */
public interface CheckedFunction<T, R> {
    R apply(T value) throws Exception;
}
