/*
 * Caches ad danmaku beans for one work id and video id pair, and passes them, per-danmaku events
 * and commercial notifications to optional callbacks. update() either replays the cache when its
 * pair equals the cached pair, or clears the cache and records the new pair. onEvent finds a
 * cached bean only when the request's string ids parse as numbers and match the cached pair.
 * reset() drops the pair and every listener, so listeners must be set again after it.
 */
package app.core

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.AdDanmakuEvent
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.NotifyCommercialEvent
import tv.danmaku.biliplayerv2.service.interact.biz.model.AdDanmakuBean

class AdDanmakuDelegate {
    private val tag = "AdDanmakuDelegate"

    /**
     * Both stay null until the first update, so matches() is false at first and the first update
     * always takes the clear-and-record branch.
     */
    private var cachedWorkId: Long? = null
    private var cachedVideoId: Long? = null

    private val danmakus = mutableListOf<AdDanmakuBean>()

    private var batchListener: ((List<AdDanmakuBean>, workId: Long, videoId: Long) -> Unit)? = null
    private var danmakuListener: ((AdDanmakuBean) -> Unit)? = null
    private var eventListener: ((AdDanmakuBean, Int, AdDanmakuEvent.Extra?) -> Unit)? =
        null

    private var commercialListener: ((NotifyCommercialEvent.Request) -> Unit)? = null

    /**
     * Example: after update(1, 2), a second update(1, 2) replays to the listeners, while update(1,
     * 3) clears the list and records (1, 3).
     */
    fun update(workId: Long, videoId: Long) {
        if (matches(workId = workId, videoId = videoId)) {
            danmakus.forEach {
                danmakuListener?.invoke(it)
            }
            // The backing list itself is passed, so a later mismatching update clears what the
            // listener was given.
            batchListener?.invoke(danmakus, workId, videoId)
        } else {
            danmakus.clear()
            cachedWorkId = workId
            cachedVideoId = videoId
        }
    }

    fun reset() {
        cachedWorkId = null
        cachedVideoId = null
        danmakus.clear()
        batchListener = null
        danmakuListener = null
        eventListener = null
        commercialListener = null
    }

    private fun matches(workId: Long, videoId: Long): Boolean {
        return cachedWorkId == workId && cachedVideoId == videoId
    }

    fun dispatchCommercial(req: NotifyCommercialEvent.Request) {
        commercialListener?.invoke(req)
    }

    fun setBatchListener(listener: ((List<AdDanmakuBean>, workId: Long, videoId: Long) -> Unit)?) {
        this.batchListener = listener
    }

    fun setDanmakuListener(listener: ((AdDanmakuBean) -> Unit)?) {
        this.danmakuListener = listener
    }

    fun setEventListener(listener: ((AdDanmakuBean, Int, AdDanmakuEvent.Extra?) -> Unit)?) {
        this.eventListener = listener
    }

    fun setCommercialListener(listener: ((NotifyCommercialEvent.Request) -> Unit)?) {
        this.commercialListener = listener
    }

    fun onEvent(param: AdDanmakuEvent.Request) {
        // Returns silently when no bean matches or no event listener is set.
        val danmaku = findDanmaku(param.danmakuId, param.workId, param.videoId) ?: return
        val curr = eventListener ?: return
        curr.invoke(danmaku, param.event!!, param.extra)
    }

    /**
     * Ids arrive as strings. A non-numeric workId or videoId makes toLong throw; the exception is
     * caught, logged and gives null. For example, "12" and "34" against cached (12, 34) go on to
     * the search.
     */
    private fun findDanmaku(danmakuId: String?, workId: String?, videoId: String?): AdDanmakuBean? {
        if (danmakuId == null || workId == null || videoId == null) {
            return null
        }
        try {
            if (matches(workId.toLong(), videoId.toLong()).not()) {
                return null
            }
            return danmakus.find {
                // The danmakuId is compared with the bean's hashCode in decimal, so hashCode 12345
                // matches "12345"; the first match wins.
                it.hashCode().toString() == danmakuId
            }
        } catch (e: Exception) {
            BLog.e(tag, e.message)
        }
        return null
    }
}
