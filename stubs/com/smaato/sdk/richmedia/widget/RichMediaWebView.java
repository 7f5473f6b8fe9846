// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.webkit.WebView;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.richmedia.util.HtmlBuilder;

/** The web view an ad's HTML shows in. */
public class RichMediaWebView extends WebView {
    public interface Callback {
        void onVisible();
        default void onReady() {}
        default void onClosed() {}
        default void onError(String message, String location) {}
        void onPageEvent(String name, boolean isHtml5);
        void onUrlChanged(String url);
    }

    public final Logger logger;
    public final HtmlBuilder htmlBuilder;
    public Callback listener;
    public boolean listenPageFinishedEvents = true;
    public boolean contentLoaded;

    public RichMediaWebView(Context context, Logger logger, HtmlBuilder htmlBuilder) {
        super(context);
        this.logger = logger;
        this.htmlBuilder = htmlBuilder;
        getSettings().setJavaScriptEnabled(true);
    }
}
