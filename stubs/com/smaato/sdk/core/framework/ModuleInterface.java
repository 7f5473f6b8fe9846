// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.framework;

import com.smaato.sdk.core.ad.AdConfig;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiRegistry;

/** An SDK module: its registries, version and supported formats. */
public interface ModuleInterface {
    DiRegistry moduleDiRegistry();

    DiRegistry moduleAdDiRegistry(AdConfig adConfig);

    String version();

    String moduleDiName();

    boolean isFormatSupported(AdFormat format, Class<? extends AdPresenter> adType);

    ClassFactory<AdLoader> adLoaderFactory();
}
