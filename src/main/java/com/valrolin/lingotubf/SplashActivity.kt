/*
 * Splash screen that shows the app version, waits for the remote config, and then either shows a
 * release-notes web page or moves on to the next activity. A loading-dots timer and the
 * fetchRemoteConfig callback both lead to showReleaseNotes, and releaseView records whether the
 * notes are on screen. skipReleaseNotes marks the notes as seen and forwards this activity's own
 * intent to the welcome, home or player screen, then finishes.
 */
package com.valrolin.lingotubf

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valrolin.common.Prefs
import java.util.HashMap

class SplashActivity : AppCompatActivity() {
    /**
     * Non-null only once the notes page is inflated; it changes back-key handling and makes
     * skipReleaseNotes store the notes as seen.
     */
    @JvmField
    var releaseView: View? = null
    @JvmField
    var viewCache: HashMap<Int, View?>? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try { FirebaseCrashlytics.getInstance().log("oncreate") } catch (e: Exception) {}
        setContentView(R.layout.activity_splash)

        val pInfo = packageManager.getPackageInfo(packageName, 0)
        // e.g. versionName 2.0 and versionCode 7 give "ver. 2.0-7".
        val version = pInfo.versionName + "-" + pInfo.versionCode
        (findCachedViewById(R.id.version) as TextView).text = "ver. $version"

        // Animates the wait text while the remote config is loading.
        val runnable = LoadingDotsRunnable(this, findCachedViewById(R.id.desc) as TextView, getString(R.string.wait))
        (findCachedViewById(R.id.desc) as TextView).postDelayed(runnable, 3000)

        // The callback cancels the dots timer so the timer's fallback cannot call showReleaseNotes
        // a second time, and skips it when the timer has already shown the notes.
        AppConfig.instance.fetchRemoteConfig(this) {
            (findCachedViewById(R.id.desc) as TextView).removeCallbacks(runnable)
            if (releaseView == null) showReleaseNotes(this)
        }
    }

    public override fun onBackPressed() {
        if (releaseView != null) skipReleaseNotes()
        else ExitHandler.onBack()
    }

    fun skipReleaseNotes() {
        // Remember that the release notes page has been seen once it was shown.
        if (releaseView != null) {
            // Creates the Prefs singleton from default shared preferences on first use, as each
            // Prefs reader in this file does.
            if (Prefs.instance == null) {
                Prefs.initialized = true
                Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(this))
            }
            val prefs = Prefs.instance!!
            // 10500 is the threshold showReleaseNotes compares against, so once it is stored the
            // notes are skipped on later launches.
            prefs.putInt("l.relnotex", 10500)
            prefs.applyEdits()
        }
        // With no foreign language set or AppConfig.preset at -1, the welcome flow runs first.
        if (AppConfig.instance.foreignLanguage.isEmpty() || AppConfig.preset == -1) {
            intent.setClass(this@SplashActivity, WelcomeActivity::class.java)
            // On API 26 and later, FLAG_ACTIVITY_RESET_TASK_IF_NEEDED is cleared from the reused
            // launch intent before it is forwarded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.removeFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            }
            startActivity(intent)
            finish()
        } else {
            FirebaseCrashlytics.getInstance().setCustomKey("nativeLang", AppConfig.instance.nativeLanguage)
            FirebaseCrashlytics.getInstance().setCustomKey("foreignLang", AppConfig.instance.foreignLanguage)

            if (Prefs.instance == null) {
                Prefs.initialized = true
                Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(this))
            }
            val prefs = Prefs.instance!!
            // catalog_enable defaults to true, so the home screen is the default target. When it
            // is false, the player opens on the mobile YouTube site, with the URL given both as
            // data and as EXTRA_TEXT.
            if (prefs.getBoolean("catalog_enable", true)) {
                intent.setClass(this, HomeActivity::class.java)
            } else {
                intent.setClass(this, PlayerActivity::class.java)
                intent.action = Intent.ACTION_VIEW
                intent.setDataAndType(Uri.parse("https://m.youtube.com"), "text/plain")
                intent.putExtra(Intent.EXTRA_TEXT, "https://m.youtube.com")
                intent.putExtra(Intent.EXTRA_REFERRER, App.appName)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.removeFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            }
            startActivity(intent)
            finish()
        }
    }

    /**
     * A cached null counts as a miss, so a view that is not found is looked up again on every
     * call.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * First runs 3 s after onCreate, then appends one dot per second. On the seventh run it stops
     * waiting, reports a crash if no "flangs" value was stored, and shows the notes itself.
     */
    class LoadingDotsRunnable(val activity: SplashActivity, val textView: TextView, var text: String) : Runnable {
        private var count = 0

        override fun run() {
            text += "."
            textView.text = text
            if (++count > 6) {
                if (Prefs.instance == null) {
                    Prefs.initialized = true
                    Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(activity))
                }
                val prefs = Prefs.instance!!
                // A missing "flangs" string is taken to mean the initial remote config never
                // loaded.
                if (prefs.getString("flangs", null) == null) {
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException("Fail to load initial RemoteConfig"))
                }
                showReleaseNotes(activity)
            } else {
                textView.postDelayed(this, 1000)
            }
        }
    }

    companion object {
        @JvmStatic
        fun showReleaseNotes(activity: SplashActivity) {
            if (Prefs.instance == null) {
                Prefs.initialized = true
                Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(activity))
            }
            val prefs = Prefs.instance!!
            // A missing value reads as 0, so the notes show until 10500 is stored.
            if (prefs.getInt("l.relnotex", 0) < 10500) {
                try {
                    val inflater = activity.layoutInflater
                    val parent = activity.findCachedViewById(R.id.layout) as RelativeLayout
                    // Inflating with a parent attaches the page and returns that parent, so the
                    // lookups search the layout and releaseView holds the parent.
                    val releaseView = inflater.inflate(R.layout.page_webview, parent)
                    val webView = releaseView.findViewById(R.id.webview) as WebView
                    webView.settings.javaScriptEnabled = true
                    webView.loadUrl("file:///android_asset/1.5/index.html?l=" + AppConfig.instance.nativeLanguage)
                    val closeButton = releaseView.findViewById(R.id.closeButton) as Button
                    closeButton.setOnClickListener(SplashSkipClickListener(activity))
                    activity.releaseView = releaseView
                    // Returning keeps the splash open until the notes are closed; an inflate
                    // failure is reported and falls through to skipReleaseNotes.
                    return
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            activity.skipReleaseNotes()
        }
    }
}
