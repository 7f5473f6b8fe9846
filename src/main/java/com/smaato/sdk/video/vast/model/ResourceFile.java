/*
 * Pairs a resource URL with its ResourceType, both checked with CoreUtils.requireNonNull in the
 * constructor.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.network.CoreUtils;

import java.util.regex.Pattern;

public final class ResourceFile {

    @NonNull
    public final String url;
    @NonNull
    public final ResourceType type;

    public ResourceFile(@NonNull String url,
                        @NonNull ResourceType type) {
        CoreUtils.requireNonNull(url, null);
        this.url = url;
        CoreUtils.requireNonNull(type, null);
        this.type = type;
    }

    public enum ResourceType {
        JAVASCRIPT,
        IMAGE,
        UNKNOWN
    }

    /**
     * Captures, as group 1, "image/" followed by characters up to whitespace or a semicolon; for
     * example, in "image/png; q=1" it captures "image/png".
     */
    public static final Pattern IMAGE_PATTERN = Pattern.compile("(image/[^\\s;]+)");

    public static final class Builder {
        @Nullable
        public String url;
        @Nullable
        public ResourceType type;

    }
}
