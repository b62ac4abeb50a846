/*
 * Facade over two TopicGroupRepository instances. Topic group pages always come from remoteSource,
 * while play records are saved to and read from memorySource under their topicId.
 */
package app.core

import com.galrator.tv.yst.api.topic.TopicGroup
import com.vallevan.lib.network.Result
import javax.inject.Inject

/**
 * 专题数据仓库：远程获取专题分组，内存缓存播放记录
 */
class TopicRepository @Inject constructor(
    private val remoteSource: TopicGroupRepository,
    private val memorySource: TopicGroupRepository
) {
    suspend fun fetchTopicGroups(topicId: Long, groupId: Long, page: Int, size: Int, type: Int, keyword: String, lastTime: Long?, position: Long?): Result<TopicGroup> {
        return remoteSource.loadTopicGroups(topicId, groupId, page, size, type, keyword, lastTime, position)
    }

    fun saveRecord(topicId: Long, record: PlayRecordCacheData) {
        memorySource.updateTopicState(topicId, record)
    }

    suspend fun loadRecord(topicId: Long): PlayRecordCacheData? {
        return memorySource.getTopicState(topicId)
    }
}
