package com.galrator.tv.yst.performance.keyevent

import android.os.SystemClock

/**
 * The hooked dispatchKeyEvent of the pages marks every key-down here, so the time of the last
 * remote-control press is known to whoever measures input response.
 */
object KeyEventHookRegistry {
    @Volatile
    var lastKeyDownUptime: Long = 0L
        private set

    @JvmStatic
    fun markKeyDown() {
        lastKeyDownUptime = SystemClock.uptimeMillis()
    }
}
