package com.valrolin.lingotubf

import android.view.Gravity
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import com.valrolin.ui.NestedHTML5WebView
import com.valrolin.ui.ToggleImageButton
import com.valrolin.util.guide.GuideStep
import com.valrolin.util.guide.GuideStartTask

/**
 * Five-step tour of the player toolbar. The video is paused here and resumed by ToolbarGuideAction
 * index 2.
 */
class ToolbarGuideRunnable(val owner: PlayerActivity.CaptionGuide) : Runnable {
    override fun run() {
        (owner.playerActivity.findCachedViewById(ViewIds.webview) as NestedHTML5WebView).loadUrl("javascript:{videoNode.pause()}")

        owner.run {
            guide.run {
                val steps = arrayOfNulls<GuideStep>(5)
                // Each view is cast to a concrete type, so changing a toolbar widget type in the
                // layout throws here.
                val toolbarShowCaption = owner.playerActivity.findCachedViewById(ViewIds.toolbarShowCaption) as ToggleImageButton
                // Buttons on the left anchor with START or TOP; speed and menu use END or TOP.
                val s1 = GuideStep(toolbarShowCaption, R.string.show_hide_subtitle, Gravity.START or Gravity.TOP)
                steps[0] = s1

                val toolbarCaptionMode = owner.playerActivity.findCachedViewById(ViewIds.toolbarCaptionMode) as ImageButton
                val s2 = GuideStep(toolbarCaptionMode, R.string.subtitle, Gravity.START or Gravity.TOP)
                s2.titleRes = R.string.subtitle_modes
                steps[1] = s2

                val toolbarPlayMode = owner.playerActivity.findCachedViewById(ViewIds.toolbarPlayMode) as ImageButton
                val s3 = GuideStep(toolbarPlayMode, R.string.practice, Gravity.START or Gravity.TOP)
                s3.titleRes = R.string.speak_listen
                steps[2] = s3

                val toolbarSpeed = owner.playerActivity.findCachedViewById(ViewIds.toolbarSpeed) as Button
                val s4 = GuideStep(toolbarSpeed, R.string.playback_speed, Gravity.END or Gravity.TOP)
                // The speed and options steps both click the menu button when they finish.
                s4.action = ToolbarGuideAction(0, this@ToolbarGuideRunnable)
                steps[3] = s4

                val toolbarMenu = owner.playerActivity.findCachedViewById(ViewIds.toolbarMenu) as ImageView
                val s5 = GuideStep(toolbarMenu, R.string.options, Gravity.END or Gravity.TOP)
                s5.titleRes = R.string.adjust_more_options
                s5.action = ToolbarGuideAction(1, this@ToolbarGuideRunnable)
                steps[4] = s5

                // onFinished, steps and stepIndex are all set before the start task is posted 100
                // ms later.
                onFinished = ToolbarGuideAction(2, this@ToolbarGuideRunnable)
                this.steps = steps
                stepIndex = 0
                handler.postDelayed(GuideStartTask(this, steps), 100L)
            }
        }
    }
}
