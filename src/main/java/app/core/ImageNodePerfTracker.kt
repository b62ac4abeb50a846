package app.core

import java.util.concurrent.atomic.AtomicLong
import tv.danmaku.android.log.BLog

/**
 * Times the binds of dynamic image nodes and logs the running average every 100 binds.
 */
object ImageNodePerfTracker {
    private const val TAG = "ImageNodePerfTracker"
    private val count = AtomicLong()
    private val totalNanos = AtomicLong()

    fun record(costNanos: Long) {
        val n = count.incrementAndGet()
        val total = totalNanos.addAndGet(costNanos)
        if (n % 100 == 0L) {
            BLog.i(TAG, "image node binds: $n, average ${total / n / 1000} us")
        }
    }
}
