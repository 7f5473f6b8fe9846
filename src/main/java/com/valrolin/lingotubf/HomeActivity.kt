/*
 * Shows a local HTML page, gives its script the history, bookmarks and sentences through the
 * lingoAndroid bridge, and opens the player for a chosen video. The lists start empty and are
 * filled on a background thread that runs WebPageLoader over a scope holding this activity, so the
 * page sees whatever is loaded when it asks. The shared Prefs is created here when no other screen
 * created it first.
 */
package com.valrolin.lingotubf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import com.valrolin.common.Prefs
import com.valrolin.data.Caption
import com.valrolin.data.LingoDbHelper
import com.valrolin.data.VideoRecord
import com.valrolin.ui.HTML5WebView
import org.json.JSONArray

/**
 * The catalog: a page that lists the history, bookmarks and sentences from the database and opens
 * the player on a chosen video.
 */
class HomeActivity : AppCompatActivity() {
    lateinit var db: LingoDbHelper
    lateinit var pref: Prefs
    val handler = Handler(Looper.getMainLooper())
    var history = ArrayList<VideoRecord>()
    val contentsById = HashMap<String, VideoRecord>()
    var sentences = ArrayList<Caption>()
    private val viewCache = HashMap<Int, View?>()

    override fun attachBaseContext(base: Context) {
        // Wrapping here gives the activity's resources AppConfig's native language before onCreate
        // inflates anything.
        super.attachBaseContext(AppConfig.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        if (Prefs.instance == null) {
            Prefs.initialized = true
            Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(this))
        }
        pref = Prefs.instance!!
        db = LingoDbHelper.getInstance(this)
        val webView = findCachedViewById(R.id.webview) as HTML5WebView
        webView.settings.javaScriptEnabled = true
        // Registered before loadUrl so the page's script finds lingoAndroid from its first run.
        webView.addJavascriptInterface(HomeBridge(), "lingoAndroid")
        webView.loadUrl("file:///android_asset/home.html")
        Thread { WebPageLoader(SentenceLoadScope(this))() }.start()
    }

    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        // A null entry counts as uncached, so an id with no view is looked up again on each call.
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }

    /** The page reads the three groups as JSON and asks to open a video or the settings. */
    inner class HomeBridge {
        /**
         * Each getter returns a JSON array string, as the bridge passes only primitives and
         * strings.
         */
        @JavascriptInterface
        fun getHistory() = JSONArray(history.map { it.toJson() }).toString()

        /**
         * Bookmarks come from contentsById, keeping only records with a positive bookmark value.
         */
        @JavascriptInterface
        fun getBookmarks() = JSONArray(contentsById.values.filter { it.bookmark > 0 }.map { it.toJson() }).toString()

        @JavascriptInterface
        fun getSentences() = JSONArray(sentences.map { it.toJson() }).toString()

        /** The id's prefix names the source: yt_ for YouTube, ted_ for TED. */
        @JavascriptInterface
        fun open(id: String) {
            // Splits at the first underscore, e.g. "yt_ab_1" gives source "yt" and key "ab_1"; an
            // id with no underscore is its own prefix and falls to else.
            val key = id.substringAfter('_')
            val url = when (id.substringBefore('_')) {
                "yt" -> "https://m.youtube.com/watch?v=$key"
                "ted" -> "https://www.ted.com/talks/$key"
                else -> return
            }
            // ACTION_VIEW with an http URL as data is the form PlayerActivity.handleIntent loads
            // as a web page.
            startActivity(Intent(this@HomeActivity, PlayerActivity::class.java)
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse(url)))
        }

        @JavascriptInterface
        fun openSettings() = startActivity(Intent(this@HomeActivity, SettingsActivity::class.java))
    }
}

/** What WebPageLoader fills: the home screen's lists. */
class SentenceLoadScope(@JvmField val activity: HomeActivity)
