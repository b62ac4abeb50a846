/*
 * Lazily creates one process-wide SQLite helper for the laser log database, a version 1 database
 * whose single schema object creates and upgrades its table.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import tv.danmaku.android.log.BLog;

public class LaserLogDbHelper extends SQLiteOpenHelper {
    private static final String TAG = "DbOpenHelper";
    /**
     * Volatile so the double-checked read in getInstance sees a fully built helper.
     */
    private static volatile LaserLogDbHelper instance;

    /**
     * Double-checked locking: only the first caller creates the helper, and context values passed
     * in later calls are ignored.
     */
    public static LaserLogDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LaserLogDbHelper.class) {
                if (instance == null) {
                    instance = new LaserLogDbHelper(context);
                    BLog.i(TAG, "Get DB open helper instance version: 1");
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        BLog.i(TAG, "DB on create, version: 1");
        new LaserLogUploadSchema().createTable(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        BLog.i(TAG, "DB on upgrade, new version: " + newVersion + ", old version: " + oldVersion);
        new LaserLogUploadSchema().upgradeTable(database, oldVersion, newVersion);
    }

    private LaserLogDbHelper(Context context) {
        // The application context is kept, so the singleton does not hold on to an Activity.
        super(context.getApplicationContext(), "BiliLaserLog.db", null, 1);
    }
}
