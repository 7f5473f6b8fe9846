/*
 * Runnable that starts playback by running videoNode.play() as a script in the activity's web
 * view. Unlike the loadData script, it does not check that videoNode exists.
 */
package com.valrolin.lingotubf;

import com.valrolin.ui.NestedHTML5WebView;

public final class PlayVideoRunnable implements Runnable {
    public final PlayerActivity activity;

    public PlayVideoRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        NestedHTML5WebView webview = (NestedHTML5WebView) activity.findCachedViewById(R.id.webview);
        webview.loadUrl("javascript:videoNode.play()");
    }
}
