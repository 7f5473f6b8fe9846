package com.valrolin.data;

/**
 * Represents a SQLite table by its table name.
 */

public abstract class Table
{
	/**
	 * Each table shown returns its TABLE_NAME constant here.
	 */
	public abstract String getTableName();
}
