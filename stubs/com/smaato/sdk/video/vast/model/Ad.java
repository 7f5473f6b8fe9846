// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** A VAST Ad: an inline ad or a wrapper. */
public class Ad {
    public final String id;
    public final VastInlineAd inLine;
    public final VastWrapper wrapper;
    public final Integer sequence;
    public final Boolean conditionalAd;
    public final String adType;

    public Ad(String id, VastInlineAd inLine, VastWrapper wrapper, Integer sequence, Boolean conditionalAd, String adType) {
        this.id = id;
        this.inLine = inLine;
        this.wrapper = wrapper;
        this.sequence = sequence;
        this.conditionalAd = conditionalAd;
        this.adType = adType;
    }

    public static class Builder {
        public String id;
        public VastInlineAd inLine;
        public VastWrapper wrapper;
        public Integer sequence;
        public Boolean conditionalAd;
        public String adType;

        public void setAdType(String adType) {
            this.adType = adType;
        }
    }
}
