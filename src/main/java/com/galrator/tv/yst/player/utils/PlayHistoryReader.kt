/*
 * Works out where playback of an auto-play card should resume, as a pair of episode index in its
 * cid list and a progress value. For a list with more than one item, a stored cid is fetched from
 * VideoIndexInfoStorage under a key derived from the card and matched against each item's
 * playurlArgs cid. A one-item list simply uses item 0. Progress then comes from
 * PlayerHistoryStorage (its cache or a plain read) or from the card's watchProgress, and
 * readHistory combines these sources in a fixed priority. Storage objects are built per call; the
 * only shared state is saveCacheOpen.
 */
package com.galrator.tv.yst.player.utils

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.storage.VideoIndexInfo
import com.galrator.tv.yst.player.storage.VideoIndexInfoStorage
import tv.danmaku.android.log.BLog

object PlayHistoryReader {
    // 开启保存内存缓存的开关
    private val saveCacheOpen: Boolean = ConfigManager.config()
        .get("yst.save_cache_open", "1") == "1"

    private fun matchCidPair(card: AutoPlayCard, targetCid: Long): Pair<Int, Cid>? {
        // The early return also covers the -1 that callers pass when the stored index could not be
        // fetched.
        if (targetCid <= 0L) return null
        // The first item whose cid matches wins; items with null playurlArgs compare as 0, which
        // can never match a positive target.
        card.autoPlay?.cidList?.forEachIndexed { index, cid ->
            if (targetCid == (cid.playurlArgs?.cid ?: 0L)) return index to cid
        }
        return null
    }

    fun findIndexByVideoId(videoCard: AutoPlayCard, videoId: Long): Int {
        if (videoId <= 0L) return -1
        // indexOfFirst already yields -1 on no match; the elvis covers a null autoPlay or cidList.
        return videoCard.autoPlay?.cidList?.indexOfFirst { it.videoId == videoId } ?: -1
    }

    fun getEpPair(card: AutoPlayCard?): Pair<Int, Cid>? {
        if (card == null) return null
        var epId: Pair<Int, Cid>? = null
        // A null list counts as size 0, so neither branch runs and null is returned.
        val listCidSize = card.autoPlay?.cidList?.size ?: 0
        if (listCidSize > 1) {
            val k = VideoIndexInfoStorage.getCacheKey(card)
            val entity = VideoIndexInfo(k)
            val storage = VideoIndexInfoStorage(FoundationAlias.getFapp())
            // fetchData fills the entity in place, and entity.id is trusted only when it reports
            // success.
            var ok = storage.fetchData(entity)
            var v = -1L
            if (ok) {
                v = entity.id
                epId = matchCidPair(card, v)
            }
            BLog.d("OgvPlayItemTrace", "history.getEpPair cardId=${card.cardId}, cacheKey=$k, listSize=$listCidSize, indexFound=$ok, storedCid=$v, matchedIndex=${epId?.first}, matchedEpid=${epId?.second?.videoId}")
        } else if (listCidSize > 0) {
            // A single item is chosen at index 0 with no stored-index lookup.
            epId = card.autoPlay?.cidList?.get(0)?.let{0 to it}
            BLog.d("OgvPlayItemTrace", "history.getEpPair.single cardId=${card.cardId}, listSize=$listCidSize, matchedIndex=${epId?.first}, matchedCid=${epId?.second?.playurlArgs?.cid}, matchedEpid=${epId?.second?.videoId}")
        }
        return epId
    }

    /**
     * 本地读取缓存
     */
    fun readFromCache(card: AutoPlayCard?): Pair<Int, Long>? {
        if (card == null) return null
        val epIdPair = card.autoPlay?.cidList?.let { list ->
            when {
                list.size > 1 -> {
                    val k = VideoIndexInfoStorage.getCacheKey(card)
                    val entity = VideoIndexInfo(k)
                    val storage = VideoIndexInfoStorage(FoundationAlias.getFapp())
                    val ok = storage.fetchData(entity)
                    val v = if (ok) entity.id else -1L
                    matchCidPair(card, v)
                }

                list.isNotEmpty() -> list[0].let{0 to it}
                else -> null
            }
        }
        // A miss in either the episode selection or the cache gives null overall.
        if (epIdPair != null) {
            val dbHistoryStorage = PlayerHistoryStorage(FoundationAlias.getFapp())
            dbHistoryStorage.readFromCache(card, epIdPair.second)?.let {
                return Pair(epIdPair.first, it)
            }
        }
        return null
    }

