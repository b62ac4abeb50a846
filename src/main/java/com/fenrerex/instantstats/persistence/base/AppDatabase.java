package com.fenrerex.instantstats.persistence.base;

import androidx.room.RoomDatabase;

import app.core.StatsDao;

/**
 * The stats database (app_stats.db, one table `stats`). Room.databaseBuilder loads its generated
 * AppDatabase_Impl; the build runs no Room compiler, so that class is written out by hand.
 */
public abstract class AppDatabase extends RoomDatabase {
    /** The stats DAO. */
    public abstract StatsDao a();
}
