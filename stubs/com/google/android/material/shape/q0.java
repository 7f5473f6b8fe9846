// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.google.android.material.shape;

import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.di.DiConstructor;

/** Looks up the format's class in the container, under the format's name. */
public class q0 {
    public static Object W(DiConstructor di, AdFormat format, Class<?> type) {
        return di.get(format.name(), type);
    }
}
