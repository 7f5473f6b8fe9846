/*
 * Stores a local path and an integer type for an id in YtLocalTable, looked up by id or, when the
 * id is empty, by path.
 */
package com.valrolin.data

import android.content.ContentValues
import android.database.Cursor

class Download(var id : String, var path : String? = null, var type : Int = 0) : TableEntry {
  companion object {
    val priorityLevels = arrayOf("unknown", "low", "medium", "high")
  }

  override fun getTable(): Table {
    return YtLocalTable.INSTANCE
  }

  override fun toContentValues(): ContentValues {
    val values = ContentValues()
    values.put("id", id)
    values.put("type", type)
    values.put("path", path)
    return values
  }

  override fun getSchema(): Query {
    return when {
      // An empty id switches lookup to path, which must then be non-null or path!! throws; an id
      // lookup orders rows by type descending, so the highest type comes first.
      id.isNotEmpty() -> Query("id =?", arrayOf(id), "type DESC")
      else -> Query("path = ?", arrayOf(path!!), null)
    }
  }

  override fun readCursor(cursor: Cursor) {
    id = cursor.getString(cursor.getColumnIndex("id"))
    type = cursor.getInt(cursor.getColumnIndex("type"))
    path = cursor.getString(cursor.getColumnIndex("path"))
  }

  override fun copy(): TableEntry {
    return Download(id, path, type)
  }
}
