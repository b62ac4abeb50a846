/*
 * Fetches one page of a topic group through YstSecondaryApiService, passing the current account's
 * access key, and delivers the result asynchronously through TopicGroupDataCallback. The callback
 * sets fromPage to 20 on each item before forwarding to the optional listener. With a null
 * listener, results are discarded.
 */
package app.core

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.topic.TopicGroup
import com.galrator.tv.yst.support.TvUtils

class TopicGroupLoader {
    class TopicGroupDataCallback(private val mListener: TopicGroupListener?) : BiliApiDataCallback<TopicGroup>() {
        /**
         * A null response or item list skips the stamping, and the listener still receives null.
         */
        override fun onDataSuccess(data: TopicGroup?) {
            data?.items?.forEach { item ->
                item.fromPage = 20
            }
            if (mListener != null) {
                mListener.onSuccess(data)
            }
        }

        override fun onError(t: Throwable?) {
            if (mListener != null) {
                mListener.onError(t)
            }
        }
    }

    fun loadTopicGroup(
        topicId: Long,
        lastId: Long,
        page: Int,
        listener: TopicGroupListener?
    ) {
        // autoPlay is 1 when the device supports 4K, otherwise 0.
        val autoPlay = if (TvUtils.isSupport4K()) 1 else 0
        ServiceGenerator.createService<YstSecondaryApiService>(YstSecondaryApiService::class.java)
            .topicGroupPage(BiliAccount.get(FoundationAlias.getFapp()).accessKey, topicId, lastId, autoPlay, 20, page, "", 0L, 0L)
            .enqueue(TopicGroupDataCallback(listener))
    }

    interface TopicGroupListener {
        fun onSuccess(topicGroup: TopicGroup?)
        fun onError(t: Throwable?)
    }
}
