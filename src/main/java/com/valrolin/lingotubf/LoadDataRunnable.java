/*
 * Runnable that runs a script in the activity's web view. The script calls window.loadData when
 * the page defines it, and otherwise sets window.needLoadData to true.
 */
package com.valrolin.lingotubf;

import com.valrolin.ui.HTML5WebView;

public final class LoadDataRunnable implements Runnable {
    public final WebPageLoader owner;

    public LoadDataRunnable(WebPageLoader owner) {
        this.owner = owner;
    }

    @Override public final void run() {
        // The activity is reached through the owner's scope, not held directly.
        HTML5WebView webview = (HTML5WebView) owner.scope.activity.findCachedViewById(R.id.webview);
        webview.loadUrl("javascript:{if(window.loadData){window.loadData()}else{window.needLoadData=true}}");
    }
}
