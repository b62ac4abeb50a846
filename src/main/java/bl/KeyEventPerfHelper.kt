package bl

import android.os.SystemClock

/**
 * Key-event performance tracing: pages record when a key went down, before they handle it.
 */
object KeyEventPerfHelper {
    object ProcessTracerHolder {
        /** Uptime of the last key-down recorded, 0 before any. */
        @Volatile
        var lastKeyDownTime: Long = 0L
            private set

        fun recordKeyDown() {
            lastKeyDownTime = SystemClock.uptimeMillis()
        }
    }
}
