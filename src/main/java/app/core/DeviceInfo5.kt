/*
 * Gathers a string map of hardware facts: processor count, CPU model and vendor from
 * /proc/cpuinfo, cpu0's maximum frequency, total RAM and total external-storage bytes.
 * collectDeviceInfo is the only public entry, and each private helper reads one source, with file
 * contents obtained through Bridge.read and decoded as text. The memory and storage lookups catch
 * their own failures and report 0 instead.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import com.bilibili.base.BiliContext
import com.bilibili.lib.biliid.internal.fingerprint.data.Bridge
import tv.danmaku.android.log.BLog

object DeviceInfo5 {

    @JvmStatic
    fun collectDeviceInfo(): Map<String, String> {
        val result = HashMap<String, String>()

        // 基础CPU数
        result["cpuCount"] = Runtime.getRuntime().availableProcessors().toString()

        // Either part is an empty string when its key never appears in the file.
        val (cpuModel, vendor) = readCpuInfo()
        result["cpuModel"] = cpuModel
        result["cpuVendor"] = vendor
        result["cpuFreq"] = readMaxCpuFreq()

        result["mem"] = getTotalMemory().toString()
        result["totalSpace"] = getTotalStorage().toString()

        return result
    }

    private fun readCpuInfo(): Pair<String, String> {
        val content = String(Bridge.read("/proc/cpuinfo")).split("\n")
        var modelName = ""
        var vendor = ""
        for (line in content) {
            // Splitting on the first colon only keeps values that contain colons whole; lines
            // without a colon are skipped.
            val pair = line.split(":".toRegex(), limit = 2)
            if (pair.size >= 2) {
                val key = pair[0].trim()
                val value = pair[1].trim()
                if (key.equals("model name", ignoreCase = true)) modelName = value
                // When several matching lines appear, the last one read wins, so on per-core
                // listings the final core's entry is kept.
                if (key.equals("cpu implementer", ignoreCase = true)) vendor = mapCpuVendor(value)
                if (key.equals("vendor_id", ignoreCase = true)) vendor = value
            }
        }
        return modelName to vendor
    }

    private fun mapCpuVendor(implementer: String): String {
        // Lowercasing lets "0X41" match "0x41"; an unlisted code keeps its text behind a prefix,
        // so "0x4e" becomes "Unknown0x4e".
        return when(implementer.lowercase()) {
            "0x41" -> "ARM"
            "0x51" -> "Qualcomm"
            "0x56" -> "Marvell"
            "0x4d" -> "Moto"
            "0x69" -> "Intel"
            "0x44" -> "DEC"
            else -> "Unknown$implementer"
        }
    }

    private fun readMaxCpuFreq(): String {
        val max = String(Bridge.read("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")).trim()
        val min = String(Bridge.read("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq")).trim()
        return max
    }

    private fun getTotalStorage(): Long {
        return try {
            val path = Environment.getExternalStorageDirectory().absolutePath
            val stat = StatFs(path)
            val blockSize: Long
            val totalBlocks: Long
            val availableBlocks: Long
            // The Long getters need API 18; older releases use the Int getters widened to Long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.blockSizeLong
                totalBlocks = stat.blockCountLong
                availableBlocks = stat.availableBlocksLong
            } else {
                blockSize = stat.blockSize.toLong()
                totalBlocks = stat.blockCount.toLong()
                availableBlocks = stat.availableBlocks.toLong()
            }
            // Total bytes, e.g. 1,000,000 blocks of 4096 bytes give 4,096,000,000.
            totalBlocks * blockSize
        } catch (e: Exception) {
            BLog.e("biliid.core", e.cause)
            0L
        }
    }

    private fun getTotalMemory(): Long {
        return try {
            // A null application makes !! throw, which the Throwable catch turns into 0; a service
            // that isn't an ActivityManager returns 0 directly.
            val manager = BiliContext.application()!!
                .getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return 0L
            val outInfo = ActivityManager.MemoryInfo()
            manager.getMemoryInfo(outInfo)
            outInfo.totalMem
        } catch (t: Throwable) {
            BLog.e("biliid.core", t.message)
            0L
        }
    }
}
