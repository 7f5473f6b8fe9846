/*
 * Maps one scripts-table row to fields: the captions of an id in an optional language.
 * LingoDbHelper reads and writes these fields through the TableEntry methods.
 */
package com.valrolin.data

import android.content.ContentValues
import android.database.Cursor
import org.json.JSONArray

class CaptionRecord(val id: String, val lang: String?) : TableEntry {
    private val table = ScriptsTable.INSTANCE

    var captions: JSONArray? = null
    /**
     * Stays -1 until readCursor fills it from the row.
     */
    var version: Int? = -1
    var readTime: Long = 0L

    override fun getTable(): Table {
        return table
    }

    override fun toContentValues(): ContentValues {
        return ContentValues().apply {
            put("id", id)
            put("lang", lang)
            put("__v", version)
            put("rt", readTime)

            captions?.let {
                put("captions", it.toString())
            }
        }
    }

    override fun getSchema(): Query {
        var query = "id = ?"

        val keys = ArrayList<String>()
        keys.add(id)

        // With a null language, the selection matches the id in every language.
        lang?.let {
            query += " AND lang = ?"
            keys.add(it)
        }

        return Query(query, keys.toTypedArray<String>())
    }

    override fun readCursor(cursor: Cursor) {
        version = cursor.getInt(cursor.getColumnIndex("__v"))

        val text = cursor.getString(cursor.getColumnIndex("captions"))
        // A null column stays null instead of being parsed.
        captions = if (text != null) JSONArray(text) else null

        readTime = cursor.getLong(cursor.getColumnIndex("rt"))
    }

    /**
     * Only the keys are copied, so query can fill a fresh record for each row.
     */
    override fun copy(): TableEntry {
        return CaptionRecord(id, lang)
    }
}
