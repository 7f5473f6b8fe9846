/*
 * Builds an ad-sized, centered container that holds the web view and a hidden loading overlay, and
 * routes web view callbacks to the presenter and the event listener. The constructor registers
 * presenter listeners, so expand, open-URL, ready, resize, layout-change and error events come
 * back into the private handlers here. onClosed builds the ad HTML with environment properties and
 * loads it once. An expand either loads a network URL into a new web view, shown in a fullscreen
 * dialog once ExpandCallback sees it ready, or moves the container itself into that dialog. A
 * resize moves the container into a ClosableContainerView on the root view. expandDialog and
 * resizer are the shared state: on a layout change or destroyView, if either is set, the container
 * is put back, both are cleared and closed is reported at the next pre-draw.
 */
package com.smaato.sdk.richmedia.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.core.api.ApiAdResponseImpl;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.SdkUtils;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Signal;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.richmedia.R;
import com.smaato.sdk.richmedia.ad.RichMediaAd;
import com.smaato.sdk.richmedia.mraid.PreDrawRunner;
import com.smaato.sdk.richmedia.mraid.dataprovider.EnvironmentProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.ExpandProperties;
import com.smaato.sdk.richmedia.mraid.mvp.MvpView;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.richmedia.mraid.presenter.RichMediaPresenter;
import com.smaato.sdk.richmedia.util.HtmlBuilder;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

/**
 * Rich media ad view. It hosts the web view that shows the ad content and a loading overlay,
 * forwards web view events to the presenter and the event listener, and performs the expand
 * and resize requests that come from the presenter.
 */
@SuppressLint("ViewConstructor")
public final class RichMediaView extends AdContentView implements MvpView {

    /**
     * Logger handed to the resize manager and to every expanded web view created here.
     */
    @NonNull
    public final Logger mraidBridge;
    /**
     * Main ad web view; its listener is replaced in the constructor, and it is destroyed one
     * second after destroyView.
     */
    @NonNull
    public final RichMediaWebView webView;
    /**
     * Overlay that covers the container; it stays GONE until setLoadingVisible(true).
     */
    @NonNull
    public final View loadingLayout;
    /**
     * Sized to the ad in pixels and holding the web view and the overlay. It is moved into the
     * expand dialog or the resize view, and back into this view by refreshLayout.
     */
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final RichMediaPresenter presenter;
    @NonNull
    public final RichMediaEventListener eventListener;
    @NonNull
    public final HtmlBuilder htmlBuilder;
    @NonNull
    public final RichMediaAd richMediaAd;
    /**
     * Non-null from showExpanded until refreshLayout; while set, expandUrl does nothing.
     */
    @Nullable
    public ExpandController expandDialog;
    /**
     * Web view for a URL expand; it is destroyed and replaced on each new URL expand, and
     * destroyed again in destroyView.
     */
    @Nullable
    public RichMediaWebView expandedWebView;
    /**
     * Created on the first resize and reused by later ones until refreshLayout clears it.
     */
    @Nullable
    public ResizeManager resizer;


    public interface RichMediaEventListener {

        /**
         * Called by ExpandCallback right after the URL-expand dialog is shown, with the expanded
         * web view.
         */
        void onWebViewReady(RichMediaWebView webView);

        void onExpanded();

        /**
         * Called only after the layout has been restored following a resize or expand, once the
         * presenter has been told.
         */
        void onClosed();

        /**
         * Forwarded directly from the main web view's onReady callback.
         */
        void onReady();

        void onError(String reason, String location);

        /**
         * Fired by notifyReady when the presenter raises its ready event, not by resizeTo.
         */
        void onResized();

        void onVisible();

        /**
         * Fired after the main web view's onClosed callback, once the presenter has handled the
         * page as loaded.
         */
        void onRendered(RichMediaView richMediaView);

        void onViewAdded(@NonNull View view);

        void onViewRemoved(@NonNull View view);

        /**
         * Receives both URL changes reported by the web view and open-URL requests from the
         * presenter; the URL may be null.
         */
        void onUrl(RichMediaView richMedia, String url);

        void onCleanup();
    }

