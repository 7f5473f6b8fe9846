/*
 * Keeps file: pages in the web view and hands every other link to the system as an ACTION_VIEW
 * intent.
 */
package com.valrolin.lingotubf

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/** The dictionary page: its links open outside the dialog, in the store or the browser. */
class LoginWebViewClient(private val fragment: SettingsFragment) : WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("file:")) return false
        // If no app can open the link the exception is swallowed; true is still returned, so the
        // web view never loads it.
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {}
        return true
    }
}
