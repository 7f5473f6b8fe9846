package com.valrolin.lingotubf

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Test
    fun splashShowsVersion() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("ver. 1.5-10500", activity.findViewById<TextView>(R.id.version).text.toString())
    }
}
