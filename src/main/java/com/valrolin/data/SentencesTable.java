/*
 * Declares the sentences table, with one row per (lang, id, pos). It also has a method that adds
 * the start and desc columns to a table created without them.
 */
package com.valrolin.data;

import android.database.sqlite.SQLiteDatabase;

public final class SentencesTable extends Table
{
	public static final String TABLE_NAME = "sentences";
	public static final SentencesTable INSTANCE = new SentencesTable();

	/**
	 * start defaults to -1, not 0, so a row inserted without a start value can be told apart from
	 * one that starts at zero.
	 */
	public static final String CREATE_SQL = "CREATE TABLE if not exists " + TABLE_NAME + " ("
			+ "lang TEXT,"
			+ "id TEXT,"
			+ "pos INT DEFAULT 0,"
			+ "start INT DEFAULT -1,"
			+ "caption TEXT not null,"
			+ "trans TEXT,"
			+ "desc TEXT,"
			+ "bookmark INT DEFAULT 0,"
			+ "PRIMARY KEY(lang, id, pos)" + ");"
			+ "CREATE INDEX " + ContentsTable.TABLE_NAME + "_bookmark_idx ON " + ContentsTable.TABLE_NAME + "(lang, bookmark);";

	@Override
	public String getTableName() { return TABLE_NAME; }

	/**
	 * Call this only on a table that lacks both columns. SQLite rejects adding a column whose name
	 * already exists, so the second call throws on the first ALTER.
	 */
	public final void addStartAndDescColumns(SQLiteDatabase db)
	{
		db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD start INT DEFAULT -1");
		db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD desc TEXT");
	}
}
