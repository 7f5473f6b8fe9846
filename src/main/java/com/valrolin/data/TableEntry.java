/*
 * A row contract: an entry names its Table and Query, converts to ContentValues, reads itself from
 * a Cursor and copies itself.
 */
package com.valrolin.data;

import android.content.ContentValues;
import android.database.Cursor;

public interface TableEntry
{
	Table getTable();

	Query getSchema();

	ContentValues toContentValues();

	void readCursor(Cursor cursor);

	TableEntry copy();
}
