/*
 * Pauses the web video and runs a five-step guide over the toolbar's caption toggle, caption mode,
 * play mode, speed and menu buttons. The steps are gathered into a fixed array, checked for nulls
 * and started with ToolbarGuideAction(2) as the finishing action. The speed and options steps
 * attach ToolbarGuideAction 0 and 1, which click the menu as each of those steps is shown.
 */
package com.valrolin.lingotubf

import android.view.Gravity
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import com.valrolin.ui.NestedHTML5WebView
import com.valrolin.ui.ToggleImageButton
import com.valrolin.util.guide.GuideStep

class ToolbarGuideRunnable(val owner: PlayerActivity.CaptionGuide) : Runnable {
    override fun run() {
        (owner.playerActivity.findCachedViewById(R.id.webview) as NestedHTML5WebView).loadUrl("javascript:{videoNode.pause()}")

        // The nested run blocks make guide the receiver for start, so this@ToolbarGuideRunnable is
        // needed to name the runnable as each action's owner.
        owner.run {
            guide.run {
                // requireNoNulls throws if any of the five slots is left empty, so every index
                // from 0 to 4 must be filled before start.
                val steps = arrayOfNulls<GuideStep>(5)
                val toolbarShowCaption = owner.playerActivity.findCachedViewById(R.id.toolbarShowCaption) as ToggleImageButton
                // The first step has only a title; no descriptionId is set for it.
                val s1 = GuideStep(toolbarShowCaption, R.string.show_hide_subtitle, Gravity.START or Gravity.TOP)
                steps[0] = s1

                val toolbarCaptionMode = owner.playerActivity.findCachedViewById(R.id.toolbarCaptionMode) as ImageButton
                val s2 = GuideStep(toolbarCaptionMode, R.string.subtitle, Gravity.START or Gravity.TOP)
                s2.descriptionId = R.string.subtitle_modes
                steps[1] = s2

                val toolbarPlayMode = owner.playerActivity.findCachedViewById(R.id.toolbarPlayMode) as ImageButton
                val s3 = GuideStep(toolbarPlayMode, R.string.practice, Gravity.START or Gravity.TOP)
                s3.descriptionId = R.string.speak_listen
                steps[2] = s3

                val toolbarSpeed = owner.playerActivity.findCachedViewById(R.id.toolbarSpeed) as Button
                val s4 = GuideStep(toolbarSpeed, R.string.playback_speed, Gravity.END or Gravity.TOP)
                s4.onShown = ToolbarGuideAction(0, this@ToolbarGuideRunnable)
                steps[3] = s4

                val toolbarMenu = owner.playerActivity.findCachedViewById(R.id.toolbarMenu) as ImageView
                val s5 = GuideStep(toolbarMenu, R.string.options, Gravity.END or Gravity.TOP)
                s5.descriptionId = R.string.adjust_more_options
                s5.onShown = ToolbarGuideAction(1, this@ToolbarGuideRunnable)
                steps[4] = s5

                start(steps.requireNoNulls(), ToolbarGuideAction(2, this@ToolbarGuideRunnable))
            }
        }
    }
}
