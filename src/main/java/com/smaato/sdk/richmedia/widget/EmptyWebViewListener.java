/*
 * Gives empty bodies for the visible, page-event and URL-change callbacks; the last two are final,
 * so subclasses cannot override them.
 */
package com.smaato.sdk.richmedia.widget;

public class EmptyWebViewListener implements RichMediaWebView.Callback {

    @Override
    public void onVisible() {
    }

    @Override
    public final void onPageEvent(String name, boolean isHtml5) {
    }

    @Override
    public final void onUrlChanged(String url) {
    }
}
