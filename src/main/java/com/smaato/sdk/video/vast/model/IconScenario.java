/*
 * Holds what IconScenarioPicker builds for an icon: its resource data, tracking URLs, optional x
 * and y position, offset, duration and a Tracking value kept in the field named result.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class IconScenario {

    @NonNull
    public final ResourceData resourceData;
    @Nullable
    public final Float xPosition;
    @Nullable
    public final Float yPosition;
    @NonNull
    public final Tracking result;
    @NonNull
    public final List<String> trackingUrls;
    /**
     * These are the values VastUtils parsed in IconScenarioPicker, where offset parsing was given
     * the parsed duration.
     */
    public final long offset;
    public final long duration;

    public IconScenario(
            @NonNull ResourceData resourceData,
            @NonNull List<String> trackingUrls,
            @Nullable Float xPosition,
            @Nullable Float yPosition,
            @Nullable String apiFramework,
            @Nullable String program,
            @Nullable String altText,
            long offset,
            long duration,
            @Nullable Float aspectRatio,
            @Nullable Tracking result,
            @Nullable String type
    ) {
        this.trackingUrls = trackingUrls;
        this.resourceData = resourceData;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.offset = offset;
        this.duration = duration;
        // Filled from the parameter named result, which IconScenarioPicker takes from the ad's
        // tracking field.
        this.result = result;
    }
}
