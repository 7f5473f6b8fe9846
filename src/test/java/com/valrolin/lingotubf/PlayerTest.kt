/*
 * Drives PlayerActivity and PlayerService end to end under Robolectric. It covers URL and
 * shared-text handling, page bridge callbacks, caption preset spinners, downloads, the media
 * notification and session, guide tours, and uploads to a StubServer. setUp starts one
 * PlayerService and binds it, installs Prefs.instance, and fixes AppConfig to en/ko with preset 1
 * and both modes 0, so every test starts from the same settings. The activity controls the page by
 * loading javascript: URLs into its WebView, so most checks read the last loaded URL. Posted work
 * runs when the tests idle the main looper, and guides run on simulated time advanced with
 * idleFor.
 */
package com.valrolin.lingotubf

import android.app.Notification
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import org.json.JSONObject
import com.valrolin.server.StubServer
import java.nio.file.Paths
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import org.robolectric.shadows.ShadowDialog
import java.io.File
import android.preference.PreferenceManager
import android.widget.Spinner
import com.valrolin.common.Prefs
import com.valrolin.data.Caption
import com.valrolin.data.LingoDbHelper
import com.valrolin.data.VideoRecord
import com.valrolin.stat.StatsTracker
import com.valrolin.ui.NestedHTML5WebView
import com.valrolin.util.guide.GuideController
import com.valrolin.util.guide.GuideStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private lateinit var service: PlayerService

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        service = Robolectric.setupService(PlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), service.onBind(Intent()))
        Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        AppConfig.foreignLanguage = "en"
        AppConfig.nativeLanguage = "ko"
        AppConfig.preset = 1
        AppConfig.modeOnPlaying = 0
        AppConfig.modeOnPaused = 0
    }

    /**
     * setup takes the activity through create, start and resume. Idling then runs the posted work,
     * such as the first page load.
     */
    private fun start(intent: Intent): PlayerActivity {
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The page offers one mp4 format and one subtitle; the user picks the format. */
    private fun chooseFormat(activity: PlayerActivity, media: File, subtitleKey: String, subtitle: File) {
        // The formats arrive as a JSON array and the subtitles as a map keyed like t.en. Clicking
        // item 0 picks the only format.
        activity.PageBridge().onDownloadFormats("[{\"label\":\"MP4\",\"ext\":\"mp4\",\"url\":\"${media.toURI()}\"}]",
            "{\"$subtitleKey\":{\"url\":\"${subtitle.toURI()}\"}}")
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Checks the first subtitle in the chooser, then confirms with the positive button.
     */
    private fun chooseFirstSubtitle() {
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        chooser.listView.performItemClick(null, 0, 0)
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun lastUrl(activity: PlayerActivity) =
        shadowOf(activity.findViewById<NestedHTML5WebView>(R.id.webview)).lastLoadedUrl

    @Test
    fun opensTheUrlRecordsTheVideoAndSendsCaptionModes() {
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=abc")))
        // A VIEW intent's URL is loaded unchanged.
        assertEquals("https://m.youtube.com/watch?v=abc", lastUrl(activity))

        activity.PageBridge().onVideo("{\"id\":\"yt_first\",\"title\":\"Intro\",\"duration\":90}")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Intro", activity.currentVideo!!.title)
        val db = LingoDbHelper.getInstance(activity)
        // The record is written off the main thread, so the test waits until it has a title.
        waitFor { (db.fetchOne(VideoRecord("en", "yt_first")) as VideoRecord).hasTitle() }
        val saved = db.fetchOne(VideoRecord("en", "yt_first")) as VideoRecord
        assertEquals(1, saved.watched)
        assertTrue(saved.last > 0)
        // The first play stores watched 1 and a positive last. StatsTracker keys its play log as
        // foreign_id_native, with one view.
        assertEquals(1, StatsTracker.getInstance(activity).playLogs["en_yt_first_ko"]!!.views)

        activity.findViewById<android.view.View>(R.id.toolbarMenu).performClick()
        // The custom preset enables the mode spinners and sends the modes to the page.
        activity.findViewById<Spinner>(R.id.spinnerPresets).setSelection(4)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<Spinner>(R.id.spinnerOnPlaying).isEnabled)
        activity.findViewById<Spinner>(R.id.spinnerOnPlaying).setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        // Only the changed mode is sent, followed by handleCaptionConfig, and it is stored as the
        // string "2".
        assertEquals("javascript:{lingoApp.config.modeOnPlaying=2;lingoApp.handleCaptionConfig()}", lastUrl(activity))
        assertEquals("2", Prefs.instance!!.getString("modeOnPlaying", null))
    }

    @Test
    fun sharedTextOpensItsLinkAndMainLeavesThePage() {
        val activity = start(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "look https://www.ted.com/talks/x now"))
        // The first link is taken out of the shared text, without the words around it.
        assertEquals("https://www.ted.com/talks/x", lastUrl(activity))
        // A MAIN intent leaves the loaded page as it is.
        activity.handleIntent(Intent(Intent.ACTION_MAIN))
        assertEquals("https://www.ted.com/talks/x", lastUrl(activity))
        // A picked document that is not media opens nothing.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(android.provider.DocumentsContract.PROVIDER_INTERFACE),
            android.content.pm.ResolveInfo().apply { providerInfo = android.content.pm.ProviderInfo().apply { authority = "com.android.providers.media.documents" } })
        activity.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.providers.media.documents/document/document%3A12")))
        assertEquals("https://www.ted.com/talks/x", lastUrl(activity))
    }

    @Test
    fun downloadsTheChosenFormatAndSubtitles() {
        val dir = createTempDir()
        val media = File(dir, "src.mp4").apply { writeText("media") }
        val sub = File(dir, "en.vtt").apply { writeText("WEBVTT") }
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=abc")))
        activity.PageBridge().onVideo("{\"id\":\"yt_download\",\"title\":\"Intro\"}")
        // The subtitle key t.en produces the .en.vtt suffix on the saved file.
        chooseFormat(activity, media, "t.en", sub)
        chooseFirstSubtitle()
        // Files are saved to the public Movies folder, named after the video title.
        val output = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Intro.mp4")
        val subtitle = File(output.parentFile, "Intro.en.vtt")
        // The test waits only for the subtitle file, then reads the media file.
        waitFor { subtitle.exists() }
        assertEquals("media", output.readText())
        assertEquals("WEBVTT", subtitle.readText())
        val base = activity.findViewById<ViewGroup>(R.id.baseLayout)
        // Completion is shown as a Snackbar inside baseLayout.
        assertTrue((0 until base.childCount).any { base.getChildAt(it) is Snackbar.SnackbarLayout })
    }

    @Test
    fun serviceShowsTheNotificationAndItsActionsDriveThePlayer() {
        AppConfig.imageFolder = createTempDir().path
        // A title with a path separator reads its image from the sanitized file name.
        File(AppConfig.imageFolder, "Intro-1.jpg").outputStream().use {
            android.graphics.Bitmap.createBitmap(320, 180, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=abc")))
        activity.PageBridge().onVideo("{\"id\":\"yt_service\",\"title\":\"Intro/1\"}")
        // A playing state at 30 makes the service show its foreground notification for this
        // activity.
        activity.PageBridge().onPlayState(true, 30)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(service.player === activity)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(77, shadowOf(service).lastForegroundNotificationId)
        assertEquals("LingoTube", notification.channelId)
        assertEquals("Intro/1", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Pause is offered because the last reported state is playing.
        assertEquals(listOf("Previous", "Pause", "Next", "Close"), notification.actions.map { it.title.toString() })
        assertTrue(notification.getLargeIcon() != null)

        // The next action loads handler.next(). The toggle action, sent while playing, loads
        // pause.
        service.onStartCommand(Intent("lingo.play.next"), 0, 1)
        assertEquals("javascript:{lingoApp.handler.next()}", lastUrl(activity))
        service.onStartCommand(Intent("lingo.play.toogle"), 0, 1)
        assertEquals("javascript:{videoNode.pause()}", lastUrl(activity))
        val key = Intent().putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS))
        // After a paused state is reported, the previous key is reported handled but loads no new
        // script, so the last URL is still the pause.
        activity.PageBridge().onPlayState(false, 31)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(service.SessionCallback().onMediaButtonEvent(key))
        assertEquals("javascript:{videoNode.pause()}", lastUrl(activity))
        val other = Intent().putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A))
        // Keys that are not media keys return false, leaving them to other handlers.
        assertFalse(service.SessionCallback().onMediaButtonEvent(other))
        // The pause key pauses and never starts a paused video.
        activity.next()
        service.SessionCallback().onMediaButtonEvent(Intent().putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE)))
        assertEquals("javascript:{videoNode.pause()}", lastUrl(activity))

        // Unbinding marks the session STOPPED and takes the service out of the foreground.
        service.onUnbind(Intent())
        assertEquals(PlaybackStateCompat.STATE_STOPPED, service.session.controller.playbackState.state)
        assertTrue(shadowOf(service).isForegroundStopped)
        // Destroying the service releases its media session.
        service.onDestroy()
        assertEquals(null, service.session.controller.playbackState)
    }

    @Test
    fun toolbarTourShowsEachStepStoresItsStageAndThenTheDueWarning() {
        AppConfig.playerGuideStage = 0
        AppConfig.showTranslatedWarning = true
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=abc")))
        // The page's subtitles list a t.en track before the video arrives. The test then expects
        // the warning once the tour ends.
        activity.subtitleInfo = JSONObject("{\"t.en\":{\"url\":\"x\"}}")
        activity.PageBridge().onVideo("{\"id\":\"yt_guide\",\"title\":\"Guide\"}")
        // After 3.2 s the first tip is the last child of the content view, and the caption guide
        // reports its dialog as shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200))
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val overlay = content.getChildAt(content.childCount - 1) as ViewGroup
        assertEquals(activity.getString(R.string.show_hide_subtitle), (overlay.getChildAt(0) as TextView).text.toString())
        assertTrue(activity.captionGuide.dialogShown)

        // After 20 s the tour is over: stage 1 is stored, the overlay is removed and the warning
        // dialog shows. AppConfig.playerGuideStage changes only 10 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(1, Prefs.instance!!.getInt("l.g.player", 0))
        assertFalse(activity.captionGuide.dialogShown)
        assertEquals(1, content.childCount)
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(warning.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(1, AppConfig.playerGuideStage)
    }

    @Test
    fun sentencesAndPlayLogsReachTheServer() {
        // The server is stopped in finally, so a failed assertion does not leave it running.
        val server = StubServer(0, Paths.get("stubs/server/config.json"))
        try {
            // A cold start on the player: the app takes the server from the stored settings.
            Prefs.instance!!.putString("server_url", server.url()).putString("nativeLang", "ko")
                .putString("foreignLang", "en").putString("preset", "1").applyEdits()
            // attachBaseContext is protected, so it is called through reflection. This runs the
            // app's startup with the stored settings, including server_url.
            android.content.ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", android.content.Context::class.java)
                .apply { isAccessible = true }.invoke(App(), RuntimeEnvironment.getApplication().baseContext)
            // A fresh tracker: the uploads wait for its last registered player to go.
            StatsTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            val controller = Robolectric.buildActivity(PlayerActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com"))).setup()
            shadowOf(Looper.getMainLooper()).idle()
            controller.get().PageBridge().onVideo("{\"id\":\"yt_stat\",\"title\":\"Stat\"}")
            controller.get().PageBridge().onSentence("{\"id\":\"yt_stat\",\"pos\":4,\"caption\":\"Hello\"}")
            shadowOf(Looper.getMainLooper()).idle()
            // Ending the only player lets the tracker upload the queued sentence and play logs.
            controller.pause().stop().destroy()
            waitFor { server.sentenceLogs.isNotEmpty() && server.playLogs.isNotEmpty() }
            assertEquals("Hello", JSONObject(server.sentenceLogs[0]).getString("caption"))
            // The Caption key here carries id and pos, so fetchOne finds this one sentence.
            assertEquals("Hello", (LingoDbHelper.getInstance(controller.get()).fetchOne(Caption("en", "ko", "yt_stat", 4)) as Caption).caption)
            assertTrue(server.playLogs[0].contains("yt_stat"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun presetsSentenceSwitchAndPlaybackControlsDriveThePage() {
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=abc")))
        activity.findViewById<android.view.View>(R.id.toolbarMenu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<Spinner>(R.id.spinnerPresets).setSelection(3)
        shadowOf(Looper.getMainLooper()).idle()
        // Preset 3 is stored as "3", and both of its modes from presetModes[3] are sent together.
        assertEquals("3", Prefs.instance!!.getString("preset", null))
        assertEquals("javascript:{lingoApp.config.modeOnPlaying=${AppConfig.presetModes[3][0]};" +
            "lingoApp.config.modeOnPaused=${AppConfig.presetModes[3][1]};lingoApp.handleCaptionConfig()}", lastUrl(activity))
        // The mode spinners stay disabled for presets other than the custom one.
        assertFalse(activity.findViewById<Spinner>(R.id.spinnerOnPlaying).isEnabled)

        activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switchSentence).isChecked = true
        assertEquals("javascript:lingoApp.sentencify(true)", lastUrl(activity))
        activity.play()
        assertEquals("javascript:{videoNode.play()}", lastUrl(activity))
        // seekTo takes milliseconds and the page takes seconds: 42000 becomes 42.
        activity.seekTo(42000)
        assertEquals("javascript:{videoNode.currentTime=42}", lastUrl(activity))
        activity.pause()
        assertEquals("javascript:{videoNode.pause()}", lastUrl(activity))
        val showCaption = activity.findViewById<com.valrolin.ui.ToggleImageButton>(R.id.toolbarShowCaption)
        showCaption.setChecked(true)
        // The toggle button reports state_checked in its drawable state once checked.
        assertTrue(showCaption.drawableState.contains(android.R.attr.state_checked))
    }

    @Test
    fun anExistingFileIsKeptOrDownloadedAgainAndTranslationsAreUsed() {
        val dir = createTempDir()
        val media = File(dir, "src.mp4").apply { writeText("new") }
        val sub = File(dir, "fr.vtt").apply { writeText("WEBVTT fr") }
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=abc")))
        activity.PageBridge().onVideo("{\"id\":\"yt_again\",\"title\":\"Again\"}")
        val output = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Again.mp4")
        output.parentFile!!.mkdirs()
        val subtitle = File(output.parentFile, "Again.fr.vtt")
        // POSITIVE keeps the existing video and NEUTRAL downloads it again. The subtitle is
        // downloaded in both cases.
        for (button in intArrayOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL)) {
            output.writeText("old")
            // The subtitle is deleted each round, so waitFor sees only the file written in this
            // round.
            subtitle.delete()
            chooseFormat(activity, media, "t.fr", sub)
            val exists = ShadowDialog.getLatestDialog() as AlertDialog
            // Again.mp4 already exists, so choosing the format raises the media_exists dialog.
            assertEquals(activity.getString(R.string.media_exists), exists.findViewById<TextView>(android.R.id.message)!!.text.toString())
            exists.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            chooseFirstSubtitle()
            waitFor { subtitle.exists() }
            assertEquals("WEBVTT fr", subtitle.readText())
            assertEquals(if (button == DialogInterface.BUTTON_POSITIVE) "old" else "new", output.readText())
        }
    }

    @Test
    fun laterGuideStagesRunInTurnAndEndWithTheirStoredValues() {
        val looper = shadowOf(Looper.getMainLooper())
        // Stage 1 stores 2 in l.g.player within 15 s, and AppConfig reaches 2 after another 10 s.
        AppConfig.playerGuideStage = 1
        val first = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com")))
        first.PageBridge().onVideo("{\"id\":\"yt_g1\",\"title\":\"G1\"}")
        looper.idleFor(Duration.ofSeconds(15))
        assertEquals(2, Prefs.instance!!.getInt("l.g.player", 0))
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(2, AppConfig.playerGuideStage)

        val second = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com")))
        second.PageBridge().onVideo("{\"id\":\"yt_g2\",\"title\":\"G2\"}")
        looper.idleFor(Duration.ofSeconds(15))
        // Starting from stage 2, the guide ends with -1 in both the preference and AppConfig.
        assertEquals(-1, Prefs.instance!!.getInt("l.g.player", 0))
        assertEquals(-1, AppConfig.playerGuideStage)

        AppConfig.guideForSwipe = true
        val third = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com")))
        third.PageBridge().onVideo("{\"id\":\"yt_g3\",\"title\":\"G3\"}")
        looper.idleFor(Duration.ofSeconds(15))
        // The swipe guide clears its flag, stores false in l.g.fs, and leaves only one child in
        // baseLayout.
        assertFalse(AppConfig.guideForSwipe)
        assertFalse(Prefs.instance!!.getBoolean("l.g.fs", true))
        assertEquals(1, third.findViewById<ViewGroup>(R.id.baseLayout).childCount)
    }

    @Test
    fun guideControllerShowsStepsInOrderAndReportsAMissingView() {
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com")))
        val errors = ArrayList<Throwable>()
        val tips = ArrayList<String>()
        var finished = false
        // The callback collects the errors the controller reports instead of throwing them.
        val guide = GuideController(activity) { errors.add(it) }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        guide.start(arrayOf(GuideStep(activity.findViewById(R.id.toolbarSpeed), R.string.playback_speed),
            GuideStep(null, R.string.options), GuideStep(activity.findViewById(R.id.toolbarMenu), R.string.swipe))) { finished = true }
        // 40 rounds of 500 ms cover 20 s. Each new top overlay's text is recorded once, even if it
        // stays on screen across rounds.
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val top = content.getChildAt(content.childCount - 1)
            if (content.childCount > 1 && top is ViewGroup && top.childCount > 0) {
                val text = (top.getChildAt(0) as TextView).text.toString()
                if (tips.lastOrNull() != text) tips.add(text)
            }
        }
        assertEquals(listOf(activity.getString(R.string.playback_speed), activity.getString(R.string.swipe)), tips)
        assertEquals(1, errors.size)
        assertTrue(finished)
    }
}
