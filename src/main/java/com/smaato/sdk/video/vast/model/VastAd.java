/*
 * Gathers the parts of one VAST ad under the field names shown, several of which carry types their
 * names do not suggest. The constructor checks the five lists and adSystem with
 * CoreUtils.requireNonNull, each just before storing it, and stores the seven nullable values
 * unchecked.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.network.CoreUtils;

import java.util.List;

public final class VastAd {
    /**
     * Holds VideoClick entries, not plain URL strings.
     */
    @NonNull
    public final List<VideoClick> impressions;
    /**
     * Holds VastTrackingInfo values.
     */
    @NonNull
    public final List<VastTrackingInfo> creatives;
    /**
     * Holds Extension values.
     */
    @NonNull
    public final List<Extension> companions;
    @NonNull
    public final List<String> errors;
    @NonNull
    public final List<String> adVerifications;
    /**
     * An AdSystemInfo, not the AdSystem model class.
     */
    @NonNull
    public final AdSystemInfo adSystem;
    @Nullable
    public final VastVideoDetails video;
    /**
     * Holds a Pricing value.
     */
    @Nullable
    public final Pricing linear;
    @Nullable
    public final String title;
    @Nullable
    public final String description;
    /**
     * A single Verification, not a list of media files.
     */
    @Nullable
    public final Verification mediaFiles;
    @Nullable
    public final TrackingUrls tracking;
    @Nullable
    public final String id;

    public VastAd(
            @NonNull List<VideoClick> impressions,
            @NonNull List<VastTrackingInfo> creatives,
            @NonNull List<Extension> companions,
            @NonNull List<String> errors,
            @NonNull List<String> adVerifications,
            @NonNull AdSystemInfo adSystem,
            @Nullable VastVideoDetails video,
            @Nullable Pricing linear,
            @Nullable String title,
            @Nullable String description,
            @Nullable Verification mediaFiles,
            @Nullable TrackingUrls tracking,
            @Nullable String id) {
        CoreUtils.requireNonNull(impressions, null);
        this.impressions = impressions;
        CoreUtils.requireNonNull(creatives, null);
        this.creatives = creatives;
        CoreUtils.requireNonNull(companions, null);
        this.companions = companions;
        CoreUtils.requireNonNull(errors, null);
        this.errors = errors;
        // adSystem is checked after errors and before adVerifications, following this assignment
        // order rather than the parameter order.
        CoreUtils.requireNonNull(adSystem, null);
        this.adSystem = adSystem;
        CoreUtils.requireNonNull(adVerifications, null);
        this.adVerifications = adVerifications;
        this.video = video;
        this.linear = linear;
        this.title = title;
        this.description = description;
        this.mediaFiles = mediaFiles;
        this.tracking = tracking;
        this.id = id;
    }
}
