/*
 * Gives the overlay a translucent black background and the controller's fade-in and fade-out
 * animations.
 */
package com.valrolin.util.guide

import android.graphics.Color
import tourguide.tourguide.Overlay

class GuideStyleConfigurator(val setup: GuideController.GuideSetup) : Function1<Overlay, Unit> {

    override fun invoke(guide: Overlay) {

        guide.backgroundColor = Color.parseColor("#66000000")

        guide.enterAnimation = setup.controller.enterAnimation
        guide.exitAnimation = setup.controller.exitAnimation
    }
}
