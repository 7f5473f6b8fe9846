/*
 * Pairs an id with an optional tid in YtTedTable, one row per id since getSchema matches on id
 * alone.
 */
package com.valrolin.data

import android.content.ContentValues
import android.database.Cursor

class TrackLink(var id : String, var tid : String?) : TableEntry {
  override fun getTable(): Table {
    return YtTedTable.INSTANCE
  }

  override fun toContentValues(): ContentValues {
    val values = ContentValues()
    values.put("id", id)
    values.put("tid", tid)
    return values
  }

  override fun getSchema(): Query {
    return Query("id = ?", arrayOf(id), null)
  }

  override fun readCursor(cursor: Cursor) {
    id = cursor.getString(cursor.getColumnIndex("id"))
    tid = cursor.getString(cursor.getColumnIndex("tid"))
  }

  override fun copy(): TableEntry {
    return TrackLink(id, tid)
  }

  /**
   * False when tid is null, for example after construction with a null tid.
   */
  fun hasTrackId() = tid != null
}
