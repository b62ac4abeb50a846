/*
 * Caches play item titles under a hyphen-joined key of aid, cid, seasonId, epId and roomId. Once
 * the cache holds more than 256 entries, it evicts the least recently accessed one. Both put and
 * get lock the map.
 */
package com.galrator.tv.yst.player.remote

internal object PlayItemDebugTitles {
    private const val MAX_SIZE = 256
    /**
     * The third argument, true, turns on access order, so get also refreshes an entry's place.
     */
    private val cache = object : LinkedHashMap<String, String>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean {
            return size > MAX_SIZE
        }
    }

    fun put(ref: PlayItemRef, title: () -> String?) {
        // The title lambda runs outside the lock, and a null or empty title leaves the cache
        // unchanged.
        val value = title() ?: return
        if (value.isEmpty()) return
        val key = buildKey(ref.aid, ref.cid, ref.seasonId, ref.epId, ref.roomId)
        synchronized(cache) {
            cache[key] = value
        }
    }

    fun get(aid: Long, cid: Long, seasonId: Long, epId: Long, roomId: Long): String? =
        synchronized(cache) {
            cache[buildKey(aid, cid, seasonId, epId, roomId)]
        }

    private fun buildKey(
        aid: Long,
        cid: Long,
        seasonId: Long,
        epId: Long,
        roomId: Long,
    ): String {
        return "$aid-$cid-$seasonId-$epId-$roomId"
    }
}
