/*
 * A single SQLiteOpenHelper for player history that creates a main table and an extra table, then
 * deletes three older databases. Access is reference counted. The first acquireWritableDb call
 * opens the writable database with write-ahead logging, and later callers get the same handle.
 * closeIfUnused closes it when the last holder releases. Free internal storage is measured on the
 * first open and then periodically, and can refuse an open when space is critical.
 */
package app.core;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.android.log.BLog;

class PlayerHistoryDb extends SQLiteOpenHelper {
  private static final String TAG = "PlayerDB";

  private static final int VERSION = 1;

  private static final long LOW_SPACE_THRESHOLD = 5242880L;  // 内部存储空间允许的最小空间（5M）
  private static final long CRITICAL_SPACE_THRESHOLD = 512000L;   // 内部存储空间允许的最小空间（500K）

  @Nullable
  private static volatile PlayerHistoryDb instance = null;

  @Nullable
  private SQLiteDatabase writableDb = null;
  /**
   * Null until the first measurement; this is how acquireWritableDb knows to measure right away.
   */
  @Nullable
  private Boolean isLowSpace = null;
  private boolean isCriticalSpace;
  /**
   * Counts every acquireWritableDb call since the last periodic measurement, including calls that
   * find the database already open.
   */
  private int checkCounter;
  private AtomicInteger openCount = new AtomicInteger();
  private Context appContext;

  private PlayerHistoryDb(Context context) {
    super(context, "player_history_r1.db", null, VERSION);
    appContext = context;
  }

  private void deleteLegacyDatabases() {
    appContext.deleteDatabase("kvtdb_video_page_history_db");
    appContext.deleteDatabase("kvtdb_video_position_saver_db");
    appContext.deleteDatabase("kvtdb_video_history_db");
  }

  private static long getAvailableBytes()
  {
    // 获取失败时返回大值，用于避免影响功能
    long size = Integer.MAX_VALUE;
    try {
      StatFs statfs = new StatFs(Environment.getDataDirectory().getPath());
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
        long blockSize = statfs.getBlockSize();
        long availableBlocks = statfs.getAvailableBlocks();
        size = availableBlocks * blockSize;
      } else {
        size = statfs.getAvailableBytes();
      }
    } catch (Exception ignored) {}

    // Integer.MAX_VALUE is far above both thresholds, so a failed measurement counts as plenty of
    // space.
    return size;
  }

  private long refreshAvailableSpace() {
    long availableSpace = getAvailableBytes();
    isLowSpace = availableSpace <= LOW_SPACE_THRESHOLD;
    // For example, 3 MB free marks the space as low but not critical, while 400 KB marks it as
    // both.
    isCriticalSpace = availableSpace <= CRITICAL_SPACE_THRESHOLD;
    return availableSpace;
  }

  public static synchronized PlayerHistoryDb getInstance(Context context) {
    if (instance == null) {
      synchronized (PlayerHistoryDb.class) {
        if (instance == null) {
          instance = new PlayerHistoryDb(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  public synchronized void closeIfUnused() {
    int count = openCount.decrementAndGet();
    // Only the release that brings the count to exactly zero closes the database, so calls must
    // pair one to one with acquireWritableDb.
    if (count == 0) {
      try {
        if (writableDb != null) {
          writableDb.close();
        }
      } catch (Exception e) {
        BLog.d(TAG,e.getMessage());
        e.printStackTrace();
      }
    }
  }

  /**
   * player 播放记录主表与附加表
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    String sqlMain = String.format(Locale.US,
        "CREATE TABLE IF NOT EXISTS %s(%s %s, %s %s, %s %s, %s %s, %s %s, %s %s, %s %s, UNIQUE(%s))",
        "_player_main", "_id", "INTEGER PRIMARY KEY AUTOINCREMENT",
        "_m_user", "text",
        "_m_type", "text",
        "_m_primary_key", "text",
        "_m_secondary_key", "text",
        "_m_data", "text",
        "_m_time_stamp", "integer",
        "_m_primary_key");

    String sqlExtra = String.format(Locale.US,
        "CREATE TABLE IF NOT EXISTS %s(%s %s, %s %s, %s %s, UNIQUE(%s))",
        "_player_extra", "_id", "INTEGER PRIMARY KEY AUTOINCREMENT",
        "_e_key", "text",
        "_e_data", "text",
        "_e_key");

    // Both tables are created in one transaction, so an SQLException rolls back both; the legacy
    // databases are still deleted afterwards.
    db.beginTransaction();
    try {
      db.execSQL(sqlMain);
      db.execSQL(sqlExtra);
      db.setTransactionSuccessful();
      BLog.dfmt(TAG, "create table success: sqlMain(%s), sqlExtra(%s)", sqlMain, sqlExtra);
    } catch (SQLException e) {
      e.printStackTrace();
      BLog.dfmt(TAG, "create table failed: sqlMain(%s), sqlExtra(%s)", sqlMain, sqlExtra);
    } finally {
      db.endTransaction();
    }

    deleteLegacyDatabases();
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }

  @Nullable
  public synchronized SQLiteDatabase acquireWritableDb(boolean checkIfEnoughToInit) {
    ++checkCounter;

    // The count is raised even when null is returned below, so a refused caller still needs its
    // matching closeIfUnused.
    if (openCount.incrementAndGet() == 1) {
      long availableSpaceSize = -1;
      if (isLowSpace == null) {
        availableSpaceSize = refreshAvailableSpace();

        BLog.dfmt(TAG, "get available internal size (%sk) at first time.", availableSpaceSize / 1024L);
      } else if ((isLowSpace && checkCounter > 50) || (!isLowSpace && checkCounter > 500)) {
        // 当空间不足时，大约每50次打开数据库进行一次检测；当空间满足要求时，每500次打开数据库进行一次检测
        checkCounter = 0;

        // The counter is tested only on first-opening calls, so when space is not low the recheck
        // waits for the first open after more than 500 calls, not exactly the 501st call.
        availableSpaceSize = refreshAvailableSpace();

        BLog.dfmt(TAG, "get available internal size (%sk) periodically.", availableSpaceSize / 1024L);
      }

      if (checkIfEnoughToInit && isCriticalSpace) {
        // availableSpaceSize is still -1 when no measurement ran on this call, so the warning is
        // logged only right after a fresh measurement.
        if (availableSpaceSize >= 0) {
          String errMsg = String.format("Get writable database failed! available (%s)", availableSpaceSize / 1024);
          BLog.w(TAG, errMsg);
          BLog.event(TAG, errMsg);
        }
        return null;
      }

      writableDb = getWritableDatabase();
      // 开启Write-Ahead Logging(WAL)模式
      writableDb.enableWriteAheadLogging();
    }

    return writableDb;
  }
}
