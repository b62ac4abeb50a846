/*
 * Process-wide singleton that reports free and total bytes for the internal data directory and
 * primary external storage through cached StatFs objects. Each query first sets up the directories
 * and stats once under the lock, then refreshes them if more than two minutes have passed. A
 * directory that is missing or cannot be statted yields null stats, which the queries turn into 0
 * available bytes or -1 total bytes.
 */
package app.core;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public class StorageStats {
  public static enum StorageType {
    INTERNAL, EXTERNAL
  }

  private static StorageStats instance;

  private static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(2);
  @Nullable
  private volatile File dataDirectory;
  @Nullable
  private volatile File externalDirectory;
  @Nullable
  private volatile StatFs internalStats=null;
  @Nullable
  private volatile StatFs externalStats=null;
  private volatile boolean initialized = false;

  private final Lock lock = new ReentrantLock();
  @GuardedBy("lock")
  private long lastRefreshTime;

  protected StorageStats() {
  }

  /**
   * Double-checked with the volatile flag: the flag is set only after refreshStats, so a thread
   * that sees it true also sees the directories and stats.
   */
  private void ensureInitialized() {
    if (!initialized) {
      lock.lock();
      try {
        if (!initialized) {
          dataDirectory = Environment.getDataDirectory();
          externalDirectory = Environment.getExternalStorageDirectory();
          refreshStats();
          initialized = true;
        }
      } finally {
        lock.unlock();
      }
    }
  }

  public static synchronized StorageStats getInstance() {
    if (instance == null) {
      instance = new StorageStats();
    }
    return instance;
  }

  private void refreshIfStale() {
    // tryLock never blocks: when another thread holds the lock, this caller just reads the current
    // stats, which may be older.
    if (lock.tryLock()) {
      try {
        if (SystemClock.uptimeMillis() - lastRefreshTime > REFRESH_INTERVAL_MS) {
          refreshStats();
        }
      } finally {
        lock.unlock();
      }
    }
  }

  @GuardedBy("lock")
  private void refreshStats() {
    internalStats = restatFile(internalStats, dataDirectory);
    externalStats = restatFile(externalStats, externalDirectory);
    lastRefreshTime = SystemClock.uptimeMillis();
  }

  @Nullable
  private StatFs restatFile(@Nullable StatFs statFs, @Nullable File file) {
    // A missing directory clears the stats, and an existing StatFs is reused through restat. An
    // IllegalArgumentException from StatFs also yields null, while other throwables are rethrown.
    if (file == null || !file.exists()) {
      return null;
    }
    try {
      if (statFs == null) {
        statFs = createStatFs(file.getAbsolutePath());
      } else {
        statFs.restat(file.getAbsolutePath());
      }
      return statFs;
    } catch (IllegalArgumentException e) {
      return null;
    } catch (Throwable e) {
        throw Throwables.propagate(e);
    }
  }

  public long getAvailableBytes(StorageStats.StorageType type) {
    ensureInitialized();
    refreshIfStale();

    long size;
    StatFs statFs = (type == StorageStats.StorageType.INTERNAL) ? internalStats : externalStats;
    if (statFs != null) {
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        size = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
      } else {
        // The int getters are widened before multiplying, so large volumes do not overflow int:
        // 4096-byte blocks × 1,000,000 gives 4,096,000,000.
        size = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
      }
    } else {
      size = 0;
    }

    return size;
  }

  public long getTotalBytes(StorageStats.StorageType type) {
    ensureInitialized();
    refreshIfStale();

    long size;
    StatFs statFs = (type == StorageStats.StorageType.INTERNAL) ? internalStats : externalStats;
    if (statFs != null) {
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        size = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
      } else {
        size = (long) statFs.getBlockSize() * statFs.getBlockCount();
      }
    } else {
      size = -1;
    }

    return size;
  }

  public boolean isLowSpace(StorageStats.StorageType type, long limitSize) {
    ensureInitialized();
    long sdAvailSize = getAvailableBytes(type);
    // Unknown or zero free space counts as low; otherwise 500 bytes free against a 1000-byte limit
    // is also low.
    return (sdAvailSize <= 0 ? true : sdAvailSize < limitSize);
  }

  protected static StatFs createStatFs(String path) {
    return new StatFs(path);
  }
}
