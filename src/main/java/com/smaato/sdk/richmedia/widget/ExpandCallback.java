/*
 * Listens to the expanded web view created for a URL expand. When it is ready, it shows the expand
 * dialog and reports the web view, unless an error came first. Close events, and a ready event
 * after an error, go to the presenter's expanded-web-view handler.
 */
package com.smaato.sdk.richmedia.widget;

public final class ExpandCallback extends EmptyWebViewListener {

    public RichMediaView richMedia;
    public boolean closeOnFinish;
    public boolean errored;

    public ExpandCallback(RichMediaView richMedia) {
        this.richMedia = richMedia;
        // Starts true, so the dialog is shown with closeOnFinish set unless a caller changes it
        // before onReady.
        this.closeOnFinish = true;
    }

    @Override
    public final void onReady() {
        if (this.errored) {
            this.richMedia.presenter.handleExpandedWebViewEvent();
        } else {
            this.richMedia.showExpanded(this.richMedia.expandedWebView, this.closeOnFinish);
            this.richMedia.eventListener.onWebViewReady(richMedia.expandedWebView);
        }
    }

    @Override
    public final void onClosed() {
        this.richMedia.presenter.handleExpandedWebViewEvent();
    }

    @Override
    public final void onError(String message, String location) {
        // Set before the error is forwarded, so a later onReady goes to the presenter instead of
        // opening the dialog.
        this.errored = true;
        this.richMedia.eventListener.onError(message, location);
    }
}
