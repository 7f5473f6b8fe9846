/*
 * Holds impression, click-tracking and viewable URL lists plus an optional id. The constructor
 * stores its lists as given, while Builder.build first passes each of its three lists through
 * ScreenSize.toImmutableList and then constructs from the results.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.video.ad.ScreenSize;

import java.util.List;

public final class TrackingUrls {

    @NonNull
    public final List<String> impressions;

    @NonNull
    public final List<String> clickTrackings;

    @NonNull
    public final List<String> viewables;
    @Nullable
    public final String id;


    /**
     * The id argument comes last, after the three lists.
     */
    public TrackingUrls(@NonNull List<String> impressions,
                        @NonNull List<String> clickTrackings,
                        @NonNull List<String> viewables,
                        @Nullable String id) {
        this.id = id;
        this.impressions = impressions;
        this.clickTrackings = clickTrackings;
        this.viewables = viewables;
    }

    public static final class Builder {
        @Nullable
        public String id;

        @NonNull
        public List<String> impressions;

        @NonNull
        public List<String> clickTrackings;

        @NonNull
        public List<String> viewables;

        @NonNull
        public TrackingUrls build() {
            // Overwrites the builder's own fields, so a second build call starts from the already
            // converted lists.
            impressions = ScreenSize.toImmutableList(impressions);
            clickTrackings = ScreenSize.toImmutableList(clickTrackings);
            viewables = ScreenSize.toImmutableList(viewables);

            return new TrackingUrls(impressions, clickTrackings, viewables, id);
        }

    }
}
