/*
 * Declares the ytlocal table, which holds one path per (id, type) pair.
 */
package com.valrolin.data;

public final class YtLocalTable extends Table
{
	public static final String TABLE_NAME = "ytlocal";
	public static final YtLocalTable INSTANCE = new YtLocalTable();

	/**
	 * type is an INT in the key, so one id can hold several paths, one for each type. The path
	 * index serves lookups by path alone.
	 */
	public static final String CREATE_SQL = "CREATE TABLE if not exists " + TABLE_NAME + " ("
			+ "id TEXT NOT NULL,"
			+ "type INT NOT NULL,"
			+ "path TEXT NOT NULL,"
			+ "PRIMARY KEY(id, type)" + ");"
			+ "CREATE INDEX " + TABLE_NAME + "_path_idx" + " ON " + TABLE_NAME + "(path);";

	@Override
	public String getTableName() { return TABLE_NAME; }
}
