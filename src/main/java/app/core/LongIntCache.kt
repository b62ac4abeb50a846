/*
 * Process-wide concurrent map from Long keys to Int values. Null and 0 keys are never stored, and
 * any missing key reads as 0.
 */
package app.core

import java.util.concurrent.ConcurrentHashMap

object LongIntCache {
    private val cache = ConcurrentHashMap<Long, Int>()

    fun get(key: Long?): Int {
        if (key == null || key == 0L) return 0
        return cache[key] ?: 0
    }

    fun put(key: Long?, value: Int) {
        if (key == null || key == 0L) return
        cache[key] = value
    }
}
