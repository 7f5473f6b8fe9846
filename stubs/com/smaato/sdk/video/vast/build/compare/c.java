// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.build.compare;

import com.smaato.sdk.video.ad.i0;
import com.smaato.sdk.video.vast.model.q;

import java.util.Comparator;

/** Orders companions for the configuration (shrunk name); this stand-in keeps their order. */
public class c implements Comparator<q> {
    public final i0 settings;

    public c(i0 settings) {
        this.settings = settings;
    }

    @Override
    public int compare(q a, q b) {
        return 0;
    }
}
