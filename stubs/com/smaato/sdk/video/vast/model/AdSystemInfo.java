// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** The ad server that served an ad. */
public class AdSystemInfo {
    public final String name;

    public AdSystemInfo(String name) {
        this.name = name;
    }
}
