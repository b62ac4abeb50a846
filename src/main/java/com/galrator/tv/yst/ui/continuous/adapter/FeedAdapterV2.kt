/*
 * Holds the autoplay card list for a multi-type adapter and lets a staged list replace it.
 * showAlternateCards stages data and switches items to it at once; applyData then adopts it as
 * cards, while clearPending falls back to cards. appendCards adds only cards not already present
 * and needs cards to be an ArrayList. loadThreshold is recomputed on each change, mostly as half
 * the list size plus one.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard

import tv.danmaku.android.log.BLog

class FeedAdapterV2 : MultiTypeAdapter() {
    var loadThreshold = 0
    var cards: List<AutoPlayCard>? = null
        private set
    private var pending = false

    private var alternateCards: List<AutoPlayCard>? = null

    fun showAlternateCards(data: List<AutoPlayCard>) {
        alternateCards = data
        pending = true
    }

    /**
     * Reads the staged list while pending, otherwise cards, and gives an empty list when the
     * chosen one is null.
     */
    override var items: List<Any> = emptyList()
        get() {
            return if (pending) {
                alternateCards ?: emptyList()
            } else {
                cards ?: emptyList()
            }
        }

    /**
     * 添加分页数据
     *
     * @param data 新的分页数据
     * @return 返回加载更多时第一次刷新的位置
     */
    fun appendCards(data: List<AutoPlayCard>): Int {
        // With 10 existing cards, the threshold becomes 11 and the returned start is 10, the index
        // of the first new card.
        loadThreshold = (cards?.size ?: 0) + 1
        val startPosition = cards?.size ?: 0
        (cards as ArrayList<AutoPlayCard>).addAll(data.filterNot { cards?.contains(it) ?: false })
        return startPosition
    }

    fun applyData() {
        BLog.d("FeedActivity2", "applyData list size: ${cards?.size}")
        pending = false
        cards = alternateCards
        if (cards != null) {
            // Integer division: 9 adopted cards give 9 / 2 + 1 = 5.
            loadThreshold = (cards?.size ?: 0) / 2 + 1
        }
    }

    fun isIdle() = !pending
    fun clearPending() {
        pending = false
    }

    fun resetCards(data: List<AutoPlayCard>) {
        cards = data
        pending = false
        loadThreshold = data.size / 2 + 1
    }
}
