// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.ad;

import com.smaato.sdk.core.log.Logger;

public class RichMediaAdComponent {
    public final Logger logger;

    public RichMediaAdComponent(Logger logger) {
        this.logger = logger;
    }
}
