// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.core.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame an ad's content sits in. */
public class AdContentView extends FrameLayout {
    public AdContentView(Context context) {
        super(context);
    }
}
