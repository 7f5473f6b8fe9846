/*
 * Runs a two-step long-press guide: a lookup step on the long-press view, then a subtitle step on
 * the edit tool view, finishing with LongPressGuideAction(1).
 */
package com.valrolin.lingotubf

import android.view.Gravity
import android.view.View
import com.valrolin.util.guide.GuideStep

class LongPressGuideRunnable(val owner: PlayerActivity.CaptionGuide, val longPressView: View, val editToolView: View, val extraView: View) : Runnable {
    override fun run() {
        owner.guide.run {
            val s1 = GuideStep(longPressView, R.string.lookup, null)
            s1.descriptionId = R.string.install_dic_desc
            s1.delay = 4000L
            // Both steps share the 4000 ms delay, and the first step's callback makes the edit
            // tool visible before the second step points at it.
            val duration = s1.delay
            s1.onShown = LongPressGuideAction(0, this@LongPressGuideRunnable)

            val s2 = GuideStep(editToolView, R.string.subtitle, Gravity.LEFT or Gravity.TOP)
            s2.descriptionId = R.string.guide_edit_tool
            s2.delay = duration

            start(arrayOf(s1, s2), LongPressGuideAction(1, this@LongPressGuideRunnable))
        }
    }
}
