/*
 * Reads memory, storage, thread and file descriptor figures for the current process and device,
 * mostly in megabytes. Values that stay fixed during a run (max heap, total system memory, thread
 * limit) are cached in fields after the first read. PSS figures come from one shared
 * Debug.MemoryInfo that is refreshed at most every 500 ms. /proc files are parsed line by line
 * through a reader that logs and swallows any error. isValidValue lets callers drop readings that
 * are not finite or fall outside 0 to 10000.
 */
package com.galrator.tv.yst.memory.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import com.bilibili.lib.foundation.FoundationAlias
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import tv.danmaku.android.log.BLog

object MemoryUtil {
    /**
     * Returns the available storage (data partition) in bytes.
     */
    fun getAvailableStorageBytes(): Long {
        try {
            val stat = StatFs(Environment.getDataDirectory().path)
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Before API 18, StatFs offers only block counts. blockSize is widened to Long
                // first, so 1,000,000 blocks of 4096 bytes give 4,096,000,000 without Int
                // overflow.
                stat.availableBlocks * stat.blockSize.toLong()
            } else {
                stat.availableBytes
            }
        } catch (e: Exception) {
            // -1 means the size could not be read.
            return -1
        }
    }

    private var activityManager: ActivityManager? = null

    /**
     * Returns the total device storage (data partition) in bytes.
     */
    fun getTotalStorageBytes(): Long {
        try {
            val stat = StatFs(Environment.getDataDirectory().path)
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                stat.blockCount * stat.blockSize.toLong()
            } else {
                stat.totalBytes
            }
        } catch (e: Exception) {
            return -1
        }
    }

    /**
     * 查看 java 堆的最大值
     * 这里为什么用 float 因为 getRuntime 返回的是 long，转成 M 可能有小数
     */
    private var maxHeapCacheMb = 0f

    fun getMaxHeapMb(): Float {
        if (maxHeapCacheMb <= 0f) {
            // A limit of 536870912 bytes gives 512.0. The zero check fills the cache on the first
            // call.
            maxHeapCacheMb = Runtime.getRuntime().maxMemory() * 1.0f / (1024 * 1024)
        }
        return maxHeapCacheMb
    }

    /**
     * 查看已经使用的堆内存
     * 非 Java 申请的内存不会算在这里
     */
    fun getUsedHeapMb(): Float {
        val runtime = Runtime.getRuntime()
        // Gives the bytes in use inside the heap the runtime has reserved so far. For example, 64
        // MB total minus 16 MB free gives 48.0.
        return (runtime.totalMemory() - runtime.freeMemory()) * 1.0f / (1024 * 1024)
    }

    private var lastMemoryInfoUpdate: Long = 0
    private val debugMemoryInfo = Debug.MemoryInfo()
    private val systemMemoryInfo = ActivityManager.MemoryInfo()

    /**
     * 500ms 更新一次
     */
    private fun updateDebugMemoryInfo() {
        // Calls within 500 ms of the last refresh reuse the previous snapshot, so getNativePssMb
        // and getTotalPssMb called together see the same data.
        if (SystemClock.elapsedRealtime() - lastMemoryInfoUpdate > 500L) {
            Debug.getMemoryInfo(debugMemoryInfo)
            lastMemoryInfoUpdate = SystemClock.elapsedRealtime()
        }
    }

    /**
     * native 堆的 pss，单位 M
     */
    fun getNativePssMb(): Float {
        updateDebugMemoryInfo()
        // Debug.MemoryInfo reports PSS in kilobytes, hence a single division by 1024.
        return debugMemoryInfo.nativePss * 1.0f / 1024
    }

    /**
     * 包含 native 堆和 java 堆的 pss 求和，单位M
     */
    fun getTotalPssMb(): Float {
        updateDebugMemoryInfo()
        return debugMemoryInfo.totalPss * 1.0f / 1024
    }

    /**
     * 系统总剩余内存 M
     */
    fun getAvailableSystemMemMb(): Float {
        val manager = getActivityManager()
        // With no ActivityManager, the shared buffer keeps its last values, which start at 0.
        manager?.getMemoryInfo(systemMemoryInfo)
        return systemMemoryInfo.availMem * 1.0f / (1024 * 1024)
    }

    /**
     * 系统总内存，单位 M
     * 不会变只读取一次
     */
    private var totalMemCacheMb = 0f
    fun getTotalSystemMemMb(): Float {
        // A result of 0, as when no ActivityManager is available, does not count as cached, so the
        // read is retried on the next call.
        if (totalMemCacheMb <= 0L) {
            val manager = getActivityManager()
            manager?.getMemoryInfo(systemMemoryInfo)
            totalMemCacheMb = systemMemoryInfo.totalMem * 1.0f / (1024 * 1024)
        }
        return totalMemCacheMb
    }

    private fun getActivityManager(): ActivityManager? {
        if (activityManager == null) {
            activityManager =
                FoundationAlias.getFapp().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        }
        return activityManager
    }

    /**
     * 当前手机的屏幕分辨率
     */
    fun getScreenSize(): Pair<Int, Int> {
        val displayMetrics = FoundationAlias.getFapp().resources.displayMetrics
        return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    /**
     * 读取当前进程的 VmSize 和 VmRSS 单位 M
     */
    fun getVmSizeAndRssMb(): Pair<Int, Int> {
        var vmSize = -1
        var vmRss = -1
        forEachLineQuietly(File("/proc/self/status")) {
            if (it.startsWith("VmSize")) {
                vmSize = parseIntGroup(Regex("VmSize:\\s*(\\d+)\\s*kB"), it)
            } else if (it.startsWith("VmRSS")) {
                vmRss = parseIntGroup(Regex("VmRSS:\\s*(\\d+)\\s*kB"), it)
            }
        }
        // Values are in kB, and integer division turns 204800 kB into 200. A missing line leaves
        // -1, which divides to 0.
        return Pair(vmSize / 1024, vmRss / 1024)
    }

    /**
     * 当前 fd 数量
     */
    fun getOpenFdCount(): Int {
        // list() returns null when the directory cannot be read, and that case is reported as 0.
        return File("/proc/self/fd").list()?.size ?: 0
    }

    /**
     * 当前线程数量
     */
    fun getThreadCount(): Int {
        var threads = 0
        forEachLineQuietly(File("/proc/self/status")) {
            if (it.startsWith("Threads")) {
                threads = parseIntGroup(Regex("Threads:\\s*(\\d+)\\s*"), it)
            }
        }
        return threads
    }

    /**
     * 从 /proc/sys/kernel/threads-max 读取线程数上限
     */
    private var threadsMaxCache = 0
    fun getThreadsMax(): Int {
        // 0 means not yet read. A failed read or non-numeric content leaves -1, which is then
        // cached and never retried.
        if (threadsMaxCache == 0) {
            var max = -1
            forEachLineQuietly(File("/proc/sys/kernel/threads-max")) {
                max = it.toInt()
            }
            threadsMaxCache = max
        }
        return threadsMaxCache
    }

    private fun forEachLineQuietly(
        file: File,
        charset: Charset = Charsets.UTF_8,
        action: (String) -> Unit,
    ) {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(FileInputStream(file), charset))
            // A Throwable thrown by action, such as from toInt, is also caught below, so lines
            // handled before it keep their effect.
            reader.forEachLine(action)
        } catch (t: Throwable) {
            BLog.i("MemUtil", "forEachLineQuietly $t")
        } finally {
            reader?.close()
        }
    }

    private fun parseIntGroup(regex: Regex, str: String): Int {
        // Matches the whole trimmed line. A line that does not match gives 0.
        return regex.matchEntire(str.trim())?.groupValues?.getOrNull(1)?.toInt() ?: 0
    }

    /**
     * 异常数据 丢弃
     */
    fun isValidValue(value: Float): Boolean {
        if (value.isInfinite() || value.isNaN()) {
            BLog.i("MemUtil", "not isFinite $value")
            return false
        }
        // Both bounds are exclusive: 0 and 10000 are rejected, while 0.5 and 9999.9 pass.
        if (value >= 10000 || value <= 0) {
            BLog.i("MemUtil", "invalid $value")
            return false
        }
        return true
    }
}
