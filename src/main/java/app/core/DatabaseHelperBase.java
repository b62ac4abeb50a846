/*
 * Base for helpers that share the LaserLogDbHelper instance for a context and give subclasses its
 * writable SQLite database.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class DatabaseHelperBase<T> {
    private final SQLiteOpenHelper dbHelper;
    private Lock lock;

    protected DatabaseHelperBase(Context context) {
      dbHelper = LaserLogDbHelper.getInstance(context);

      /* reentrant lock with fairness policy */
      lock = new ReentrantLock(true);
    }

    /**
     * SQLiteOpenHelper opens the database inside this call, and on first use creates or upgrades
     * it.
     */
    public SQLiteDatabase getDatabase() {
        return dbHelper.getWritableDatabase();
    }
}
