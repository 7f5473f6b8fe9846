/*
 * Declares the subsync table, which maps each id, its primary key, to one non-null data text.
 */
package com.valrolin.data;

public final class SubsyncTable extends Table
{
	public static final String TABLE_NAME = "subsync";
	public static final SubsyncTable INSTANCE = new SubsyncTable();

	public static final String CREATE_SQL = "CREATE TABLE if not exists " + TABLE_NAME + " ("
			+ "id TEXT NOT NULL PRIMARY KEY,"
			+ "data TEXT NOT NULL" + ")";

	@Override
	public String getTableName() { return TABLE_NAME; }
}
