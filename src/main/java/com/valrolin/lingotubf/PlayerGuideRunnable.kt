/*
 * Shows the player's swipe tutorial: the video in the web view is paused, a swipe overlay is added
 * and its icon animated. When the animation ends, a one-step guide pointing at that icon is
 * started with a block that resumes the video, removes the overlay and records the guide as
 * finished.
 */
package com.valrolin.lingotubf

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.valrolin.ui.NestedHTML5WebView
import com.valrolin.util.guide.GuideStep

class PlayerGuideRunnable(val guide: PlayerActivity.CaptionGuide) : Runnable {
    override fun run() {
        val webView = guide.playerActivity.findViewById<NestedHTML5WebView>(R.id.webview)
        // Pausing here and playing later both go through JavaScript on the page's videoNode.
        webView.loadUrl("javascript:{videoNode.pause()}")

        // Add overlay layout
        val view = guide.addOverlay(R.layout.guide_player_swipe)

        // Animation for swipe gesture
        val animation = AnimationUtils.loadAnimation(guide.playerActivity, R.anim.swipe)

        // Set animation listener
        animation.setAnimationListener(SwipeGuideAnimationListener(view, this))

        view.findViewById<ImageView>(R.id.guideIconSwipeHorizontal)
            .startAnimation(animation)

    }

    class SwipeGuideAnimationListener(
        private val view: View,
        private val runnable: PlayerGuideRunnable
    ): Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {

        }
        override fun onAnimationEnd(animation: Animation?) {
            val activity = runnable.guide.playerActivity
            // The single step targets the same swipe icon that was just animated, using the swipe
            // title and the previous/next subtitle description.
            runnable.guide.guide.start(arrayOf(
                GuideStep(view.findViewById(R.id.guideIconSwipeHorizontal), R.string.swipe).apply {
                    descriptionId = R.string.previous_next_subtitle
                })
            ) {
                val webView = activity.findViewById<NestedHTML5WebView>(R.id.webview)

                webView.loadUrl("javascript:{videoNode.play()}")
                val baseLayout = activity.findViewById<CoordinatorLayout>(R.id.baseLayout)
                baseLayout.removeView(view)

                // Mark the player guide as done
                AppConfig.playerGuideStage = -1
                val pref = PlayerActivity.getPrefs(activity)
                pref.putInt("l.g.player", -1)
                pref.applyEdits()
            }
        }

        override fun onAnimationStart(animation: Animation?) {

        }
    }

}
