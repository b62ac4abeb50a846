/*
 * Tracks failures for one host and path, asking the RetryBackoff policy for each new delay and
 * blocking until that delay has passed on the monotonic clock.
 */
package app.core

import android.os.SystemClock

class HostBackoff(
        private val host: String,
        private val path: String,
        private val policy: RetryBackoff,
) {

    var backoffMillis = 0L
        private set

    var failureCount = 0
        private set

    private var blockedUntil = 0L

    /**
     * Each failure bumps the count, takes the next delay from the policy, and sets the block
     * deadline that far past now.
     */
    fun markFailed() {
        failureCount += 1
        backoffMillis = policy.nextDelay().toLong()
        blockedUntil = SystemClock.elapsedRealtime() + backoffMillis
    }

    val isBlocked: Boolean
        get() = SystemClock.elapsedRealtime() <= blockedUntil
}
