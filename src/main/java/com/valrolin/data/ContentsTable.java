/*
 * Declares the contents table: its name, a shared singleton and the DDL that creates it. Rows are
 * keyed by (lang, id), so the same id can appear once per language.
 */
package com.valrolin.data;

public final class ContentsTable extends Table
{
	public static final String TABLE_NAME = "contents";
	public static final ContentsTable INSTANCE = new ContentsTable();

	/**
	 * title is the only non-null column. Every INT column defaults to 0, so an insert of just
	 * lang, id and title stores zeros for duration, views, watched, last, pos and bookmark.
	 */
	public static final String CREATE_SQL = "CREATE TABLE if not exists " + TABLE_NAME + " ("
			+ "lang TEXT,"
			+ "id TEXT,"
			+ "title TEXT not null,"
			+ "duration INT DEFAULT 0,"
			+ "channel TEXT,"
			+ "views INT DEFAULT 0,"
			+ "subtitles TEXT,"
			+ "plist TEXT,"
			+ "watched INT DEFAULT 0,"
			+ "last INT DEFAULT 0,"
			+ "pos INT DEFAULT 0,"
			+ "bookmark INT DEFAULT 0,"
			+ "PRIMARY KEY(lang, id)" + ");"
			+ " " + TABLE_NAME + "_channel_idx" + " ON " + TABLE_NAME + "(lang, channel);"
			+ "CREATE INDEX " + TABLE_NAME + "_watched_idx" + " ON " + TABLE_NAME + "(lang, watched);"
			+ "CREATE INDEX " + TABLE_NAME + "_last_idx" + " ON " + TABLE_NAME + "(lang, last);"
			+ "CREATE INDEX " + TABLE_NAME + "_bookmark_idx" + " ON " + TABLE_NAME + "(lang, bookmark);";

	@Override
	public String getTableName() { return TABLE_NAME; }
}
