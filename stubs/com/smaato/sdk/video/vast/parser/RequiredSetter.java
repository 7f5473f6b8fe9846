// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.CompanionAds;

/** Sets which companions are required. */
public final class RequiredSetter implements Consumer<CompanionAds.CompanionResourceType> {
    public final CompanionAds.CompanionAdsBuilder builder;

    public RequiredSetter(CompanionAds.CompanionAdsBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void accept(CompanionAds.CompanionResourceType type) {
        builder.fallbackType = type;
    }
}
