/*
 * Room callback that logs a line when the stats database is first created and another each time it
 * is opened.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

class DatabaseCallback extends RoomDatabase.Callback {
    final StatsDatabaseManager database;

    DatabaseCallback(StatsDatabaseManager manager) {
        this.database = manager;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        TraceLogger.info("database created");
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        TraceLogger.info("database open");
    }
}
