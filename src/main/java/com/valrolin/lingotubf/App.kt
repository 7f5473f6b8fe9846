/*
 * Loads process-wide settings into AppConfig from the default shared preferences (through Prefs)
 * in attachBaseContext, which Android calls before onCreate. onCreate then only sets
 * AppInfo.appName. First-run values, the install id and the detected native language, are written
 * back with applyEdits so later launches read them instead of recomputing. Configuration is
 * complete before the context returned by global.wrapContext(base) is attached as the base
 * context.
 */
package com.valrolin.lingotubf

import android.app.Application
import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import com.valrolin.common.AppInfo
import com.valrolin.common.Prefs
import com.valrolin.util.mediabrowser.MediaScanner
import java.io.File
import java.util.UUID

class App : Application() {

    companion object {
        @JvmStatic
        val appName: String
            get() = "LINGO"
    }

    override fun onCreate() {
        AppInfo.appName = appName
        super.onCreate()
    }

    override fun attachBaseContext(base: Context?) {
        // A null base is passed straight through, and no configuration is loaded.
        if (base == null) {
            super.attachBaseContext(null)
            return
        }

        val global = AppConfig.instance
        try {
            // If the package lookup throws, versionCode keeps its previous value.
            AppConfig.versionCode = base.packageManager.getPackageInfo(base.packageName, 0).versionCode
        } catch (e: Exception) {
        }

        // mkdir creates only the last level, which works because the app's files directory already
        // exists.
        AppConfig.imageFolder = "${base.filesDir.absolutePath}/images"
        val dirImage = File(AppConfig.imageFolder)
        if (!dirImage.exists())
            dirImage.mkdir()

        MediaScanner.useFilePath = true

        // Prefs is built once per process, and later calls reuse the existing instance.
        if (Prefs.instance == null) {
            Prefs.initialized = true
            val p = PreferenceManager.getDefaultSharedPreferences(base)
            Prefs.instance = Prefs(p)
        }
        val pref = Prefs.instance!!

        // Generate and persist an install id on first run
        AppConfig.installId = pref.getString("UUID", "")!!
        // A missing UUID entry returns the empty default, so a new random id is generated and
        // saved, and later launches reuse it.
        if (AppConfig.installId.isEmpty()) {
            AppConfig.installId = UUID.randomUUID().toString()
            pref.putString("UUID", AppConfig.installId)
            pref.applyEdits()
        }

        AppConfig.languages = base.resources.getStringArray(R.array.langs).toCollection(ArrayList())
        var nativeLang = pref.getString("nativeLang", null)
        // First run only. The full locale string is tried first, then the bare language code. For
        // example, "pt_BR" is used if langs lists it, otherwise "pt". If the chosen code is still
        // not listed, it is appended and the list is re-sorted. When a stored value exists,
        // AppConfig.locale is not assigned here.
        if (nativeLang == null) {
            AppConfig.locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                base.resources.configuration.locales.get(0)
            } else {
                base.resources.configuration.locale
            }
            nativeLang = AppConfig.locale.toString()
            if (!AppConfig.languages.contains(nativeLang)) {
                nativeLang = AppConfig.locale.language
            }
            AppConfig.nativeLanguage = nativeLang!!
            if (!AppConfig.languages.contains(AppConfig.nativeLanguage)) {
                AppConfig.languages.add(AppConfig.nativeLanguage)
                AppConfig.languages.sort()
            }
            pref.putString("nativeLang", AppConfig.nativeLanguage)
            pref.applyEdits()
        } else {
            AppConfig.nativeLanguage = nativeLang
        }

        AppConfig.foreignLanguage = pref.getString("foreignLang", "")!!
        // loadLanguages runs only after languages, nativeLanguage and foreignLanguage have been
        // set.
        global.loadLanguages(base)

        // Preset 4 is the custom mode read from the individual settings
        AppConfig.preset = pref.getString("preset", "-1")!!.toInt()
        // The default -1 leaves modeOnPlaying and modeOnPaused unchanged.
        if (AppConfig.preset != -1) {
            if (AppConfig.preset != 4) {
                // Any other preset is a row index into presetModes: column 0 gives modeOnPlaying,
                // column 1 gives modeOnPaused.
                AppConfig.modeOnPlaying = AppConfig.presetModes[AppConfig.preset][0]
                AppConfig.modeOnPaused = AppConfig.presetModes[AppConfig.preset][1]
            }
            else {
                // Custom mode values are stored as strings and default to "0". toInt throws on any
                // non-numeric stored text.
                AppConfig.modeOnPlaying = pref.getString("modeOnPlaying", "0")!!.toInt()
                AppConfig.modeOnPaused = pref.getString("modeOnPaused", "0")!!.toInt()
            }
        }

        val chunkLenEntries = base.resources.getStringArray(R.array.speak_times)
        base.resources.getStringArray(R.array.repeat_counts_values)

        AppConfig.playerGuideStage = pref.getInt("l.g.player", 0)
        AppConfig.guideForSwipe = pref.getBoolean("l.g.fs", true)
        AppConfig.guideForDic = pref.getBoolean("l.g.dic", true)
        AppConfig.showTranslatedWarning = pref.getBoolean("l.g.gt", true)
        pref.getBoolean("l.g.sco", true)

        // The current needReview value serves as the default when the key is absent.
        AppConfig.needReview = pref.getBoolean("l.nrv", AppConfig.needReview)
        // playTime and askReviewAt are read only while a review is pending.
        if (AppConfig.needReview) {
            AppConfig.playTime = pref.getInt("l.ptm", 0)
            AppConfig.askReviewAt = pref.getInt("crm.ask_review", AppConfig.askReviewAt)
        }

        AppConfig.ucEnabled = pref.getBoolean("up.uc", false)
        AppConfig.ucUrl = pref.getString("up.uc_url", AppConfig.ucUrl)!!

        AppConfig.tedSearchRegex = pref.getString("ted.rxsearch", AppConfig.tedSearchRegex)!!

        AppConfig.downloadChannels = pref.getString("youtube.downchannels", AppConfig.downloadChannels)!!
        // server_url falls back to the current AppConfig.serverUrl. apply receives both this value
        // and pref.
        AppConfig.apply(pref, pref.getString("server_url", AppConfig.serverUrl)!!)
        // useLocalFile is stored as a string, defaults to "2", and is parsed to an Int.
        AppConfig.useLocalFile = pref.getString("useLocalFile", "2")!!.toInt()
        super.attachBaseContext(global.wrapContext(base))
    }
}
