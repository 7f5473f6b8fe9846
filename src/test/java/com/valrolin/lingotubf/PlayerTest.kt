package com.valrolin.lingotubf

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Spinner
import com.valrolin.common.Prefs
import com.valrolin.data.LingoDbHelper
import com.valrolin.data.VideoRecord
import com.valrolin.stat.StatsTracker
import com.valrolin.ui.NestedHTML5WebView
import org.junit.Assert.assertEquals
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
        AppConfig.formLanguage = "en"
        AppConfig.nativeLanguage = "ko"
        AppConfig.version = 1
        AppConfig.maxCacheSize = 0
        AppConfig.pollCount = 0
    }

    private fun start(intent: Intent): PlayerActivity {
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun lastUrl(activity: PlayerActivity) =
        shadowOf(activity.findViewById<NestedHTML5WebView>(R.id.webview)).lastLoadedUrl

    @Test
    fun opensTheUrlRecordsTheVideoAndSendsCaptionModes() {
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=abc")))
        assertEquals("https://m.youtube.com/watch?v=abc", lastUrl(activity))

        activity.PageBridge().onVideo("{\"id\":\"yt_abc\",\"title\":\"Intro\",\"duration\":90}")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Intro", activity.currentVideo!!.title)
        val db = LingoDbHelper.getInstance(activity)
        for (i in 0 until 100) {
            if ((db.fetchOne(VideoRecord("en", "yt_abc")) as VideoRecord).hasTitle()) break
            Thread.sleep(50)
        }
        val saved = db.fetchOne(VideoRecord("en", "yt_abc")) as VideoRecord
        assertEquals(1, saved.watched)
        assertTrue(saved.last > 0)
        assertEquals(1, StatsTracker.getInstance(activity).playLogs["en_yt_abc_ko"]!!.views)

        activity.findViewById<android.view.View>(R.id.toolbarMenu).performClick()
        // The custom preset enables the mode spinners and sends the modes to the page.
        activity.findViewById<Spinner>(R.id.spinnerPresets).setSelection(4)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<Spinner>(R.id.spinnerOnPlaying).isEnabled)
        activity.findViewById<Spinner>(R.id.spinnerOnPlaying).setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:{lingoApp.config.modeOnPlaying=2;lingoApp.handleCaptionConfig()}", lastUrl(activity))
        assertEquals("2", Prefs.instance!!.getString2("modeOnPlaying", null))
    }

    @Test
    fun sharedTextOpensItsLinkAndMainLeavesThePage() {
        val activity = start(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "look https://www.ted.com/talks/x now"))
        assertEquals("https://www.ted.com/talks/x", lastUrl(activity))
        activity.handleIntent(Intent(Intent.ACTION_MAIN))
        assertEquals("https://www.ted.com/talks/x", lastUrl(activity))
    }
}
