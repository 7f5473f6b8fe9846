/*
 * Holds an id and a nullable string payload as one SubsyncTable row, matched by id alone;
 * readCursor overwrites both fields and copy carries both, so a copy is a full duplicate rather
 * than a key-only template.
 */
package com.valrolin.data

import android.content.ContentValues
import android.database.Cursor

class DataBlob(var id : String, var data : String?) : TableEntry {
  override fun getTable(): Table {
    return SubsyncTable.INSTANCE
  }

  override fun toContentValues(): ContentValues {
    val values = ContentValues()
    values.put("id", id)
    values.put("data", data)
    return values
  }

  override fun getSchema(): Query {
    return Query("id = ?", arrayOf(id), null)
  }

  override fun readCursor(cursor: Cursor) {
    id = cursor.getString(cursor.getColumnIndex("id"))
    data = cursor.getString(cursor.getColumnIndex("data"))
  }

  override fun copy(): TableEntry {
    return DataBlob(id, data)
  }
}
