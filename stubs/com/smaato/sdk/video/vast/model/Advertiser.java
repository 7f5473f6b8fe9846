// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

public class Advertiser {
    public final String id;
    public final String name;

    public Advertiser(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static class Builder {
        public String id;
        public String name;
    }
}
