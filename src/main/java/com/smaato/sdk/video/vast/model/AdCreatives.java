/*
 * Holds an ad's creatives, impression strings and an optional title. The constructor checks both
 * lists with CoreUtils.requireNonNull and stores them as given, while title may be null.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.network.CoreUtils;

import java.util.List;

public final class AdCreatives {

    @NonNull
    public final List<VastCreative> creatives;
    @NonNull
    public final List<String> impressions;
    @Nullable
    public final String title;

    public AdCreatives(
            @NonNull List<VastCreative> creatives,
            @NonNull List<String> impressions,
            @Nullable String title) {
        CoreUtils.requireNonNull(creatives, null);
        this.creatives = creatives;
        CoreUtils.requireNonNull(impressions, null);
        this.impressions = impressions;
        this.title = title;
    }

    /**
     * Holds the same three values as plain mutable fields for callers to fill.
     */
    public static final class Builder {

        @NonNull
        public List<VastCreative> creatives;
        @NonNull
        public List<String> impressions;
        @Nullable
        public String title;

    }
}
