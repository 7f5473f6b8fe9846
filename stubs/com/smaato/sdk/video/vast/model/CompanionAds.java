// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

import java.util.List;

/** The companions of an ad and which of them the player must show ("required"). */
public class CompanionAds {
    public enum CompanionResourceType { ALL, ANY, NONE }

    public final List<Companion> companions;
    public final CompanionResourceType fallbackType;

    public CompanionAds(List<Companion> companions, CompanionResourceType fallbackType) {
        this.companions = companions;
        this.fallbackType = fallbackType;
    }

    public static class CompanionAdsBuilder {
        @SuppressWarnings("rawtypes")
        public List companions;
        public CompanionResourceType fallbackType;
    }
}
