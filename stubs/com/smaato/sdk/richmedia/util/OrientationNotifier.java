// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.util;

import com.smaato.sdk.core.log.Logger;

public class OrientationNotifier {
    public final Logger logger;

    public OrientationNotifier(Logger logger) {
        this.logger = logger;
    }
}
