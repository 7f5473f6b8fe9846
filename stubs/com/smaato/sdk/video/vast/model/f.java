// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** A companion's resource data (shrunk name): static, iFrame and HTML resources. */
public class f {
    public final c0 a;
    public final String b;
    public final String c;

    public f(c0 staticResource, String iFrameResource, String htmlResource, byte unused) {
        this.a = staticResource;
        this.b = iFrameResource;
        this.c = htmlResource;
    }
}
