package app.core

/**
 * Download speed limiting: holds the worker thread back when a window moved more bytes than the
 * limit allows.
 */
object ThrottleUtils {

    /**
     * [netLimit] is in bytes per second. Sleeps until the [bytes] read since [windowStart] fit
     * the limit, measured at [now]; returns at once when they already do.
     */
    @Throws(InterruptedException::class)
    fun throttle(netLimit: Int, now: Long, windowStart: Long, bytes: Int) {
        if (netLimit <= 0) return
        val allowedMs = bytes * 1000L / netLimit
        val sleepMs = allowedMs - (now - windowStart)
        if (sleepMs > 0) {
            Thread.sleep(sleepMs)
        }
    }
}
