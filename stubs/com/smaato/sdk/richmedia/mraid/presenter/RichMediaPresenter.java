// Stand-in for part of the Smaato SDK (an ad service) that the rich-media fragments call.
package com.smaato.sdk.richmedia.mraid.presenter;

import com.smaato.sdk.core.util.Signal;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.ExpandProperties;
import com.smaato.sdk.richmedia.mraid.mvp.MvpView;

/** The MRAID presenter: keeps the listeners the view sets and the view it is attached to. */
public class RichMediaPresenter {
    public interface ExpandListener {
        void onExpand(String url, ExpandProperties properties);
    }

    public interface ErrorListener {
        void onError(String reason, String location);
    }

    public ExpandListener onExpand;
    public Consumer<String> onOpenUrl;
    public Consumer<Signal> onReady;
    public Consumer<ResizeParams> onResize;
    public Consumer<Signal> onLayoutChange;
    public ErrorListener onError;
    public MvpView view;
    public boolean webViewLoaded;

    public void setOnExpandListener(ExpandListener listener) { onExpand = listener; }
    public void setOnOpenUrlListener(Consumer<String> listener) { onOpenUrl = listener; }
    public void setOnReadyListener(Consumer<Signal> listener) { onReady = listener; }
    public void setOnResizeListener(Consumer<ResizeParams> listener) { onResize = listener; }
    public void setOnLayoutChangeListener(Consumer<Signal> listener) { onLayoutChange = listener; }
    public void setOnErrorListener(ErrorListener listener) { onError = listener; }

    public void handleWebViewLoaded() { webViewLoaded = true; }
    public void handlePageEvent(String name, boolean isHtml5) {}
    public void handleExpandedWebViewEvent() {}
    public void handleLayoutRestored() {}
    public void attachView(MvpView view) { this.view = view; }
    public void detachView() { this.view = null; }
    public void destroy() { detachView(); }
}
