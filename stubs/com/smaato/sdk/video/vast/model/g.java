// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** The VAST tree (shrunk name): its ads. */
public class g {
    public final java.util.List<b> c = new java.util.ArrayList<>();
}
