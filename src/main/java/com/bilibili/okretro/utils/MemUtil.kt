/*
 * Reads internal storage size and free space through StatFs on the data directory, and device RAM
 * and the per-app heap class through ActivityManager. The storage reads report -1 on failure. The
 * RAM read caches its megabyte result in totalMem, so later calls skip the system service.
 */
package com.bilibili.okretro.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs

object MemUtil {

    // Cached total RAM in MB; 0 until first successful query.
    var totalMem: Long = 0

    /**
     * Bytes per megabyte, used to convert ActivityManager's byte count.
     */
    const val M: Int = 1024 * 1024

    fun getTotalInternalMemorySize(): Long {
        var size: Long = -1

        try {
            val stat = StatFs(Environment.getDataDirectory().path)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Widening blockSize to Long first keeps the product from overflowing: 4096-byte
                // blocks times 1,000,000 blocks is 4,096,000,000, which is beyond Int range.
                size = stat.blockSize.toLong() * stat.blockCount
            } else {
                size = stat.totalBytes
            }
        } catch (e: Exception) { }

        return size
    }

    fun getAvailableInternalMemorySize(): Long {
        var size: Long = -1

        try {
            val stat = StatFs(Environment.getDataDirectory().path)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                size = stat.blockSize.toLong() * stat.availableBlocks
            } else {
                size = stat.availableBytes
            }
        } catch (e: Exception) { }

        return size
    }

    fun getMemoryInfo(context: Context): Long {
        // Only a positive cached value is returned, so a failed or zero result is queried again on
        // the next call.
        if (totalMem > 0) {
            return totalMem
        }

        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val outInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(outInfo)

            // Integer division truncates: 3,900,000,000 bytes gives 3719 MB.
            totalMem = outInfo.totalMem / M
            return totalMem
        } catch (e: Exception) { }

        return 0
    }

    /** Total bytes of internal storage, -1 when unreadable. */
    val totalStorageSpace: Long
        get() = getTotalInternalMemorySize()

    /**
     * The heap this app may use, in MB: the large-heap class when the manifest asks for a large
     * heap, else the normal memory class.
     */
    fun getMaxCacheSize(context: Context): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val largeHeap = (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_LARGE_HEAP) != 0
        return if (largeHeap) am.largeMemoryClass else am.memoryClass
    }
}
