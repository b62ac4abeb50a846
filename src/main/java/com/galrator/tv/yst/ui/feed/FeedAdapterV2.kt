/*
 * Holds a default card list and a pending list and lets the items getter switch between them.
 * While usingPending is set, the getter returns the pending list, otherwise the default list, and
 * an empty list for null. pageThreshold stores a position derived from list size.
 */
package com.galrator.tv.yst.ui.feed

import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard

import tv.danmaku.android.log.BLog

/**
 * 支持 pending list 的 feed adapter。
 */
class FeedAdapterV2 : MultiTypeAdapter() {
    private var data: List<AutoPlayCard>? = null
    private var pendingData: List<AutoPlayCard>? = null
    private var usingPending: Boolean = false
    private var pageThreshold = 0
    override var items: List<Any> = emptyList()
        get() = if (usingPending) pendingData ?: emptyList() else data ?: emptyList()

    /**
     * Adds only cards not already present and returns the old size, the index where new cards
     * start; with 10 cards, the threshold becomes 11 and 10 is returned.
     */
    fun appendNewCards(newCards: List<AutoPlayCard>): Int {
        pageThreshold = (data?.size ?: 0) + 1
        val currentSize = data?.size ?: 0
        val filteredNewCards = newCards.filterNot { data?.contains(it) == true }
        (data as ArrayList<AutoPlayCard>).addAll(filteredNewCards)
        return currentSize
    }

    fun applyPending() {
        BLog.d("FeedActivity2", "applyData list size: ${data?.size}")
        usingPending = false
        data = pendingData
        pendingData?.let {
            pageThreshold = it.size / 2 + 1
        }
    }

    fun setPendingData(cards: List<AutoPlayCard>) {
        pendingData = cards
        usingPending = true
    }

    fun setData(cards: List<AutoPlayCard>) {
        data = cards
        usingPending = false
        // With 9 cards, 9 / 2 + 1 gives a threshold of 5.
        pageThreshold = cards.size / 2 + 1
    }

    fun getData(): List<AutoPlayCard>? = data

    fun getPageThreshold(): Int = pageThreshold

    fun isDefaultDataShown(): Boolean = !usingPending

    fun clearPending() {
        usingPending = false
    }
}
