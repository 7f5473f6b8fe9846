// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

import java.util.List;

/** The VAST document: its ads. */
public class VastResponse {
    public final List<Ad> ads;

    public VastResponse(List<Ad> ads) {
        this.ads = ads;
    }
}
