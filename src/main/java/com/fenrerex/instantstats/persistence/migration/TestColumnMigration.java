/*
 * Room migration that appends a nullable INTEGER column test_migration to the stats table; its
 * start and end versions are both 0.
 */
package com.fenrerex.instantstats.persistence.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class TestColumnMigration extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("ALTER TABLE stats ADD test_migration INTEGER");
    }

    protected TestColumnMigration() {
        super(0, 0);
    }
}
