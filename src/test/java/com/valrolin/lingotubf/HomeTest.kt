/*
 * Checks the lists HomeActivity's bridge returns (history, bookmarks and sentences) and that
 * opening an id starts PlayerActivity with that video's URL. Each test sets Prefs.instance and the
 * language pair, then saves its records through LingoDbHelper's shared instance, all before the
 * activity is built. The sentences list fills asynchronously, so waitFor polls it before any
 * assertion. The second test also shows that stored "expressions" come before database sentences,
 * and that taking one saves it as a bookmarked Caption.
 */
package com.valrolin.lingotubf

import android.preference.PreferenceManager
import com.valrolin.common.Prefs
import com.valrolin.data.Caption
import com.valrolin.data.LingoDbHelper
import com.valrolin.data.VideoRecord
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun listsHistoryBookmarksAndSentencesAndOpensTheChosenVideo() {
        val app = RuntimeEnvironment.getApplication()
        Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(app))
        AppConfig.foreignLanguage = "en"
        AppConfig.nativeLanguage = "ko"
        val db = LingoDbHelper.getInstance(app)
        // last = 10 puts this video in history, and bookmark = 5 puts the next one in bookmarks.
        db.replaceRecord(VideoRecord("en", "yt_abc").apply { title = "Watched"; last = 10 })
        db.replaceRecord(VideoRecord("en", "ted_talk").apply { title = "Saved"; bookmark = 5 })
        db.replaceRecord(Caption("en", "ko").apply { id = "yt_abc"; pos = 12; caption = "Hello there" })

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { activity.sentences.isNotEmpty() }
        val bridge = activity.HomeBridge()
        assertEquals("Watched", JSONArray(bridge.getHistory()).getJSONObject(0).getString("title"))
        assertEquals("Saved", JSONArray(bridge.getBookmarks()).getJSONObject(0).getString("title"))
        val sentence = JSONArray(bridge.getSentences()).getJSONObject(0)
        assertEquals("Hello there", sentence.getString("caption"))
        // pos 12 gives start 7, and in the next test pos 2 gives 0. Both fit a start five
        // positions back, floored at zero.
        assertEquals(7, activity.sentences[0].start)

        // The yt_ prefix is stripped from the id to form the watch URL v=abc.
        bridge.open("yt_abc")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        assertEquals("https://m.youtube.com/watch?v=abc", next.dataString)
    }

    @Test
    fun storedExpressionsComeFirstUntilTheFirstBadOneAndStartsNeverGoBelowZero() {
        val app = RuntimeEnvironment.getApplication()
        Prefs.instance = Prefs(PreferenceManager.getDefaultSharedPreferences(app))
        AppConfig.foreignLanguage = "fr"
        AppConfig.nativeLanguage = "ko"
        val db = LingoDbHelper.getInstance(app)
        db.replaceRecord(Caption("fr", "ko").apply { id = "yt_h"; pos = 2; caption = "Early" })
        // The first expression is complete, the second lacks pos and caption, and the third is
        // complete. Only "First" is taken, because reading stops at the incomplete one.
        Prefs.instance!!.putString("expressions", "{\"l\":[{\"id\":\"yt_e\",\"pos\":3,\"caption\":\"First\"}," +
            "{\"id\":\"yt_e\"},{\"id\":\"yt_e\",\"pos\":9,\"caption\":\"Never\"}]}").applyEdits()

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { activity.sentences.size >= 2 }
        // The stored expression comes before the database sentence.
        assertEquals(listOf("First", "Early"), activity.sentences.map { it.caption })
        assertEquals(0, activity.sentences[1].start)
        val saved = db.query(Caption("fr", "ko")).first { it.caption == "First" }
        // The taken expression is written to the database as a Caption with a positive bookmark.
        assertTrue(saved.bookmark!! > 0)
    }
}
