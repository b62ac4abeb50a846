/*
 * Abstracts where auto-play cards come from and tracks a position in them. Implementers supply the
 * list, the index and the ID lookup, and getNextCard steps forward using them. resolveResult
 * returns a Result directly, while fetchSerial delivers one through a callback.
 */
package com.galrator.tv.yst.ui.individuation.continuousplay.source

import com.galrator.tv.yst.api.AutoPlayCard

/**
 * 自动连播卡片来源的抽象接口。
 */
interface AutoPlayCardSource {

    /** 当前卡片列表 */
    fun getCards(): List<AutoPlayCard>?

    /** 当前卡片索引 */
    fun getCurrentIndex(): Int

    /** 更新当前索引 */
    fun setCurrentIndex(index: Int)

    /** 根据卡片 ID 查找索引，未命中时为负数 */
    fun getCardIndex(cardId: Long): Int

    /** 获取指定卡片 ID 的下一个卡片（没有则返回 null）；未命中 ID 时从 currentIndex 往后取 */
    fun getNextCard(cardId: Long, currentIndex: Int): AutoPlayCard? {
        // With no list, null is returned and neither index is consulted.
        val cards = getCards() ?: return null
        val idx = getCardIndex(cardId)
        // The caller's index is used only when the ID lookup is negative. For example, an ID at 2
        // gives card 3, and an unknown ID with currentIndex 4 gives card 5.
        val from = if (idx >= 0) idx else currentIndex
        // Past the end, getOrNull gives null, so the last card has no successor.
        return cards.getOrNull(from + 1)
    }

    /** 判断卡片列表是否已就绪 */
    fun isReady(): Boolean

    /** 获取卡片的系列 ID */
    fun getCardSerialId(card: AutoPlayCard?): Long

    /** 获取卡片标题，无标题时为空字符串 */
    fun getCardTitle(card: AutoPlayCard): String = card.title ?: ""

    /** 根据卡片解析命中结果 */
    fun resolveResult(card: AutoPlayCard, cardId: Long): Result?

    /** 请求系列数据，结果通过回调返回 */
    fun fetchSerial(card: AutoPlayCard, cardId: Long, callback: (Result) -> Unit)

    /** 解析命中结果 */
    data class Result(
        val cards: List<AutoPlayCard>,
        val currentIndex: Int,
        val serialTitle: String?,
        val serialId: Long
    )
}
