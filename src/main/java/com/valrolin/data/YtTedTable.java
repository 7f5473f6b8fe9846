/*
 * Declares the ytted table, which maps each id, its primary key, to exactly one non-null tid.
 */
package com.valrolin.data;

public final class YtTedTable extends Table
{
	public static final String TABLE_NAME = "ytted";
	public static final YtTedTable INSTANCE = new YtTedTable();

	public static final String CREATE_SQL = "CREATE TABLE if not exists " + TABLE_NAME + " ("
			+ "id TEXT NOT NULL PRIMARY KEY,"
			+ "tid TEXT NOT NULL" + ")";

	@Override
	public String getTableName() { return TABLE_NAME; }
}