    /**
     * Passes every argument through SdkUtils.requireNonNull before calling the constructor, so a
     * null argument is checked there before any view is built.
     */
    @NonNull
    public static RichMediaView create(
            @NonNull Logger mraidBridge,
            @NonNull Context context,
            @NonNull RichMediaAd richMediaAd,
            @NonNull RichMediaEventListener eventListener,
            @NonNull HtmlBuilder htmlBuilder,
            @NonNull RichMediaWebView webView,
            @NonNull RichMediaPresenter presenter) {
        SdkUtils.requireNonNull(mraidBridge, null);
        SdkUtils.requireNonNull(context, null);
        SdkUtils.requireNonNull(richMediaAd, null);
        SdkUtils.requireNonNull(eventListener, null);
        SdkUtils.requireNonNull(htmlBuilder, null);
        SdkUtils.requireNonNull(webView, null);
        SdkUtils.requireNonNull(presenter, null);
        return new RichMediaView(
                mraidBridge,
                context,
                richMediaAd,
                eventListener,
                htmlBuilder,
                webView,
                presenter);
    }

    public RichMediaView(
            @NonNull Logger mraidBridge,
            @NonNull Context context,
            @NonNull RichMediaAd richMediaAd,
            @NonNull RichMediaEventListener eventListener,
            @NonNull HtmlBuilder htmlBuilder,
            @NonNull RichMediaWebView webView,
            @NonNull RichMediaPresenter presenter) {
        // All dependencies are stored before any view is built, because the web view callback and
        // the presenter lambdas below read them.
        super(context);
        this.mraidBridge = mraidBridge;
        this.richMediaAd = richMediaAd;
        this.eventListener = eventListener;
        this.htmlBuilder = htmlBuilder;
        this.presenter = presenter;
        this.webView = webView;

        // The ad's width and height are in dp and are converted to pixels; the container and this
        // view both use this size.
        final int width = SdkUtils.dpToPx(context, richMediaAd.width);
        final int height = SdkUtils.dpToPx(context, richMediaAd.height);

        containerLayout = new FrameLayout(context);
        addView(containerLayout, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));

        // The main web view's onClosed callback goes to presenter.handleWebViewLoaded and then
        // onRendered, page events go to the presenter, and the other callbacks go to the event
        // listener.
        webView.listener = new RichMediaWebView.Callback() {
            @Override
            public void onVisible() {
                eventListener.onVisible();
            }

            @Override
            public void onReady() {
                eventListener.onReady();
            }

            @Override
            public void onClosed() {
                // The presenter learns that the page loaded before the listener is told the ad
                // rendered.
                presenter.handleWebViewLoaded();
                eventListener.onRendered(RichMediaView.this);
            }

            @Override
            public void onError(String message, String location) {
                eventListener.onError(message, location);
            }

            @Override
            public void onPageEvent(String name, boolean isHtml5) {
                presenter.handlePageEvent(name, isHtml5);
            }

            @Override
            public void onUrlChanged(String url) {
                eventListener.onUrl(RichMediaView.this, url);
            }
        };

