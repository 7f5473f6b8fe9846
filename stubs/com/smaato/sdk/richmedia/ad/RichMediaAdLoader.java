// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.ad;

import com.smaato.sdk.core.ad.AdConfig;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.AdPresenterBuilder;
import com.smaato.sdk.core.util.fi.Function;

public class RichMediaAdLoader implements AdLoader {
    public final AdConfig adConfig;
    public final Function<AdFormat, AdPresenterBuilder> builders;

    public RichMediaAdLoader(AdConfig adConfig, Function<AdFormat, AdPresenterBuilder> builders) {
        this.adConfig = adConfig;
        this.builders = builders;
    }
}
