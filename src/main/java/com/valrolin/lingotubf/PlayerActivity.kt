/*
 * Plays web pages and local files in a web view and controls the page's video by running
 * JavaScript in it, while the page reports play state, opened videos, kept sentences and download
 * formats back through PageBridge. Caption modes live in AppConfig, are mirrored here by
 * buildConfig and onItemSelected, and reach the page through posted CaptionConfigUpdater tasks. A
 * bound PlayerService gets this activity as its player and is told about new videos and play-state
 * changes. Bridge calls arrive off the main thread, so their state changes are posted to the main
 * handler, and downloads run on their own thread before reporting in a snackbar.
 */
package com.valrolin.lingotubf

import android.Manifest
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.valrolin.ad.AdManager
import com.valrolin.binder.ServiceBinder
import com.valrolin.cmp.ConsentManager
import com.valrolin.common.FileUtils
import com.valrolin.common.Prefs
import com.valrolin.data.Caption
import com.valrolin.data.DownloadRecord
import com.valrolin.data.LingoDbHelper
import com.valrolin.data.VideoRecord
import com.valrolin.stat.StatsTracker
import com.valrolin.ui.NestedHTML5WebView
import com.valrolin.util.browser.FileBrowser
import com.valrolin.util.guide.GuideController
import com.valrolin.util.mediabrowser.MediaBrowserFragment
import com.valrolin.util.mediabrowser.model.MediaItem
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.URL
import kotlin.jvm.internal.Ref

/**
 * Plays a web video page in the web view and drives it through JavaScript; the page reports back
 * through the "lingoAndroid" interface.
 */
class PlayerActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener, PlaybackControl,
    ServiceBinder.ServiceCallback, MediaBrowserFragment.MediaSelectionListener {

    @JvmField var isActive = false
    @JvmField var downloadList = ArrayList<DownloadRecord>()
    /**
     * Null until onVideo opens the first video; onConnected hands it to a service that binds
     * later.
     */
    @JvmField var currentVideo: VideoRecord? = null
    /**
     * Keys are language codes, some with a "t." prefix; any "t." key makes CaptionGuide show the
     * translated-subtitles warning.
     */
    @JvmField var subtitleInfo = JSONObject()
    /** The caption mode when playing. */
    var modeOnPlaying = 0
    /** The caption mode when paused. */
    var modeOnPaused = 0

    private val viewCache = HashMap<Int, View?>()
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var prefs: Prefs
    private lateinit var db: LingoDbHelper
    private lateinit var stats: StatsTracker
    private lateinit var serviceBinder: ServiceBinder
    lateinit var captionGuide: CaptionGuide
    /**
     * Null until onConnected and again after a disconnect, hence the safe calls.
     */
    private var service: PlayerService? = null
    /**
     * Created only when the consent check calls back, so ad calls are skipped until then.
     */
    private var adManager: AdManager? = null
    /**
     * playing and position mirror the page's last onPlayState report; position is in whole
     * seconds.
     */
    private var playing = false
    private var position = 0

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(AppConfig.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        if (Prefs.instance == null) {
            Prefs.initialized = true
            Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(this))
        }
        prefs = Prefs.instance!!
        db = LingoDbHelper.getInstance(this)
        stats = StatsTracker.getInstance(this)
        captionGuide = CaptionGuide(this)

        val webView = findCachedViewById(R.id.webview) as NestedHTML5WebView
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(PageBridge(), "lingoAndroid")
        webView.webViewClient = object : WebViewClient() {
            // Every finished page gets the caption config pushed; EnableDownloadTask gets 0 for a
            // TED page and 1 for any other.
            override fun onPageFinished(view: WebView, url: String) {
                handler.post(CaptionConfigUpdater(0, this@PlayerActivity))
                handler.post(EnableDownloadTask(if (url.contains("ted.com")) 0 else 1, this@PlayerActivity))
            }
        }

        // onItemSelected stores the chosen position as AppConfig.preset, so this array's order
        // must follow the preset numbers 0 to 4.
        val presets = ArrayAdapter(this, R.layout.spinner_small_item, resources.getStringArray(R.array.presets))
        presets.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        (findCachedViewById(R.id.spinnerPresets) as Spinner).adapter = presets

        findCachedViewById(R.id.toolbarMenu)!!.setOnClickListener {
            val menu = findCachedViewById(R.id.optionmenu)!!
            menu.visibility = if (menu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            handler.post(FocusMenuRunnable(this))
        }
        findCachedViewById(R.id.openFile)!!.setOnClickListener {
            // FILTER limits the browser to common video and audio files; the chosen path returns
            // in onActivityResult under REQUEST_FILE.
            startActivityForResult(Intent(this, FileBrowser::class.java)
                .putExtra("FILTER", ".*\\.(mp4|mkv|webm|mp3|m4a)"), REQUEST_FILE)
        }
        findCachedViewById(R.id.openMedia)!!.setOnClickListener { FloatingControls(this).show() }
        findCachedViewById(R.id.openSettings)!!.setOnClickListener {
            startActivityForResult(Intent(this, SettingsActivity::class.java), REQUEST_SETTINGS)
        }

        // Posted, so the rest of the setup runs on a later pass of the main loop, after onCreate
        // has returned.
        handler.post { PlayerSetupAction(PlayerSetupScope(this))() }

        // BIND_AUTO_CREATE creates the service if it isn't running.
        serviceBinder = ServiceBinder(this, this)
        bindService(Intent(this, PlayerService::class.java), serviceBinder.connection, Context.BIND_AUTO_CREATE)
        ConsentManager.check(this, object : ConsentManager.ConsentCallback {
            override fun onResult(done: Boolean, consent: Boolean) {
                // Both answers are ignored: an AdManager is created whenever the check calls back.
                adManager = AdManager(this@PlayerActivity)
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent first keeps later getIntent calls in step with what
        // handleIntent opens.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        adManager?.startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        isActive = false
        adManager?.recordElapsed()
    }

    override fun onDestroy() {
        // The connection's callback is cleared before unbinding, so it no longer points at this
        // activity.
        serviceBinder.connection.callback = null
        unbindService(serviceBinder.connection)
        stats.unregister(this)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val files = data?.getStringArrayExtra("DATA")
        // Only a successful REQUEST_FILE result with at least one path opens anything, and only
        // its first path.
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK && !files.isNullOrEmpty()) {
            onSelectedUri(this, Uri.parse(files[0]))
        }
        // A changed setting ("n") takes effect on the page at once.
        if (requestCode == REQUEST_SETTINGS && data?.hasExtra("n") == true) {
            // AppConfig is re-read into the fields before the page update is posted, so the page
            // gets the new modes.
            buildConfig()
            handler.post(CaptionConfigUpdater(0, this))
        }
    }

    /** A granted read permission lets the media browser scan again. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result counts, as FloatingControls asks for a single permission; an empty
        // result, as from a cancelled request, counts as denied.
        if (requestCode == REQUEST_MEDIA && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            (supportFragmentManager.findFragmentById(R.id.floatingControls) as? MediaBrowserFragment)?.loadMedia()
        }
    }

    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }

    /** The caption modes of the preset, or the stored custom modes. */
    fun buildConfig() {
        // Only copies from AppConfig, so callers must update AppConfig first, as onItemSelected
        // does.
        modeOnPlaying = AppConfig.modeOnPlaying
        modeOnPaused = AppConfig.modeOnPaused
    }

    /**
     * Opens a web URL from the data or the shared text, or a local file; ACTION_MAIN (the
     * notification) leaves the page as it is.
     */
    fun handleIntent(intent: Intent) {
        if (intent.action == Intent.ACTION_MAIN) return
        val data = intent.data
        if (data != null && (data.scheme == "file" || data.scheme == "content" || FileUtils.isExternalFilesUri(data))) {
            openLocal(data)
            return
        }
        // A web URL comes from data starting with "http", else from the first http or https link
        // in shared text, cut at the first whitespace; with neither, nothing loads.
        val url = data?.toString()?.takeIf { it.startsWith("http") }
            ?: intent.getStringExtra(Intent.EXTRA_TEXT)?.let { Regex("https?://\\S+").find(it)?.value }
            ?: return
        (findCachedViewById(R.id.webview) as NestedHTML5WebView).loadUrl(url)
    }

    private fun openLocal(uri: Uri) {
        // A content URI is resolved to a path by FileUtils.getFilePath; a null path opens nothing.
        val path = (if (uri.scheme == "file") uri.path else FileUtils.getFilePath(this, uri)) ?: return
        val file = File(path)
        // The id is "local_" plus the file name and the title drops the extension, e.g. "talk.mp4"
        // gives "local_talk.mp4" and "talk"; onVideo runs before the page loads.
        onVideo(JSONObject().put("id", "local_" + file.name).put("title", file.nameWithoutExtension), file.path)
        (findCachedViewById(R.id.webview) as NestedHTML5WebView).loadUrl(Uri.fromFile(file).toString())
    }

    /** Records the opened video (and the thumbnail of a local one), logs the play and offers an ad. */
    fun onVideo(json: JSONObject, mediaPath: String?) {
        // The record is looked up by foreign language and id; one that already has a title is
        // updated from the page data, any other is filled from it.
        val record = db.fetchOne(VideoRecord(AppConfig.foreignLanguage, json.getString("id"))) as VideoRecord
        // Views and subtitles missing from the page JSON are first filled from the stored record,
        // e.g. JSON without "views" keeps the stored count.
        if (record.hasTitle()) record.updateFromJson(db, json.put("views", json.optInt("views", record.views))
            .put("subtitles", json.optString("subtitles", record.subtitles ?: "")), false)
        else record.readJson(json)
        // Every open counts as a watch and stamps the time, new record or stored.
        record.watched++
        record.last = System.currentTimeMillis()
        currentVideo = record
        Thread(PlayerThumbnailTask(this, record, mediaPath)).start()
        stats.logSelectContent(record.id!!, false)
        // The service may not be bound yet; onConnected then sends currentVideo's metadata.
        service?.updateMetadata(record)
        service?.updateNotification()
        adManager?.showIfDue { loaded -> loaded }
        // start returns at once after its first call, so only the first video opened in this
        // activity starts the guides and the warning check.
        captionGuide.start()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (parent?.id) {
            // Presets 0 to 3 take their modes from AppConfig.presetModes and 4 keeps the stored
            // custom modes, e.g. preset 2 gives playing mode 1 and paused mode 0; the mode
            // spinners are enabled only for 4.
            R.id.spinnerPresets -> if (position != AppConfig.preset) {
                AppConfig.preset = position
                if (position != 4) {
                    AppConfig.modeOnPlaying = AppConfig.presetModes[position][0]
                    AppConfig.modeOnPaused = AppConfig.presetModes[position][1]
                }
                prefs.putString("preset", position.toString()).applyEdits()
                buildConfig()
                // Their listeners are removed before setSelection, so the positions set below
                // don't come back here as user choices.
                for (spinner in intArrayOf(R.id.spinnerOnPlaying, R.id.spinnerOnPaused)) {
                    findCachedViewById(spinner)!!.isEnabled = position == 4
                    (findCachedViewById(spinner) as Spinner).onItemSelectedListener = null
                }
                (findCachedViewById(R.id.spinnerOnPlaying) as Spinner).setSelection(modeOnPlaying)
                (findCachedViewById(R.id.spinnerOnPaused) as Spinner).setSelection(modeOnPaused)
                // CaptionConfigUpdater gets 0 after a preset change, 1 after a playing-mode change
                // and 2 after a paused-mode change.
                handler.post(CaptionConfigUpdater(0, this))
            }
            R.id.spinnerOnPlaying -> if (position != modeOnPlaying) {
                // A chosen mode goes to both this activity and AppConfig, then to the preferences,
                // so buildConfig reads back the same value.
                modeOnPlaying = position
                AppConfig.modeOnPlaying = position
                prefs.putString("modeOnPlaying", position.toString()).applyEdits()
                handler.post(CaptionConfigUpdater(1, this))
            }
            R.id.spinnerOnPaused -> if (position != modeOnPaused) {
                modeOnPaused = position
                AppConfig.modeOnPaused = position
                prefs.putString("modeOnPaused", position.toString()).applyEdits()
                handler.post(CaptionConfigUpdater(2, this))
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Runs the script inside the page through a javascript: URL, so it sees the page's own objects
     * such as videoNode and lingoApp.
     */
    private fun js(script: String) = (findCachedViewById(R.id.webview) as NestedHTML5WebView).loadUrl("javascript:{$script}")

    /**
     * Milliseconds become whole seconds, e.g. 90500 gives 90, so fractions of a second are
     * dropped.
     */
    override fun seekTo(position: Long) = js("videoNode.currentTime=${position / 1000}")
    override fun getCurrentPosition() = position
    override fun pause() = js("videoNode.pause()")
    /**
     * A toggle: pauses when the page last reported playing, plays otherwise.
     */
    override fun play() = js(if (playing) "videoNode.pause()" else "videoNode.play()")
    override fun next() = js("lingoApp.handler.next()")
    override fun stop() {
        pause()
        finish()
    }
    override fun isPlaying() = playing

    override fun onConnected(name: ComponentName, service: Service) {
        // The service gets this activity as its player and, if a video opened before the
        // connection, that video's metadata.
        this.service = (service as PlayerService).also { it.player = this }
        currentVideo?.let { service.updateMetadata(it) }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        service = null
    }

    override fun onItemsLoaded(items: List<MediaItem>?) {
        // Only the first item plays; a null or empty list changes nothing.
        val path = items?.firstOrNull()?.path ?: return
        findCachedViewById(R.id.floatingControls)!!.visibility = View.GONE
        handler.post(UriLoadTask(Uri.fromFile(File(path)), FloatingControls(this)))
    }

    override fun onFolderSelected(dirUri: String?) {}

    /** What the page reports: play state, the opened video, sentences, download formats. */
    inner class PageBridge {
        /**
         * Runs on the WebView's bridge thread, so the state change is posted to the main handler.
         */
        @JavascriptInterface
        fun onPlayState(isPlaying: Boolean, seconds: Int) = handler.post {
            playing = isPlaying
            position = seconds
            service?.updateNotification()
        }

        @JavascriptInterface
        fun onVideo(video: String) = handler.post { onVideo(JSONObject(video), null) }

        /** A sentence the user kept: saved among the sentences and logged to the server. */
        @JavascriptInterface
        fun onSentence(sentence: String) {
            val json = JSONObject(sentence)
            // Runs on the bridge thread: the caption is saved with the current language pair and
            // stamped as bookmarked now, before the server post starts on its own thread.
            db.replaceRecord(Caption(AppConfig.foreignLanguage, AppConfig.nativeLanguage, json).apply { bookmark = System.currentTimeMillis() })
            Thread(PostJsonRunnable(json)).start()
        }

        /** formats: [{"label", "ext", "url"}]; subtitles: {lang or "t.lang": {"url"}}. */
        @JavascriptInterface
        fun onDownloadFormats(formats: String, subtitles: String) = handler.post {
            val list = JSONArray(formats)
            // Replaced before the dialog opens, so the subtitle chooser later lists this page's
            // languages.
            subtitleInfo = JSONObject(subtitles)
            // Cleared and refilled in the loop below in label order, so a tapped label's index
            // finds its record.
            downloadList.clear()
            val labels = Array(list.length()) { i ->
                val f = list.getJSONObject(i)
                downloadList.add(DownloadRecord(f.getString("label"), f.getString("ext"), f.getString("url")))
                f.getString("label")
            }
            AlertDialog.Builder(this@PlayerActivity)
                .setItems(labels, DownloadClickListener(this@PlayerActivity, labels))
                .show()
        }
    }

    /** The local media browser over the player. */
    class FloatingControls(@JvmField val activity: PlayerActivity) {
        fun show() {
            activity.findCachedViewById(R.id.floatingControls)!!.visibility = View.VISIBLE
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.floatingControls, MediaBrowserFragment())
                .commit()
            // Without read permission the request goes out under REQUEST_MEDIA, and
            // onRequestPermissionsResult has the fragment load media once it is granted.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_MEDIA)
            }
        }
    }

    /** The guides over the player, each shown once by its stored stage. */
    class CaptionGuide(@JvmField val playerActivity: PlayerActivity) {
        @JvmField val guide = GuideController(playerActivity, CrashRecorder)
        /**
         * Set when stage 0 posts the toolbar tour; showWarningDialog then only records
         * resumePending.
         */
        @JvmField var dialogShown = false
        /**
         * Marks a warning that was put off by the tour; cleared when the dialog method next gets
         * past that check.
         */
        @JvmField var resumePending = false
        private var started = false

        fun start() {
            if (started) return
            started = true
            val handler = getHandler(playerActivity)
            // Stages 0 to 2 each post their guide after 3000 ms; any other stage, such as -1 when
            // done, shows the swipe guide only while guideForSwipe is set.
            when (AppConfig.playerGuideStage) {
                0 -> {
                    // Set before the warning check at the end, so a translated-subtitles warning
                    // in this same start is put off rather than shown over the tour.
                    dialogShown = true
                    handler.postDelayed(ToolbarGuideRunnable(this), 3000)
                }
                1 -> {
                    // The overlay joins the layout now, while LongPressGuideRunnable, holding its
                    // views, runs 3000 ms later.
                    val overlay = addOverlay(R.layout.guide_long_press)
                    handler.postDelayed(LongPressGuideRunnable(this, overlay.findViewById(R.id.guideLongPress),
                        overlay.findViewById(R.id.guideEditTool), overlay), 3000)
                }
                2 -> handler.postDelayed(PlayerGuideRunnable(this), 3000)
                else -> if (AppConfig.guideForSwipe) {
                    val overlay = addOverlay(R.layout.guide_swipe)
                    handler.postDelayed(GuideSwipeRunnable(this, overlay.findViewById(R.id.guideVolume),
                        overlay.findViewById(R.id.guideBrightness), overlay.findViewById(R.id.guideDoubleTap), overlay), 3000)
                }
            }
            if (playerActivity.subtitleInfo.keys().asSequence().any { it.startsWith("t.") }) showWarningDialog()
        }

        fun addOverlay(layout: Int): View {
            val base = playerActivity.findCachedViewById(R.id.baseLayout) as CoordinatorLayout
            val view = LayoutInflater.from(playerActivity).inflate(layout, base, false)
            base.addView(view)
            return view
        }

        /** The translated-subtitles warning, until its box is checked; waits for a running tour. */
        fun showWarningDialog() {
            if (dialogShown) {
                resumePending = true
                return
            }
            resumePending = false
            if (!AppConfig.showTranslatedWarning) return
            val check = CheckBox(playerActivity)
            check.setText(R.string.dont_show_again)
            check.setOnCheckedChangeListener(CheckedSettingListener)
            // Only OK writes showTranslatedWarning to "l.g.gt", taking its value at that moment;
            // cancelling writes nothing to the preferences.
            AlertDialog.Builder(playerActivity)
                .setTitle(R.string.warning)
                .setMessage(R.string.translated_subtitles)
                .setView(check)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    getPrefs(playerActivity).putBoolean("l.g.gt", AppConfig.showTranslatedWarning).applyEdits()
                }
                .show()
        }
    }

    companion object {
        private const val REQUEST_FILE = 7
        private const val REQUEST_SETTINGS = 8
        private const val REQUEST_MEDIA = 9

        @JvmStatic fun getHandler(activity: PlayerActivity): Handler = activity.handler
        @JvmStatic fun getPrefs(activity: PlayerActivity): Prefs = activity.prefs
        @JvmStatic fun getDb(activity: PlayerActivity): LingoDbHelper = activity.db

        /** Plays a chosen file: the player (single task) gets it as a new intent. */
        @JvmStatic
        fun onSelectedUri(activity: PlayerActivity, uri: Uri) {
            // ACTION_VIEW with the URI as data is the form handleIntent sends to openLocal for
            // file and content URIs.
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri, activity, PlayerActivity::class.java))
        }

        /** The subtitle languages of the page; the chosen ones are downloaded with the media. */
        @JvmStatic
        fun showSubtitleChooser(activity: PlayerActivity, item: DownloadRecord) {
            val langs = ArrayList<String>()
            // Keys are reduced to language codes, so "en" and "t.en" become one "en" entry, kept
            // in first-seen order.
            for (key in activity.subtitleInfo.keys()) {
                val lang = key.removePrefix("t.")
                if (!langs.contains(lang)) langs.add(lang)
            }
            // One false per language, so no box starts checked; both listeners get this same list.
            val checked = ArrayList<Boolean>(langs.map { false })
            AlertDialog.Builder(activity)
                .setTitle(R.string.subtitle)
                .setMultiChoiceItems(langs.toTypedArray(), null, MultiChoiceListener(activity, langs, checked, item, checked))
                .setPositiveButton(android.R.string.ok, SubtitleSelectionClickListener(activity, langs, checked, item, langs))
                .setNegativeButton(android.R.string.cancel, NoOpDialogClickListener.INSTANCE)
                .show()
        }

        /**
         * Writes the stream to item.outputFile unless the user kept the existing file, then each
         * chosen subtitle beside it as <name>.<lang>.vtt, and says so in a snackbar.
         */
        @JvmStatic
        fun startDownloadThread(activity: PlayerActivity, item: DownloadRecord) {
            Thread {
                val output = item.outputFile
                // The message is the output path on success or the exception's text on any
                // failure, so one snackbar covers both.
                val message = try {
                    output.parentFile?.mkdirs()
                    // With item.selected set the stream is not fetched and only the subtitles are.
                    if (!item.selected) URL(item.channel).openStream().use { input -> output.outputStream().use { input.copyTo(it) } }
                    for (i in item.subtitleUrls.indices) {
                        // Subtitle i is written beside the output as item.url, subtitleLangs[i]
                        // and .vtt, fetched from subtitleUrls[i].
                        val file = File(output.parentFile, "${item.url}.${item.subtitleLangs[i]}.vtt")
                        URL(item.subtitleUrls[i]).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    }
                    output.path
                } catch (e: Exception) {
                    e.toString()
                }
                activity.handler.post {
                    // Ref.ObjectRef gives the listener a holder before the snackbar exists;
                    // element is set on the next line, before any tap can happen.
                    val snackbar = Ref.ObjectRef<Snackbar>()
                    snackbar.element = Snackbar.make(activity.findCachedViewById(R.id.baseLayout)!!, message, Snackbar.LENGTH_INDEFINITE)
                    snackbar.element.setAction(R.string.close, SnackbarDismissListener(snackbar))
                    snackbar.element.show()
                }
            }.start()
        }
    }
}
