/*
 * Keeps one account cookie in a file under the app's files directory, stored as Base64 of its
 * field-based JSON. store and clear truncate the file, and store then writes the new bytes through
 * a memory map. read maps the whole file back, decodes it and parses it. Every call takes an
 * exclusive channel lock, then releases it and closes the file in finally. Write paths first run
 * checkMainProcess, and IO and overlapping-lock failures are reported and logged rather than
 * thrown.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.bilibili.api.utils.FastJsonUtils;
import com.bilibili.commons.io.IOUtils;
import com.bilibili.droid.ProcessUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Modifier;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

import tv.danmaku.android.log.BLog;

/**
 * 账号 Cookie 的文件存储，读写时加文件锁
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AccountCookieStorage {

    private static final String TAG = "AccountCookieStorage";
    private static final String ACCOUNT_STORAGE_FILE_NAME = "bili.account.storage";

    private static Boolean mainProcess = null;

    /**
     * The JSON bytes are Base64-encoded with NO_WRAP, so the file holds no line breaks and read
     * decodes it with the same flag; a null cookie yields null.
     */
    private String serialize(AccountCookie accountCookie) {
        if (accountCookie != null) {
            // Field based, so the fields' JSON names are written (fastjson 1.2.83 has no registerIfNotExists).
            SerializeConfig config = new SerializeConfig(true);
            return Base64.encodeToString(JSON.toJSONBytes(accountCookie, config), Base64.NO_WRAP);
        }
        return null;
    }

    /**
     * Only logs when running outside the main process; the write that follows still goes ahead.
     */
    private void checkMainProcess() {
        if (mainProcess == null) {
            mainProcess = ProcessUtils.isMainProcess();
        }
        if (!mainProcess) {
            BLog.e(TAG, "writing account cookie file in not main process!!!");
        }
    }

    /**
     * Empties the file instead of deleting it, and opening in rw mode creates it if absent; a
     * later read then decodes zero bytes to an empty string and returns null.
     */
    public void clear(Context context) {
        checkMainProcess();
        RandomAccessFile randomAccessFile = null;
        FileLock lock = null;
        try {
            randomAccessFile = new RandomAccessFile(getStorageFile(context), "rw");
            FileChannel channel = randomAccessFile.getChannel();
            // Blocks until the whole-file lock is granted; if this process already holds an
            // overlapping lock, OverlappingFileLockException is thrown and handled below.
            lock = channel.lock();
            channel.truncate(0);
        } catch (IOException e) {
            CookieErrorReporter.report(e);
            BLog.w(TAG, "error occurred on clear account cookie ", e);
        } catch (OverlappingFileLockException e) {
            CookieErrorReporter.report(e);
            BLog.w(TAG, "error occurred on clear account cookie ", e);
        } finally {
            // lock is null if opening or locking failed, so only an acquired lock is released; the
            // file is closed either way.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e) {
                    CookieErrorReporter.report(e);
                    e.printStackTrace();
                }
            }
            IOUtils.closeQuietly(randomAccessFile);
        }
    }

    /**
     * Returns null for a missing, empty or unreadable file; empty content returns inside the try,
     * skipping the final warning.
     */
    public AccountCookie read(Context context) {
        RandomAccessFile randomAccessFile = null;
        FileLock lock = null;
        File file = getStorageFile(context);
        if (file.exists()) {
            try {
                randomAccessFile = new RandomAccessFile(file, "rw");
                FileChannel channel = randomAccessFile.getChannel();
                lock = channel.lock();
                // Copies the whole mapped file into a heap array; for example, a 120-byte file
                // gives 120 Base64 characters, which decode to 90 bytes of JSON.
                MappedByteBuffer mappedByteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, randomAccessFile.length());
                byte[] buf = new byte[(int) randomAccessFile.length()];
                mappedByteBuffer.get(buf);
                buf = Base64.decode(buf, Base64.NO_WRAP);
                String bufString = new String(buf, "UTF-8");
                if (!TextUtils.isEmpty(bufString)) {
                    return FastJsonUtils.parse(bufString, AccountCookie.class, true);
                }
                return null;
            } catch (IOException e) {
                CookieErrorReporter.report(e);
                BLog.w(TAG, "error occurred on read account cookie", e);
            } catch (OverlappingFileLockException e) {
                CookieErrorReporter.report(e);
                BLog.w(TAG, "error occurred on read account cookie ", e);
            } finally {
                if (lock != null) {
                    try {
                        lock.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                IOUtils.closeQuietly(randomAccessFile);
            }
        }
        BLog.w(TAG, "can not read account cookie");
        return null;
    }

    public void store(AccountCookie accountCookie, Context context) {
        if (accountCookie == null) {
            BLog.w(TAG, "store a null account cookie");
            return;
        }
        String cookieValue = serialize(accountCookie);
        checkMainProcess();
        RandomAccessFile randomAccessFile = null;
        FileLock lock = null;
        try {
            randomAccessFile = new RandomAccessFile(getStorageFile(context), "rw");
            FileChannel channel = randomAccessFile.getChannel();
            lock = channel.lock();
            // Truncating first keeps a shorter value from leaving old bytes behind: writing 80
            // bytes over 120 would otherwise leave 40 stale ones for read to decode.
            channel.truncate(0);
            byte[] data = cookieValue.getBytes("UTF-8");
            // Mapping READ_WRITE for data.length bytes grows the emptied file to exactly that size
            // before put fills it.
            MappedByteBuffer mappedByteBuffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, data.length);
            mappedByteBuffer.put(data);
        } catch (IOException e) {
            CookieErrorReporter.report(e);
            BLog.w(TAG, "error occurred on storing account cookie ", e);
        } catch (OverlappingFileLockException e) {
            CookieErrorReporter.report(e);
            BLog.w(TAG, "error occurred on storing account cookie ", e);
        } finally {
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e) {
                    CookieErrorReporter.report(e);
                    e.printStackTrace();
                }
            }
            IOUtils.closeQuietly(randomAccessFile);
        }
    }

    /**
     * The name is fixed, so every instance with the same context uses one file.
     */
    @VisibleForTesting
    public File getStorageFile(Context context) {
        return new File(context.getFilesDir(), ACCOUNT_STORAGE_FILE_NAME);
    }
}
