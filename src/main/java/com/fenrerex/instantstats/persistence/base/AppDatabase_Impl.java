package com.fenrerex.instantstats.persistence.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.StatsDao;
import app.core.StatsDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * What Room generates for AppDatabase: the open helper (schema in RoomOpenHelperDelegate), the
 * invalidation tracker over `stats`, clearAllTables and the DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private static final int VERSION = 1;
    private static final String IDENTITY_HASH = "2aa668582cdde9e6935c4097164244bf";

    // RoomOpenHelperDelegate (same package) reads these; they stand for RoomDatabase's protected members
    List<RoomDatabase.Callback> mCallbacks;
    SupportSQLiteDatabase mDatabase;

    private volatile StatsDao statsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        mCallbacks = configuration.callbacks;
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration,
                new RoomOpenHelperDelegate(this, VERSION), IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "stats");
    }

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.mDatabase = db;
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `stats`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public StatsDao a() {
        if (statsDao != null) {
            return statsDao;
        }
        synchronized (this) {
            if (statsDao == null) {
                statsDao = new StatsDao_Impl(this);
            }
            return statsDao;
        }
    }
}
