/*
 * Describes a video element: its resource data, ad info, clicks and tracking events, optional
 * title and description, nominal, minimum and maximum width and height, aspect ratio, API
 * framework, click-through, an ad parameters string and an AdParameters extension. It implements
 * Sized with the nominal width and height, so SizeComparator ranks it by those two values alone
 * and leaves the min and max bounds out.
 */
package com.smaato.sdk.video.vast.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class VastVideoDetails implements Sized {

    @NonNull
    public final ResourceData resourceData;
    @NonNull
    public final VastAdInfo adInfo;
    @NonNull
    public final List<VideoClick> clicks;
    /**
     * Holds Creative entries.
     */
    @NonNull
    public final List<Creative> trackingEvents;
    @Nullable
    public final String adTitle;
    @Nullable
    public final String description;
    @Nullable
    public final Float width;
    @Nullable
    public final Float height;
    @Nullable
    public final Float minWidth;
    @Nullable
    public final Float minHeight;
    @Nullable
    public final Float maxWidth;
    @Nullable
    public final Float maxHeight;
    @Nullable
    public final Float aspectRatio;
    @Nullable
    public final String apiFramework;
    @Nullable
    public final String clickThrough;
    /**
     * A plain string, separate from the AdParameters value kept in extension.
     */
    @Nullable
    public final String adParameters;
    @Nullable
    public final AdParameters extension;

    /**
     * Every size value is a nullable Float.
     */
    public VastVideoDetails(
            @NonNull ResourceData resourceData,
            @NonNull VastAdInfo adInfo,
            @NonNull List<VideoClick> clicks,
            @NonNull List<Creative> trackingEvents,
            @Nullable String adTitle,
            @Nullable String description,
            @Nullable Float width,
            @Nullable Float height,
            @Nullable Float minWidth,
            @Nullable Float minHeight,
            @Nullable Float maxWidth,
            @Nullable Float maxHeight,
            @Nullable Float aspectRatio,
            @Nullable String apiFramework,
            @Nullable String clickThrough,
            @Nullable String adParameters,
            @Nullable AdParameters extension) {
        this.resourceData = resourceData;
        this.adInfo = adInfo;
        // Copied into a new ArrayList, so later changes to the caller's list do not reach this
        // object, while trackingEvents is stored as the caller's own list.
        this.clicks = new ArrayList<>(clicks);
        this.adTitle = adTitle;
        this.trackingEvents = trackingEvents;
        this.description = description;
        this.width = width;
        this.height = height;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.aspectRatio = aspectRatio;
        this.clickThrough = clickThrough;
        this.apiFramework = apiFramework;
        this.adParameters = adParameters;
        this.extension = extension;
    }

    /**
     * May return null, and SizeComparator then scores the width as 0.
     */
    @Override
    public Float getWidth() {
        return width;
    }

    @Override
    public Float getHeight() {
        return height;
    }
}
