// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** The VAST tracking events by their attribute value. */
public enum TrackingEvent implements CreativeObject {
    CREATIVE_VIEW("creativeView"), START("start"), FIRST_QUARTILE("firstQuartile"), MIDPOINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"), COMPLETE("complete"), MUTE("mute"), UNMUTE("unmute"), PAUSE("pause"),
    RESUME("resume"), REWIND("rewind"), SKIP("skip"), PROGRESS("progress"), CLOSE_LINEAR("closeLinear"),
    FULLSCREEN("fullscreen"), EXIT_FULLSCREEN("exitFullscreen");

    public final String value;

    TrackingEvent(String value) {
        this.value = value;
    }
}
