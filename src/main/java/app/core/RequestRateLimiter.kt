/*
 * Stores call and hit timestamps in two BoundedLinkedList instances, each built with a limit of
 * 10. It counts how many fall inside a given window, and every read and write locks on the
 * instance.
 */
package app.core

class RequestRateLimiter {
    private val recentHits = BoundedLinkedList<Long>(10)
    private val recentCalls = BoundedLinkedList<Long>(10)

    /**
     * 记录一次请求时间
     */
    private fun recordHit() {
        synchronized(this) {
            val now = System.currentTimeMillis()
            recentCalls.add(now)
        }
    }

    /**
     * 记录一次请求及命中时间
     */
    private fun recordCallAndHit() {
        synchronized(this) {
            val now = System.currentTimeMillis()
            recentCalls.add(now)
            recentHits.add(now)
        }
    }

    /**
     * 统计最近的请求次数数量
     */
    fun countCallsWithin(durationMs: Long): Int {
        synchronized(this) {
            val now = System.currentTimeMillis()
            // The comparison is strict, so with a 1000 ms window a call made exactly 1000 ms ago
            // is not counted.
            return recentCalls.count { now - it < durationMs }
        }
    }

    /**
     * 统计最近的命中次数数量
     */
    fun countHitsWithin(durationMs: Long): Int {
        synchronized(this) {
            val now = System.currentTimeMillis()
            return recentHits.count { now - it < durationMs }
        }
    }


    fun markRequest() {
        recordCallAndHit()
    }
    /**
     * Only markCall skips the hits list; the other three mark methods add the same timestamp to
     * both lists.
     */
    fun markCall() {
        recordHit()
    }
    fun markRetry() {
        recordCallAndHit()
    }
    fun markFailure() {
        recordCallAndHit()
    }
}
