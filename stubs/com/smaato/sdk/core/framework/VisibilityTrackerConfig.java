// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.framework;

public class VisibilityTrackerConfig {
    public final double minVisibleRatio;
    public final long minVisibleDurationMillis;
    public final byte flags;

    public VisibilityTrackerConfig(double minVisibleRatio, long minVisibleDurationMillis, byte flags) {
        this.minVisibleRatio = minVisibleRatio;
        this.minVisibleDurationMillis = minVisibleDurationMillis;
        this.flags = flags;
    }
}
