/*
 * Describes one creative: an optional id, a VastWrapper source, a VastInlineAd origin, a priority,
 * an optional flag and a CreativeType.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VastCreative {

    @NonNull
    public final VastWrapper source;
    @NonNull
    public final VastInlineAd origin;
    @Nullable
    public final String id;
    @Nullable
    public final Integer priority;
    @Nullable
    public final Boolean optional;
    @Nullable
    public final CreativeType type;

    public VastCreative(@Nullable String id,
                        @NonNull VastWrapper source,
                        @NonNull VastInlineAd origin,
                        @Nullable Integer priority,
                        @Nullable Boolean optional,
                        @Nullable CreativeType type) {
        this.source = source;
        this.origin = origin;
        this.id = id;
        this.priority = priority;
        this.optional = optional;
        this.type = type;
    }

    public static final class Builder {

        @Nullable
        public String id;
        @Nullable
        public VastWrapper source;
        @Nullable
        public VastInlineAd origin;
        @Nullable
        public Integer priority;
        @Nullable
        public Boolean optional;
        /**
         * The builder's type defaults to VIDEO, so it stays VIDEO unless setType finds a match or
         * the field is assigned directly.
         */
        @Nullable
        public CreativeType type = CreativeType.VIDEO;

        /**
         * Matches typeName against the CreativeType constant names, ignoring case, and returns
         * this for chaining. Example: "video" and "VIDEO" both select VIDEO.
         */
        @NonNull
        public final Builder setType(@Nullable String typeName) {
            CreativeType type = null;
            for (CreativeType value : CreativeType.values()) {
                if (value.name().equalsIgnoreCase(typeName)) {
                    type = value;
                    break;
                }
            }
            // A null or unmatched name leaves the current type unchanged instead of clearing it,
            // because equalsIgnoreCase(null) is false.
            this.type = type == null ? this.type : type;
            return this;
        }

    }
}
