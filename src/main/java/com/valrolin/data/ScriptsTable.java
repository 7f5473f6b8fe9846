/*
 * Declares the scripts table, keyed by (id, lang). It has a required __v integer, optional
 * captions text and rt, which defaults to 0.
 */
package com.valrolin.data;

public final class ScriptsTable extends Table
{
	public static final String TABLE_NAME = "scripts";
	public static final ScriptsTable INSTANCE = new ScriptsTable();

	public static final String CREATE_SQL = "CREATE TABLE if not exists " + TABLE_NAME + " ("
			+ "id TEXT not null,"
			+ "lang TEXT not null,"
			+ "__v INTEGER not null,"
			+ "captions TEXT,"
			+ "rt INT DEFAULT 0,"
			+ "PRIMARY KEY(id, lang)" + ")";

	@Override
	public String getTableName() { return TABLE_NAME; }
}
