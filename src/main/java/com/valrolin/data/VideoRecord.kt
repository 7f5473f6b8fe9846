/*
 * Maps one contents-table row, a video in a language, to fields and to JSON. A null id makes the
 * selection match every video of the language, and query fills a copy from each row.
 * updateFromJson merges fresh data and writes the row back only when something changed.
 */
package com.valrolin.data

import android.content.ContentValues
import android.database.Cursor
import org.json.JSONObject

class VideoRecord(var lang: String, var id: String?) : TableEntry {
    private val table = ContentsTable.INSTANCE

    /**
     * A language-only record, used to select all videos of that language.
     */
    constructor(lang: String) : this(lang, null)

    var title: String? = null
    var duration: Int = 0
    var channel: String? = null
    var views: Int = 0
    var subtitles: String? = null
    var plist: String? = null
    var watched: Int = 0
    var last: Long = 0
    var pos: Int = 0
    var bookmark: Long = 0

    override fun getTable(): Table {
        return table
    }

    override fun toContentValues(): ContentValues {
        return ContentValues().apply {
            put("lang", lang)
            put("id", id)
            put("title", title)
            put("duration", duration)

            // Null optional fields are left out, so replace gives those columns their defaults.
            if (channel != null)
                put("channel", channel)

            put("views", views)

            if (subtitles != null)
                put("subtitles", subtitles)

            if (plist != null)
                put("plist", plist)

            put("watched", watched)
            put("last", last)
            put("pos", pos)
            put("bookmark", bookmark)
        }
    }

    override fun getSchema(): Query {
        val keys = ArrayList<String>()

        keys.add(lang)

        var selection = "lang = ?"

        id?.let {
            keys.add(it)
            selection += "AND id = ?"
        }

        return Query(selection, keys.toTypedArray<String>())
    }

    override fun readCursor(cursor: Cursor) {
        id = cursor.getString(cursor.getColumnIndex("id"))
        title = cursor.getString(cursor.getColumnIndex("title"))
        duration = cursor.getInt(cursor.getColumnIndex("duration"))
        channel = cursor.getString(cursor.getColumnIndex("channel"))
        views = cursor.getInt(cursor.getColumnIndex("views"))
        subtitles = cursor.getString(cursor.getColumnIndex("subtitles"))
        plist = cursor.getString(cursor.getColumnIndex("plist"))
        watched = cursor.getInt(cursor.getColumnIndex("watched"))
        last = cursor.getLong(cursor.getColumnIndex("last"))
        pos = cursor.getInt(cursor.getColumnIndex("pos"))
        bookmark = cursor.getLong(cursor.getColumnIndex("bookmark"))
    }

    /**
     * Only the keys are copied; query fills the rest from each row.
     */
    override fun copy(): TableEntry {
        return VideoRecord(lang, id)
    }

    fun hasTitle(): Boolean {
        return (title != null)
    }

    fun readJson(json: JSONObject) {
        // id and title are required: getString throws JSONException if either is absent, and id
        // may already be overwritten by then.
        id = json.getString("id")
        title = json.getString("title")

        duration = json.optInt("duration")
        // A null fallback keeps channel and plist null when they are absent, while a missing
        // subtitles becomes an empty string.
        channel = json.optString("channel", null)
        views = json.optInt("views")
        subtitles = json.optString("subtitles")
        plist = json.optString("plist", null)
        watched = json.optInt("watched")
        last = json.optLong("last")
        pos = json.optInt("pos")
        bookmark = json.optLong("bookmark")
    }

    /**
     * Null channel, subtitles and plist are omitted here. readJson then reads channel and plist
     * back as null, but subtitles as an empty string.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()

        json.put("lang", lang)
        json.put("id", id)
        json.put("title", title)
        json.put("duration", duration)

        if (channel != null)
            json.put("channel", channel)

        json.put("views", views)

        if (subtitles != null)
            json.put("subtitles", subtitles)

        if (plist != null)
            json.put("plist", plist)

        json.put("watched", watched)
        json.put("last", last)
        json.put("pos", pos)
        json.put("bookmark", bookmark)

        return json
    }

    fun updateFromJson(db: LingoDbHelper, json: JSONObject, bUpdatePlist: Boolean): Boolean {
        var modified = false

        val views = json.getInt("views")

        // Example: stored 200 and incoming 211 give 11 * 100 / 200 = 5 in integer division, which
        // is not above 5, so no update; 212 gives 6 and updates. A drop in views never updates,
        // and from 0 any positive count is taken.
        if (if (this.views == 0) views > 0 else (views - this.views) * 100 / this.views > 5) { // more than 5% of increase in number of views
            this.views = views
            modified = true
        }

        val subtitles = json.getString("subtitles")

        if (this.subtitles != subtitles) {
            this.subtitles = subtitles
            modified = true
        }

        // optString returns an empty string for a missing plist, which differs from a null plist
        // and so counts as a change.
        if (bUpdatePlist) {
            val plist = json.optString("plist")

            if (this.plist != plist) {
                this.plist = plist
                modified = true
            }
        }

        if (modified) {
            // Only a change causes a write, and replace rewrites the whole row from
            // toContentValues.
            db.replaceRecord(this)
        }

        return modified
    }
}
