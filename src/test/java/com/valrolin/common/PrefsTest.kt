/*
 * Checks two shared helpers under Robolectric: Prefs.importJson, which turns a nested JSON
 * settings object into flat, typed preference entries, and HttpConnection, which posts a body to a
 * local StubServer and raises an exception on an error status. The import test sets the locale
 * only while Prefs is being built and restores it before importing. The expected Korean pick
 * therefore shows that Prefs takes its language when it is constructed, not when importJson runs.
 */
package com.valrolin.common

import android.preference.PreferenceManager
import com.valrolin.net.HttpConnection
import com.valrolin.net.HttpResponseException
import com.valrolin.server.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Paths
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PrefsTest {
    @Test
    fun importJsonFlattensKeysAndPicksTypedValuesByLanguage() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("ko", "KR"))
        val prefs = Prefs(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        Locale.setDefault(locale)
        // Nested objects flatten to dotted keys such as ad.i_inteval. "skip" is in the exclusion
        // list, so it is dropped. An object typed "lang" resolves to its current-language entry.
        // One typed "country" here ends up with its "X" entry. An object with an unknown type
        // ("city") stores nothing at all.
        prefs.importJson(JSONObject("""{"ad":{"i_inteval":60,"on":false},"skip":"x",
            "notice":{"type":"lang","ko":"annyeong","X":"hello"},"promo":{"type":"country","X":"default"},
            "odd":{"type":"city","X":"never"},"rate":1.5}"""), null, arrayListOf("skip"))
        // applyEdits commits the imported entries before they are read back.
        prefs.applyEdits()
        assertEquals(60, prefs.getInt("ad.i_inteval", 0))
        assertFalse(prefs.getBoolean("ad.on", true))
        assertNull(prefs.getString("skip", null))
        assertEquals("annyeong", prefs.getString("notice", null))
        assertEquals("default", prefs.getString("promo", null))
        assertNull(prefs.getString("odd", null))
        // The rate is read through the raw SharedPreferences, which shows that the JSON double 1.5
        // was stored as a float.
        assertEquals(1.5f, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getFloat("rate", 0f), 0f)
    }

    @Test
    fun httpConnectionPostsBodiesAndRejectsErrorAnswers() {
        val server = StubServer(0, Paths.get("stubs/server/config.json"))
        try {
            val conn = HttpConnection()
            conn.addHeader("Content-Type", "application/json")
            conn.request(server.url() + "/log/play", "[1]")
            assertEquals(listOf("[1]"), server.playLogs)
            // A null body sent to the same path gets status 405. request turns that into
            // HttpResponseException with the code in its message.
            val error = assertThrows(HttpResponseException::class.java) { HttpConnection().request(server.url() + "/log/play", null) }
            assertEquals("HTTP Response Error: 405", error.message)
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running.
            server.stop()
        }
    }
}
