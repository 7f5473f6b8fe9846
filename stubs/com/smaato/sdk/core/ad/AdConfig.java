// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.ad;

public class AdConfig {
    public final AdFormat adFormat;

    public AdConfig(AdFormat adFormat) {
        this.adFormat = adFormat;
    }
}
