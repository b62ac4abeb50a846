/*
 * Throttles remote keys across the process. reduceSpeed returns true (drop the key) inside the
 * window, 300 ms when time is 0, since the last accepted key.
 */
package com.galrator.tv.yst.util

import android.os.SystemClock

object KeyReduceHelper {

    private var lastKeyTime = 0L

    /**
     * 减缓整个遥控器事件
     */
    fun reduceSpeed(time: Int = 0): Boolean {
        val keyDuration: Int = if (time == 0) 300 else time
        if (SystemClock.elapsedRealtime() - lastKeyTime < keyDuration) {
            return true
        } else {
            lastKeyTime = SystemClock.elapsedRealtime()
        }
        return false
    }
}
