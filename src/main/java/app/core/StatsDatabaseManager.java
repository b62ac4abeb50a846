/*
 * Process-wide holder for the Room AppDatabase stored in app_stats.db. init first deletes an empty
 * database file or restores read or write permission, then builds the database with destructive
 * migration and the DatabaseCallback; getStatsDao works only after init has run.
 */
package app.core;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenrerex.instantstats.persistence.base.AppDatabase;

import java.io.File;

public class StatsDatabaseManager {
    private AppDatabase database;
    private RoomDatabase.Callback callback = new DatabaseCallback(this);
    /**
     * The JVM initializes this nested holder on the first getInstance call, so the single instance
     * is created lazily and only once across threads.
     */
    private static class Holder {
        private static final StatsDatabaseManager INSTANCE = new StatsDatabaseManager();
    }
    private StatsDatabaseManager(){}
    public static StatsDatabaseManager getInstance(){
        return Holder.INSTANCE;
    }

    //检查文件的读写权限
    private void checkDatabaseFile(Context context) {
        File databaseFile = context.getDatabasePath("app_stats.db");
        if (databaseFile == null || !databaseFile.exists()) {
            return;
        }
        // An empty file is deleted, and the observer gets onStart only if the delete succeeded.
        if (databaseFile.length() == 0) {
            if (databaseFile.delete() && InstantStats.getConfig2().getExceptionObserver() != null){
                InstantStats.getConfig2().getExceptionObserver().onStart();
            }
            return;
        }
        // 检查是否可读
        if (!databaseFile.canRead()) {
            // At most one permission is repaired per call: an unreadable file gets the read fix,
            // and only a readable one is checked for write. The observer is told whatever the
            // setter returns.
            databaseFile.setReadable(true);
            if (InstantStats.getConfig2().getExceptionObserver() != null) {
                InstantStats.getConfig2().getExceptionObserver().onSuccess(databaseFile, "setReadable");
            }
        } else if (!databaseFile.canWrite()) {
            databaseFile.setWritable(true);
            if (InstantStats.getConfig2().getExceptionObserver() != null) {
                InstantStats.getConfig2().getExceptionObserver().onSuccess(databaseFile, "setWritable");
            }
        }
    }
    public void init(Context context){
        checkDatabaseFile(context);
        database = Room.databaseBuilder(context, AppDatabase.class, "app_stats.db").fallbackToDestructiveMigration().addCallback(callback).build();
    }

    public StatsDao getStatsDao(){
        return database.a();
    }
}
