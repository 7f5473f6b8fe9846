/*
 * Holds a list of ClickThrough events with an optional url and id.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class VastTrackingInfo {
    @Nullable
    public final String url;
    @Nullable
    public final String id;
    @NonNull
    public final List<ClickThrough> events;

    public VastTrackingInfo(@NonNull List<ClickThrough> events,
                            @Nullable String url,
                            @Nullable String id,
                            @Nullable TrackingUrls extensions) {
        this.url = url;
        this.events = events;
        this.id = id;
    }

    /**
     * Holds the same values as plain fields, plus a TrackingUrls extensions field matching the
     * constructor's last parameter.
     */
    public static final class Builder {

        @Nullable
        public String url;

        @Nullable
        public String id;

        @NonNull
        public List<ClickThrough> events;

        @Nullable
        public TrackingUrls extensions;

    }
}
