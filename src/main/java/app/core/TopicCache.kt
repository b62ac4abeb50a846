package app.core

import java.util.concurrent.ConcurrentHashMap

/**
 * Play records of the premium topics, kept in memory and keyed by topic id; the premium region
 * clears them when its page is destroyed.
 */
object TopicCache {
    private val records = ConcurrentHashMap<Long, PlayRecordCacheData>()

    fun get(topicId: Long): PlayRecordCacheData? = records[topicId]

    fun put(topicId: Long, data: PlayRecordCacheData) {
        records[topicId] = data
    }

    fun clear() {
        records.clear()
    }
}
