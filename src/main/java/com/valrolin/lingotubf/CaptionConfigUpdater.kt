/*
 * Pushes PlayerActivity's caption modes into the page in its web view by loading a javascript:
 * URL. The script sets fields on lingoApp.config and then calls lingoApp.handleCaptionConfig().
 * kind 0 sends both modes and also makes the activity the item-selected listener of both spinners.
 * kind 1 sends only modeOnPlaying, and kind 2 sends only modeOnPaused. Any other kind throws
 * NullPointerException. Mode values are read from the activity when run executes, not when the
 * task is built.
 */
package com.valrolin.lingotubf

import android.widget.Spinner
import com.valrolin.ui.NestedHTML5WebView

class CaptionConfigUpdater(private val kind: Int, private val activity: PlayerActivity) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                activity.findViewById<Spinner>(R.id.spinnerOnPlaying).onItemSelectedListener =
                        activity

                activity.findViewById<Spinner>(R.id.spinnerOnPaused).onItemSelectedListener =
                        activity

                val webView = activity.findViewById<NestedHTML5WebView>(R.id.webview)
                webView.loadUrl("javascript:{" +
                        "lingoApp.config.modeOnPlaying=${activity.modeOnPlaying};" +
                        "lingoApp.config.modeOnPaused=${activity.modeOnPaused};" +
                        "lingoApp.handleCaptionConfig()}")
            }
            1 -> {
                val webView = activity.findViewById<NestedHTML5WebView>(R.id.webview)
                webView.loadUrl("javascript:{" +
                        "lingoApp.config.modeOnPlaying=${activity.modeOnPlaying};" +
                        "lingoApp.handleCaptionConfig()}")
            }
            2 -> {
                val webView = activity.findViewById<NestedHTML5WebView>(R.id.webview)
                webView.loadUrl("javascript:{" +
                        "lingoApp.config.modeOnPaused=${activity.modeOnPaused};" +
                        "lingoApp.handleCaptionConfig()}")
            }
            else -> throw NullPointerException()
        }
    }
}
