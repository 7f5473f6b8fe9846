package com.smaato.sdk.video.vast.model;

import androidx.annotation.Nullable;

public final class VideoClick {
    @Nullable
    public final String id;

    /**
     * Both the id and url arguments may be null.
     */
    public VideoClick(@Nullable String id, @Nullable String url) {
        this.id = id;
    }

    public static final class Builder {
        @Nullable
        public String id;
        @Nullable
        public String url;
    }
}
