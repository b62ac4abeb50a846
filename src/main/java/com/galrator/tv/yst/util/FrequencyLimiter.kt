/*
 * Grants the first request of each UTC day at once, since the day comes from epoch millis divided
 * by 86,400,000. Two more requests are granted only in a fixed 30-second bucket different from the
 * last grant's.
 */
package com.galrator.tv.yst.util

/**
 * 频率控制：每天最多 3 次，且同一 30 秒窗口内不重复放行
 */
class FrequencyLimiter {
    private var lastAcquireTime = 0L
    private var count = 0

    fun tryAcquire(): Boolean {
        val currentTime = System.currentTimeMillis()
        val day = currentTime / (24 * 60 * 60 * 1000)
        val lastDay = lastAcquireTime / (24 * 60 * 60 * 1000)

        if (day != lastDay) {
            count = 0
        }

        if (count == 0) {
            count++
            lastAcquireTime = currentTime
            return true
        } else if (count in 1..2) {
            val halfMinute = 30000
            val currentHalfMinute = currentTime / halfMinute
            val lastHalfMinute = lastAcquireTime / halfMinute

            // Buckets are fixed, not sliding: 29,999 ms and 30,000 ms fall in buckets 0 and 1, so
            // two grants can be one millisecond apart.
            if (currentHalfMinute != lastHalfMinute) {
                count++
                lastAcquireTime = currentTime
                return true
            }
        }
        return false
    }

    companion object
}
