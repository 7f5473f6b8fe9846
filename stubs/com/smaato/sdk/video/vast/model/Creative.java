// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

import com.smaato.sdk.video.vast.exceptions.VastParseException;

/** A tracking entry: its event, the URL to call and the offset it is due at. */
public class Creative {
    public final CreativeObject creativeObject;
    public final String adId;
    public final String offset;
    public final String sequence;

    public Creative(CreativeObject creativeObject, String adId, String offset, String sequence) {
        this.creativeObject = creativeObject;
        this.adId = adId;
        this.offset = offset;
        this.sequence = sequence;
    }

    public static class CreativeBuilder {
        public CreativeObject creativeObject;
        public String adId;
        public String offset;
        public String sequence;
    }

    public static class Builder extends CreativeBuilder {
        public Creative build() throws VastParseException {
            if (creativeObject == null) throw new VastParseException("Cannot build Tracking: event is missing");
            if (adId == null || adId.isEmpty()) throw new VastParseException("Cannot build Tracking: url is missing");
            return new Creative(creativeObject, adId, offset, sequence);
        }
    }
}
