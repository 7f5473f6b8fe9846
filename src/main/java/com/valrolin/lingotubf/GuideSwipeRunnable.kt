/*
 * Pauses the web video and runs a three-step swipe guide over the volume, brightness and
 * double-tap icons. Each step gets a title and a description. The steps are gathered into an array
 * and passed to the guide's start with GuideSwipeAction(2) as the finishing action. The first two
 * steps attach GuideSwipeAction 0 and 1, which run as those steps are shown.
 */
package com.valrolin.lingotubf

import android.view.Gravity
import android.widget.ImageView
import android.view.View
import com.valrolin.ui.NestedHTML5WebView
import com.valrolin.util.guide.GuideStep

class GuideSwipeRunnable(val owner: PlayerActivity.CaptionGuide, val volumeIcon: ImageView, val brightnessIcon: ImageView, val doubleTapIcon: ImageView, val overlayView: View) : Runnable {
    override fun run() {
        (owner.playerActivity.findCachedViewById(R.id.webview) as NestedHTML5WebView).loadUrl("javascript:{videoNode.pause()}")

        // Inside guide.run, this is the guide, so this@GuideSwipeRunnable is needed to give each
        // action its owner.
        owner.guide.run {
            val steps = arrayOfNulls<GuideStep>(3)
            val volumeStep = GuideStep(volumeIcon, R.string.scroll, Gravity.LEFT or Gravity.TOP)
            volumeStep.descriptionId = R.string.volume_up_down
            volumeStep.onShown = GuideSwipeAction(0, this@GuideSwipeRunnable)
            steps[0] = volumeStep

            val brightnessStep = GuideStep(brightnessIcon, R.string.scroll, Gravity.RIGHT or Gravity.TOP)
            brightnessStep.descriptionId = R.string.brightness_up_down
            brightnessStep.onShown = GuideSwipeAction(1, this@GuideSwipeRunnable)
            steps[1] = brightnessStep

            val doubleTapStep = GuideStep(doubleTapIcon, R.string.double_tap)
            doubleTapStep.descriptionId = R.string.play_pause
            steps[2] = doubleTapStep

            start(steps.requireNoNulls(), GuideSwipeAction(2, this@GuideSwipeRunnable))
        }
    }
}
