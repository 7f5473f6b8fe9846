/*
 * Pairs an optional id with an optional url; Builder holds the same two nullable fields for
 * callers to fill before constructing.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.Nullable;

public final class VideoClick {
    @Nullable
    public final String id;
    @Nullable
    public final String url;

    public VideoClick(@Nullable String id, @Nullable String url) {
        this.id = id;
        this.url = url;
    }

    public static final class Builder {
        @Nullable
        public String id;
        @Nullable
        public String url;
    }
}
