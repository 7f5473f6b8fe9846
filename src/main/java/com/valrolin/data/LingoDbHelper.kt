/*
 * Opens the app's SQLite database, creates or upgrades its tables and runs generic reads and
 * writes for any TableEntry. Each entry names its table and supplies its selection as a Query, its
 * column values and how to read a row. The helper passes these to query, replace and delete.
 * getInstance hands out one shared helper.
 */
package com.valrolin.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valrolin.common.appName

class LingoDbHelper(context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    /**
     * Fills the given record from the first matching row and returns that same object. When
     * nothing matches, the record comes back unchanged.
     */
    fun fetchOne(record: TableEntry): TableEntry {
        val query = record.getSchema()
        val db = this.readableDatabase
        val cursor = db.query(record.getTable().tableName, null, query.selection, query.selectionArgs, null, null, query.orderBy)

        if (cursor.moveToNext()) {
            record.readCursor(cursor)
        }
        cursor.close()

        return record
    }

    @JvmOverloads
    fun <T : TableEntry> query(source: T, andSelection: String? = null, orderBy: String? = null): ArrayList<T> {
        val array: ArrayList<T> = ArrayList()

        val query = source.getSchema()

        if (andSelection != null)
            query.selection += andSelection

        if (orderBy != null)
            query.orderBy = orderBy

        val db = this.readableDatabase
        val cursor = db.query(source.getTable().tableName, null, query.selection, query.selectionArgs, null, null, query.orderBy)

        while (cursor.moveToNext()) {
            @Suppress("UNCHECKED_CAST")
            val record = source.copy() as T
            record.readCursor(cursor)
            array.add(record)
        }
        cursor.close()

        return array
    }

    fun replaceRecord(record: TableEntry): Long? {
        val db = this.writableDatabase
        // replace inserts a row, or overwrites a row with the same unique key, and returns the new
        // row id or -1 on error.
        return db?.replace(record.getTable().tableName, null, record.toContentValues())
    }

    fun deleteRecord(record: TableEntry): Int? {
        val query = record.getSchema()
        val db = this.writableDatabase
        // Removes every row the entry's selection matches and returns how many were removed.
        return db?.delete(record.getTable().tableName, query.selection, query.selectionArgs)
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(ScriptsTable.CREATE_SQL)
        db.execSQL(UserCaptionsTable.CREATE_SQL)
        db.execSQL(ContentsTable.CREATE_SQL)
        db.execSQL(SentencesTable.CREATE_SQL)
        db.execSQL(YtTedTable.CREATE_SQL)
        db.execSQL(YtLocalTable.CREATE_SQL)
        db.execSQL(SubsyncTable.CREATE_SQL)
    }

    /**
     * Steps are cumulative and ordered by old version, so a version-5 database runs every block.
     * An exception is reported and thrown again, so the upgrade rolls back and the old version
     * stays to be upgraded on the next open.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        try {
            if (oldVersion < 6) {
                db.execSQL(UserCaptionsTable.CREATE_SQL)
                db.execSQL(ContentsTable.CREATE_SQL)
            }

            if (oldVersion < 9) {
                db.execSQL(SentencesTable.CREATE_SQL)
            }

            // A failure while adding the sync columns is only logged, so the remaining steps still
            // run.
            if ((6 <= oldVersion) && (9 >= oldVersion)) {
                try {
                    UserCaptionsTable.INSTANCE.addSyncColumns(db)
                } catch (e: Exception) {
                    // logs with the simple class name and method name of the calling frame
                    val stacks = Thread.currentThread().stackTrace
                    val element = stacks[if (4 < stacks.size) 4 else stacks.size - 1]
                    val className = element.className
                    Log.e(appName, className.substring(className.lastIndexOf('.') + 1) + "." + element.methodName + "()", e)
                }
            }

            // Unlike the step above, a failure here is not caught locally and aborts the whole
            // upgrade.
            if ((9 <= oldVersion) && (10 >= oldVersion)) {
                SentencesTable.INSTANCE.addStartAndDescColumns(db)
            }

            // Below 6 the contents table was just created with plist.
            if ((6 <= oldVersion) && (oldVersion < 12)) {
                db.execSQL("ALTER TABLE contents ADD plist TEXT")
            }

            if (oldVersion < 13) {
                db.execSQL(YtTedTable.CREATE_SQL)
                db.execSQL(YtLocalTable.CREATE_SQL)
                db.execSQL(SubsyncTable.CREATE_SQL)
            }

            if (oldVersion < 14) {
                // Adds the rt column that CaptionRecord writes; existing rows read 0.
                db.execSQL("ALTER TABLE scripts ADD rt INT DEFAULT 0")
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    /**
     * The empty body replaces the default, which throws, so a database file with a newer version
     * opens as it is.
     */
    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}

    companion object {
        private const val DATABASE_VERSION = 14
        private const val DATABASE_NAME = "lingo.db"

        private var INSTANCE: LingoDbHelper? = null

        @JvmStatic
        fun getInstance(context: Context?): LingoDbHelper {
            // The first caller's context creates the helper, and later calls ignore their context.
            return INSTANCE ?: LingoDbHelper(context).also {
                INSTANCE = it
            }
        }
    }
}
