/*
 * Calls lingoApp.handler.enableDownload in PlayerActivity's web view through a javascript: URL.
 * kind 0 passes 'TED.com', kind 1 passes no argument, and any other kind throws
 * NullPointerException.
 */
package com.valrolin.lingotubf

import com.valrolin.ui.NestedHTML5WebView

class EnableDownloadTask(private val kind: Int, private val activity: PlayerActivity) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val webView = activity.findViewById<NestedHTML5WebView>(R.id.webview)
                webView.loadUrl("javascript:lingoApp.handler.enableDownload('TED.com')")
            }
            1 -> {
                val webView = activity.findViewById<NestedHTML5WebView>(R.id.webview)
                webView.loadUrl("javascript:lingoApp.handler.enableDownload()")
            }
            else -> throw NullPointerException()
        }
    }
}
