/*
 * Shows the app's settings screen and keeps the shared AppConfig state in step with the stored
 * preferences. onCreate reads Prefs and builds the language arrays before the base class inflates
 * the screen in onCreatePreferences, which fills the language lists and the mode options. While
 * the fragment is resumed it listens for preference changes. Each changed key updates AppConfig,
 * may swap the native and foreign languages behind a warning dialog, and may restart the activity.
 * onPause writes the effective modes back and stops listening, and clicks on the five action
 * entries open mail, dialogs, the wizard or a browser.
 */
package com.valrolin.lingotubf

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valrolin.common.LocaleHelper
import com.valrolin.common.Prefs
import com.valrolin.ui.HTML5WebView
import java.net.URLEncoder

class SettingsFragment : androidx.preference.PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Set in onCreatePreferences. When true, the end of onSharedPreferenceChanged finishes the
     * activity after any key changes.
     */
    var returnResultOnFinish = false
    /**
     * Kept as the string values of the mode ListPreferences. onPause parses them with toInt for
     * AppConfig.
     */
    lateinit var modeOnPlaying: String
    lateinit var modeOnPaused: String

    private lateinit var pref: Prefs
    /**
     * Checked by the dic click, so only one dictionary dialog is built while this is set.
     * SettingsDismissListener is given this fragment.
     */
    var dicDialog: AlertDialog? = null
    /**
     * Codes from the comma-separated "flangs" preference. The foreign list offers only the codes
     * that codeToName can name.
     */
    private lateinit var targetLangCodes: Array<String>
    private lateinit var langNames: Array<String>
    /**
     * Built in the same order as langNames, one code looked up in nameToCode per name, so entries
     * and entryValues line up.
     */
    private lateinit var langCodes: Array<String>

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // The native list offers every language in nameToCode. The foreign list offers only the
        // codes from flangs that have a name, so flangs "en,xx" with no name for xx shows only en.
        findPreference<ListPreference>("nativeLang")?.apply {
            entries = langNames
            entryValues = langCodes
        }
        findPreference<ListPreference>("foreignLang")?.apply {
            val codes = targetLangCodes.filter { AppConfig.codeToName[it] != null }
            entries = codes.map { AppConfig.codeToName[it]!! }.toTypedArray()
            entryValues = codes.toTypedArray()
        }
        // All five keys share onPreferenceClick, which tells them apart by key.
        for (key in arrayOf("feedback", "dic", "contribution", "wizard", "version"))
            findPreference<Preference>(key)?.onPreferenceClickListener = this
        modeOnPlaying = pref.getString("modeOnPlaying", "0")!!
        modeOnPaused = pref.getString("modeOnPaused", "0")!!
        // Started for a result (the player's options), the changed key goes back at once.
        returnResultOnFinish = activity?.callingActivity != null
        // Runs after the two mode fields are loaded, because the preset 4 branch copies those
        // fields into the lists.
        updateModePreferences()
    }

    /**
     * pref and the arrays must be set before super.onCreate, because PreferenceFragmentCompat
     * calls onCreatePreferences from its onCreate and that reads these lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        pref = Prefs.instance!!
        val flangs = pref.getString("flangs", AppConfig.supportedLanguages)!!
        targetLangCodes = flangs.split(",").toTypedArray()
        langNames = AppConfig.nameToCode.keys.toTypedArray()
        langCodes = langNames.mapNotNull { AppConfig.nameToCode[it] }.toTypedArray()

        super.onCreate(savedInstanceState)
    }

    /**
     * Called on creation and on every preset change, so the mode lists always show the values that
     * match the current preset.
     */
    private fun updateModePreferences() {
        // Only preset 4 lets the user pick the modes. Other presets take row
        // presetModes[preset], where index 0 is the playing mode and index 1 is the paused mode.
        if (AppConfig.preset != 4) {
            // Fixed presets use fixed modes and hide the mode options
            val modes = AppConfig.presetModes[AppConfig.preset]
            findPreference<ListPreference>("modeOnPlaying")?.run {
                isVisible = false
                // Setting a ListPreference value stores it and can fire
                // onSharedPreferenceChanged. The modeOnPlaying and modeOnPaused branches
                // ignore that because the preset here is not 4.
                value = modes[0].toString()
            }

            findPreference<ListPreference>("modeOnPaused")?.run {
                isVisible = false
                value = modes[1].toString()
            }
        } else {
            findPreference<ListPreference>("modeOnPlaying")?.run {
                isVisible = true
                value = modeOnPlaying
            }

            findPreference<ListPreference>("modeOnPaused")?.run {
                isVisible = true
                value = modeOnPaused
            }
        }
    }

    /**
     * Under preset 4 the user's modes become active. Otherwise the preset's fixed row does, for
     * example preset 0 gives presetModes[0][0] while playing and presetModes[0][1] while paused.
     */
    override fun onPause() {
        super.onPause()

        if (AppConfig.preset == 4) {
            AppConfig.modeOnPlaying = this.modeOnPlaying.toInt()
            AppConfig.modeOnPaused = this.modeOnPaused.toInt()
        } else {
            AppConfig.modeOnPlaying = AppConfig.presetModes[AppConfig.preset][0]
            AppConfig.modeOnPaused = AppConfig.presetModes[AppConfig.preset][1]
        }

        // The fields change only under preset 4, so these writes put the user's own modes back
        // into the store after updateModePreferences wrote preset values there. They come back
        // when preset 4 is chosen again.
        pref.putString("modeOnPlaying", modeOnPlaying)
        pref.putString("modeOnPaused", modeOnPaused)

        pref.applyEdits()

        // Pairs with the registration in onResume, so changes are handled only between resume and
        // pause.
        pref.prefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()

        pref.prefs.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Dispatches on the changed key to update AppConfig. Any key, including ones no branch
     * handles, then reaches the result block at the end.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "useLocalFile" -> {
                // The stored string is read with a default of "2" and kept as an integer in
                // useLocalFile.
                val value = pref.getString("useLocalFile", "2")!!
                AppConfig.useLocalFile = value.toInt()
            }
            "preset" -> {
                val value = pref.getString("preset", AppConfig.preset.toString())!!
                AppConfig.preset = value.toInt()

                // Switching to preset 4 shows the lists again with the fragment's saved custom
                // modes, and switching away hides them and stores the fixed modes.
                updateModePreferences()
            }
            "repeatCountStr" -> {
                // Mirrors the list's string into an integer key, so "5" stores repeatCount 5. That
                // write fires this listener again with key repeatCount, which no branch handles.
                val value = pref.getString("repeatCountStr", "3")!!
                pref.putInt("repeatCount", value.toInt())
                pref.applyEdits()
            }
            "speakTime" -> {
                // The summary becomes the fixed text plus the chosen value, for example "...: 2".
                findPreference<ListPreference>("speakTime")?.let { speakTime ->
                    speakTime.summary = "${getString(R.string.speak_time_sum)}: ${speakTime.value}"
                }
            }
            "foreignLang" -> {
                val value = pref.getString(key, AppConfig.foreignLanguage)!!
                if (AppConfig.foreignLanguage != value) {
                    if (value == AppConfig.nativeLanguage) {
                        AppConfig.languageChanged = true
                        // This must run before foreignLanguage is overwritten below, because it takes
                        // the old foreign language.
                        AppConfig.nativeLanguage = AppConfig.foreignLanguage
                        // Writing nativeLang fires the nativeLang branch, which finds
                        // nativeLanguage already equal to the stored value and changes nothing.
                        pref.putString("nativeLang", AppConfig.nativeLanguage)
                        pref.applyEdits()
                        FirebaseCrashlytics.getInstance().log("nlang=${AppConfig.nativeLanguage}")
                        FirebaseCrashlytics.getInstance().setCustomKey("nativeLang", AppConfig.nativeLanguage)

                        findPreference<ListPreference>("nativeLang")?.let { nl ->
                            nl.value = AppConfig.nativeLanguage
                        }

                        // The restart waits until the user confirms, so the screen is rebuilt
                        // under the new native language.
                        activity!!.run {
                            val builder = AlertDialog.Builder(this)
                            builder.setTitle(R.string.warning)
                            val msg = getString(R.string.lang_conflict_native)+"\n"+ String.format(getString(R.string.lang_switch_native), AppConfig.codeToName[AppConfig.nativeLanguage])
                            builder.setMessage(msg)
                            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                                restartActivity()
                            }
                            builder.show()
                        }
                    }
                }

                // Runs on every foreignLang change, swap or not, and also when the value is
                // unchanged.
                AppConfig.foreignLanguage = value
                AppConfig.languageChanged = true
                FirebaseCrashlytics.getInstance().log("flang=${AppConfig.foreignLanguage}")
                FirebaseCrashlytics.getInstance().setCustomKey("foreignLang", AppConfig.foreignLanguage)
            }
            "nativeLang" -> {
                val value = pref.getString(key, AppConfig.nativeLanguage)!!
                // A real change restarts the activity, because the screen's language follows the
                // native language.
                if (AppConfig.nativeLanguage != value) {
                    if (value == AppConfig.foreignLanguage) {
                        AppConfig.languageChanged = true
                        AppConfig.foreignLanguage = AppConfig.nativeLanguage
                        // nativeLanguage is set before foreignLang is written. The resulting
                        // foreignLang callback then finds foreignLanguage already equal and makes no
                        // second swap.
                        AppConfig.nativeLanguage = value

                        pref.putString("foreignLang", AppConfig.foreignLanguage)
                        pref.applyEdits()
                        FirebaseCrashlytics.getInstance().log("flang=${AppConfig.foreignLanguage}")
                        FirebaseCrashlytics.getInstance().setCustomKey("foreignLang", AppConfig.foreignLanguage)

                        findPreference<ListPreference>("foreignLang")?.let { fl ->
                            fl.value = AppConfig.foreignLanguage
                        }

                        // In the swap case the restart waits for the OK button. A plain change
                        // restarts at once in the else branch.
                        activity!!.run {
                            val builder = AlertDialog.Builder(this)
                            builder.setTitle(R.string.warning)
                            val msg = getString(R.string.lang_conflict_foreign)+"\n"+ String.format(getString(R.string.lang_switch_foreign), AppConfig.codeToName[AppConfig.foreignLanguage])
                            builder.setMessage(msg)
                            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                                AppConfig.nativeLanguage = value
                                restartActivity()
                            }
                            builder.show()
                        }
                    } else {
                        AppConfig.nativeLanguage = value
                        restartActivity()
                    }

                    // Reached for both the swap and the plain change, but only when the native
                    // language actually differs.
                    AppConfig.languageChanged = true
                    FirebaseCrashlytics.getInstance().log("nlang=${AppConfig.nativeLanguage}")
                    FirebaseCrashlytics.getInstance().setCustomKey("nativeLang", AppConfig.nativeLanguage)
                }
            }
            "modeOnPlaying" -> {
                // Only under preset 4 does the stored value reach the field that onPause saves and
                // applies.
                if (AppConfig.preset == 4) {
                    val value = pref.getString(key, modeOnPlaying)!!
                    modeOnPlaying = value
                }
            }
            "modeOnPaused" -> {
                if (AppConfig.preset == 4) {
                    val value = pref.getString(key, modeOnPaused)!!
                    modeOnPaused = value
                }
            }
        }

        // For a result-mode start, the changed key goes back in extra "n", so changing speakTime
        // returns "speakTime" and closes the screen.
        if (returnResultOnFinish) activity?.let { activity ->
            val intent = Intent()
            intent.putExtra("n", key)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    /**
     * Reloads AppConfig's language data through a context set to the native locale, then finishes
     * the activity and starts a new instance of the same class.
     */
    private fun restartActivity() {
        activity?.let { activity ->
            AppConfig.loadLanguages(LocaleHelper.withLocale(activity, AppConfig.nativeLanguage))
            activity.finish()
            activity.startActivity(Intent(activity, activity.javaClass))
        }
    }

    /**
     * Returns true only for the wizard, and false for the other keys.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when(preference.key) {
            "feedback" -> {
                activity?.let { activity ->
                    try {
                        // The mail subject carries version name and code, URL-encoded device
                        // model, Android release, native language and country code.
                        val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                        val email = Intent(Intent.ACTION_VIEW,
                            Uri.parse("mailto:<Team Example>"+ getString(R.string.email) +"?subject=["
                                    +pInfo.versionName+"-"+pInfo.versionCode+"/"+ URLEncoder.encode(Build.MODEL)+"/and_"+Build.VERSION.RELEASE+"/"+AppConfig.nativeLanguage+"_"+AppConfig.getCountryCode(activity)+"]")
                        )

                        startActivity(email)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)

                        try {
                            activity?.let { activity ->
                                val packageName = activity.packageName
                                AppConfig.openPlayStore(activity, packageName)
                            }
                        }
                        catch (e: Exception) {}
                    }
                }
            }
            "dic" -> {
                // Builds the dialog only when none is kept and the fragment is attached to an
                // activity.
                if (dicDialog == null && activity != null) {
                    val inflater = layoutInflater
                    val view = inflater.inflate(R.layout.dialog_install_dic, null)
                    val webView = view.findViewById<WebView>(R.id.webview)
                    val msg = view.findViewById<TextView>(R.id.text)
                    msg.setText(R.string.install_dic)
                    webView.webViewClient = LoginWebViewClient(this)
                    // The asset page gets the foreign and native codes as a comma-separated query,
                    // foreign first.
                    webView.loadUrl("file:///android_asset/dic.html?${AppConfig.foreignLanguage},${AppConfig.nativeLanguage}")
                    activity!!.run {
                        val builder = AlertDialog.Builder(this)
                        builder.setView(view)
                        builder.setPositiveButton(R.string.close, NoOpDialogClickListener.INSTANCE)
                        builder.setOnDismissListener(SettingsDismissListener(this@SettingsFragment))

                        // Fill the screen
                        dicDialog = builder.create().apply {
                            this.show()
                            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                    }
                }
            }
            "contribution" -> {
                activity?.let { activity ->
                    val creditView = HTML5WebView(activity)
                    creditView.loadUrl("file:///android_asset/credit.html")

                    val builder = AlertDialog.Builder(activity)
                    builder.setView(creditView)
                    builder.setPositiveButton(android.R.string.ok, NoOpDialogClickListener.INSTANCE)
                    builder.show()
                }
            }
            "wizard" -> {
                // Starts the welcome wizard on top of the settings screen without finishing it.
                startActivity(Intent(activity, WelcomeActivity::class.java))

                return true
            }
            "version" -> {
                // Opens the release page in whatever app handles ACTION_VIEW for the address.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/release/"))
                startActivity(browserIntent)
            }
        }

        return false
    }
}
