/*
 * Picks the ad container from a list of creatives. A single creative qualifies if its d is set.
 * Among several, the first with d set and e null is chosen. If nothing qualifies, the method
 * returns null.
 */
package com.smaato.sdk.video.vast.build;

import java.util.List;

public class h0 {

    public static AdContainer<com.smaato.sdk.video.vast.model.l> a(List<com.smaato.sdk.video.vast.model.b> creatives) {
        // With exactly one entry the e check is skipped. An empty list goes to the loop and so
        // yields null.
        if (creatives.size() == 1) {
            final com.smaato.sdk.video.vast.model.b vastCreative = creatives.get(0);
            final com.smaato.sdk.video.vast.model.l inlineAd = vastCreative.d;

            if (inlineAd != null) {
                return new AdContainer<>(vastCreative, inlineAd);
            }
        } else {
            for (com.smaato.sdk.video.vast.model.b vastCreative : creatives) {
                final com.smaato.sdk.video.vast.model.l inlineAd = vastCreative.d;

                if (inlineAd != null && vastCreative.e == null) {
                    return new AdContainer<>(vastCreative, inlineAd);
                }
            }
        }

        return null;
    }
}
