/*
 * Declares the user_captions table, keyed by (id, lang), with modified and uploaded defaulting to
 * 0. It also has a method that adds those two columns to a table created without them.
 */
package com.valrolin.data;

import android.database.sqlite.SQLiteDatabase;

public final class UserCaptionsTable extends Table
{
	public static final String TABLE_NAME = "user_captions";
	public static final UserCaptionsTable INSTANCE = new UserCaptionsTable();

	public static final String CREATE_SQL = "CREATE TABLE if not exists " + TABLE_NAME + " ("
			+ "id TEXT not null,"
			+ "lang TEXT not null,"
			+ "captions TEXT,"
			+ "modified INT DEFAULT 0,"
			+ "uploaded INT DEFAULT 0,"
			+ "PRIMARY KEY(id, lang)" + ")";

	@Override
	public String getTableName() { return TABLE_NAME; }

	public final void addSyncColumns(SQLiteDatabase db)
	{
		db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD modified INT DEFAULT 0");
		db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD uploaded INT DEFAULT 0");
		// Every existing row gets modified set to the call time in milliseconds, while uploaded
		// stays 0. Rows inserted later still default modified to 0.
		db.execSQL("UPDATE " + TABLE_NAME + " SET modified=" + System.currentTimeMillis());
	}
}
