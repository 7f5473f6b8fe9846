/*
 * Hands a URI to PlayerActivity.onSelectedUri with the floating controls' activity. It then clears
 * that activity's web view by loading about:blank, only after the URI has been passed on.
 */
package com.valrolin.lingotubf

import android.net.Uri
import com.valrolin.ui.NestedHTML5WebView

class UriLoadTask(private val uri: Uri, private val floatingControls: PlayerActivity.FloatingControls) : Runnable {

    override fun run() {
        PlayerActivity.onSelectedUri(floatingControls.activity, uri)
        val webView = floatingControls.activity.findViewById<NestedHTML5WebView>(R.id.webview)
        webView.loadUrl("about:blank")
    }
}
