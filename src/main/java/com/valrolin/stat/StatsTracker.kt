/*
 * Process-wide singleton that reports analytics to Firebase and batches play counts for
 * PlayLogUploader. Construction sets user properties and logs app_open. getInstance registers each
 * calling Context, and unregister starts an upload once none remain. When play logging is on,
 * logSelectContent counts views or time per language pair and video in playLogs under that map's
 * lock, and each count it records pushes back a ten-minute flush on the Handler.
 */
package com.valrolin.stat

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valrolin.common.Prefs
import com.valrolin.lingotubf.AppConfig
import java.util.Locale

/**
 * Reports usage to Firebase Analytics and collects play logs for upload to the server.
 */
class StatsTracker private constructor(context: Context) {
    private val analytics: FirebaseAnalytics
    private var handler: Handler
    /**
     * Keyed by foreign_id_native, so the same video under another language pair gets its own
     * entry.
     */
    val playLogs = HashMap<String, PlayLog>()
    /**
     * Holds the Contexts of getInstance callers, compared with equals; emptying it in unregister
     * triggers an upload.
     */
    private val activeContexts = ArrayList<Context>()

    /**
     * Runs on the handler's thread and only starts a new thread, so the network request stays off
     * that thread.
     */
    var flushRunnable: Runnable = object : Runnable {
        override fun run() {
            Thread(PlayLogUploader(this@StatsTracker)).start()
        }
    }

    init {
        analytics = FirebaseAnalytics.getInstance(context)
        // The no-argument Handler binds to the Looper of the constructing thread, so the first
        // getInstance call must come from a thread that has one.
        handler = Handler()

        val country = AppConfig.getCountryCode(context)
        // create the shared preferences wrapper on first use
        if (Prefs.instance == null) {
            Prefs.initialized = true
            Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(context))
        }
        val prefs = Prefs.instance!!
        val pm: String
        // Maps the stored preset to a label: for example "4" with modeOnPlaying "1" and
        // modeOnPaused "2" gives Custom-1,2, and the default -1 gives undefined.
        when (Integer.parseInt(prefs.getString("preset", "-1")!!)) {
            0 -> pm = "Manual"
            1 -> pm = "Beginner"
            2 -> pm = "Intermediate"
            3 -> pm = "Advanced"
            4 -> pm = "Custom-" + prefs.getString("modeOnPlaying", "0") +
                    ',' + prefs.getString("modeOnPaused", "0")
            else -> pm = "undefined"
        }
        analytics.setUserProperty("foreign", AppConfig.getForeignLanguage())
        analytics.setUserProperty("lang", AppConfig.getNativeLanguage())
        analytics.setUserProperty("country", country)
        analytics.setUserProperty("mode", pm)
        analytics.setUserProperty(
            "vercode", context.packageManager
                .getPackageInfo(context.packageName, 0).versionCode.toString()
        )
        val bundle = Bundle()
        bundle.putString("foreign", AppConfig.getForeignLanguage())
        bundle.putString("lang", AppConfig.getNativeLanguage())
        bundle.putString("country", country)
        bundle.putString("mode", pm)
        analytics.logEvent("app_open", bundle)
    }

    fun logAction(name: String, bundle: Bundle?) {
        analytics.logEvent("ACTION_$name", bundle)
    }

    /**
     * id must contain '_'. For "yt_abc" the label is YOUTUBE and the item is abc, and with time
     * true the label becomes TIME_YOUTUBE; the select_content event is logged before any play-log
     * check.
     */
    fun logSelectContent(id: String, time: Boolean) {
        val idx = id.indexOf('_')
        var srcLabel = id.substring(0, idx).uppercase(Locale.getDefault())
        if (srcLabel == "YT") srcLabel = "YOUTUBE"
        val itemId = id.substring(idx + 1)
        if (time) srcLabel = "TIME_$srcLabel"
        val bundle = Bundle()
        bundle.putString(srcLabel, itemId)
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, srcLabel)
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        // play logging disabled
        if (!AppConfig.playLogEnabled) return

        // LOCAL source is not sent to the server
        if (srcLabel == "LOCAL") return

        // For example, foreign F, id yt_abc and native N give F_yt_abc_N.
        val key = StringBuilder(AppConfig.getForeignLanguage())
            .append('_').append(id).append('_')
            .append(AppConfig.getNativeLanguage()).toString()
        // The uploader holds this same lock while reading and clearing, so an increment never
        // lands in a map that is being drained.
        synchronized(playLogs) {
            var log = playLogs.get(key)
            if (log == null) {
                log = PlayLog(AppConfig.getForeignLanguage(), id, AppConfig.getNativeLanguage())
                playLogs.put(key, log)
            }
            if (time)
                log.time++
            else
                log.views++
        }

        // Removing before posting keeps a single pending flush, so the upload runs ten minutes
        // (600000 ms) after the latest count.
        handler.removeCallbacks(flushRunnable)
        handler.postDelayed(flushRunnable, (10 * 60 * 1000).toLong())
    }

    /**
     * Pairs with getInstance; every call that leaves the list empty starts an upload.
     */
    fun unregister(context: Context) {
        activeContexts.remove(context)

        if (activeContexts.size == 0)
            Thread(PlayLogUploader(this@StatsTracker)).start()
    }

    // sub labels as items
    fun logEventForId(eventName: String?, id: String) {
        // Uses the same '_' split as logSelectContent, but the LOCAL check comes before any prefix
        // and no play log is kept.
        val idx = id.indexOf('_')
        val s = id.substring(0, idx).uppercase(Locale.getDefault())
        // LOCAL source is not sent to the server
        if (s == "LOCAL") return
        val label = if (s == "YT") "YOUTUBE" else s
        val itemId = id.substring(idx + 1)
        val bundle = Bundle()
        bundle.putString(label, itemId)
        analytics.logEvent(eventName, bundle)
    }

    companion object {
        @Volatile
        private var instance: StatsTracker? = null

        /**
         * Creates the instance on the first call and adds the Context only if it is not already
         * present, so repeated calls from one Context register it once.
         */
        fun getInstance(context: Context): StatsTracker {
            if (instance != null) {
                if (!instance!!.activeContexts.contains(context)) {
                    instance!!.activeContexts.add(context)
                }
            } else {
                synchronized(this) {
                    val temp = StatsTracker(context)
                    if (!temp.activeContexts.contains(context)) {
                        temp.activeContexts.add(context)
                    }
                    instance = temp
                }
            }
            return instance!!
        }
    }
}
