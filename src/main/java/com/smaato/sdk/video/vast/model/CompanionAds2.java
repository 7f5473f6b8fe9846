/*
 * Wraps a list of VastTrackingInfo entries. Its Builder collects an id and that list, and
 * VastInlineAd and VastWrapper both take lists of this type.
 */
package com.smaato.sdk.video.vast.model;

import java.util.List;

public final class CompanionAds2 {

    public final List<VastTrackingInfo> trackingInfos;

    public CompanionAds2(String id, List<VastTrackingInfo> trackingInfos) {
        this.trackingInfos = trackingInfos;
    }

    public static final class Builder {

        public String id;

        public List<VastTrackingInfo> trackingInfos;

    }

}
