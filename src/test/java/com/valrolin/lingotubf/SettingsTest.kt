/*
 * Robolectric tests for the settings screen. setUp fixes the static Prefs and AppConfig state
 * (native "en", foreign "es", preset 1) before each test, because the fragment reads and writes
 * that shared state. It then builds SettingsActivity and takes its SettingsFragment. Each test
 * finds preferences by key, sets a value or clicks, and checks the effect in AppConfig, in Prefs
 * or in the intent that was started.
 */
package com.valrolin.lingotubf

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.valrolin.common.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var controller: ActivityController<SettingsActivity>
    private lateinit var activity: SettingsActivity
    private lateinit var fragment: SettingsFragment

    @Before
    fun setUp() {
        // Prefs.instance is a global that the settings code uses. It must be set before the
        // activity is built so the fragment works on Robolectric's default shared preferences.
        Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        AppConfig.nativeLanguage = "en"
        AppConfig.foreignLanguage = "es"
        AppConfig.preset = 1
        // setup() runs create, start and resume, so the fragment is attached before any preference
        // lookup.
        controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        activity = controller.get()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.settings) as SettingsFragment
    }

    /**
     * The !! makes a wrong key fail the test at once rather than later with a null.
     */
    private fun <T : Preference> pref(key: String) = fragment.findPreference<T>(key)!!

    @Test
    fun preferencesApplyAndTheWizardOpens() {
        val onPlaying = pref<ListPreference>("modeOnPlaying")
        // With preset 1 from setUp, this choice is hidden. The assertions below show that preset
        // "4" shows it and preset "3" hides it again.
        assertFalse(onPlaying.isVisible)
        pref<ListPreference>("preset").value = "4"
        // Lets the work posted on the main looper by the preset change run before AppConfig.preset
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, AppConfig.preset)
        assertTrue(onPlaying.isVisible)
        onPlaying.value = "2"
        pref<ListPreference>("preset").value = "3"
        assertFalse(onPlaying.isVisible)
        // Pausing applies the settings. The choice "2" made under preset 4 does not survive: the
        // modes become row 3 of presetModes, the pair for the preset now chosen.
        controller.pause()
        assertEquals(AppConfig.presetModes[3][0], AppConfig.modeOnPlaying)
        assertEquals(AppConfig.presetModes[3][1], AppConfig.modeOnPaused)
        // Resumes the activity so the clicks below act on a resumed screen.
        controller.resume()

        pref<ListPreference>("useLocalFile").value = "0"
        assertEquals(0, AppConfig.useLocalFile)
        pref<ListPreference>("repeatCountStr").value = "5"
        // The list value is a string under "repeatCountStr", but it is read back as an int under
        // "repeatCount", e.g. "5" becomes 5.
        assertEquals(5, Prefs.instance!!.getInt("repeatCount", 0))
        pref<ListPreference>("speakTime").value = "3"
        // The summary is the label, then ": ", then the chosen value, so picking "3" gives
        // "<label>: 3".
        assertEquals(activity.getString(R.string.speak_time_sum) + ": 3", pref<ListPreference>("speakTime").summary.toString())

        pref<Preference>("wizard").performClick()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun choosingTheNativeLanguageAsForeignSwapsThemAndRestartsOnOk() {
        // Picking the current native language "en" as the foreign one swaps the two. Native
        // becomes "es" and is saved, then a dialog asks to restart.
        pref<ListPreference>("foreignLang").value = "en"
        assertEquals("es", AppConfig.nativeLanguage)
        assertEquals("en", AppConfig.foreignLanguage)
        assertEquals("es", Prefs.instance!!.getString("nativeLang", null))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the restart posted by the OK button: the activity finishes and starts
        // SettingsActivity again.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPlainNativeLanguageChangeRestartsAtOnce() {
        // Unlike the swap above, a direct native change restarts with no dialog.
        pref<ListPreference>("nativeLang").value = "ko"
        assertEquals("ko", AppConfig.nativeLanguage)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun clicksOpenMailDictionaryCreditsAndTheReleasePage() {
        pref<Preference>("feedback").performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertTrue(mail.dataString!!.startsWith("mailto:"))

        pref<Preference>("dic").performClick()
        // dicDialog holds the open dictionary dialog. The second click returns the same object, so
        // only one is shown at a time, and after dismiss and idle the field is null again.
        val dictionary = fragment.dicDialog!!
        assertTrue(dictionary.isShowing)
        pref<Preference>("dic").performClick()
        assertSame(dictionary, fragment.dicDialog)
        dictionary.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, fragment.dicDialog)

        pref<Preference>("contribution").performClick()
        // The contribution entry opens a dialog rather than an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        pref<Preference>("version").performClick()
        // The version entry starts a VIEW intent for the release page.
        assertEquals("http://vendor.example/release/", shadowOf(activity).nextStartedActivity.dataString)
    }
}
