/*
 * Supplies the episode cards for continuous play from the first ep-type Play of a card whose
 * cardId matches the initial card. The list is stored on the initial card's ogvCardsMutable, and
 * getCards reads it back from there. init, resolveResult and fetchSerial all go through
 * findCardsAndIndex and then setCards before marking the source ready, and getNextCard returns
 * null until one of them has succeeded. currentCard and title follow the target episode and feed
 * resolveTitle, which names each Result and each episode title.
 */
package com.galrator.tv.yst.ui.individuation.continuousplay.source

import app.core.OgvContinuousPlayConfig
import app.core.EpisodeTitles
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Play

/**
 * 剧集模式卡片源
 * 数据来自 ep 类型 Play 的 listCards，写入 originalCard 的 ogvCardsMutable
 *
 * @param initialCard 首次加载的卡片
 */
class OgvContinuousPlaySource(initialCard: AutoPlayCard) : AutoPlayCardSource {

    private val originalCard = initialCard
    /**
     * Captured once from the initial card and passed to buildTitle for every card.
     */
    private val catalogId = initialCard.catalog?.catalogId

    /** 当前正在播放的卡片，用于剧名 fallback 与 cardId */
    private var currentCard: AutoPlayCard = initialCard

    /** 剧名缓存，优先取卡片 tag，fallback 到 continuousPlayState 的 serialTitle */
    private var title: String? = (initialCard.getTag(
        "ogv_continuous_play_title",
    ) as? String)?.takeIf { it.isNotBlank() } ?: initialCard.continuousPlayState?.serialTitle?.takeIf { it.isNotBlank() }

    /**
     * Becomes true only after the serial id was found in a non-empty ep list, and is never reset
     * afterwards.
     */
    private var ready = false

    /**
     * The initial serial id is the first cid's videoId, or 0 if there is none, so lookup succeeds
     * only if a list card yields the same id.
     */
    init {
        // 尝试将初始卡片的剧集数据写入 originalCard，使 getCards() 可用
        findCardsAndIndex(initialCard, getCardSerialId(initialCard))?.let { (found, _) ->
            setCards(found)
            ready = true
        }
    }

    override fun getCards(): List<AutoPlayCard>? = originalCard.ogvCardsMutable
    override fun getCurrentIndex(): Int = OgvContinuousPlayConfig.getCountdownSec()
    override fun setCurrentIndex(index: Int) {}
    override fun isReady(): Boolean = ready

    override fun resolveResult(detail: AutoPlayCard, serialId: Long): AutoPlayCardSource.Result? {
        // On null, the cards, currentCard and title all stay unchanged.
        val found = findCardsAndIndex(detail, serialId) ?: return null
        setCards(found.first)
        val cards = getCards().orEmpty()
        // 更新 currentCard 为目标集
        currentCard = detail
        // 以目标集的 title 更新缓存，可用时同时写入 tag
        title = detail.title?.takeIf { it.isNotBlank() }
        title?.let {
            originalCard.putTag("ogv_continuous_play_title", it)
        }
        ready = true
        return createResult(cards, found.second)
    }

    /**
     * Yields 0 when any link of the chain is missing or cidList is empty.
     */
    override fun getCardSerialId(card: AutoPlayCard?): Long =
        card?.autoPlay?.cidList?.firstOrNull()?.videoId ?: 0

    override fun getNextCard(serialId: Long, index: Int): AutoPlayCard? {
        if (!ready) return null
        // The position found by serialId wins, and the caller's index is used only when serialId
        // is not in the list; serialId at position 2 gives next 3, while an absent id with index 5
        // gives next 6.
        val currentIndex = getCardIndex(serialId).let { if (it >= 0) it else index }
        val next = getCards()?.getOrNull(currentIndex + 1) ?: return null
        val nextSerialId = getCardSerialId(next)
        // Past the list end, with a non-positive id, or when the next card repeats the current
        // serial id, this returns null and play stops.
        return next.takeIf { it.cardId == originalCard.cardId && nextSerialId > 0 && nextSerialId != serialId }
    }

    override fun getCardIndex(serialId: Long): Int = getCards()?.indexOfFirst { getCardSerialId(it) == serialId } ?: -1

    override fun getCardTitle(card: AutoPlayCard): String = EpisodeTitles.buildTitle(card, resolveTitle(), catalogId)

    override fun fetchSerial(card: AutoPlayCard, serialId: Long, onReady: (AutoPlayCardSource.Result) -> Unit) {
        // currentCard is set before the lookup, so title fallback uses the new card even when
        // lookup fails and onReady is never called.
        currentCard = card
        val found = findCardsAndIndex(card, serialId) ?: return
        setCards(found.first)
        val cards = getCards().orEmpty()
        ready = true
        onReady(createResult(cards, found.second))
    }

    private fun createResult(
        list: List<AutoPlayCard>,
        index: Int,
    ): AutoPlayCardSource.Result = AutoPlayCardSource.Result(list, index, resolveTitle(), currentPlayCardId)

    private fun setCards(list: List<AutoPlayCard>) {
        // A list that is already a MutableList is stored as the same instance, and any other list
        // is copied.
        originalCard.ogvCardsMutable = list as? MutableList ?: list.toMutableList()
    }

    /** 优先取缓存剧名，fallback 到 currentCard / originalCard 的 title */
    fun resolveTitle(): String? = title ?: currentCard.title?.takeIf { it.isNotBlank() } ?: originalCard.title?.takeIf { it.isNotBlank() }

    private fun findEpPlay(card: AutoPlayCard): Play? = card.playList?.firstOrNull { it.isEpType() }

    private fun findCardsAndIndex(card: AutoPlayCard, serialId: Long): Pair<List<AutoPlayCard>, Int>? {
        // 卡片 id 必须有效且与 originalCard 相同
        if (card.cardId <= 0 || card.cardId != originalCard.cardId) return null
        // A missing or empty list returns null, just like an unmatched serial id.
        val cards = findEpPlay(card)?.listCards?.takeIf { it.isNotEmpty() } ?: return null
        // If serialId matches the third card, this gives (cards, 2).
        return cards.indexOfFirst { getCardSerialId(it) == serialId }.takeIf { it >= 0 }?.let { cards to it }
    }

    /** 当前播放集的 cardId */
    val currentPlayCardId: Long get() = currentCard.cardId

    companion object
}
