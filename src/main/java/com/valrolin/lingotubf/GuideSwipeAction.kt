/*
 * Callback for the swipe guide whose index picks the effect: 0 and 1 hide the volume or brightness
 * icon as their step is shown, and 2 ends the guide.
 */
package com.valrolin.lingotubf

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valrolin.ui.NestedHTML5WebView

class GuideSwipeAction(private val index: Int, private val owner: GuideSwipeRunnable) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> owner.volumeIcon.visibility = View.GONE
            1 -> owner.brightnessIcon.visibility = View.GONE
            // Ends the guide by removing the overlay, resuming the paused video and clearing the
            // swipe-guide flag both in AppConfig and in stored prefs.
            2 -> {
                (owner.owner.playerActivity.findCachedViewById(R.id.baseLayout) as CoordinatorLayout).removeView(owner.overlayView)
                (owner.owner.playerActivity.findCachedViewById(R.id.webview) as NestedHTML5WebView).loadUrl("javascript:{videoNode.play()}")
                AppConfig.guideForSwipe = false
                val prefs = PlayerActivity.getPrefs(owner.owner.playerActivity)
                prefs.putBoolean("l.g.fs", false)
                prefs.applyEdits()
            }
        }
    }
}
