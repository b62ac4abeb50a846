/*
 * SQLite helper for the database "infoeyes.db" at schema version 2, holding two tables of
 * identical shape for stored event data; each row is keyed by a unique name and carries a
 * timestamp, a data blob and a format version. It supplies the insert-or-replace and
 * delete-by-name statements used against both tables, and small null-tolerant close helpers for
 * cursors, databases and statements.
 */
package com.bilibili.lib.infoeyes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Nullable;

final class InfoEyesDatabaseHelper extends SQLiteOpenHelper {

    static final String COL_VERSION = "version";

    static final String T_DATA = "T_data";
    static final String T_FORCE_DATA = "T_force_data";

    /**
     * The name column is UNIQUE, so inserting an existing name replaces its row instead of adding
     * a second one.
     */
    static final String INSERT_DATA_SQL = String.format("INSERT OR REPLACE INTO %s(name, timestamp, data, version) values(?,?,?,?);", T_DATA);
    static final String INSERT_FORCE_DATA_SQL = String.format("INSERT OR REPLACE INTO %s(name, timestamp, data, version) values(?,?,?,?);", T_FORCE_DATA);
    static final String DELETE_DATA_SQL = String.format("DELETE FROM %s WHERE name=?", T_DATA);
    static final String DELETE_FORCE_DATA_SQL = String.format("DELETE FROM %s WHERE name=?", T_FORCE_DATA);

    @Override
    public void onCreate(SQLiteDatabase db) {
        // New databases already get the version column, so the upgrade path below never runs for
        // them.
        db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR UNIQUE, timestamp INTEGER, data BLOB, version INTEGER);", T_DATA));
        db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s(_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR UNIQUE, timestamp INTEGER, data BLOB, version INTEGER);", T_FORCE_DATA));
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + T_DATA);
        db.execSQL("DROP TABLE IF EXISTS " + T_FORCE_DATA);
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a move from schema 1 needs work: the version column is added to both tables and
        // existing rows are marked as format 1.
        if (oldVersion == 1) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER", T_DATA, COL_VERSION));
            db.execSQL(String.format("UPDATE %s SET %s = %d", T_DATA, COL_VERSION, 1));

            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER", T_FORCE_DATA, COL_VERSION));
            db.execSQL(String.format("UPDATE %s SET %s = %d", T_FORCE_DATA, COL_VERSION, 1));
        }
    }

    InfoEyesDatabaseHelper(Context context) {
        // Schema version 2 here is what triggers onUpgrade for databases created at version 1.
        super(context, "infoeyes.db", null, 2);
    }

    static void closeCursor(@Nullable Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    static void closeDatabase(@Nullable SQLiteDatabase db) {
        if (db != null) {
            db.close();
        }
    }

    static void closeStatement(@Nullable SQLiteStatement statement) {
        if (statement != null) {
            statement.close();
        }
    }
}
