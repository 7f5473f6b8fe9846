/*
 * Callback for the toolbar guide. Indexes 0 and 1 click the toolbar menu as their steps are shown.
 * Index 2 ends the guide: it stores stage 1, queues the next stage and, while the activity is
 * active, resumes the video and shows any pending warning dialog.
 */
package com.valrolin.lingotubf

import android.widget.ImageView
import com.valrolin.ui.NestedHTML5WebView

class ToolbarGuideAction(private val index: Int, private val owner: ToolbarGuideRunnable) : () -> Unit {
    override fun invoke() {
        when (index) {
            // The speed step and the options step each click the menu once, so it is clicked twice
            // over the course of the guide.
            0, 1 -> (owner.owner.playerActivity.findCachedViewById(R.id.toolbarMenu) as ImageView).performClick()
            2 -> {
                // Stores stage 1 of "l.g.player", clears dialogShown and schedules GuideStageOneRunnable
                // 10 s later, even if the activity is no longer active.
                val prefs = PlayerActivity.getPrefs(owner.owner.playerActivity)
                prefs.putInt("l.g.player", 1)
                prefs.applyEdits()
                owner.owner.dialogShown = false
                PlayerActivity.getHandler(owner.owner.playerActivity).postDelayed(GuideStageOneRunnable(), 10000)

                if (owner.owner.playerActivity.isActive) {
                    (owner.owner.playerActivity.findCachedViewById(R.id.webview) as NestedHTML5WebView).loadUrl("javascript:{videoNode.play()}")
                    if (owner.owner.resumePending) {
                        owner.owner.showWarningDialog()
                    }
                }
            }
        }
    }
}
