/*
 * Callback for the long-press guide. Index 0 runs as the first step is shown: it hides the
 * long-press view and reveals the edit tool view. Index 1 runs when the guide ends: it removes the
 * extra view, records stage 2 and queues the next stage.
 */
package com.valrolin.lingotubf

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class LongPressGuideAction(private val index: Int, private val owner: LongPressGuideRunnable) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                owner.longPressView.visibility = View.GONE
                owner.editToolView.visibility = View.VISIBLE
            }
            1 -> {
                (owner.owner.playerActivity.findCachedViewById(R.id.baseLayout) as CoordinatorLayout).removeView(owner.extraView)
                val prefs = PlayerActivity.getPrefs(owner.owner.playerActivity)
                // Stores stage 2 of "l.g.player" (the toolbar guide stores 1), then schedules
                // GuideStageTwoRunnable 10 s later.
                prefs.putInt("l.g.player", 2)
                prefs.applyEdits()
                PlayerActivity.getHandler(owner.owner.playerActivity).postDelayed(GuideStageTwoRunnable(), 10000)
            }
        }
    }
}
