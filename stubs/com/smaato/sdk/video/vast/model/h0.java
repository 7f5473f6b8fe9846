// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** A companion scenario (shrunk name). */
public class h0 {
    public final f resourceData;
    public final e creativeData;
    public final Object[] values;

    public h0(f resourceData, e creativeData, Object width, Object height, Object a, Object b, Object c, Object d,
              Object e, Object f, Object g, Object h, Object i, Object j, Object k, Object l, Object m, byte unused) {
        this.resourceData = resourceData;
        this.creativeData = creativeData;
        this.values = new Object[] {width, height, a, b, c, d, e, f, g, h, i, j, k, l, m};
    }
}
