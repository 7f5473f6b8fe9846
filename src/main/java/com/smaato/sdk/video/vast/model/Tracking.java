/*
 * Pairs a tracking event name with its list of VideoClick entries. The Builder also carries a url
 * next to these two fields.
 */
package com.smaato.sdk.video.vast.model;

import java.util.List;

public final class Tracking {

    public final List<VideoClick> clicks;

    public final String event;

    public Tracking(List<VideoClick> clicks, String event) {
        this.clicks = clicks;
        this.event = event;
    }

    public static final class Builder {
        public String url;
        public List<VideoClick> clicks;
        public String event;
    }

}
