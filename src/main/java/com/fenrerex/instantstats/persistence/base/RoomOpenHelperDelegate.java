/*
 * Room open-helper delegate for a database with one table, stats, holding an autoincrement id plus
 * category, event, extra, ts and priority columns. Room calls createAllTables for a new file and
 * validateMigration to check the live schema. It calls onCreate and onOpen to notify the callbacks
 * registered on the AppDatabase_Impl, whose fields this class reads and writes.
 */
package com.fenrerex.instantstats.persistence.base;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class RoomOpenHelperDelegate extends RoomOpenHelper.Delegate {
    final AppDatabase_Impl  database;
    /**
     * version goes to RoomOpenHelper.Delegate; the database is kept so the callbacks and the open
     * SupportSQLiteDatabase can be reached.
     */
    RoomOpenHelperDelegate(AppDatabase_Impl impl, int version) {
        super(version);
        database = impl;
    }

    public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `stats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `category` TEXT, `event` TEXT, `extra` TEXT, `ts` INTEGER, `priority` INTEGER)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 stores the schema identity hash in room_master_table, where Room's
        // open helper looks it up to compare against the hash it expects.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2aa668582cdde9e6935c4097164244bf\")");
    }

    public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Only stats is dropped; room_master_table is left in place.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `stats`");
    }

    protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        if (database.mCallbacks != null) {
            for(int i = 0;
                i < database.mCallbacks.size(); ++i) {
                ((RoomDatabase.Callback)database.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
            }
        }
    }

    public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The handle is stored and the invalidation tracker set up before any callback runs, so
        // each callback's onOpen already sees a ready database.
        database.mDatabase = supportSQLiteDatabase;
        database.internalInitInvalidationTracker(supportSQLiteDatabase);
        if (database.mCallbacks != null) {
            for(int i = 0; i < database.mCallbacks.size(); ++i) {
                ((RoomDatabase.Callback)database.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
            }
        }
    }

    protected void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {

        // Expected shape of stats: id at primary-key position 1, every other column at 0, no
        // column NOT NULL, and no foreign keys or indices. Any difference from the table read by
        // TableInfo.read raises IllegalStateException, which shows both shapes.
        final HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
        columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        columns.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        columns.put("event", new TableInfo.Column("event", "TEXT", false, 0));
        columns.put("extra", new TableInfo.Column("extra", "TEXT", false, 0));
        columns.put("ts", new TableInfo.Column("ts", "INTEGER", false, 0));
        columns.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0));
        final TableInfo expected = new TableInfo("stats", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo existing = TableInfo.read(supportSQLiteDatabase, "stats");
        if (!expected.equals(existing)) {
            throw new IllegalStateException("Migration didn't properly handle stats(com.fenrerex.instantstats.persistence.base.Event).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
    }
}
