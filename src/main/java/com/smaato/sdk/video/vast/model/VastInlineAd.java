/*
 * Inline ad model built by its Builder's build(). build() turns a null enabled flag into true and
 * passes the impression, companion-ad, extension, error-URL and tracking-event lists through
 * VideoAdUtils.emptyIfNull before calling the constructor. Other references, such as advertiser,
 * adSystem, title, description and clickThrough, pass through unchanged and may be null. The
 * constructor itself stores every argument as given.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.video.ad.VideoAdUtils;

import java.util.List;

public final class VastInlineAd {

    public final boolean enabled;
    @NonNull
    public final Pricing advertiser;
    public final List<VideoClick> impressions;
    public final List<String> errorUrls;
    public final TrackingUrls adSystem;
    public final Boolean skippable;
    public final Boolean mute;
    @Nullable
    public final String title;
    public final List<VastTrackingInfo> companionAds;
    @Nullable
    public final List<Companion> extensions;
    @Nullable
    public final String description;
    @Nullable
    public final AdCreatives clickThrough;
    public final List<CompanionAds2> trackingEvents;

    public VastInlineAd(boolean enabled, List<VideoClick> impressions, List<VastTrackingInfo> companionAds,
            List<Companion> extensions, List<String> errorUrls, Pricing advertiser, TrackingUrls adSystem,
            Boolean skippable, Boolean mute, String title, String description, AdCreatives clickThrough,
            List<CompanionAds2> trackingEvents) {
        this.enabled = enabled;
        this.advertiser = advertiser;
        this.impressions = impressions;
        this.errorUrls = errorUrls;
        this.adSystem = adSystem;
        this.skippable = skippable;
        this.mute = mute;
        this.title = title;
        this.companionAds = companionAds;
        this.extensions = extensions;
        this.description = description;
        this.clickThrough = clickThrough;
        this.trackingEvents = trackingEvents;
    }

    public static final class Builder {
        public List<String> errors;
        public String adTitle;
        public Pricing advertiser;
        public List<VideoClick> impressions;
        public List<String> errorUrls;
        public TrackingUrls adSystem;
        public Boolean enabled;
        public Boolean skippable;
        public Boolean mute;
        public String title;
        public String description;
        public List<VastTrackingInfo> companionAds;
        public List<Companion> extensions;
        public AdCreatives clickThrough;
        public List<CompanionAds2> trackingEvents;

        public final VastInlineAd build() {
            // Reads the boxed flag into a local first, then stores the defaulted value back into
            // the same field. For example, null becomes true, while Boolean.FALSE stays false.
            Boolean enabled = this.enabled;
            this.enabled = enabled == null ? true : enabled.booleanValue();

            // Each list result is written back into its builder field, so after build() the
            // builder itself holds the lists that were passed to the constructor.
            impressions = VideoAdUtils.emptyIfNull(impressions);

            companionAds = VideoAdUtils.emptyIfNull(companionAds);
            extensions = VideoAdUtils.emptyIfNull(extensions);

            errorUrls = VideoAdUtils.emptyIfNull(errorUrls);
            trackingEvents = VideoAdUtils.emptyIfNull(trackingEvents);

            // this.enabled is unboxed here. The defaulting above has made it non-null, so the
            // unboxing cannot throw. The arguments follow the constructor's order, not the
            // builder's field order.
            return new VastInlineAd(this.enabled, impressions, companionAds, extensions, errorUrls, advertiser, adSystem, skippable, mute, title, description, clickThrough, trackingEvents);
        }
    }
}
