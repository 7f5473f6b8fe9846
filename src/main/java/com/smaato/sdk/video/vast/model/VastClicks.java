/*
 * Holds an ad's optional click-through VideoClick plus lists of click-tracking and custom clicks.
 * Builder.build passes both lists through ScreenSize.toImmutableList before constructing, while
 * the constructor stores its arguments as given.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.video.ad.ScreenSize;

import java.util.List;

public final class VastClicks {

    @Nullable
    public final VideoClick clickThrough;

    @NonNull
    public final List<VideoClick> clickTrackings;

    @NonNull
    public final List<VideoClick> customClicks;

    /**
     * Takes the two lists first and the click-through last, unlike the field declaration order.
     */
    public VastClicks(@NonNull List<VideoClick> clickTrackings,
                      @NonNull List<VideoClick> customClicks,
                      @Nullable VideoClick clickThrough) {
        this.clickThrough = clickThrough;
        this.clickTrackings = clickTrackings;
        this.customClicks = customClicks;

    }


    public static final class Builder {

        @Nullable
        public VideoClick clickThrough;

        @NonNull
        public List<VideoClick> clickTrackings;

        @NonNull
        public List<VideoClick> customClicks;

        @NonNull
        public VastClicks build() {
            // Overwrites the builder's own list fields, so later builds reuse the converted lists.
            clickTrackings = ScreenSize.toImmutableList(clickTrackings);

            customClicks = ScreenSize.toImmutableList(customClicks);

            return new VastClicks(clickTrackings, customClicks, clickThrough);
        }
    }
}
