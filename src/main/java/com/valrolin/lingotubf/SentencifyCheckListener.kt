/*
 * Forwards each change of the sentence switch to the page in the player web view by calling
 * lingoApp.sentencify with the new checked state.
 */
package com.valrolin.lingotubf

import android.widget.CompoundButton
import com.valrolin.ui.NestedHTML5WebView

class SentencifyCheckListener(private val activity: PlayerActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val webView = activity.findViewById<NestedHTML5WebView>(R.id.webview)
        webView.loadUrl("javascript:lingoApp.sentencify($isChecked)")
    }
}
