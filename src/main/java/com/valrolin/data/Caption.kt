/*
 * Caption maps one sentence row of SentencesTable to and from ContentValues, a Cursor and JSON,
 * keyed by lang, id and pos. Instances come from the key constructor as lookup templates, from a
 * JSON object, or from an empty one filled by readCursor. getSchema and equals use only the key
 * fields. nlang only chooses which translation and description to keep and is written to JSON, not
 * to the table.
 */
package com.valrolin.data

import android.content.ContentValues
import android.database.Cursor
import org.json.JSONObject

class Caption(val lang : String, val nlang : String) : TableEntry {
  // Caption entry fields
  var id : String? = null
  var pos : Int? = null
  var caption : String? = null
  var trans : String? = null
  /**
   * Stays -1 until readCursor or the JSON constructor sets it; the JSON constructor leaves 0 when
   * "start" is missing.
   */
  var start = -1
  var desc : String? = null
  var bookmark : Long? = 0

  override fun getTable(): Table {
    return SentencesTable.INSTANCE
  }

  override fun toContentValues(): ContentValues {
    val values = ContentValues()
    values.put("lang", lang)
    values.put("id", id)
    values.put("pos", pos)
    values.put("caption", caption)
    values.put("trans", trans)
    values.put("start", start)
    values.put("desc", desc)
    values.put("bookmark", bookmark)
    return values
  }

  override fun getSchema(): Query {
    // Returns caption search schema based on existing columns
    val arr = ArrayList<String>()
    // Placeholders and arguments are appended in the same order, so with id "a" and pos null the
    // clause is "lang = ? AND id = ?" with args [lang, "a"].
    var s = "lang = ?"
    arr.add(lang)
    id?.let {
      s += " AND id = ?"
      arr.add(it)
    }
    pos?.let {
      s += "AND pos = ?"
      arr.add(it.toString())
    }
    return Query(s, arr.toTypedArray())
  }

  constructor(lang: String, nlang : String, id : String?, pos : Int?) : this(lang, nlang) {
    this.id = id
    this.pos = pos
  }

  constructor(lang: String, nlang: String, obj: JSONObject) : this(lang, nlang) {
    id = obj.getString("id")
    pos = obj.getInt("pos")
    caption = obj.getString("caption")
    // Takes the nlang entry of a per-language object, else its "en" entry, else ""; a plain string
    // is kept as is, and JSON null or any other type becomes "".
    trans = when (val transRaw = obj.opt("trans")) {
      null -> ""
      is JSONObject -> transRaw.optString(nlang, null) ?: transRaw.optString("en", null) ?: ""
      is String -> transRaw
      else -> ""
    }
    start = obj.optInt("start")
    desc = when (val descRaw = obj.opt("desc")) {
      null -> ""
      is JSONObject -> descRaw.optString(nlang, null) ?: descRaw.optString("en", null) ?: ""
      is String -> descRaw
      else -> ""
    }
    bookmark = obj.optLong("bookmark")
  }

  override fun readCursor(cursor: Cursor) {
    id = cursor.getString(cursor.getColumnIndex("id"))
    pos = cursor.getInt(cursor.getColumnIndex("pos"))
    caption = cursor.getString(cursor.getColumnIndex("caption"))
    trans = cursor.getString(cursor.getColumnIndex("trans"))
    start = cursor.getInt(cursor.getColumnIndex("start"))
    desc = cursor.getString(cursor.getColumnIndex("desc"))
    bookmark = cursor.getLong(cursor.getColumnIndex("bookmark"))
  }

  /**
   * Only lang, nlang, id and pos carry over; the text fields stay null and start is -1.
   */
  override fun copy(): TableEntry {
    // Create a copy of the entry with same key fields
    return Caption(lang, nlang, id, pos)
  }

  /**
   * nlang and the text fields are ignored.
   */
  override fun equals(other: Any?): Boolean {
    // Two entries equal if same language and key fields same
    if (other is Caption) return other.lang == lang && other.id == id && other.pos == pos
    return super.equals(other)
  }

  fun toJson() : JSONObject {
    val json = JSONObject()
    json.put("lang", lang)
    json.put("nlang", nlang)
    json.put("id", id)
    json.put("pos", pos)
    json.put("caption", caption)
    json.put("trans", trans)
    json.put("start", start)
    json.put("desc", desc)
    json.put("bookmark", bookmark)
    return json
  }
}