    /**
     * Only an explicit true enables the cache path; null behaves like false.
     */
    fun readLocal(card: AutoPlayCard?, cacheRead: Boolean? = false): Pair<Int, Long>? {
        if (card == null) return null
        val epIdPair = card.autoPlay?.cidList?.let { list ->
            when {
                list.size > 1 -> {
                    val k = VideoIndexInfoStorage.getCacheKey(card)
                    val entity = VideoIndexInfo(k)
                    val storage = VideoIndexInfoStorage(FoundationAlias.getFapp())
                    val ok = storage.fetchData(entity)
                    val v = if (ok) entity.id else -1L
                    matchCidPair(card, v).also {
                        BLog.d("OgvPlayItemTrace", "history.readLocal.index cardId=${card.cardId}, cacheKey=$k, listSize=${list.size}, indexFound=$ok, storedCid=$v, matchedIndex=${it?.first}, matchedEpid=${it?.second?.videoId}")
                    }
                }

                list.isNotEmpty() -> list[0].let{0 to it}
                else -> null
            }
        }

        // Without a selected episode, no storage read happens at all.
        if (epIdPair == null) return null

        // When the cache path is taken, a cache miss returns null instead of falling through to
        // the plain read.
        if (cacheRead == true && saveCacheOpen) {
            val dbHistoryStorage = PlayerHistoryStorage(FoundationAlias.getFapp())
            val progress = dbHistoryStorage.readFromCache(card, epIdPair.second)
            BLog.d("OgvPlayItemTrace", "history.readLocal.progress cardId=${card.cardId}, source=cache, episodeIndex=${epIdPair.first}, episodeCid=${epIdPair.second?.playurlArgs?.cid}, progress=$progress")
            progress?.let { return Pair(epIdPair.first, it) }
            return null
        }

        val dbHistoryStorage = PlayerHistoryStorage(FoundationAlias.getFapp())
        val progress = dbHistoryStorage.read(card, epIdPair.second)
        BLog.d("OgvPlayItemTrace", "history.readLocal.progress cardId=${card.cardId}, source=db, episodeIndex=${epIdPair.first}, episodeCid=${epIdPair.second?.playurlArgs?.cid}, progress=$progress")
        progress?.let { return Pair(epIdPair.first, it) }
        return null
    }

    fun readServer(videoCard: AutoPlayCard): Pair<Int, Long>? {
        // Server progress counts only if watch.videoId is found in the cid list, e.g. videoId 0
        // gives index -1 and so null.
        val watch = videoCard.watchProgress ?: return null
        val idx = findIndexByVideoId(videoCard, watch.videoId)
        return if (idx >= 0) idx to watch.progress else null
    }

    fun readHistory(videoCard: AutoPlayCard, cacheRead: Boolean?): Pair<Int, Long>? {
        // 个性化/专题来源优先从内存缓存读取历史
        val preEpIdPair = getEpPair(videoCard)
        // The cache is consulted only for individuation or topic sources, and only when an episode
        // was selected.
        val localPre =
            if (preEpIdPair != null && (PlaySource.isIndividuation(videoCard.fromPage) || PlaySource.isPlaySourceTopic(videoCard.fromPage))) {
                PlayerHistoryStorage(FoundationAlias.getFapp()).readFromCache(videoCard, preEpIdPair.second)
            } else {
                null
            }

        val cachedProgress = if (localPre != null && preEpIdPair != null) preEpIdPair.first to localPre else null
        // Priority is cached progress first, then server progress.
        val merged = cachedProgress ?: readServer(videoCard)
        if (merged == null) {
            val isLogin = BiliAccount.get(FoundationAlias.getFapp()).isLogin()
            // The local read runs only when nothing was found, the user is not logged in (a null
            // isLogin counts as not logged in), and the cache path is inactive. preEpIdPair may be
            // null here, so read receives a null Cid and the index falls back to 0.
            if (isLogin != true && (cacheRead != true || !saveCacheOpen)) {
                // 未登录才从本地取
                PlayerHistoryStorage(FoundationAlias.getFapp()).read(videoCard, preEpIdPair?.second)?.let{
                    // 未获取到剧集时索引默认为0
                    return Pair(preEpIdPair?.first ?: 0, it)
                }
            }
        }
        return merged
    }
}
