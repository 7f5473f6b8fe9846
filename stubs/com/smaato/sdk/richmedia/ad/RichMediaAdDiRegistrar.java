// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.ad;

import com.smaato.sdk.core.ad.AdConfig;
import com.smaato.sdk.core.di.DiRegistry;

/** Registers what an ad of the configuration needs. */
public final class RichMediaAdDiRegistrar {
    private RichMediaAdDiRegistrar() {}

    public static void register(AdConfig adConfig, String moduleName, String trackerName, DiRegistry registry) {
        registry.registerFactory(moduleName, AdConfig.class, di -> adConfig);
    }
}
