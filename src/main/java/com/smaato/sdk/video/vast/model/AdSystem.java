/*
 * Describes an ad system by name, version and id, with value equality over all three strings.
 * UNKNOWN is a shared instance whose three values are all "unknown".
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdSystem {

    @NonNull
    public static final AdSystem UNKNOWN = new AdSystem("unknown", "unknown", "unknown");
    @NonNull
    public final String name;
    @NonNull
    public final String version;
    /**
     * Unlike name and version, id is not final, so changing it on an instance already in a
     * hash-based collection changes that instance's hashCode.
     */
    @NonNull
    public String id;

    public AdSystem(@NonNull String name, @NonNull String version, @NonNull String id) {
        this.name = name;
        this.version = version;
        this.id = id;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses an exact class check rather than instanceof, so only another AdSystem can be equal.
        if (o == null || AdSystem.class != o.getClass()) {
            return false;
        }

        final AdSystem that = (AdSystem) o;

        if (!name.equals(that.name)) {
            return false;
        }
        if (!version.equals(that.version)) {
            return false;
        }
        return this.id.equals(that.id);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, combined with the multiplier 31, so
        // equal instances hash equally.
        int result = name.hashCode();
        result = 31 * result + version.hashCode();
        result = 31 * result + this.id.hashCode();
        return result;
    }

    /**
     * Holds nullable name, version and id fields for callers to fill.
     */
    public static final class Builder {

        @Nullable
        public String name;

        @Nullable
        public String version;

        @Nullable
        public String id;

    }
}
