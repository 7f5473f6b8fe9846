/*
 * Final form of a linear creative. It holds the media file, companion creatives, ad tracking info,
 * duration and skip offset as longs, ad parameters, video clicks and optional icons. The
 * constructor passes linear, companions and tracking to Utils.requireNonNull before storing them.
 * The other references are stored as given.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.network.Utils;

import java.util.List;

public final class VastCreative2 {

    @NonNull
    public final MediaFile linear;
    @NonNull
    public final List<Creative> companions;
    @NonNull
    public final VastAdInfo tracking;
    /**
     * Primitive longs, so these values can never be null. The caller must supply a concrete
     * number, such as 0, when the source gave none.
     */
    public final long duration;
    public final long skipOffset;
    @NonNull
    public final AdParameters adParameters;
    @NonNull
    public final VastClicks videoClicks;

    @Nullable
    public final IconScenario icons;

    public VastCreative2(MediaFile linear, List<Creative> companions, VastAdInfo tracking, long duration, long skipOffset,
            AdParameters adParameters, VastClicks videoClicks, IconScenario icons, byte unused) {
        Utils.requireNonNull(linear, null);
        this.linear = linear;
        Utils.requireNonNull(companions, null);
        this.companions = companions;
        Utils.requireNonNull(tracking, null);
        this.tracking = tracking;
        this.duration = duration;
        this.skipOffset = skipOffset;
        this.adParameters = adParameters;
        this.videoClicks = videoClicks;
        this.icons = icons;
    }
}
