package app.core;

import android.content.Context;
import android.database.SQLException;

import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A key-value cache kept in its own SQLite database (table "db"). Reads run on the caller's thread;
 * writes run one at a time on a background thread and their errors are dropped.
 */
public abstract class AppDataCache {

    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private final KeyValueDbHelper db;

    protected AppDataCache(Context context, String dbName) {
        this.db = new KeyValueDbHelper(context.getApplicationContext(), dbName);
    }

    @Nullable
    public CacheEntry find(String key) throws SQLException {
        return db.getByKey(key);
    }

    /** Stores value under key, stamped with the current time. */
    public void asyncWrite(final String key, final String value) {
        WRITER.execute(() -> {
            try {
                db.insert(key, TimeUtils3.currentTime(), value);
            } catch (SQLException ignored) {
            }
        });
    }
}
