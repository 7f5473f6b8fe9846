// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** A beacon URL (impression, error ...) with its optional id. */
public class VastBeacon {
    public final String uri;
    public final String id;

    public VastBeacon(String uri, String id) {
        this.uri = uri;
        this.id = id;
    }

    public static class Builder {
        public String uri;
        public String id;
    }
}
