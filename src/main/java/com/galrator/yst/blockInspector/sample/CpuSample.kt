/*
 * Sampler that reads the first line of /proc/stat and this process's /proc/<pid>/stat. It turns
 * the growth since the previous sample into percentages and keeps the newest maxEntryCount
 * results, keyed by wall-clock time. parse needs a stored baseline, so the first sample after
 * start only records counters. getCpuRateInfo formats the kept entries oldest first, and it locks
 * the entry map just as parse does.
 */
package com.galrator.yst.blockInspector.sample

import android.os.Process

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Locale

class CpuSample(var maxEntryCount: Int, sampleIntervalMillis: Long) :
    AbstractSample(sampleIntervalMillis) {


    private val BUFFER_SIZE = 1000

    companion object {
        private const val DEFAULT_MAX_ENTRY_COUNT = 20
        private const val SEPARATOR = "\r\n"
        private val TIME_FORMATTER = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }

    private var mPid: Int = 0
    private var mSystemLast: Long = 0L
    private var mUserLast: Long = 0L
    private var mIdleLast: Long = 0L
    private var mIoWaitLast: Long = 0L
    private var mTotalLast: Long = 0L
    private var mAppCpuTimeLast: Long = 0L
    private val mCpuInfoEntries = LinkedHashMap<Long, String>()

    init {
        if (maxEntryCount <= 0) {
            maxEntryCount = DEFAULT_MAX_ENTRY_COUNT
        }
    }

    private fun parse(cpuRate: String, pidCpuRate: String) {
        try {
            // On the aggregate line the "cpu" label is followed by two spaces, so index 1 is
            // empty. User, nice, system, idle, iowait, irq and softirq sit at indexes 2 to 8, and
            // total sums these seven.
            val cpuInfoArray = cpuRate.split(" ")
            if (cpuInfoArray.size < 9) {
                return
            }
            val user = cpuInfoArray[2].toLong()
            val nice = cpuInfoArray[3].toLong()
            val system = cpuInfoArray[4].toLong()
            val idle = cpuInfoArray[5].toLong()
            val ioWait = cpuInfoArray[6].toLong()
            val total = user + nice + system + idle + ioWait +
                    cpuInfoArray[7].toLong() + cpuInfoArray[8].toLong()

            val pidCpuInfoList = pidCpuRate.split(" ")
            if (pidCpuInfoList.size < 17) {
                return
            }
            // Zero-based fields 13 to 16 of /proc/<pid>/stat are utime, stime, cutime and cstime,
            // in clock ticks.
            val appCpuTime = pidCpuInfoList[13].toLong() + pidCpuInfoList[14].toLong() + pidCpuInfoList[15].toLong() + pidCpuInfoList[16].toLong()

            // A zero total means there is no baseline, as after construction or reset, so only the
            // counters below are stored.
            if (mTotalLast != 0L) {
                val idleTime = idle - mIdleLast
                val totalTime = total - mTotalLast
                val builder = StringBuilder()
                // Each share is a counter's growth over total growth. With totalTime 200, idle
                // growth 150 and app growth 20, cpu is (200-150)*100/200 = 25% and app is 10%. A
                // totalTime of 0 throws; the catch prints it, and the baseline is not updated.
                builder.append("cpu:").append((totalTime - idleTime) * 100L / totalTime).append("% ")
                    .append("app:").append((appCpuTime - mAppCpuTimeLast) * 100L / totalTime).append("% ")
                    .append("[").append("user:").append((user - mUserLast) * 100L / totalTime)
                    .append("% ").append("system:").append((system - mSystemLast) * 100L / totalTime)
                    .append("% ").append("ioWait:").append((ioWait - mIoWaitLast) * 100L / totalTime)
                    .append("% ").append("]")
                synchronized(mCpuInfoEntries) {
                    // Insertion order makes the first iterator entry the oldest, and dropping one
                    // entry per insert caps the size at maxEntryCount. A second entry in the same
                    // millisecond replaces the value instead.
                    mCpuInfoEntries.put(System.currentTimeMillis(), builder.toString())
                    if (mCpuInfoEntries.size > maxEntryCount) {
                        val iterator = mCpuInfoEntries.entries.iterator()
                        if (iterator.hasNext()) {
                            val key = iterator.next().key
                            mCpuInfoEntries.remove(key)
                        }
                    }
                }
            }
            mUserLast = user
            mSystemLast = system
            mIdleLast = idle
            mIoWaitLast = ioWait
            mTotalLast = total
            mAppCpuTimeLast = appCpuTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reset() {
        mUserLast = 0
        mSystemLast = 0
        mIdleLast = 0
        mIoWaitLast = 0
        mTotalLast = 0
        mAppCpuTimeLast = 0
    }

    override fun doSample() {
        System.currentTimeMillis()
        var brStat: BufferedReader? = null
        var brPid: BufferedReader? = null
        try {
            brStat = BufferedReader(InputStreamReader(FileInputStream("/proc/stat")), BUFFER_SIZE)
            // An empty file yields an empty string, which parse rejects on its field count.
            val cpuRate = brStat.readLine() ?: ""
            if (mPid == 0) {
                mPid = Process.myPid()
            }
            brPid =
                BufferedReader(InputStreamReader(FileInputStream("/proc/$mPid/stat")), BUFFER_SIZE)
            val pidCpuRate = brPid.readLine() ?: ""
            parse(cpuRate, pidCpuRate)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            brStat?.close()
            brPid?.close()
        }
    }

    fun getCpuRateInfo(): String {
        val sb = StringBuilder()
        synchronized(mCpuInfoEntries) {
            for ((key, value) in mCpuInfoEntries) {
                sb.append(TIME_FORMATTER.format(key))
                    .append(' ')
                    .append(value)
                    .append(SEPARATOR)
            }
        }
        return sb.toString()
    }

    override fun start() {
        super.start()
        // Clearing the counters makes the next parse store a fresh baseline instead of comparing
        // against an earlier run.
        reset()
    }



}
