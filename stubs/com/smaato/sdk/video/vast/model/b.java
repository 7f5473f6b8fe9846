// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** An ad of the VAST tree (shrunk name): its inline ad (d) or wrapper (e). */
public class b {
    public l d;
    public l e;
}
