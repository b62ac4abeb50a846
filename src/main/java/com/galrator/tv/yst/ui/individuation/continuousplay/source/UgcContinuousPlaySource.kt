/*
 * Supplies UGC season cards for continuous play from the first season-type Play of currentCard.
 * The cards are read fresh from currentCard on every call, so resolveResult and fetchSerial switch
 * the source just by replacing that card. Serial ids are AIDs from AutoPlayUtils, and an id not in
 * the list falls back to index 0. hasUgcSeason answers isReady and only ever turns true after a
 * lookup succeeds.
 */
package com.galrator.tv.yst.ui.individuation.continuousplay.source

import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.util.AutoPlayUtils

class UgcContinuousPlaySource(initialCard: AutoPlayCard) : AutoPlayCardSource {

    /** 当前卡片，合集数据从其 playList 中查找 */
    private var currentCard: AutoPlayCard? = initialCard
    /** 是否有可用的合集数据 */
    private var hasUgcSeason = initialCard.playList?.any { it.isUgcSeasonType && !it.listCards.isNullOrEmpty() } ?: false

    /**
     * Null when currentCard has no season-type Play.
     */
    override fun getCards(): List<AutoPlayCard>? = findUgcSeasonPlay()?.listCards

    private fun findUgcSeasonPlay(): Play? = currentCard?.playList?.firstOrNull { it.isUgcSeasonType }

    override fun getCardIndex(serialId: Long): Int = getCards()?.indexOfFirst { getCardSerialId(it) == serialId } ?: -1

    override fun setCurrentIndex(index: Int) {}

    override fun getCardSerialId(card: AutoPlayCard?): Long = AutoPlayUtils.getAID(card)

    /**
     * Uses the interface's default behavior.
     */
    override fun getCardTitle(card: AutoPlayCard): String = super.getCardTitle(card)

    override fun getCurrentIndex(): Int = BLConfigManager.getIntLatency("feed_serial_countdown_sec").let { if (it > 0) it else 3 }

    override fun getNextCard(serialId: Long, index: Int): AutoPlayCard? {
        return super.getNextCard(serialId, index)
    }

    override fun isReady(): Boolean = hasUgcSeason

    override fun resolveResult(
        detail: AutoPlayCard,
        serialId: Long,
    ): AutoPlayCardSource.Result? {
        // Unlike fetchSerial, an empty list is accepted here and gives a Result with index 0.
        val play = detail.playList?.firstOrNull { it.isUgcSeasonType } ?: return null
        val list = play.listCards ?: return null
        // 更新 currentCard 为详情卡片
        currentCard = detail
        hasUgcSeason = true
        // An id at position 4 gives 4, and an absent id gives 0.
        val index = list.indexOfFirst { getCardSerialId(it) == serialId }.takeIf { it >= 0 } ?: 0
        // The title here is always play.listName, whereas fetchSerial prefers
        // serialExt.serialTitle.
        return AutoPlayCardSource.Result(list, index, play.listName, play.serialId.toLong())
    }

    override fun fetchSerial(
        card: AutoPlayCard,
        serialId: Long,
        onReady: (AutoPlayCardSource.Result) -> Unit,
    ) {
        // 回写 currentCard，findUgcSeasonPlay() 基于它查找
        currentCard = card
        // On any early return, currentCard stays replaced, onReady is not called, and hasUgcSeason
        // keeps its old value.
        val play = findUgcSeasonPlay() ?: return
        val list = play.listCards ?: return
        if (list.isEmpty()) return
        hasUgcSeason = true
        val index = list.indexOfFirst { getCardSerialId(it) == serialId }.let { if (it >= 0) it else 0 }
        // 系列标题：优先 card.serialExt?.serialTitle，否则 play.listName
        val ugcTitle = card.serialExt?.serialTitle ?: play.listName
        onReady(AutoPlayCardSource.Result(list, index, ugcTitle, play.serialId.toLong()))
    }
}
