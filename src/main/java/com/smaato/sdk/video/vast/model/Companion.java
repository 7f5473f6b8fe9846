/*
 * Companion entry that bundles an AdSystem, id, URL, width, name, Creatives and CompanionAds as
 * final fields. Its description, title and sequence stay mutable and start null, because the
 * constructor never sets them. The Builder carries public fields that match the constructor
 * arguments.
 */
package com.smaato.sdk.video.vast.model;

public final class Companion {

    public final AdSystem adSystem;

    public final String id;

    public final String url;

    /**
     * Boxed, so a width that was never given stays null rather than becoming 0.
     */
    public final Integer width;

    public final String name;

    public final Creatives creatives;

    public final CompanionAds companionAds;
    public String description;
    public String title;
    public Integer sequence;

    public Companion(AdSystem adSystem, String id, String url, Integer width, String name, Creatives creatives,
            CompanionAds companionAds) {
        this.id = id;
        this.url = url;
        this.width = width;
        this.name = name;
        this.adSystem = adSystem;
        this.creatives = creatives;
        this.companionAds = companionAds;
    }

    public static final class Builder {
        public String altText;
        public Integer count;

        public String id;
        public String url;
        public Integer width;
        public String name;
        public AdSystem adSystem;
        public Creatives creatives;
        public CompanionAds companionAds;

    }

}
