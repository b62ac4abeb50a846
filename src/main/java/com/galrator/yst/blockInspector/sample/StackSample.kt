/*
 * Turns a thread's current stack trace into one text snapshot per doSample call and keeps the
 * newest maxEntryCount snapshots in an insertion-ordered map keyed by capture time. getStackCount
 * and getThreadStackEntries read that map for a time window, newest first. Every access to the map
 * is synchronized on it, so sampling and queries can run on different threads.
 */
package com.galrator.yst.blockInspector.sample

import java.text.SimpleDateFormat
import java.util.Locale

class StackSample(thread: Thread, maxEntryCount: Int, sampleIntervalMillis: Long) : AbstractSample(sampleIntervalMillis) {
    private val DEFAULT_MAX_ENTRY_COUNT = 20

    /**
     * Used for store
     */
    private var mStackMap = LinkedHashMap<Long, StackInfo>()
    /**
     * Sample thread
     */
    var thread: Thread
    var maxEntryCount: Int

    /**
     * Formatter for printing time
     */
    private val TIME_FORMATTER = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val SEPARATOR = "\r\n"

    init {
        this.thread = thread
        // A count of zero or below falls back to 20, so StackSample(t, 0, 100) keeps 20 snapshots.
        this.maxEntryCount = if (maxEntryCount <= 0) DEFAULT_MAX_ENTRY_COUNT else maxEntryCount
    }

    override fun doSample() {
        val stringBuilder = StringBuilder()

        for (stackTraceElement in thread.stackTrace) {
            stringBuilder.append(stackTraceElement.toString()).append(SEPARATOR)
        }
        synchronized(mStackMap) {
            try {
                // The first key of the LinkedHashMap is the oldest insertion, so dropping it
                // before adding keeps the size at maxEntryCount; if maxEntryCount is later set to
                // zero or below, nothing is evicted.
                if (mStackMap.size >= maxEntryCount && maxEntryCount > 0) {
                    mStackMap.remove(mStackMap.keys.iterator().next())
                }
                // Two samples taken in the same millisecond share a key, so the later one replaces
                // the earlier.
                mStackMap[System.currentTimeMillis()] = StackInfo(stringBuilder.toString(), 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * 获取卡顿期间内的堆栈数量
     */
    fun getStackCount(startTime: Long, endTime: Long): Int {
        var totalCount = 0
        synchronized(mStackMap) {
            val keys = mStackMap.keys
            val iterator = keys.reversed()
            for (time in iterator) {
                // Both bounds are exclusive: for 1000 and 2000, times 1001 through 1999 are
                // counted.
                if (startTime + 1 <= time && time < endTime) {
                    totalCount += mStackMap[time]?.repeatCount ?: 1
                }
            }
        }
        return totalCount
    }

    fun getThreadStackEntries(startTime: Long, endTime: Long): List<String> {
        val result = ArrayList<String>()
        synchronized(mStackMap) {
            val keys = mStackMap.keys
            val iterator = keys.reversed()

            for (time in iterator) {
                if (startTime + 1 <= time && time < endTime) {
                    result.add(mStackMap[time]?.stackInfo ?: "")
                }
            }
            return result
        }
    }

    class StackInfo {
        var stackInfo: String
        var repeatCount: Int

        constructor(stackInfo: String, repeatCount: Int) {
            this.stackInfo = stackInfo
            this.repeatCount = repeatCount
        }

        fun addRepeatCount(): StackInfo {
            repeatCount++
            return this
        }
    }
}
