/*
 * Exercises LingoDbHelper's storage of each record type, its schema upgrade from older versions to
 * 14, the view-count rule in VideoRecord.updateFromJson, and CaptionSync.mergeCaptions. Records
 * serve both as the value to store and as the key to look up: a record holding only its key fields
 * is passed to fetchOne, query or deleteRecord, and a filled instance of the same class comes
 * back. The upgrade test builds old schemas by hand with a plain SQLiteDatabase under the helper's
 * file name, then lets the helper open that file.
 */
package com.valrolin.data

import android.database.sqlite.SQLiteDatabase
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LingoDbTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun columns(db: SQLiteDatabase, table: String): List<String> =
        db.rawQuery("PRAGMA table_info($table)", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(1) else null }.toList()
        }

    @Test
    fun roundTripsEachRecordType() {
        val db = LingoDbHelper(context)
        val video = VideoRecord("en", "yt_abc").apply { title = "Intro"; duration = 90; views = 7; last = 5 }
        db.replaceRecord(video)
        val read = db.fetchOne(VideoRecord("en", "yt_abc")) as VideoRecord
        assertEquals("Intro", read.title)
        assertEquals(90, read.duration)
        // The extra condition is passed as a SQL fragment that starts with AND. The record saved
        // with last = 5 matches "last > 0".
        assertEquals(listOf("yt_abc"), db.query(VideoRecord("en"), " AND last > 0").map { it.id })
        // deleteRecord returns the number of rows it removed.
        assertEquals(1, db.deleteRecord(VideoRecord("en", "yt_abc")))
        // fetchOne on a deleted key still returns a record, only without a title, so callers check
        // hasTitle rather than null.
        assertFalse((db.fetchOne(VideoRecord("en", "yt_abc")) as VideoRecord).hasTitle())

        val caption = Caption("en", "ko").apply { id = "yt_abc"; pos = 3; caption = "Hello"; start = 1 }
        db.replaceRecord(caption)
        // A Caption with no id matches on the language pair alone, and single() requires exactly
        // one row.
        assertEquals("Hello", (db.query(Caption("en", "ko")).single()).caption)
        // Without a translation in the native language, the English one is taken.
        val page = JSONObject("""{"id":"yt_abc","pos":4,"caption":"Hi","trans":{"en":"Hi there"},"desc":{"ko":"insa"}}""")
        // desc carries a Korean entry, which is used as it is.
        assertEquals(listOf("Hi there", "insa"), Caption("en", "ko", page).let { listOf(it.trans, it.desc) })

        // CaptionRecord's version maps to the __v column of scripts; the upgrade test reads the 3
        // it inserts there back as version 3.
        db.replaceRecord(CaptionRecord("yt_abc", "en").apply { captions = JSONArray("[1]"); version = 2; readTime = 9 })
        val script = db.fetchOne(CaptionRecord("yt_abc", "en")) as CaptionRecord
        assertEquals(2, script.version)
        assertEquals(9L, script.readTime)

        db.replaceRecord(CaptionSync("yt_abc", "en").apply { captions = JSONArray("[]"); modified = 4 })
        assertEquals(4L, (db.fetchOne(CaptionSync("yt_abc", "en")) as CaptionSync).modified)
        // An entry saved before its captions were set reads back without them.
        db.replaceRecord(CaptionSync("yt_new", "en").apply { modified = 5 })
        assertEquals(null, (db.fetchOne(CaptionSync("yt_new", "en")) as CaptionSync).captions)

        db.replaceRecord(DataBlob("k", "v"))
        // A DataBlob is looked up by its key "k" alone, with null data.
        assertEquals("v", (db.fetchOne(DataBlob("k", null)) as DataBlob).data)

        db.replaceRecord(Download("yt_abc", "/a.mp4", 1))
        assertEquals("/a.mp4", (db.fetchOne(Download("yt_abc")) as Download).path)

        db.replaceRecord(TrackLink("ted_x", "yt_abc"))
        // A TrackLink is looked up by its first id. hasTrackId shows that the linked yt_ id was
        // stored.
        assertTrue((db.fetchOne(TrackLink("ted_x", null)) as TrackLink).hasTrackId())
    }

    @Test
    fun upgradesOldDatabasesKeepingRows() {
        val scripts = "CREATE TABLE scripts (id TEXT not null, lang TEXT not null, __v INTEGER not null, captions TEXT, PRIMARY KEY(id, lang))"
        val userCaptions = "CREATE TABLE user_captions (id TEXT not null, lang TEXT not null, captions TEXT, PRIMARY KEY(id, lang))"
        val contents = "CREATE TABLE contents (lang TEXT, id TEXT, title TEXT not null, duration INT DEFAULT 0, channel TEXT, views INT DEFAULT 0, subtitles TEXT, watched INT DEFAULT 0, last INT DEFAULT 0, pos INT DEFAULT 0, bookmark INT DEFAULT 0, PRIMARY KEY(lang, id))"
        val sentences = "CREATE TABLE sentences (lang TEXT, id TEXT, pos INT DEFAULT 0, caption TEXT not null, trans TEXT, bookmark INT DEFAULT 0, PRIMARY KEY(lang, id, pos))"
        // Each entry lists the tables a database had at that version: 5 has only scripts, 9 has
        // four tables, and 12 adds modified/uploaded, plist, and start/desc. Every one must reach
        // 14, keep its scripts row, gain the missing columns, and get the ytted, ytlocal and
        // subsync tables.
        val schemas = mapOf(
            5 to listOf(scripts),
            9 to listOf(scripts, userCaptions, contents, sentences),
            12 to listOf(scripts, userCaptions.replace("captions TEXT,", "captions TEXT, modified INT DEFAULT 0, uploaded INT DEFAULT 0,"),
                contents.replace("subtitles TEXT,", "subtitles TEXT, plist TEXT,"),
                sentences.replace("trans TEXT,", "trans TEXT, start INT DEFAULT -1, desc TEXT,")))
        for ((version, tables) in schemas) {
            // Deleting the file drops the previous round's database, so each version starts from
            // its own schema.
            context.deleteDatabase("lingo.db")
            // The databases directory is created first, since openOrCreateDatabase does not make
            // missing parent folders.
            SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("lingo.db").apply { parentFile!!.mkdirs() }, null).use { old ->
                tables.forEach { old.execSQL(it) }
                old.execSQL("INSERT INTO scripts (id, lang, __v, captions) VALUES ('yt_abc', 'en', 3, '[]')")
                // The stored version is what the helper reads to decide which upgrade steps to
                // run.
                old.version = version
            }
            val helper = LingoDbHelper(context)
            // Opening for writing runs the upgrade from the stored version.
            val db = helper.writableDatabase
            assertEquals(14, db.version)
            assertEquals(3, (helper.fetchOne(CaptionRecord("yt_abc", "en")) as CaptionRecord).version)
            assertTrue(columns(db, "contents").contains("plist"))
            assertTrue(columns(db, "user_captions").containsAll(listOf("modified", "uploaded")))
            assertTrue(columns(db, "sentences").containsAll(listOf("start", "desc")))
            assertTrue(columns(db, "ytted").isNotEmpty() && columns(db, "ytlocal").isNotEmpty() && columns(db, "subsync").isNotEmpty())
            // The helper is closed so the next round can delete and recreate the file.
            helper.close()
        }

        // A step that fails leaves the old version, to be upgraded again on the next open.
        context.deleteDatabase("lingo.db")
        // This file is stamped version 13 but holds no tables, and opening it through the helper
        // throws.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("lingo.db"), null).use { it.version = 13 }
        assertThrows(Exception::class.java) { LingoDbHelper(context).writableDatabase }
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("lingo.db"), null).use { assertEquals(13, it.version) }
    }

    @Test
    fun viewsUpdateOnlyAboveFivePercent() {
        val db = LingoDbHelper(context)
        val video = VideoRecord("en", "yt_v").apply { title = "T"; views = 1000; subtitles = "en" }
        // Starting from 1000 views, a reported 1059 (59 more) returns false and leaves views at
        // 1000, while 1060 (60 more) returns true. Subtitles are the same in both calls, so only
        // views differ.
        assertFalse(video.updateFromJson(db, JSONObject().put("views", 1059).put("subtitles", "en"), false))
        assertEquals(1000, video.views)
        assertTrue(video.updateFromJson(db, JSONObject().put("views", 1060).put("subtitles", "en"), false))
        // A true result means the record was written: fetchOne reads 1060.
        assertEquals(1060, (db.fetchOne(VideoRecord("en", "yt_v")) as VideoRecord).views)
    }

    @Test
    fun mergeCaptionsReplacesOverlapsAndInsertsInOrder() {
        fun cap(start: Double, end: Double, text: String) = JSONObject().put("start", start).put("end", end).put("text", text)
        val sync = CaptionSync("yt_abc", "en").apply { captions = JSONArray(listOf(cap(0.0, 2.0, "a"), cap(5.0, 7.0, "b"))) }
        // a2 (0.2–1.8) takes the place of a (0–2). c (5.6–6.0) lies inside b (5–7), but b is kept
        // and c is inserted after it. d starts after everything else and is appended.
        sync.mergeCaptions(JSONArray(listOf(cap(0.2, 1.8, "a2"), cap(5.6, 6.0, "c"), cap(9.0, 10.0, "d"))))
        val texts = (0 until sync.captions!!.length()).map { sync.captions!!.getJSONObject(it).getString("text") }
        assertEquals(listOf("a2", "b", "c", "d"), texts)
    }
}