        // Gives the web view a fixed id so it can be found by R.id.webView.
        webView.setId(R.id.webView);
        containerLayout.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        {
            FrameLayout loaderView = new FrameLayout(getContext());
            loaderView.setBackgroundResource(R.color.smaato_sdk_richmedia_ui_semitransparent);
            // The overlay fills the whole container so it can block the web view beneath it.
            loaderView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // lame way to prevent clicking / touching / interacting with the views below
            loaderView.setOnClickListener(v -> {
            });

            ProgressBar progressBar = new ProgressBar(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            );
            // Uses the SDK's own drawable for the spinner, centered in the overlay by the layout
            // params above.
            progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.smaato_sdk_richmedia_progress_bar));
            progressBar.setLayoutParams(layoutParams);
            loaderView.addView(progressBar);
            loadingLayout = loaderView;
        }
        // The overlay is added after the web view, so it draws on top of it, and it starts hidden.
        loadingLayout.setVisibility(GONE);
        containerLayout.addView(loadingLayout);

        // This view takes the same pixel size as the container, centered in its parent.
        setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));

        // Each presenter event is routed to a handler below, with the web view and event listener
        // captured by the lambdas.
        presenter.setOnExpandListener((url, properties) -> expandUrl(webView, url, properties));
        presenter.setOnOpenUrlListener(url -> onOpenUrl(webView, eventListener, url));
        // The presenter's ready event is reported to the listener as onResized.
        presenter.setOnReadyListener(event -> notifyReady(eventListener, event));
        presenter.setOnResizeListener(params -> resizeTo(webView, params));
        presenter.setOnLayoutChangeListener(event -> onLayoutChanged(event));
        presenter.setOnErrorListener(eventListener::onError);
    }

    /**
     * The signal carries nothing used here; any layout change triggers the restore.
     */
    private void onLayoutChanged(Signal event) {
        refreshLayout();
    }

    /**
     * The dialog is dismissed only if one was created, and the field is cleared so a later expand
     * can build a new controller.
     */
    private void dismissExpanded(ExpandController dialog) {
        SdkUtils.doIfNotNull(dialog.dialog, shownDialog -> ExpandController.dismiss(dialog, shownDialog));
        expandDialog = null;
    }

    /**
     * The release is posted to the main handler and runs after the current work, but the field is
     * cleared now, so the next resize creates a fresh manager.
     */
    private void destroyResizer(ResizeManager resizer) {
        Threads.mainHandler().post(() -> ResizeManager.release(resizer));
        this.resizer = null;
    }

    @UiThread
    private void notifyReady(RichMediaEventListener eventListener, Signal event) {
        eventListener.onResized();
    }

    /**
     * Only the first call creates the ResizeManager, so its maxSizeRect comes from that call's
     * params and stays until refreshLayout clears the resizer. Each failure path logs and notifies
     * the listener without moving any view.
     */
    @UiThread
    private void resizeTo(RichMediaWebView webView, ResizeParams params) {
        // Page-finished events of the web view are ignored from now on.
        webView.listenPageFinishedEvents = false;
        if (resizer == null) {
            resizer = new ResizeManager(this.mraidBridge, containerLayout, params.maxSizeRect);
            resizer.listener = new ResizeCallback(this);
        }
        final ResizeManager activeResizer = resizer;
        Rect resizeRect = params.resizeRect;
        // The content view here is containerLayout; the resize view is added to its root, so that
        // root must be a ViewGroup.
        View rootView = SdkUtils.getRootView(activeResizer.contentView);
        if (!(rootView instanceof ViewGroup)) {
            activeResizer.logger.error(LogDomain.RICH_MEDIA, "Cannot find a root view for a resizable-view");
            SdkUtils.doIfNotNull(activeResizer.listener,
                    listener -> ResizeManager.notifyResizeFailed("Cannot find a root view for a resizable-view", listener));
        } else {
            ViewGroup rootGroup = (ViewGroup) rootView;
            ClosableContainerView resizeView = activeResizer.resizeView;
            Rect maxSizeRect = activeResizer.maxSizeRect;
            // Gravity.apply places the close button inside resizeRect by its gravity and size. For
            // example, a 50x50 button with TOP|RIGHT gravity in (0,0,300,250) gives a closeRegion
            // of (250,0,300,50).
            Rect closeRegion = new Rect();
            FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) resizeView.closeButton.getLayoutParams();
            Gravity.apply(closeParams.gravity, closeParams.width, closeParams.height, resizeRect, closeRegion);
            // The whole close region must lie inside the maximum size rect, or the resize is
            // refused.
            if (!maxSizeRect.contains(closeRegion)) {
                activeResizer.logger.error(LogDomain.RICH_MEDIA, "The close region cannot appear within the maximum allowed size");
                SdkUtils.doIfNotNull(activeResizer.listener,
                        listener -> ResizeManager.notifyResizeFailed("The close region cannot appear within the maximum allowed size", listener));
            } else {
                // move the content into the resize container only once
                if (!(resizeView.contentContainer.getChildCount() > 0 && resizeView.getParent() != null)) {
                    // The container must be detached from this view first, because Android lets a
                    // view have only one parent.
                    SdkUtils.removeFromParent(activeResizer.contentView);
                    resizeView.contentContainer.addView(activeResizer.contentView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    rootGroup.addView(resizeView);
                }
                // Assumes the root group gave the resize view MarginLayoutParams, since position
                // is set through margins.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) resizeView.getLayoutParams();
                // The rect maps to size and margins; for example, (20,100,320,350) gives 300x250
                // at leftMargin 20 and topMargin 100.
                layoutParams.width = resizeRect.width();
                layoutParams.height = resizeRect.height();
                layoutParams.topMargin = resizeRect.top;
                layoutParams.leftMargin = resizeRect.left;
                resizeView.setLayoutParams(layoutParams);
                // notifyResized is handed to a PreDrawRunner on the resize view's pre-draw
                // listener instead of being called here, so it follows the new layout.
                Runnable runnable = () -> ResizeManager.notifyResized(activeResizer);
                resizeView.getViewTreeObserver().addOnPreDrawListener(new PreDrawRunner(resizeView, runnable));
            }
        }
    }

    @UiThread
    private void onOpenUrl(RichMediaWebView webView, RichMediaEventListener eventListener, @Nullable String url) {
        webView.listenPageFinishedEvents = false;
        eventListener.onUrl(this, url);
    }

    @UiThread
    private void expandUrl(RichMediaWebView webView, @Nullable String url, ExpandProperties properties) {
        webView.listenPageFinishedEvents = false;
        // An expand request while a dialog is already shown is ignored.
        if (expandDialog == null) {
            final boolean hasUrlToLoad = !(SdkUtils.isNullOrEmpty(url) || !URLUtil.isNetworkUrl(url));
            if (hasUrlToLoad) {
                // Any earlier expanded web view is destroyed before it is replaced.
                SdkUtils.doIfNotNull(expandedWebView, RichMediaWebView::destroy);
                expandedWebView = new RichMediaWebView(getContext(), mraidBridge, htmlBuilder);
                // Nothing is shown yet; ExpandCallback opens the dialog once this web view reports
                // ready.
                expandedWebView.listener = new ExpandCallback(this);
                RichMediaWebView urlWebView = expandedWebView;
                Threads.ensureMainThread();
                // The contentLoaded flag makes touch setup and loading happen only once per web
                // view.
                if (!urlWebView.contentLoaded) {
                    urlWebView.contentLoaded = true;
                    GestureDetector detector = new GestureDetector(urlWebView.getContext(), new WebViewGestureListener(urlWebView));
                    urlWebView.setOnTouchListener(new GestureTouchListener(detector));
                    urlWebView.loadUrl(url);
                }
            } else {
                // Without a URL the ad's own container is moved into the dialog, with
                // closeOnFinish false.
                showExpanded(containerLayout, false);
            }
        }
    }

    private void refreshLayout() {
        // Only a resized or expanded ad needs its container moved back; otherwise this method only
        // clears the fields, which are already null.
        boolean needsRefresh = resizer != null || expandDialog != null;

        if (needsRefresh) {
            // The container currently sits in the resize view or the dialog, so it is detached
            // before it is re-added here.
            SdkUtils.removeFromParent(containerLayout);
            addView(containerLayout);
            final View view = containerLayout;
            // Closed is reported only after the restored layout reaches its next pre-draw.
            Runnable runnable = () -> onLayoutReady();
            view.getViewTreeObserver().addOnPreDrawListener(new PreDrawRunner(view, runnable));
        }

        // The teardown runs after the container has been moved back, and clearing both fields
        // makes a repeated call do nothing.
        SdkUtils.doIfNotNull(resizer, this::destroyResizer);
        SdkUtils.doIfNotNull(expandDialog, this::dismissExpanded);
    }

    @UiThread
    private void onLayoutReady() {
        // The presenter is told first, then the listener gets onClosed.
        presenter.handleLayoutRestored();
        this.eventListener.onClosed();
    }

    /**
     * Builds the environment properties from the app package name and the ad response, then loads
     * the ad HTML into the main web view.
     */
    public final void onClosed() {
        Threads.ensureMainThread();
        String appName = this.getContext().getPackageName();
        ApiAdResponse adResponse = this.richMediaAd.adObject.apiAdResponse;
        SdkUtils.requireNonNull(appName, null);
        SdkUtils.requireNonNull(adResponse, null);
        // The cast requires the ad response to be an ApiAdResponseImpl, which supplies the
        // publisher, test-mode and ad space values.
        ApiAdResponseImpl adResponseImpl = (ApiAdResponseImpl) adResponse;
        String publisherId = adResponseImpl.publisherId;
        Boolean isTestMode = adResponseImpl.isTestMode;
        Integer adSpaceId = adResponseImpl.adSpaceId;
        // The SDK version is a literal that goes into the environment properties script.
        String adSdkVersion = "21.2.1";
        SdkUtils.requireNonNull(adSdkVersion, null);
        SdkUtils.requireNonNull(appName, null);
        EnvironmentProperties defaultProperties =
                new EnvironmentProperties(
                        adSdkVersion,
                        appName,
                        publisherId,
                        isTestMode,
                        adSpaceId
                );
        String content = this.richMediaAd.content;
        Threads.ensureMainThread();
        // contentLoaded makes the HTML load at most once; later calls rebuild the properties but
        // load nothing.
        if (!webView.contentLoaded) {
            webView.contentLoaded = true;
            GestureDetector detector = new GestureDetector(webView.getContext(), new WebViewGestureListener(webView));
            webView.setOnTouchListener(new GestureTouchListener(detector));
            HtmlBuilder builder = webView.htmlBuilder;
            Context context = webView.getContext();
            SdkUtils.requireNonNull(content, null);
            SdkUtils.requireNonNull(context, null);
            SdkUtils.requireNonNull(defaultProperties, null);
            String html;
            // If the content has its own html, head or body tag (case-insensitive, with any
            // attributes, for example "<BODY class='x'>"), the scripts are only prepended to it;
            // otherwise it is wrapped.
            if (Pattern.compile("(?i)<(html|body|head)[^>]*>").matcher(content).find()) {
                builder.logger.error(LogDomain.RICH_MEDIA,
                        "Rich media HTML content has disallowed tag(s): html, head, or body.");
                html = builder.propertiesScript(context, defaultProperties) + builder.baseScript(context) + content;
            } else {
                // The wrapper adds a viewport and full-height styles, puts the properties script
                // and then the base script in head, and places the content in body.
                html = "<!DOCTYPE html><html lang='en' style='height:100%;'><head><meta name='viewport' content='width=device-width,height=device-height,initial-scale=1.0'/><style>html {height:100%;}body {margin:0;padding:0;min-height:100%;}img {display:block;max-height:100vh;max-width:100vw;margin-left:auto;margin-right:auto;}</style>"
                        + builder.propertiesScript(context, defaultProperties) + builder.baseScript(context) + "</head><body>" + content + "</body></html>";
            }
            // The UTF-8 bytes are Base64-encoded without '=' padding, so "ab" becomes "YWI" rather
            // than "YWI=", and are loaded with the base64 encoding flag.
            webView.loadData(Base64.encodeToString(html.getBytes(Charset.forName("UTF-8")), Base64.NO_PADDING), "text/html", "base64");
        }
    }

    @UiThread
    public final void showExpanded(View content, boolean openInNonWebExternalBrowser) {

        // Each call makes a new controller and overwrites the field; callers like expandUrl check
        // that it is null first.
        expandDialog = new ExpandController();
        final ExpandController controller = expandDialog;
        ExpandController.Listener callback = new ExpandController.Listener() {

            // Stores the flag on the listener that the ExpandController handlers receive.
            boolean closeOnFinish = openInNonWebExternalBrowser;
            RichMediaView richMedia = RichMediaView.this;

        };
        Context context = content.getContext();
        ClosableContainerView container = new ClosableContainerView(context);
        // The close button is handled by the controller, together with this listener and
        // container.
        container.onCloseListener = () -> ExpandController.handleCloseClick(controller, callback, container);
        // The content is detached from its current parent before it is placed into the dialog's
        // container.
        SdkUtils.removeFromParent(content);
        container.contentContainer.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        (controller.dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen)).setContentView(container);
        // Touches outside the dialog do not cancel it; closing goes through the close button or
        // the key handler.
        controller.dialog.setCanceledOnTouchOutside(false);
        // Show and key events are delegated to ExpandController's static handlers with the same
        // listener and container.
        controller.dialog.setOnShowListener(dialogInterface -> ExpandController.handleShow(callback, container, dialogInterface));
        controller.dialog.setOnKeyListener((dialogInterface, keyCode, event) ->
                ExpandController.handleKey(controller, callback, container, dialogInterface, keyCode, event));
        controller.dialog.show();
    }

    @UiThread
    public final void setLoadingVisible(boolean visible) {
        Threads.ensureMainThread();
        // While visible, the overlay takes clicks so the web view beneath cannot be touched.
        loadingLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    @UiThread
    public final void destroyView() {
        Threads.ensureMainThread();
        // Restores any resized or expanded layout first, so the container is back in this view
        // before the web views and presenter are destroyed.
        refreshLayout();
        SdkUtils.doIfNotNull(expandedWebView, RichMediaWebView::destroy);
        presenter.destroy();
        // the web view is destroyed with a one second delay
        Threads.delayHandler().postDelayed(webView::destroy, 1000L);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter is given this view as its MvpView only while the view is attached to a
        // window.
        presenter.attachView(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The presenter is detached when the view leaves the window, and attached again if it
        // returns.
        presenter.detachView();
    }

}
