// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** The creative's id in a registry. */
public class UniversalAdId {
    public static final UniversalAdId UNKNOWN = new UniversalAdId("unknown", "unknown", "unknown");

    public final String idRegistry;
    public final String idValue;
    public final String value;

    public UniversalAdId(String idRegistry, String idValue, String value) {
        this.idRegistry = idRegistry;
        this.idValue = idValue;
        this.value = value;
    }

    public static class Builder {
        public String idRegistry;
        public String idValue;
        public String value;
    }
}
