package com.valrolin.lingotubf

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.Spinner
import com.valrolin.common.Prefs
import com.valrolin.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    @Test
    fun pickLanguagesAndPresetThenNextSavesAndOpensHome() {
        val prefs = Prefs(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        Prefs.instance = prefs
        AppConfig.formLanguage = ""
        AppConfig.version = -1
        val server = StubServer(0, Paths.get("stubs/server/config.json"))
        try {
            prefs.putString("server_url", server.url()).applyEdits()
            val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
            for (i in 0 until 100) {
                if (activity.findViewById<View>(R.id.progress).visibility == View.GONE) break
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progress).visibility)
            // The native language (English) moved the target on to the next listed one.
            assertEquals(AppConfig.codeToName["es"], activity.findViewById<Spinner>(R.id.spinnerTargetLang).selectedItem)
            activity.findViewById<Button>(R.id.next).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<RadioButton>(R.id.presetIntermediate).performClick()
            activity.findViewById<Button>(R.id.next).performClick()
            assertEquals("es", prefs.getString2("foreignLang", null))
            assertEquals("2", prefs.getString2("preset", null))
            assertEquals(AppConfig.sampleTable[2][0], AppConfig.maxCacheSize)
            assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            server.stop()
        }
    }
}
