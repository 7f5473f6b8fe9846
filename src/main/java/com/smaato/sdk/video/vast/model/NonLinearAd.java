/*
 * Model of a non-linear ad. Fourteen constructor arguments become final fields: boxed Float sizes
 * and scale, strings, lists of impressions, resources, viewables and click trackings, and a
 * Tracking. A second group of public mutable fields (resource lists, timing strings, position,
 * program, alt text and ratio) can change after construction. The three resource lists and
 * trackingUrls start as empty ArrayLists, so callers can add to them without a null check. The
 * other mutable fields start null.
 */
package com.smaato.sdk.video.vast.model;

import java.util.ArrayList;
import java.util.List;

public final class NonLinearAd {

    public final String apiFramework;

    public final Float width;

    public final Float height;

    public final String text;

    public final String type;

    public final String url;

    public final String extra;

    public final Float scale;

    public final List<String> impressions;

    public final Tracking tracking;

    public final List<ResourceFile> resources;

    public final List<String> viewables;

    public final List<String> clickTrackings;

    public final String id;
    public List<ResourceFile> staticResources = new ArrayList<>();
    public List<String> iFrameResources = new ArrayList<>();
    public List<String> htmlResources = new ArrayList<>();
    public String duration;
    public String offset;
    public List<String> trackingUrls = new ArrayList<>();
    public Float xPosition;
    public Float yPosition;
    public String program;
    public String altText;
    public Float ratio;

    /**
     * The four lists come first, then apiFramework through scale, then tracking and id last. Many
     * neighbouring arguments share a type (String or Float), so swapping two of them, such as
     * width and height, still compiles.
     */
    public NonLinearAd(List<String> impressions, List<ResourceFile> resources, List<String> viewables,
            List<String> clickTrackings, String apiFramework, Float width, Float height, String text, String type,
            String url, String extra, Float scale, Tracking tracking, String id) {
        this.apiFramework = apiFramework;
        this.width = width;
        this.height = height;
        this.text = text;
        this.type = type;
        this.url = url;
        this.extra = extra;
        this.scale = scale;
        this.impressions = impressions;
        this.tracking = tracking;
        this.resources = resources;
        this.viewables = viewables;
        this.clickTrackings = clickTrackings;
        this.id = id;
    }

    /**
     * Mutable builder with public fields, all starting null. NonLinearAdApiFrameworkSetter fills apiFramework
     * during parsing.
     */
    public static final class Builder {
        public String mediaUrl;
        public String creativeId;
        public String name;
        /**
         * Here skipOffset and duration are boxed Floats, while the model's mutable duration is a
         * String. Whatever code turns a builder into a NonLinearAd has to bridge that difference.
         */
        public Float skipOffset;
        public Float duration;
        public List<String> impressions;
        public String apiFramework;
        public Float width;
        public Float height;
        public String text;
        public String type;
        public String url;
        public String extra;
        public Float scale;
        public Tracking tracking;
        public List<ResourceFile> resources;
        public List<String> viewables;
        public List<String> clickTrackings;
        public String id;
    }

}
