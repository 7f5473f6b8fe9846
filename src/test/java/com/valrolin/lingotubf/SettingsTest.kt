package com.valrolin.lingotubf

import android.os.Looper
import android.preference.PreferenceManager
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.valrolin.common.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun preferencesApplyAndTheWizardOpens() {
        Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        AppConfig.nativeLanguage = "en"
        AppConfig.formLanguage = "es"
        AppConfig.version = 1
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings) as SettingsFragment
        val onPlaying = fragment.findPreference<ListPreference>("modeOnPlaying")!!
        assertFalse(onPlaying.isVisible)

        fragment.findPreference<ListPreference>("preset")!!.value = "4"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, AppConfig.version)
        assertTrue(onPlaying.isVisible)

        fragment.findPreference<ListPreference>("useLocalFile")!!.value = "0"
        assertEquals(0, AppConfig.maxRetries)

        fragment.findPreference<ListPreference>("repeatCountStr")!!.value = "5"
        assertEquals(5, Prefs.instance!!.getInt("repeatCount", 0))

        fragment.findPreference<Preference>("wizard")!!.performClick()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
