/*
 * Configures a WebView for pages that play media, at construction: script, DOM and database
 * storage are on, media plays without a user gesture, and the wide viewport is shown zoomed out
 * with zoom support. Mixed content runs in compatibility mode, and third-party cookies are
 * accepted for this view.
 */
package com.valrolin.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

open class HTML5WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : WebView(context, attrs, defStyle, defStyleRes) {
    init {
        settings.apply {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            mediaPlaybackRequiresUserGesture = false

            setGeolocationEnabled(true)
            setSupportZoom(true)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

        // With multiple windows supported, windows that script opens reach
        // WebChromeClient.onCreateWindow instead of replacing the current page.
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
    }
}
