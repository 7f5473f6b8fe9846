/*
 * Model of a wrapper ad. It holds pricing, ad system, ad tag URI, title, verification and tracking
 * URLs, along with lists of impressions, extensions, error URLs, companions and tracking infos.
 * The constructor stores these as given, with no null checks or defaults, so the @NonNull lists
 * are non-null only when the caller supplies non-null lists. The Builder has a public field for
 * every constructor argument, plus extra ones such as enabled, url, creative, text, flag and id.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class VastWrapper {

    @Nullable
    public final Pricing pricing;
    @Nullable
    public final String adSystem;
    @Nullable
    public final String adTagUri;
    @NonNull
    public final List<VideoClick> impressions;
    @Nullable
    public final List<Extension> extensions;
    @Nullable
    public final String title;
    @Nullable
    public final Verification verification;
    @NonNull
    public final List<String> errorUrls;
    @Nullable
    public final TrackingUrls trackingUrls;
    @NonNull
    public final List<Companion> companions;
    @NonNull
    public final List<VastTrackingInfo> trackingInfos;

    /**
     * The lists impressions, companions, trackingInfos, extensions and errorUrls come first, then
     * the single values. Adjacent String arguments such as adSystem, adTagUri and title can be
     * swapped without a compile error.
     */
    public VastWrapper(List<VideoClick> impressions, List<Companion> companions, List<VastTrackingInfo> trackingInfos,
            List<Extension> extensions, List<String> errorUrls, Pricing pricing, String adSystem, String adTagUri,
            String title, Verification verification, TrackingUrls trackingUrls, List<CompanionAds2> trackingEvents) {
        this.pricing = pricing;
        this.adSystem = adSystem;
        this.adTagUri = adTagUri;
        this.impressions = impressions;
        this.extensions = extensions;
        this.title = title;
        this.verification = verification;
        this.errorUrls = errorUrls;
        this.trackingUrls = trackingUrls;
        this.companions = companions;
        this.trackingInfos = trackingInfos;
    }

    public static final class Builder {
        public Boolean enabled;
        public String url;
        public String creative;
        public String text;
        public Boolean flag;
        public String id;
        public Pricing pricing;
        public String adSystem;
        public String adTagUri;
        public List<VideoClick> impressions;
        public List<Extension> extensions;
        public String title;
        public Verification verification;
        public List<String> errorUrls;
        public TrackingUrls trackingUrls;
        public List<Companion> companions;
        public List<VastTrackingInfo> trackingInfos;
        public List<CompanionAds2> trackingEvents;
    }
}
