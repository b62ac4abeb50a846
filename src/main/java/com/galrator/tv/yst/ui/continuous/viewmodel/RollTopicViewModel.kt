/*
 * Loads a roll topic's autoplay cards and keeps a current play position over a card list set
 * separately through setCards. setCards also builds per-position OGV episode targets, which
 * resolveTarget later matches. playRelative, playAt and removeCard keep currentIndex consistent as
 * the list is navigated or shrinks. startExposure must run before playRelative, since it creates
 * the expose helper that playRelative feeds.
 */
package com.galrator.tv.yst.ui.continuous.viewmodel

import android.app.Application

import androidx.recyclerview.widget.RecyclerView

import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.main.RollTopicEntity
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.vallevan.lib.lifecycle.BaseMviViewModel

import tv.danmaku.android.log.BLog

class RollTopicViewModel(app: Application) : BaseMviViewModel<RollTopicState, RollTopicIntent>(app) {
    private val exposeListener = OnItemExposeListener { pos -> reportExposure(pos) }
    private lateinit var itemExposeHelper: RecyclerViewItemExposeHelper
    /**
     * 当前播放的position
     */
    var currentIndex = -1
        private set
    private var cards: MutableList<AutoPlayCard>? = null
    /**
     * One entry per card, index for index; null where the card is not OGV or lacks usable ids.
     * removeCard filters it in step to keep indexes aligned.
     */
    private var targets: List<FeedEpisodeTarget?> = emptyList()

    private var fromSpmid: String? = null
    private var carouselId: String? = null

    /**
     * Runs the fetch directly and wraps it in a single ResListState; a failed request gives null
     * items and title.
     */
    override suspend fun processIntent(intent: RollTopicIntent): List<RollTopicState>? {
        when (intent) {
            is RollTopicIntent.ReqListIntent -> {
                val result = fetchRollTopic(intent.topicId)
                return listOf(
                    RollTopicState.ResListState(result?.items, result?.title)
                )
            }
        }
        return null
    }

    private fun fetchRollTopic(id : String?):RollTopicEntity? {
        // Runs on the calling thread and exceptions from execute are not caught; data returns only
        // if the HTTP status and the body's isSuccess both succeed.
        val params = ServiceGenerator.createService(BiliApiApiService::class.java).getRollTopicList(id, BangumiHelper.getAccessKey(FoundationAlias.getFapp()))
        val response = params.execute()
        if(response.isSuccessful && response?.body()?.isSuccess == true) {
            return response.body()?.data
        }else {
            return null
        }
    }

    fun startExposure(recyclerView: RecyclerView?, entrance: String?) {
        // A new helper is made on every call; playRelative uses the lateinit field, so calling it
        // first throws.
        itemExposeHelper = RecyclerViewItemExposeHelper()
        itemExposeHelper.setRecyclerItemExposeListener(recyclerView, exposeListener)
        InfoEyesReportHelper.reportVisit("tv_roll_view", entrance)
    }
    /**
     * 获取相对当前位置偏移action的卡片
     */
    fun getCard(action: Int): AutoPlayCard? {
        // Offset from the current position, so currentIndex -1 with action 1 returns the first
        // card; the card is tagged with fromPage 8 in place.
        val card = cards?.getOrNull(currentIndex + action)
        card?.fromPage = 8
        return card
    }
    /**
     * 向后切换时若已在最后一张，则从头开始
     */
    fun playRelative(action: Int, playItem: (AutoPlayCard) -> Unit) {
        // Forward moves wrap only from exactly the last card: with 5 cards and currentIndex 4,
        // action 1 gives 0 and action 2 gives 1. Backward moves never wrap, so -1 from index 0
        // finds nothing.
        val nextIndex = if (action > 0) {
            val size = cards?.lastIndex ?: 0
            if (currentIndex == (size)) action - 1 else currentIndex + action
        } else {
            currentIndex + action

        }
        // An index without a card changes nothing; a found card also marks its position exposed.
        cards?.getOrNull(nextIndex)?.let {
            currentIndex = nextIndex
            it.fromPage = 8
            playItem(it)
            itemExposeHelper.add(currentIndex)
        }
    }

    fun playAt(index: Int, playItem: (AutoPlayCard) -> Unit) {
        // Unlike playRelative, the position is not added to the expose helper.
        cards?.getOrNull(index)?.let {
            this.currentIndex = index
            it.fromPage = 8
            playItem(it)
        }
    }

    fun setCards(cards: MutableList<AutoPlayCard>?) {
        // The caller's list object itself is kept, so removeCard removes from that list too.
        this.cards = cards
        this.targets = cards
            ?.map { card ->
                if (!AutoPlayUtils.isOGV(card.cardType)) return@map null
                val cid = card.autoPlay?.cidList?.firstOrNull() ?: return@map null
                // A missing playurl cid becomes 0, which takeIf rejects, so that card gets a null
                // target.
                FeedEpisodeTarget(cid.videoId, cid.playurlArgs?.cid ?: 0L).takeIf {
                    it.videoId > 0 && it.cid > 0
                }
            }
            ?: emptyList()
    }

