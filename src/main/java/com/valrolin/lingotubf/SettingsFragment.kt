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
    var returnResultOnFinish = false
    lateinit var modeOnPlaying: String
    lateinit var modeOnPaused: String

    private lateinit var pref: Prefs
    var dicDialog: AlertDialog? = null
    private lateinit var targetLangCodes: Array<String>
    private lateinit var langNames: Array<String>
    private lateinit var langLabels: Array<String>

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        findPreference<ListPreference>("nativeLang")?.apply {
            entries = langNames
            entryValues = langLabels
        }
        findPreference<ListPreference>("foreignLang")?.apply {
            val codes = targetLangCodes.filter { AppConfig.codeToName[it] != null }
            entries = codes.map { AppConfig.codeToName[it]!! }.toTypedArray()
            entryValues = codes.toTypedArray()
        }
        for (key in arrayOf("feedback", "dic", "contribution", "wizard", "version"))
            findPreference<Preference>(key)?.onPreferenceClickListener = this
        modeOnPlaying = pref.getString2("modeOnPlaying", "0")!!
        modeOnPaused = pref.getString2("modeOnPaused", "0")!!
        // Started for a result (the player's options), the changed key goes back at once.
        returnResultOnFinish = activity?.callingActivity != null
        updateModePreferences()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        pref = Prefs.instance!!
        // flangs is a comma-separated list of language codes. Codes with no entry in codeToName
        // are dropped, so "en,ko,zz" gives only the names for en and ko when zz is unknown.
        val flangs = pref.getString2("flangs", AppConfig.supportedLanguages)!!
        targetLangCodes = flangs.split(",").toTypedArray()
        val list =
            targetLangCodes.mapNotNull { AppConfig.codeToName[it] }.toMutableList()

        langNames = AppConfig.nameToCode.keys.toTypedArray()
        langLabels = langNames.mapNotNull { AppConfig.nameToCode[it] }.toTypedArray()

        // The fields are set before super.onCreate, so they are ready before the base class begins
        // its own setup.
        super.onCreate(savedInstanceState)
    }

    private fun updateModePreferences() {
        // Only version 4 lets the user pick the modes. Other versions take row
        // sampleTable[version], where index 0 is the playing mode and index 1 is the paused mode.
        if (AppConfig.version != 4) {
            // Preset versions use fixed modes and hide the mode options
            val proactiveValues = AppConfig.sampleTable[AppConfig.version]
            (findPreference<Preference>("modeOnPlaying") as ListPreference?)?.

                run {
                    isVisible = false
                    // Setting a ListPreference value stores it and can fire
                    // onSharedPreferenceChanged. The modeOnPlaying and modeOnPaused branches
                    // ignore that because the version here is not 4.
                    value = proactiveValues[0].toString()
                }

            (findPreference<Preference>("modeOnPaused") as ListPreference?)?.

                run {
                    isVisible = false
                    value = proactiveValues[1].toString()
                }
        } else {
            (findPreference<Preference>("modeOnPlaying") as ListPreference?)?.

                run {
                    isVisible = true
                    value = modeOnPlaying
                 }

            (findPreference<Preference>("modeOnPaused") as ListPreference?)?.

                run {
                    isVisible = true
                    value = modeOnPaused
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        if (AppConfig.version == 4) {
            // toInt throws NumberFormatException if a stored mode is not numeric.
            AppConfig.maxCacheSize = this.modeOnPlaying.toInt()
            AppConfig.pollCount = this.modeOnPaused.toInt()
        } else {
            AppConfig.maxCacheSize = AppConfig.sampleTable[AppConfig.version][0]
            AppConfig.pollCount = AppConfig.sampleTable[AppConfig.version][1]
        }

        pref.putString("modeOnPlaying", modeOnPlaying)
        pref.putString("modeOnPaused", modeOnPaused)

        pref.applyEdits()

        // This pairs with the register call in onResume, so preference changes are handled only
        // while the fragment is resumed.
        pref.prefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()

        pref.prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "useLocalFile" -> {
                // The stored string is read with a default of "2" and kept as an integer in
                // maxRetries.
                val value = pref.getString2("useLocalFile", "2")!!
                AppConfig.maxRetries = value.toInt()
            }
            "preset" -> {
                val value = pref.getString2("preset", AppConfig.version.toString())!!
                AppConfig.version = value.toInt()

                updateModePreferences()
            }
            "repeatCountStr" -> {
                val value = pref.getString2("repeatCountStr", "3")!!
                // The string preference is mirrored into the int key "repeatCount". That write
                // comes back here with a key that matches no branch.
                pref.putInt("repeatCount", value.toInt())
                pref.applyEdits()
            }
            "speakTime" -> {
                (findPreference<Preference>("speakTime") as ListPreference?)?.let { speakTime ->
                    speakTime.summary = "${getString(R.string.speak_time_sum)}: ${speakTime.value}"
                }
            }
            "foreignLang" -> {
                val value = pref.getString2(key, AppConfig.formLanguage)!!
                if (AppConfig.formLanguage != value) {
                    // Picking the current native language as the foreign one swaps them. For
                    // example, with foreign en and native ko, choosing ko gives native en and
                    // foreign ko.
                    if (value == AppConfig.nativeLanguage) {
                        AppConfig.ready = true
                        // This must run before formLanguage is overwritten below, because it takes
                        // the old foreign language.
                        AppConfig.nativeLanguage = AppConfig.formLanguage
                        // nativeLanguage is updated before this write. When the nativeLang change
                        // is reported back here, it matches the stored value and is skipped.
                        pref.putString("nativeLang", AppConfig.nativeLanguage)
                        pref.applyEdits()
                        FirebaseCrashlytics.getInstance().log("nlang=${AppConfig.nativeLanguage}")
                        FirebaseCrashlytics.getInstance().setCustomKey("nativeLang", AppConfig.nativeLanguage)

                        this.findPreference<Preference>("nativeLang")?.let { nl ->
                            (nl as ListPreference).value = AppConfig.nativeLanguage
                        }

                        activity!!.run {
                            val builder = AlertDialog.Builder(this)
                            builder.setTitle(R.string.warning)
                            val msg = getString(R.string.lang_conflict_native).toString()+"\n"+ String.format(getString(R.string.lang_switch_native).toString(), AppConfig.codeToName[AppConfig.nativeLanguage])
                            builder.setMessage(msg)
                            builder.setPositiveButton(android.R.string.ok) { d, i ->
                                restartActivity()
                            }
                            builder.show()
                        }
                    }
                }

                AppConfig.formLanguage = value
                AppConfig.ready = true
                FirebaseCrashlytics.getInstance().log("flang=${AppConfig.formLanguage}")
                FirebaseCrashlytics.getInstance().setCustomKey("foreignLang", AppConfig.formLanguage)
            }
            "nativeLang" -> {
                val value = pref.getString2(key, AppConfig.nativeLanguage)!!
                if (AppConfig.nativeLanguage != value) {
                    // Choosing the current foreign language as native swaps the two. In this case
                    // the restart waits for the user to confirm.
                    if (value == AppConfig.formLanguage) {
                        AppConfig.ready = true
                        AppConfig.formLanguage = AppConfig.nativeLanguage
                        // nativeLanguage is set before foreignLang is written. The resulting
                        // foreignLang callback then finds formLanguage already equal and makes no
                        // second swap.
                        AppConfig.nativeLanguage = value

                        pref.putString("foreignLang", AppConfig.formLanguage)
                        pref.applyEdits()
                        FirebaseCrashlytics.getInstance().log("flang=${AppConfig.formLanguage}")
                        FirebaseCrashlytics.getInstance().setCustomKey("foreignLang", AppConfig.formLanguage)

                        this.findPreference<Preference>("foreignLang")?.let { fl ->
                            (fl as ListPreference).value = AppConfig.formLanguage
                        }

                        activity!!.run {
                            val builder = AlertDialog.Builder(this)
                            builder.setTitle(R.string.warning)
                            val msg = getString(R.string.lang_conflict_foreign).toString()+"\n"+ String.format(getString(R.string.lang_switch_foreign).toString(), AppConfig.codeToName[AppConfig.formLanguage])
                            builder.setMessage(msg)
                            builder.setPositiveButton(android.R.string.ok) { d, i ->
                                AppConfig.nativeLanguage = value
                                restartActivity()
                            }
                            builder.show()
                        }
                    } else {
                        // A plain native-language change restarts right away so the UI reloads in
                        // the new locale.
                        AppConfig.nativeLanguage = value
                        restartActivity()
                    }

                    AppConfig.ready = true
                    FirebaseCrashlytics.getInstance().log("nlang=${AppConfig.nativeLanguage}")
                    FirebaseCrashlytics.getInstance().setCustomKey("nativeLang", AppConfig.nativeLanguage)
                }
            }
            "modeOnPlaying" -> {
                if (AppConfig.version == 4) {
                    val value = pref.getString2(key, modeOnPlaying)!!
                    modeOnPlaying = value
                }
            }
            "modeOnPaused" -> {
                if (AppConfig.version == 4) {
                    val value = pref.getString2(key, modeOnPaused)!!
                    modeOnPaused = value
                }
            }
        }

        // Any reported change finishes the activity, including keys no branch handles. The changed
        // key is passed back in the extra "n", and it may be null.
        if (returnResultOnFinish) activity?.let { activity ->
            val intent = Intent()
            intent.putExtra("n", key)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    private fun restartActivity() {
        activity?.let { activity ->
            AppConfig.loadLanguages(LocaleHelper.withLocale(activity, AppConfig.nativeLanguage))
            activity.finish()
            // This starts the same activity class again, so the screen opens with the reloaded
            // languages.
            activity.startActivity(Intent(activity, activity.javaClass))
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(preference.key) {
            "feedback" -> {
                activity?.let { activity ->
                    try {
                        val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                        // The subject carries app version, device model, OS release and locale.
                        // The model is URL-encoded because it can contain spaces.
                        val email = Intent(Intent.ACTION_VIEW,
                            Uri.parse("mailto:<Team Example>"+ getString(R.string.email) +"?subject=["
                                    +pInfo.versionName+"-"+pInfo.versionCode+"/"+ URLEncoder.encode(Build.MODEL)+"/and_"+Build.VERSION.RELEASE+"/"+AppConfig.nativeLanguage+"_"+AppConfig.getCountryCode2(activity)+"]")
                        )

                        // startActivity throws when no app handles mailto. The catch then falls
                        // back to the store listing.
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
                // The dicDialog guard stops a second tap from opening another dialog while one
                // exists.
                if (dicDialog == null && activity != null) {
                    val inflater = layoutInflater
                    val view = inflater.inflate(R.layout.dialog_install_dic, null)
                    val webView = view.findViewById<WebView>(R.id.webview)
                    val msg = view.findViewById<TextView>(R.id.text)
                    msg.setText(R.string.install_dic)
                    webView.webViewClient = LoginWebViewClient(this)
                    // The page receives the foreign and native language codes as its query, joined
                    // by a comma.
                    webView.loadUrl("file:///android_asset/dic.html?${AppConfig.formLanguage},${AppConfig.nativeLanguage}")
                    activity!!.run {
                        val builder = AlertDialog.Builder(this)
                        builder.setView(view)
                        builder.setPositiveButton(R.string.close, NoOpDialogClickListener.INSTANCE)
                        builder.setOnDismissListener(SettingsDismissListener(this@SettingsFragment))

                        // Fill the screen
                        dicDialog = builder.create().apply {
                            this.show()
                            // The size is set after show(), so the full-screen layout applies to
                            // the shown window.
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
                    builder.setPositiveButton(android.R.string.ok, NoOpDialogClickListenerT.INSTANCE)
                    builder.show()
                }
            }
            "wizard" -> {
                startActivity(Intent(activity, WelcomeActivity::class.java))

                // Only the wizard reports the click as handled. The other keys return false.
                return true
            }
            "version" -> {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/release/"))
                startActivity(browserIntent)
            }
        }

        return false
    }
}
