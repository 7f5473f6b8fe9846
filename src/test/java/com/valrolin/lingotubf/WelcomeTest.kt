/*
 * Robolectric tests for the WelcomeActivity setup wizard. setUp starts a stub config server and
 * models a first start: no foreign language, preset -1, native English. tearDown stops the server.
 * open() waits until the language list has loaded. select() and pressOk() drive the spinners and
 * the latest alert dialog, then idle the looper so the work posted by their listeners runs before
 * the assertions.
 */
package com.valrolin.lingotubf

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valrolin.common.Prefs
import com.valrolin.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    private lateinit var prefs: Prefs
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        prefs = Prefs(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        Prefs.instance = prefs
        AppConfig.foreignLanguage = ""
        AppConfig.preset = -1
        AppConfig.nativeLanguage = "en"
        server = StubServer(0, Paths.get("stubs/server/config.json"))
        prefs.putString("server_url", server.url()).applyEdits()
    }

    @After
    fun tearDown() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The intent carries the data and extras that choose how the wizard ends; by default it is
     * empty.
     */
    private fun open(intent: Intent = Intent()): WelcomeActivity {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
        // The languages load on a worker thread, and the progress view becomes GONE once they are
        // listed.
        waitFor { activity.findViewById<View>(R.id.progress).visibility == View.GONE }
        return activity
    }

    private fun select(activity: WelcomeActivity, spinner: Int, item: String) {
        val view = activity.findViewById<Spinner>(spinner)
        // first() throws if the item is not listed, which fails the test.
        view.setSelection((0 until view.count).first { view.getItemAtPosition(it) == item })
        idle()
    }

    private fun pressOk() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun withoutServerTheDefaultLanguagesAreListed() {
        // With the server unreachable, the list is AppConfig.supportedLanguages in order, mapped
        // to names, followed by the "other languages" entry.
        prefs.putString("server_url", "http://127.0.0.1:1").applyEdits()
        val activity = open()
        val spinner = activity.findViewById<Spinner>(R.id.spinnerTargetLang)
        val names = AppConfig.supportedLanguages.split(",").map { AppConfig.codeToName[it] } + activity.getString(R.string.other_langs)
        assertEquals(names, (0 until spinner.count).map { spinner.getItemAtPosition(it) })
    }

    @Test
    fun pickLanguagesAndPresetThenNextSavesAndOpensHome() {
        val activity = open()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress).visibility)
        // The native language (English) moved the target on to the next listed one.
        assertEquals(AppConfig.codeToName["es"], activity.findViewById<Spinner>(R.id.spinnerTargetLang).selectedItem)
        // The first Next goes to the preset page. "Intermediate" is then saved as preset "2", and
        // the modes come from row 2 of presetModes.
        activity.findViewById<Button>(R.id.next).performClick()
        idle()
        activity.findViewById<RadioButton>(R.id.presetIntermediate).performClick()
        activity.findViewById<Button>(R.id.next).performClick()
        assertEquals("es", prefs.getString("foreignLang", null))
        assertEquals("2", prefs.getString("preset", null))
        assertEquals(AppConfig.presetModes[2][0], AppConfig.modeOnPlaying)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun targetConflictsAndOtherLanguages() {
        val activity = open()
        val target = activity.findViewById<Spinner>(R.id.spinnerTargetLang)
        // A target equal to the native language brings up the conflict warning. After OK, the
        // target goes back to Spanish.
        select(activity, R.id.spinnerTargetLang, AppConfig.codeToName["en"]!!)
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.lang_conflict_native), warning.findViewById<TextView>(android.R.id.message)!!.text.toString())
        pressOk()
        assertEquals(AppConfig.codeToName["es"], target.selectedItem)

        // "Other languages" warns once, then lists every language; a new pick goes before the last entry.
        select(activity, R.id.spinnerTargetLang, activity.getString(R.string.other_langs))
        pressOk()
        val list = ShadowDialog.getLatestDialog() as AlertDialog
        val arabic = AppConfig.codeToName["ar"]!!
        // Clicks the Arabic entry by its position in the full language list.
        list.listView.performItemClick(null, (0 until list.listView.count).first { list.listView.getItemAtPosition(it) == arabic }, 0)
        idle()
        // The new pick is inserted as "* " plus its name just before the last entry, e.g. at
        // position 7 of 9. It is selected and saved as "ar".
        assertEquals("* $arabic", target.getItemAtPosition(target.count - 2))
        assertEquals(target.count - 2, target.selectedItemPosition)
        assertEquals("ar", prefs.getString("foreignLang", null))
    }

    @Test
    fun changingTheNativeLanguageRestartsTheWizard() {
        val activity = open()
        // Changing the native language saves it at once and restarts the wizard.
        select(activity, R.id.spinnerNativeLang, AppConfig.codeToName["ko"]!!)
        assertEquals("ko", prefs.getString("nativeLang", null))
        assertTrue(activity.isFinishing)
        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun sourceOneOpensThePlayerWithExternalFilesRewritten() {
        val activity = open(Intent(Intent.ACTION_VIEW, Uri.parse("content://provider/external_files/Movies/a.mp4")).putExtra("source", 1))
        activity.findViewById<Button>(R.id.next).performClick()
        idle()
        activity.findViewById<Button>(R.id.next).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        assertEquals("file://" + Environment.getExternalStorageDirectory().path + "/Movies/a.mp4", next.dataString)
    }
}