    fun getCards(): MutableList<AutoPlayCard>? {
        return cards
    }
    fun setFromSpmid(fromSpmid: String?) {
        this.fromSpmid = fromSpmid
    }

    fun setCarouselId(carouselId: String?) {
        this.carouselId = carouselId
    }

    /**
     * 根据cardId和epid移除卡片
     */
    fun removeCard(cardId: Long?, epid: Long?): Boolean {
        // Only the first card matching both cardId and its first episode's videoId is removed; a
        // null cardId never matches.
        cards?.let {
            val iterator = it.iterator()
            var index = -1
            while (iterator.hasNext()) {
                val card = iterator.next()
                index++
                if (cardId != null && card.cardId == cardId && card.autoPlay?.cidList?.firstOrNull()?.videoId == epid) {
                    iterator.remove()
                    val removedIndex = index
                    targets = targets.filterIndexed { i, _ -> i != removedIndex }
                    // currentIndex 3 with index 1 removed becomes 2; removing the current card
                    // leaves the index on the card that followed.
                    if (removedIndex < currentIndex) {
                        currentIndex--
                    }
                    // 移除后currentIndex越界时重置为0
                    if (currentIndex > (cards?.lastIndex ?: 0)) {
                        currentIndex = 0
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * 上报曝光事件
     */
    private fun reportExposure(position: Int) {
        cards?.getOrNull(position)?.let { card ->
            val cid = card.autoPlay?.cidList?.getOrNull(0)
            val videoId = cid?.playurlArgs?.objectId?.toString() ?: ""
            val cidStr = cid?.playurlArgs?.cid?.toString() ?: ""
            val epid: String
            val vider_type: String
            val seasonId: String
            val obj_id: String
            when {
                // OGV and PUGV report aid, cardId as season_id and videoId as epid; UGC and serial
                // report objectId as avid; other types send empty ids.
                AutoPlayUtils.isOGV(card.cardType) ||
                AutoPlayUtils.isPUGV(card.cardType) -> {
                    vider_type = "2"
                    obj_id = cid?.aid?.toString() ?: ""
                    seasonId = card.cardId.toString()
                    epid = cid?.videoId?.toString() ?: ""
                }

                AutoPlayUtils.isUGC(card.cardType) -> {
                    vider_type = "1"
                    obj_id = videoId
                    seasonId = ""
                    epid = ""
                }

                AutoPlayUtils.isSerial(card.cardType) -> {
                    vider_type = "3"
                    obj_id = videoId
                    seasonId = ""
                    epid = ""
                }

                else -> {
                    vider_type = ""
                    obj_id = ""
                    seasonId = ""
                    epid = ""
                }
            }
            val args = mapOf(
                "carousel_id" to (carouselId ?: ""),
                "from_spmid" to (fromSpmid ?: ""),
                "avid" to obj_id,
                "cid" to cidStr,
                "season_id" to seasonId,
                "epid" to epid,
                "vider_type" to vider_type
            )
            NeuronReportHelper.reportExposure("ott-platform.ott-carousel.carousel-feature.content.show", args)
        }
    }

    /**
     * 在OGV卡片的cid列表中查找与该位置目标剧集匹配的下标
     */
    fun resolveTarget(feedPosition: Int, playCard: AutoPlayCard): Int? {
        // feedPosition must index the list given to setCards, as kept aligned by removeCard.
        if (!AutoPlayUtils.isOGV(playCard.cardType)) return null
        val target = targets.getOrNull(feedPosition) ?: return null
        var matchIndex = -1
        // forEachIndexed cannot break, so later entries are skipped after a match: target (7, 70)
        // against entries (5, 50), (7, 70) gives 1.
        playCard.autoPlay?.cidList?.forEachIndexed { index, cid ->
            if (matchIndex >= 0) return@forEachIndexed
            if (cid.videoId == target.videoId && cid.playurlArgs?.cid == target.cid) {
                matchIndex = index
            }
        }
        BLog.d(
            "OgvPlayItemTrace",
            "rollTopic.target.resolve cardId=${playCard.cardId}, cardIdentity=${System.identityHashCode(playCard)}, feedPosition=$feedPosition, targetCid=${target.cid}, targetEpid=${target.videoId}, listSize=${playCard.autoPlay?.cidList?.size}, matchedIndex=$matchIndex"
        )
        return matchIndex.takeIf { it >= 0 }
    }

    /**
     * Ids from an OGV card's first entry at setCards time, both positive.
     */
    private data class FeedEpisodeTarget(
        val videoId: Long,
        val cid: Long,
    )

}
