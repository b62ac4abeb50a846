/*
 * Stores bundles and install records under one root directory: a key-value file keeps versions,
 * host features and crash times, and subdirectories hold bundles, stash and temp files. init
 * prepares the directories and installs a crash recorder, and isReady reads what that recorder
 * stores. runExclusive serialises work through a file lock, and release empties the temp and stash
 * folders.
 */
package app.core

import android.content.Context
import android.os.Build
import com.bilibili.droid.ProcessUtils
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.blkv.RawKV
import com.bilibili.lib.tribe.core.internal.deleteContents
import com.bilibili.lib.tribe.core.internal.recreateDirectory
import java.io.File
import java.io.FileOutputStream

class BundleStore(val context: Context, root: File) : ResourceStorage {
    private val kv: RawKV = BLKV.toKvs(File(root, "records.kv"), true)
    /**
     * Kept only in memory; setMinVersion sets this and the stored value together.
     */
    private var lastVersion: Long = 0
    override fun getLastVersion() = lastVersion
    override fun setLastVersion(version: Long) { lastVersion = version }

    private var tmpCounter = (Math.random() * 1000000).toLong()
    override val rootDir: File = File(root, "bundles")
    override val cacheDir: File = File(root, "stash")
    override val dataDir: File
        @Synchronized
        get() {
            // Each read gives a new tmp directory named from the process name with ':' replaced by
            // '_', plus a counter, e.g. app_remote_tmp42 for "app:remote". synchronized stops two
            // callers from getting the same counter value.
            val file = File(tmpDir, ProcessUtils.myProcName(context)?.replace(':', '_') + "_tmp" + (tmpCounter++))
            file.recreateDirectory()
            return file
        }
    private val tmpDir = File(root, "tmp")
    private val lockFile = File(root, ".lock")

    override fun getVersion(): Long = kv.getLong("built_in_installed", 0)
    override fun setVersion(version: Long) { kv.putLong("built_in_installed", version) }
    override val features: Array<String>
        get() = kv.getStrings("last_host_features")
    override fun getMinVersion(): Long =
        kv.getLong("operation_v", 0)
    override fun isReady(): Boolean {
            val readyFactor = kv.getString("crash_times", "")
            // True once five or more crash times are stored; an empty record splits into one
            // element. The record is removed when this returns true, so the next check starts
            // fresh.
            return (readyFactor.split(",").size >= 5).also { if (it) kv.remove("crash_times") }
        }

    override fun init() {
        rootDir.recreateDirectory()
        cacheDir.recreateDirectory()
        tmpDir.recreateDirectory()
        Thread.setDefaultUncaughtExceptionHandler(CrashTimeHandler(Thread.getDefaultUncaughtExceptionHandler()))
    }

    override fun release() {
        tmpDir.deleteContents()
        cacheDir.deleteContents()
    }

    override fun fileFor(name: String): File = File(rootDir, name).apply { recreateDirectory() }

    override fun upgrade(preVer: Long, ver: Long, features: Array<out String>) {
        // Features are written only after the version write succeeds. If the features write fails
        // and preVer is positive, the old version is restored so version and features stay paired;
        // with preVer 0 the new version stays.
        if (kv.putLong("built_in_installed", ver)) {
            if (!kv.putStrings("last_host_features", arrayOf(*features))) {
                if (preVer > 0) {
                    kv.putLong("built_in_installed", preVer)
                }
            }
        }
    }

    fun setMinVersion(minVer: Long) {
        kv.putLong("operation_v", minVer)
        lastVersion = minVer
    }

    override fun <T> runExclusive(action: () -> T): T {
        if (lockFile.isFile && !lockFile.canWrite()) {
            lockFile.setWritable(true)
        }
        return FileOutputStream(lockFile).use {
            // Blocks until the lock is held; the outer use closes the stream only after the lock
            // has been released.
            val lock = it.channel.lock()
            // FileLock is AutoCloseable only from API 19 on
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                try {
                    action()
                } finally {
                    lock.release()
                }
            } else {
                lock.use { action() }
            }
        }
    }

    inner class CrashTimeHandler(private val next: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
        private val startTime = System.currentTimeMillis()
        override fun uncaughtException(t: Thread, e: Throwable) {
            val now = System.currentTimeMillis()
            // Only crashes within ten seconds of init count, because startTime is taken when init
            // builds this handler.
            if (now - startTime <= 10_000) {
                kv.putString("crash_times", appendCrashTime(kv.getString("crash_times", ""), now))
            }
            // Passes the crash on to the previously installed handler, so default crash handling
            // still runs.
            next?.uncaughtException(t, e)
        }
    }

    companion object {
        // Keeps the recent crash times that lie within ten minutes before the new one, then appends it.
        fun appendCrashTime(pre: String, c: Long): String {
            val timeList = pre.split(",")
                    .mapNotNull { it.toLongOrNull() }
            // Scans at most the last four entries, so a result holds at most five. Example: pre
            // "1000,2000" and c 500000: 1000 is within 600000, giving "1000,2000,500000". If no
            // entry is in range, only c remains.
            for (i in (timeList.size - 5 + 1).coerceAtLeast(0)..<timeList.size) {
                val p = timeList[i]
                if (c > p && (c - p) <= 600_000) {
                    return (timeList.subList(i, timeList.size) + c).joinToString(",")
                }
            }
            return c.toString()
        }
    }
}
