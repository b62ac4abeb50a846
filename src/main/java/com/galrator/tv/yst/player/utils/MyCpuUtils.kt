/*
 * Reads process and system CPU jiffy counters from procfs and keeps the latest two samples in
 * shared state. getCpuUseRate turns those two samples into this app's share of total CPU time, so
 * countCpuSysTime must succeed twice before each rate. The object also reads the maximum frequency
 * of the first cpufreq policy. On API 26 and newer, both CPU-time calls return -1 without touching
 * procfs.
 */
package com.galrator.tv.yst.player.utils

import android.os.Build
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Deque
import java.util.LinkedList
import tv.danmaku.android.log.BLog

object MyCpuUtils {

    const val TAG = "WebViewCpuUtils"

    /**
     * Each pair is (app jiffies, total jiffies). countCpuSysTime appends to it and getCpuUseRate
     * drains it.
     */
    private val samples: Deque<Pair<Long, Long>> = LinkedList()

    private fun addSample(sample: Pair<Long, Long>) {
        // Evicts the oldest entry so at most two remain: [a, b] plus c becomes [b, c].
        if (samples.size >= 2) {
            samples.removeFirst()
        }
        samples.add(sample)
    }

    /**
     * @return Pair<first: 应用程序的cpu进程，second: 系统的cpu进程>
     */
    fun countCpuSysTime(): Pair<Long, Long> {
        // This -1 result differs from the (0, 0) returned on failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Pair(-1L, -1L)
        }
        // Both file-reading methods lock the same object monitor.
        synchronized(this) {
            val pid = android.os.Process.myPid()
            var cpuInfoReader: RandomAccessFile? = null
            var randomAccessFile: RandomAccessFile? = null

            try {
                cpuInfoReader = RandomAccessFile("/proc/$pid/stat", "r")
                randomAccessFile = RandomAccessFile("/proc/stat", "r")
                val cpuInfo = cpuInfoReader.readLine()!!
                val cpuInfos = cpuInfo.split(" ".toRegex()).toTypedArray()
                // Fields 13 to 16 of /proc/<pid>/stat are utime, stime, cutime and cstime. Their
                // sum is this process's CPU time plus that of its waited-for children.
                val appCpuTime = (cpuInfos[13].toLong() + cpuInfos[14].toLong()
                    + cpuInfos[15].toLong() + cpuInfos[16].toLong()) //应用程序 CPU 的时间（单位：jiffies）
                //cpu 的总使用时间
                val totalCpuInfo = randomAccessFile.readLine()!! //系统 CPU 总的时间（单位：jiffies）
                // The aggregate "cpu" line has two spaces after its label, so index 1 is empty.
                // Indices 2 to 8 are user, nice, system, idle, iowait, irq and softirq.
                val load = totalCpuInfo.split(" ".toRegex()).toTypedArray()
                val totalCpuTime = (load[2].toLong() + load[3].toLong() + load[4].toLong()
                    + load[5].toLong() + load[6].toLong() + load[8].toLong() + load[7].toLong())
                val pair = Pair(appCpuTime, totalCpuTime)
                // Only a successful read is recorded; a failure leaves the samples unchanged.
                addSample(pair)
                return pair
            } catch (ex: Exception) {
                // Parse, index and null failures, including the !! on an empty file, end here and
                // give (0, 0).
                BLog.d(TAG, "MyCpuUtils countCpuSysTime message: ${ex.message}")
            } finally {
                // This also runs after the return above. An IOException thrown by close here is
                // not caught.
                cpuInfoReader?.close()
                randomAccessFile?.close()
            }
            return Pair(0L, 0L)
        }
    }

    /**
     * 获取CPU最大频率
     */
    @Throws(IOException::class)
    fun getCpuBasicFrequency(): Float {
        synchronized(this) {
            var cpu_max_freq_reader: RandomAccessFile? = null
            try {
                cpu_max_freq_reader = RandomAccessFile("/sys/devices/system/cpu/cpufreq/policy0/cpuinfo_max_freq", "r")
                val cpu_max_freq = cpu_max_freq_reader.readLine()
                val cpuMaxFreq = cpu_max_freq.toFloat()
                // Converts kHz to GHz, for example 1800000 / 1000 / 1000 = 1.8.
                return cpuMaxFreq / 1000f / 1000f
            } catch (ex: Exception) {
                BLog.d(TAG, "WebViewCpuUtils getCpuBasicFrequency message: ${ex.message}")
            } finally {
                cpu_max_freq_reader?.close()
            }
            return 0F
        }
    }

    fun getCpuUseRate(): Float {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return -1f
        }
        var appCpuTime = 0L
        var totalCpuTime = 0L
        try {
            // Fewer or more than two samples are logged here and give 0, with the samples left
            // untouched.
            if (samples.size != 2) {
                throw Exception("you must count cpu system time two size!!!!!")
            }
            // Both removals drain the deque, so the next rate needs two fresh countCpuSysTime
            // calls.
            var pipe = samples.removeFirst()
            var appCpuFirstTime = pipe.first
            var totalCpuFirstTime = pipe.second

            pipe = samples.removeFirst()
            var appCpuSecTime = pipe.first
            var totalCpuSecTime = pipe.second
            appCpuTime = Math.abs(appCpuSecTime - appCpuFirstTime)
            totalCpuTime = Math.abs(totalCpuSecTime - totalCpuFirstTime)
            // For example, (100, 10000) then (150, 10500) gives 50 / 500 = 0.1, a fraction of all
            // CPUs' time. A zero total delta gives NaN or infinity, not an exception.
            return appCpuTime.toFloat() / totalCpuTime
        } catch (ex: Exception) {
            BLog.d(TAG, "WebViewCpuUtils getCpuUseRate message: ${ex.message}")
        }

        return 0F
    }
}
