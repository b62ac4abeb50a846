/*
 * Room statement that deletes every row of the stats table; SharedSQLiteStatement compiles it once
 * from createQuery and reuses it across calls.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ClearStatsStatement extends SharedSQLiteStatement {
    final StatsDao_Impl owner;

    ClearStatsStatement(StatsDao_Impl owner, RoomDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM stats";
    }
}
