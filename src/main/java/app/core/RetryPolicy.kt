package app.core

/**
 * A bounded backoff: at most maxTimes delays, growing from initialDelay toward maxDelay (seconds)
 * by factor with jitter, as JitteredBackoff computes them. Delays are returned in milliseconds.
 */
class RetryPolicy(
    val maxTimes: Int,
    val initialDelay: Int,
    val maxDelay: Int,
    val factor: Float,
    val jitter: Float,
) {
    private var backoff = JitteredBackoff(initialDelay, maxDelay, factor, jitter)
    private var times = 0

    @Synchronized
    fun hasNext(): Boolean = times < maxTimes

    /** The next delay in ms; each call uses up one attempt. */
    @Synchronized
    fun nextDelay(): Long {
        times++
        return backoff.nextDelay().toLong()
    }

    /** All attempts are available again and the delay starts over. */
    @Synchronized
    fun reset() {
        times = 0
        backoff = JitteredBackoff(initialDelay, maxDelay, factor, jitter)
    }

    /** No attempt is left until the next reset. */
    @Synchronized
    fun release() {
        times = maxTimes
    }

    fun describe(): String =
        "maxTimes=$maxTimes, initialDelay=${initialDelay}s, maxDelay=${maxDelay}s, factor=$factor, jitter=$jitter"
}
