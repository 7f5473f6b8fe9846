/*
 * Holds the app's settings as mutable fields on one process-wide object that activities read and
 * write directly, so a change made in one screen is seen by the others. loadLanguages rebuilds the
 * two name maps from languages and nativeLanguage, so both should be set before it runs.
 * fetchRemoteConfig imports the server's config into the preferences on a worker thread and calls
 * apply to copy selected keys into the fields, then runs its callback on the main thread.
 */
package com.valrolin.lingotubf

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valrolin.common.LocaleHelper
import com.valrolin.common.Prefs
import com.valrolin.net.HttpConnection
import org.json.JSONObject
import java.util.Locale

/**
 * The app's settings as App.attachBaseContext loads them from the preferences, the language names,
 * and the remote config fetched from the server at "server_url".
 */
object AppConfig {
    @JvmField val instance: AppConfig = this

    @JvmField var versionCode = 0
    @JvmField var imageFolder = ""
    @JvmField var installId = ""
    @JvmField var languages = ArrayList<String>()
    @JvmField var locale: Locale = Locale.getDefault()
    @JvmField var nativeLanguage = ""
    @JvmField var foreignLanguage = ""
    /** The caption preset: -1 none chosen, 0 manual, 1 beginner, 2 intermediate, 3 advanced, 4 custom. */
    @JvmField var preset = -1
    /** Per preset, the position in R.array.mode_options when playing ([0]) and when paused ([1]). */
    @JvmField val presetModes = arrayOf(intArrayOf(0, 0), intArrayOf(0, 0), intArrayOf(1, 0), intArrayOf(2, 1))
    /** The caption mode when playing. */
    @JvmField var modeOnPlaying = 0
    /** The caption mode when paused. */
    @JvmField var modeOnPaused = 0
    /** The player guide's stage ("l.g.player"): 0 toolbar, 1 long press, 2 swipe, -1 done. */
    @JvmField var playerGuideStage = 0
    /** The volume / brightness / double tap guide is still due ("l.g.fs"). */
    @JvmField var guideForSwipe = true
    /** The long-press guide's dictionary hint is still due ("l.g.dic"). */
    @JvmField var guideForDic = true
    /** The warning dialog is still due ("l.g.gt"). */
    @JvmField var showTranslatedWarning = true
    @JvmField var needReview = false
    @JvmField var playTime = 0
    @JvmField var askReviewAt = 0
    @JvmField var ucEnabled = false
    @JvmField var ucUrl = ""
    @JvmField var tedSearchRegex = ""
    @JvmField var downloadChannels = ""
    /** "useLocalFile": 0 never, 1 ask, 2 always. */
    @JvmField var useLocalFile = 2
    /**
     * Inverse maps kept in step by loadLanguages; if two codes share a display name, nameToCode
     * keeps the later code.
     */
    @JvmField val codeToName = HashMap<String, String>()
    @JvmField val nameToCode = HashMap<String, String>()
    /** A language setting changed since the page was set up. */
    @JvmField var languageChanged = false
    @JvmField var supportedLanguages = "en,es,fr,de,ja,ko,zh_CN"
    @JvmField var apiKey = ""
    /**
     * Only the default: apply replaces it with the url actually used, the "server_url" preference
     * or this value.
     */
    @JvmField var serverUrl = "http://127.0.0.1:8765"
    /**
     * Computed once from the default serverUrl; later changes to serverUrl leave it as is until
     * apply sets it.
     */
    @JvmField var sentenceLogUrl = "$serverUrl/log/sentence"
    @JvmField var playLogUrl = "$serverUrl/log/play"
    @JvmField var playLogEnabled = true

    fun getImageFolder() = imageFolder
    fun getForeignLanguage() = foreignLanguage
    fun getNativeLanguage() = nativeLanguage

    /**
     * Activities call this from attachBaseContext, so each one takes whatever nativeLanguage holds
     * when it is created.
     */
    fun wrapContext(context: Context): Context = LocaleHelper.withLocale(context, nativeLanguage)

    /**
     * The rebuilt names depend on nativeLanguage, not on the locale just read.
     */
    fun updateLocale(context: Context) {
        locale = Locale.getDefault()
        loadLanguages(context)
    }

    /** Names each language code in the native language, e.g. "ko" -> "Korean" for an English user. */
    fun loadLanguages(context: Context) {
        val native = localeOf(nativeLanguage)
        // Both maps are cleared first, so codes dropped from languages leave no stale names.
        codeToName.clear()
        nameToCode.clear()
        for (code in languages) {
            val name = localeOf(code).getDisplayName(native)
            codeToName[code] = name
            nameToCode[name] = code
        }
    }

    private fun localeOf(code: String): Locale {
        // "zh_CN" becomes language "zh" with country "CN"; a code without an underscore becomes a
        // language-only locale, and parts after the second are ignored.
        val parts = code.split('_')
        return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(code)
    }

    /**
     * Reads the config JSON from the server into the preferences off the main thread and applies it,
     * then calls back on the main thread; a failure is recorded and nothing is applied from it.
     */
    fun fetchRemoteConfig(activity: Activity, callback: () -> Unit) {
        // Prefs.instance must already exist, or the !! throws on the calling thread.
        val prefs = Prefs.instance!!
        val url = prefs.getString("server_url", serverUrl)!!
        // Network I/O is not allowed on the main thread, so the fetch runs on a plain thread.
        Thread {
            try {
                // A failed request, or text that isn't a JSON object, throws here and skips the
                // import and apply.
                val json = JSONObject(HttpConnection().request("$url/config.json", null))
                // apply reads the values back from the preferences, not from the JSON, so the
                // import and applyEdits must come first.
                prefs.importJson(json, null, null)
                prefs.applyEdits()
                apply(prefs, url)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Runs whether the fetch succeeded or not, and is skipped once the activity is
            // finishing.
            Handler(Looper.getMainLooper()).post { if (!activity.isFinishing) callback() }
        }.start()
    }

    /** Takes the server's URLs, api key and stored config keys from the preferences. */
    fun apply(prefs: Prefs, url: String) {
        // Keys absent from the preferences keep each field's current value, so a partial config
        // changes only what it has; the two log URLs instead fall back to paths under url, e.g.
        // url "X" gives "X/log/sentence".
        serverUrl = url
        apiKey = prefs.getString("api.key", apiKey)!!
        sentenceLogUrl = prefs.getString("api.sentence_url", "$url/log/sentence")!!
        playLogUrl = prefs.getString("api.play_url", "$url/log/play")!!
        playLogEnabled = prefs.getBoolean("api.play_log", playLogEnabled)
        needReview = prefs.getBoolean("l.nrv", needReview)
        ucUrl = prefs.getString("up.uc_url", ucUrl)!!
        tedSearchRegex = prefs.getString("ted.rxsearch", tedSearchRegex)!!
        downloadChannels = prefs.getString("youtube.downchannels", downloadChannels)!!
    }

    /** The SIM's or the network's country, else the locale's, upper case. */
    fun getCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val country = tm?.simCountryIso?.ifEmpty { null } ?: tm?.networkCountryIso?.ifEmpty { null }
            ?: Locale.getDefault().country
        // Locale.US keeps the upper-casing independent of the default locale, e.g. "id" stays "ID"
        // instead of taking the Turkish dotted I.
        return country.uppercase(Locale.US)
    }

    /** The store app's page of the package, or its web page where no store app is installed. */
    fun openPlayStore(activity: Activity, packageName: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: Exception) {
            activity.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
