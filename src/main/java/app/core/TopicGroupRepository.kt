/*
 * Contract for loading a page of topic groups and for reading and writing per-menu play record
 * state; loading and reading suspend, while updateTopicState is a plain call.
 */
package app.core

import com.galrator.tv.yst.api.topic.TopicGroup
import com.vallevan.lib.network.Result

interface TopicGroupRepository {
    suspend fun loadTopicGroups(
        topicId: Long,
        offset: Long,
        number: Int,
        batchSize: Int,
        timeRes: Int,
        sort: String,
        snapshotKey: Long?,
        snapshotTs: Long?
    ): Result<TopicGroup>

    suspend fun getTopicState(menuId: Long): PlayRecordCacheData?

    fun updateTopicState(menuId: Long, data: PlayRecordCacheData)
}
