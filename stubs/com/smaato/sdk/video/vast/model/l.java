// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** An inline ad or a wrapper (shrunk name); j is a wrapper's VAST URL. */
public class l {
    public String j;
}
