// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** Companion ads (shrunk name). */
public class r {
    public final java.util.List<q> a = new java.util.ArrayList<>();
}
