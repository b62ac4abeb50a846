/*
 * Keeps topic play state in TopicCache, keyed by topic id, for reads and writes. loadTopicGroups
 * returns a newly built Result without using its arguments.
 */
package app.core

import com.galrator.tv.yst.api.topic.TopicGroup
import com.vallevan.lib.network.Result

class TopicRepositoryImpl : TopicGroupRepository {

    /**
     * Returns null when the cache has no entry for the id.
     */
    override suspend fun getTopicState(topicId: Long): PlayRecordCacheData? {
        return TopicCache.get(topicId)
    }

    override fun updateTopicState(topicId: Long, state: PlayRecordCacheData) {
        TopicCache.put(topicId, state)
    }

    override suspend fun loadTopicGroups(
        mid: Long,
        pageSize: Long,
        uuid: Int,
        rankings: Int,
        topicType: Int,
        tabId: String,
        isRefresh: Long?,
        paginationContinue: Long?,
    ): Result<TopicGroup> {
        return Result()
    }
}
