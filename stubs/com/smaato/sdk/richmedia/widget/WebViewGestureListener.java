// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Counts a tap on the ad's web view as the user's click. */
public class WebViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RichMediaWebView webView;
    public boolean clicked;

    public WebViewGestureListener(RichMediaWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        clicked = true;
        return false;
    }
}
