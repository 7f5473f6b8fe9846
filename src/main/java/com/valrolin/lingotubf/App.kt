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

/**
 * Sets up shared configuration from stored preferences before the base context is wrapped, so
 * later code sees the loaded values.
 */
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
        // A null base skips all setup and is passed straight through.
        if (base == null) {
            super.attachBaseContext(null)
            return
        }

        val global = AppConfig.instance
        try {
            // If the package lookup throws, launchCount keeps its previous value.
            AppConfig.launchCount = base.packageManager.getPackageInfo(base.packageName, 0).versionCode
        } catch (e: Exception) {
        }

        AppConfig.imageFolder = "${base.filesDir.absolutePath}/images"
        val dirImage = File(AppConfig.imageFolder)
        if (!dirImage.exists())
            dirImage.mkdir()

        MediaScanner.useFilePath = true

        // Prefs is created only on the first call; later calls reuse the same instance.
        if (Prefs.instance == null) {
            Prefs.initialized = true
            val p = PreferenceManager.getDefaultSharedPreferences(base)
            Prefs.instance = Prefs(p)
        }
        val pref = Prefs.instance!!

        // Generate and persist an install id on first run
        AppConfig.lastUserAgent = pref.getString2("UUID", "")!!
        if (AppConfig.lastUserAgent.isEmpty()) {
            AppConfig.lastUserAgent = UUID.randomUUID().toString()
            pref.putString("UUID", AppConfig.lastUserAgent)
            pref.applyEdits()
        }

        AppConfig.languages = base.resources.getStringArray(R.array.langs).toCollection(ArrayList())
        var nativeLang = pref.getString2("nativeLang", null)
        if (nativeLang == null) {
            AppConfig.locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                base.resources.configuration.locales.get(0)
            } else {
                base.resources.configuration.locale
            }
            // The full locale string, e.g. "en_US", is used if it is listed; otherwise just the
            // language, "en".
            nativeLang = AppConfig.locale.toString()
            if (!AppConfig.languages.contains(nativeLang)) {
                nativeLang = AppConfig.locale.language
            }
            AppConfig.nativeLanguage = nativeLang!!
            // An unlisted native language is added and the list re-sorted so it can be chosen.
            if (!AppConfig.languages.contains(AppConfig.nativeLanguage)) {
                AppConfig.languages.add(AppConfig.nativeLanguage)
                AppConfig.languages.sort()
            }
            // Saving it means locale detection runs only once; later launches take the stored
            // value.
            pref.putString("nativeLang", AppConfig.nativeLanguage)
            pref.applyEdits()
        } else {
            AppConfig.nativeLanguage = nativeLang
        }

        AppConfig.formLanguage = pref.getString2("foreignLang", "")!!
        global.loadLanguages(base)

        // Preset 4 is the custom mode read from the individual settings
        AppConfig.version = pref.getString2("preset", "-1")!!.toInt()
        // The default -1 leaves maxCacheSize and pollCount unchanged.
        if (AppConfig.version != -1) {
            if (AppConfig.version != 4) {
                // Any other preset is a row index into sampleTable: column 0 gives maxCacheSize,
                // column 1 gives pollCount.
                AppConfig.maxCacheSize = AppConfig.sampleTable[AppConfig.version][0]
                AppConfig.pollCount = AppConfig.sampleTable[AppConfig.version][1]
            }
            else {
                AppConfig.maxCacheSize = pref.getString2("modeOnPlaying", "0")!!.toInt()
                AppConfig.pollCount = pref.getString2("modeOnPaused", "0")!!.toInt()
            }
        }

        val chunkLenEntries = base.resources.getStringArray(R.array.speak_times)
        base.resources.getStringArray(R.array.repeat_counts_values)

        AppConfig.maxAttempts = pref.getInt("l.g.player", 0)
        AppConfig.guideForSwipe = pref.getBoolean("l.g.fs", true)
        AppConfig.debugMode = pref.getBoolean("l.g.dic", true)
        AppConfig.wifiOnly = pref.getBoolean("l.g.gt", true)
        pref.getBoolean("l.g.sco", true)

        AppConfig.crashReportingEnabled = pref.getBoolean("l.nrv", AppConfig.crashReportingEnabled)
        // retryCount and fetchIntervalSeconds are read only when crash reporting is enabled.
        if (AppConfig.crashReportingEnabled) {
            AppConfig.retryCount = pref.getInt("l.ptm", 0)
            AppConfig.fetchIntervalSeconds = pref.getInt("crm.ask_review", AppConfig.fetchIntervalSeconds)
        }

        AppConfig.debugEnabled = pref.getBoolean("up.uc", false)
        AppConfig.ucUrl = pref.getString2("up.uc_url", AppConfig.ucUrl)!!

        AppConfig.ytLinkPattern = pref.getString2("ted.rxsearch", AppConfig.ytLinkPattern)!!

        AppConfig.ytChannelIds = pref.getString2("youtube.downchannels", AppConfig.ytChannelIds)!!
        AppConfig.apply(pref, pref.getString2("server_url", AppConfig.serverUrl)!!)
        AppConfig.maxRetries = pref.getString2("useLocalFile", "2")!!.toInt()
        // Wrapped last, after every AppConfig field above has been set.
        super.attachBaseContext(global.wrapContext(base))
    }
}
