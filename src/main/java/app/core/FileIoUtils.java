/*
 * Reads whole files into memory and writes text to files, with writers to the same path serialised
 * by a per-path ReentrantReadWriteLock. Each write runs getLock, takes the write lock, writes,
 * unlocks, then calls releaseLock. getLock counts users per path, and releaseLock drops the path's
 * entries once that count reaches zero and the lock is idle. This way the maps do not keep an
 * entry for every path ever written. Reads take no lock.
 */
package app.core;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FileIoUtils {
  /**
   * One lock per path; entries are created in getLock and removed in releaseLock, both while
   * synchronized on this map, so the lock and its user count change together.
   */
  private static ConcurrentMap<String, ReentrantReadWriteLock> lockMap = new ConcurrentHashMap<>();
  // Writers per path that fetched the lock in getLock and have not passed releaseLock yet.
  private static ConcurrentMap<String, Integer> lockUsers = new ConcurrentHashMap<>();

  /**
   * Raises the path's user count and returns its existing lock or a new one; each call must be
   * balanced by exactly one releaseLock.
   */
  private static ReentrantReadWriteLock getLock(String path) {
    synchronized (lockMap) {
      lockUsers.put(path, lockUsers.containsKey(path) ? lockUsers.get(path) + 1 : 1);
      if (lockMap.containsKey(path)) {
        return lockMap.get(path);
      }
      if (!lockMap.containsKey(path)) {
        lockMap.put(path, new ReentrantReadWriteLock());
      }
      return lockMap.get(path);
    }
  }

  /**
   * Returns null for a null or empty path or on any IOException, otherwise the full contents read
   * in 1 KB chunks.
   */
  public static byte[] readFileBytes(String path) {
    byte[] result = null;
    if (TextUtils.isEmpty(path)) {
      return result;
    }
    FileInputStream input = null;
    ByteArrayOutputStream output = null;
    try {
      input = new FileInputStream(new File(path));
      output = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      while (true) {
        int read = input.read(buffer);
        if (read == -1) {
          break;
        }
        output.write(buffer, 0, read);
      }
      result = output.toByteArray();
    } catch (IOException e) {
      // unreadable files yield null
    } finally {
      closeQuietly(input);
      closeQuietly(output);
    }
    return result;
  }

  public static String readFileText(String path) {
    // A missing file yields an empty string; an existing one is decoded with the platform default
    // charset.
    if (!new File(path).exists()) {
      return "";
    }
    return new String(readFileBytes(path));
  }

  /**
   * Returns true only after all text is flushed; null text returns false before any lock is taken.
   * Missing parent directories and the file are created first, and append chooses between adding
   * to and replacing the contents.
   */
  public static boolean writeText(String text, String path, boolean append) {
    boolean written = false;
    if (text == null) {
      return false;
    }
    ReentrantReadWriteLock lock = getLock(path);
    BufferedReader reader = null;
    BufferedWriter writer = null;
    FileWriter fileWriter = null;
    try {
      lock.writeLock().lock();
      File file = new File(path);
      if (!file.getParentFile().exists()) {
        file.getParentFile().mkdirs();
      }
      if (!file.exists()) {
        file.createNewFile();
      }
      fileWriter = new FileWriter(file, append);
      reader = new BufferedReader(new StringReader(text));
      writer = new BufferedWriter(fileWriter);
      char[] buffer = new char[4096];
      while (true) {
        int read = reader.read(buffer);
        if (read == -1) {
          break;
        }
        writer.write(buffer, 0, read);
      }
      writer.flush();
      written = true;
    } catch (IOException e) {
      // failure is reported through the return value
    } finally {
      closeQuietly(reader);
      closeQuietly(writer);
      closeQuietly(fileWriter);
      // Unlocking before releaseLock lets its hold-count checks see zero; releaseLock runs even
      // when the write failed, keeping the user count balanced.
      lock.writeLock().unlock();
      releaseLock(path);
    }
    return written;
  }

  // Drops the path's lock once nobody holds or waits for it.
  private static void releaseLock(String path)
  {
    synchronized (lockMap)
    {
      if (lockMap.containsKey(path)) {
        // Example: two writers on one path raise the count to 2; the first release leaves 1 and
        // keeps the entry, the second leaves 0 and removes the path from both maps.
        int users = lockUsers.get(path) - 1;
        lockUsers.put(path, users);
        // getReadHoldCount and getWriteHoldCount count only the calling thread's holds, so users
        // covers the other writers that fetched this lock: queued, holding it, or not yet locking.
        if ((users == 0)
                && (!((ReentrantReadWriteLock)lockMap.get(path)).hasQueuedThreads())
                && (((ReentrantReadWriteLock)lockMap.get(path)).getReadHoldCount() == 0)
                && (((ReentrantReadWriteLock)lockMap.get(path)).getWriteHoldCount() == 0)) {
          lockMap.remove(path);
          lockUsers.remove(path);
        }
      }
      return;
    }
  }

  /**
   * Closes the argument and ignores IOException and IllegalStateException; null does nothing.
   */
  public static void closeQuietly(Closeable closeable)
  {
    if (closeable == null) {
      return;
    }
    try
    {
      closeable.close();
    }
    catch (IOException | IllegalStateException e) {}
  }

  /**
   * Replaces the file's contents instead of appending.
   */
  public static boolean overwriteText(String text, String path)
  {
    return writeText(text, path, false);
  }
}
