/*
 * Finishes setting up the welcome screen: the activity gets page-change events from the pager and
 * selection events from both the target and native language spinners, and the progress view is
 * hidden only after these listeners are attached.
 */
package com.valrolin.lingotubf

import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.viewpager.widget.ViewPager

class ApplyTargetSelection(private val activity: WelcomeActivity) : Runnable {
    override fun run() {
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        pager.addOnPageChangeListener(activity.pageChangeListener)


        val targetSpinner = activity.findViewById<Spinner>(R.id.spinnerTargetLang)

        // Listen for target language selection
        targetSpinner.onItemSelectedListener = activity

        // Native language
        val nativeSpinner = activity.findViewById<Spinner>(R.id.spinnerNativeLang)

        // Listen for native language selection
        nativeSpinner.onItemSelectedListener = activity

        // Hide progress view
        val progress = activity.findViewById<LinearLayout>(R.id.progress)
        // GONE also frees the space the progress view took up.
        progress.visibility = View.GONE
    }

}
