package com.valrolin.util.guide

import android.graphics.Color
import tourguide.tourguide.c

class GuideStyleConfigurator(val setup: GuideController.GuideSetup) : Function1<c, Unit> {

    override fun invoke(guide: c) {

        guide.g = Color.parseColor("#66000000")

        // Both animations come from the owning controller, so every step shares them.
        guide.b = setup.controller.enterAnimation
        guide.c = setup.controller.exitAnimation
    }
}
