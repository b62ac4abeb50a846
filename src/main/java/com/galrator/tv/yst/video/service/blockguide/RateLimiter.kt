/*
 * Counts calls within a sliding time window measured on elapsedRealtime, returning true once
 * maxCount calls fall inside it.
 */
package com.galrator.tv.yst.video.service.blockguide

import android.os.SystemClock

class RateLimiter {

    private var windowSeconds = 0
    private var maxCount = 0
    private val timestamps = mutableListOf<Long>()

    fun setLimit(windowSeconds: Int, maxCount: Int) {
        this.windowSeconds = windowSeconds
        this.maxCount = maxCount
    }

    fun reset() {
        windowSeconds = 0
        maxCount = 0
        timestamps.clear()
    }

    fun recordAndCheckLimit(): Boolean {
        val now = SystemClock.elapsedRealtime()

        // Example: window 10 and max 3 means a third call within 10 s returns true and empties the
        // list; with maxCount 0 every call returns true.
        timestamps.removeAll { now - it > windowSeconds * 1000 }
        timestamps.add(now)

        val result = timestamps.size >= maxCount
        if (result) {
            timestamps.clear()
        }
        return result
    }
}
