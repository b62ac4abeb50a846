/*
 * Loads one page of topic group data from the network, turning a callback-based request into a
 * suspend call. loadTopicGroups builds the request with the current account's access key, enqueues
 * it, and waits until the callback resumes the coroutine with the result. Cancelling the coroutine
 * cancels the request. The play-state methods keep nothing here.
 */
package com.galrator.tv.yst.ui.main.premium.play.source

import app.core.PlayRecordCacheData
import app.core.TopicGroupRepository
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.topic.TopicGroup
import com.galrator.tv.yst.ui.main.api.YstTabApiServices
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 通过网络分页请求话题分组数据。
 */
class TopicGroupDataSource : TopicGroupRepository {

    override fun updateTopicState(topicId: Long, data: PlayRecordCacheData) {
        // 不做处理
    }

    /**
     * Always null: this source keeps no saved play record, so callers get nothing to restore from
     * it.
     */
    override suspend fun getTopicState(topicId: Long): PlayRecordCacheData? {
        return null
    }

    override suspend fun loadTopicGroups(
        topicId: Long,
        groupId: Long,
        pageNo: Int,
        pageSize: Int,
        mode: Int,
        topicItemId: String,
        coverPagesNum: Long?,
        startTime: Long?,
    ): Result<TopicGroup> {
        // Suspends until TopicGroupCallback resumes with the request's result, and every request
        // parameter is passed through unchanged.
        return suspendCancellableCoroutine { con ->
            val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
            val call = ServiceGenerator.createService(YstTabApiServices::class.java)
                .topicGroupPage(
                    accessKey,
                    topicId,
                    groupId,
                    pageNo,
                    pageSize,
                    mode,
                    topicItemId,
                    coverPagesNum,
                    startTime,
                )
            call.enqueueSafe(TopicGroupCallback(con))
            // If the waiting coroutine is cancelled, the request already enqueued is cancelled
            // too.
            con.invokeOnCancellation { call.cancel() }
        }
    }

    private class TopicGroupCallback(
        private val continuation: CancellableContinuation<Result<TopicGroup>>,
    ) : DataResultCallback<TopicGroup>() {
        override fun onResult(result: Result<TopicGroup>) {
            continuation.resume(result)
        }
    }
}
