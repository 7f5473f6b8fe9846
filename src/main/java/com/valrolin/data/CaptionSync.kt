package com.valrolin.data

import android.content.ContentValues
import android.database.Cursor
import org.json.JSONArray
import org.json.JSONObject

/**
 * Row of UserCaptionsTable keyed by id and lang. Each caption object must have numeric "start" and
 * "end" values.
 */
class CaptionSync(val id: String, val lang: String) : TableEntry {
  override fun getTable(): Table {
    return UserCaptionsTable.INSTANCE
  }

  var captions : JSONArray? = null
  var modified : Long = 0
  var uploaded : Long = 0

  override fun toContentValues(): ContentValues {
    val values = ContentValues()
    values.put("id", id)
    values.put("lang", lang)
    values.put("modified", modified)
    values.put("uploaded", uploaded)
    values.put("captions", captions?.toString())
    return values
  }

  override fun getSchema(): Query {
    return Query("id = ? AND lang = ?", arrayOf(id, lang), null)
  }

  /**
   * Only the stored fields are read. id and lang keep their constructor values.
   */
  override fun readCursor(cursor: Cursor) {
    captions = cursor.getString(cursor.getColumnIndex("captions"))?.let { JSONArray(it) }
    modified = cursor.getLong(cursor.getColumnIndex("modified"))
    uploaded = cursor.getLong(cursor.getColumnIndex("uploaded"))
  }

  override fun copy(): TableEntry {
    return CaptionSync(id, lang)
  }

  // Converts a JSON array into a list of its objects
  fun toObjectList(array : JSONArray) : ArrayList<JSONObject> {
    val l = ArrayList<JSONObject>()
    for (i in 0 until array.length()) l.add(array.getJSONObject(i))
    return l
  }

  // Merge in a full set of captions, checking for overlapping bits
  fun mergeCaptions(newMain : JSONArray) {
    val main = toObjectList(newMain)
    val current = captions?: JSONArray()
    captions = current
    val result = toObjectList(current)
    // The search position carries over from one new caption to the next
    var i = -1
    for (element in main) {
      var isNew = true
      while (++i < result.size) {
        val item = result[i]

        // Existing caption times
        val startTime = item.getDouble("start")
        val endTime = item.getDouble("end")

        // New caption times
        val newStartTime = element.getDouble("start")
        val newEndTime = element.getDouble("end")

        // If caption overlaps, merge it in
        if (newStartTime <= startTime + 0.5) {
          if (newEndTime < startTime + 0.5) result.add(i, element)
          else result[i] = element
        } else if (newEndTime < endTime + 0.5) {
          result.add(i + 1, element)
        } else continue

        // New element added in, loop ends
        isNew = false
        break
      }

      // Otherwise, append at the end
      if (isNew) result.add(element)
    }

    captions = JSONArray(result)
  }
}
