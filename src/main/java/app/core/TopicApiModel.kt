/*
 * Loads a topic play list over the network and then hands out its cards one at a time. loadTopic
 * clears the old list, records the id and a starting index, and enqueues a request whose callback
 * reaches the model only through a weak reference. Success or failure is passed to the responder,
 * and the loading flag is cleared. nextCard reads whatever list was last stored, so it returns
 * null until a response has arrived.
 */
package app.core

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.api.TopicPlayList
import com.galrator.tv.yst.player.api.VideoPlayApiService
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

internal class TopicApiModel(private val responder: TopicResponder) {
    private var topicId: String? = null
    private var index = -1
    private var callback: TopicCallback? = null
    private var topicPlayList: TopicPlayList? = null
    private var loading = false

    /**
     * The current index comes first, paired with the topic id it belongs to.
     */
    val topicState: Pair<Int, String?>
        get() = Pair(index, topicId)

    val isLoading: Boolean
        get() = loading

    private fun handleResponse(result: TopicPlayList?) {
        // The list is stored even when empty, so nextCard then keeps returning null.
        this.topicPlayList = result
        // A null list, or one with no contents, counts as a failure, so the responder sees an
        // error rather than an empty success.
        if (result == null || result.contents.isNullOrEmpty()) {
            BLog.i(TAG, "onTopicResponse data: $result")
            responder.topicRequestError()
        } else {
            responder.topicResponseSuccess(result)
        }
        loading = false
    }

    private fun handleRequestError() {
        responder.topicRequestError()
        loading = false
    }

    fun nextCard(mustMove: Boolean = true): AutoPlayCard? {
        // With index -1 the first call yields position 0. With mustMove false the card is only
        // peeked at and the index stays put.
        val nextPosition = index + 1
        val data = topicPlayList?.contents ?: return null
        if (data.isEmpty() || nextPosition < 0 || nextPosition >= data.size) {
            return null
        }

        if (mustMove) {
            this.index = nextPosition
        }
        return data[nextPosition]
    }

    fun loadTopic(id: String?, index: Int) {
        // Cleared first so that nextCard returns null while this request is in flight.
        this.topicPlayList = null
        // The callback is created once and reused for every later load.
        if (this.callback == null) {
            this.callback = TopicCallback(WeakReference(this))
        }
        this.topicId = id
        this.index = index
        val service = ServiceGenerator.createService(VideoPlayApiService::class.java)
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        service.requestTopic(accessKey, id).enqueue(callback)
        this.loading = true
    }

    // Holds the model weakly so a pending request does not keep it alive.
    private class TopicCallback(private val modelRef: WeakReference<TopicApiModel>) : BiliApiDataCallback<TopicPlayList>() {
        override fun onDataSuccess(result: TopicPlayList?) {
            modelRef.get()?.handleResponse(result)
        }

        override fun onError(throwable: Throwable?) {
            BLog.e(TAG, "TopicCallback onError: $throwable")
            modelRef.get()?.handleRequestError()
        }
    }

    companion object {
        private const val TAG = "TopicApiModel"
    }
}
