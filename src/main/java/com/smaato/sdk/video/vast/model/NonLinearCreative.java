/*
 * Immutable description of a non-linear creative. It holds dimensions, scale, a bitrate range,
 * text, type, duration, a resource id, ad parameters, and lists of resources, impressions, click
 * trackings, click-throughs and nested creatives. It implements Sized by returning the stored
 * width and height, so code that works on Sized values can read its size like any other. Its
 * Builder exposes public mutable fields, including several with no constructor counterpart. Its
 * renderingMode field starts as "end-card" rather than null.
 */
package com.smaato.sdk.video.vast.model;

import java.util.List;

public final class NonLinearCreative implements Sized {

    public final String id;
    public final Float width;
    public final Float height;
    public final Float scale;
    public final Float maxBitrate;
    public final Float minBitrate;
    public final Float bitrate;
    public final String text;
    public final String type;
    public final Float duration;
    public final String resourceId;
    public final String extra;
    public final AdParameters adParameters;
    public final List<ResourceFile> resources;
    public final List<String> impressions;
    public final List<String> clickTrackings;
    public final List<VideoClick> clickThroughs;
    public final List<Creative> creatives;

    /**
     * Takes nineteen arguments: the five lists first, then id and the seven Float metrics, then
     * text, type, duration, resourceId, extra, adParameters and renderingMode. Swapping two
     * Floats, for example maxBitrate and minBitrate, compiles without error.
     */
    public NonLinearCreative(List<VideoClick> clickThroughs, List<Creative> creatives, List<ResourceFile> resources,
            List<String> impressions, List<String> clickTrackings, String id, Float width, Float height, Float scale,
            Float maxBitrate, Float minBitrate, Float bitrate, String text, String type, Float duration,
            String resourceId, String extra, AdParameters adParameters, String renderingMode) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.maxBitrate = maxBitrate;
        this.minBitrate = minBitrate;
        this.bitrate = bitrate;
        this.text = text;
        this.type = type;
        this.duration = duration;
        this.resourceId = resourceId;
        this.extra = extra;
        this.adParameters = adParameters;
        this.resources = resources;
        this.impressions = impressions;
        this.clickTrackings = clickTrackings;
        this.clickThroughs = clickThroughs;
        this.creatives = creatives;
    }

    /**
     * Returns the boxed height exactly as stored, so it is null when no height was given. Callers
     * must check for null before unboxing.
     */
    @Override
    public final Float getHeight() {
        return height;
    }

    /**
     * Same as getHeight: the boxed width, possibly null.
     */
    @Override
    public final Float getWidth() {
        return width;
    }

    /**
     * Mutable builder with public fields. NonLinearCreativeResourceIdSetter fills resourceId.
     */
    public static final class Builder {
        public List<Tracking> trackingEvents;
        public String adSystem;
        public String resource;
        public String parameters;
        public Float minSuggestedDuration;

        public String id;
        public Float width;
        public Float height;
        public Float scale;
        public Float maxBitrate;
        public Float minBitrate;
        public Float bitrate;
        public String text;
        public String type;
        public Float duration;
        public String resourceId;
        public AdParameters adParameters;
        public List<ResourceFile> resources;
        public List<String> impressions;
        public List<String> clickTrackings;
        public String extra;
        public List<VideoClick> clickThroughs;
        public List<Creative> creatives;
        /**
         * The only builder field with a non-null default, so a builder that never sets it still
         * carries "end-card".
         */
        public String renderingMode = "end-card";
    }

}
