/*
 * Robolectric tests for the splash screen's start-up. Each test points the "server_url" pref at a
 * stub server, a slow socket or an unreachable port, then builds SplashActivity. waitFor lets its
 * background config fetch finish while the main looper runs. setUp clears the foreign language and
 * sets preset -1 to mark a first start, so the flow goes on to WelcomeActivity. The last test sets
 * both to model a user who has already set up the app.
 */
package com.valrolin.lingotubf

import android.os.Looper
import android.preference.PreferenceManager
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.valrolin.common.Prefs
import com.valrolin.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.nio.file.Paths
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private lateinit var prefs: Prefs

    @Before
    fun setUp() {
        prefs = Prefs(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        Prefs.instance = prefs
        AppConfig.foreignLanguage = ""
        AppConfig.preset = -1
    }

    @Test
    fun firstStartFetchesConfigShowsNotesOnceThenWelcome() {
        // Port 0 lets the OS choose a free port, which url() then reports.
        val server = StubServer(0, Paths.get("stubs/server/config.json"))
        try {
            prefs.putString("server_url", server.url()).applyEdits()
            val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The version label is "ver. ", then the version name, "-" and the version code.
            assertEquals("ver. 1.5-10500", activity.findViewById<TextView>(R.id.version).text.toString())
            // A non-null releaseView means the release-notes page is on screen.
            waitFor { activity.releaseView != null }
            assertEquals("en,es,fr,de,ja,ko,zh_CN", prefs.getString("flangs", null))
            assertEquals("local-admob-unit", prefs.getString("admob.iid", null))
            activity.findViewById<Button>(R.id.closeButton).performClick()
            // Closing the notes stores the shown version code 10500 under "l.relnotex", which
            // keeps them from being shown again.
            assertEquals(10500, prefs.getInt("l.relnotex", 0))
            assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            // Stopping in finally keeps the server from running on after a failed assertion.
            server.stop()
        }
    }

    @Test
    fun configArrivingAfterTheWaitGaveUpShowsTheNotesOnlyOnce() {
        // A raw socket that accepts one connection. The reply is held until the latch opens, so
        // the config arrives only after the splash has stopped waiting.
        val slow = ServerSocket(0)
        val answer = CountDownLatch(1)
        thread {
            slow.accept().use {
                answer.await()
                // A minimal HTTP reply; Connection: close ends the body when the socket closes.
                it.getOutputStream().write("HTTP/1.1 200 OK\r\nConnection: close\r\n\r\n{\"flangs\":\"en,ko\"}".toByteArray())
            }
        }
        prefs.putString("server_url", "http://127.0.0.1:${slow.localPort}").applyEdits()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advancing 10 s of looper time lets the splash's wait run out, so it shows the notes
        // before any config exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val layout = activity.findViewById<ViewGroup>(R.id.layout)
        val pages = layout.childCount
        assertNotNull(activity.releaseView)
        answer.countDown()
        // Once the late config is saved, an unchanged child count proves the notes page was not
        // added a second time.
        waitFor { prefs.getString("flangs", null) != null }
        assertEquals(pages, layout.childCount)
        slow.close()
    }

    @Test
    fun withoutServerTheSplashGoesOnAtOnceToHomeOrPlayer() {
        // The fetch is expected to fail on port 1. Setting "l.relnotex" to 10500 marks the notes
        // as seen, so no notes page delays the move on.
        prefs.putString("server_url", "http://127.0.0.1:1").putInt("l.relnotex", 10500).applyEdits()
        AppConfig.foreignLanguage = "en"
        AppConfig.preset = 1
        val home = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        // A failed fetch stores no language list.
        assertNull(prefs.getString("flangs", null))
        assertEquals(HomeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // With the catalog off, the splash opens the player on the mobile site with a referrer
        // extra, instead of going to HomeActivity.
        prefs.putBoolean("catalog_enable", false).applyEdits()
        val player = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(player).peekNextStartedActivity() != null }
        val next = shadowOf(player).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        assertEquals("https://m.youtube.com", next.dataString)
        assertNotNull(next.getStringExtra(android.content.Intent.EXTRA_REFERRER))
    }
}
