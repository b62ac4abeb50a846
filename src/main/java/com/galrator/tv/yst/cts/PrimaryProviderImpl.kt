/*
 * Holds one playlist and a cursor into it, shared by the updater and reader interfaces through one
 * singleton. setInitData replaces the list and resets the cursor, addData appends pages, and
 * clearData resets everything until the next setInitData. Readers move the cursor: getCardById
 * jumps to a card, and getAdjacentCard steps one either way and asks the weakly held listener for
 * more near the end. isLoadingMore keeps that request from repeating until addData answers.
 */
package com.galrator.tv.yst.cts

import com.galrator.tv.yst.api.AutoPlayCard
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

internal class PrimaryProviderImpl : IPrimaryUpdater, CardSource {

    private val cards = mutableListOf<AutoPlayCard>()
    /**
     * Held weakly so the provider never keeps the listener alive; once it is collected, loadMore
     * is silently skipped.
     */
    private var listenerRef: WeakReference<PrimaryLoadListener>? = null
    private var playPos: Int = 0
    private var dataInitialized = false
    private var isLoadingMore = false
    // true while more cards may still be loaded
    private var isLoadComplete = true

    override fun setInitData(cards: List<AutoPlayCard>?, listener: PrimaryLoadListener?) {
        this.cards.clear()
        playPos = 0
        isLoadingMore = false
        if (!cards.isNullOrEmpty()) {
            this.cards.addAll(cards)
        }
        this.listenerRef = listener?.let { WeakReference(it) }
        this.dataInitialized = true
        BLog.d(TAG, "setInitData size: ${cards?.size}")
    }

    override fun addData(cards: List<AutoPlayCard>?, isLoadComplete: Boolean) {
        if (!dataInitialized) {
            return
        }
        if (!cards.isNullOrEmpty()) {
            this.cards.addAll(cards)
        }
        isLoadingMore = false
        // The flag is stored inverted, so a page marked complete stops any further loadMore
        // requests.
        this.isLoadComplete = !isLoadComplete
        BLog.d(TAG, "addData playPos: $playPos, size: ${cards?.size}, isLoadComplete: $isLoadComplete")
    }

    override fun clearData() {
        if (!dataInitialized) {
            return
        }
        cards.clear()
        listenerRef = null
        playPos = 0
        isLoadingMore = false
        isLoadComplete = true
        dataInitialized = false
    }

    override fun getCardById(cardId: Long): AutoPlayCard? {
        // Only the first matching card sets playPos, so with duplicate ids the earliest wins; with
        // no match playPos stays unchanged.
        cards.foldIndexed<AutoPlayCard, AutoPlayCard?>(null) { index, acc, card ->
            if (acc == null) {
                if (card.cardId == cardId) {
                    playPos = index
                    card
                } else {
                    acc
                }
            } else {
                acc
            }
        }?.run {
            return this
        }
        BLog.e(TAG, "getSpecialCard null cardId: $cardId playList: $cards")
        return null
    }

    override fun getAdjacentCard(next: Boolean): AutoPlayCard? {
        var nearCard: AutoPlayCard? = null
        if (next) {
            if (playPos < (cards.size - 1)) {
                // With 10 cards, stepping from playPos 7 (7 >= 10 - 3) requests more before moving
                // to 8; from the last card nothing is requested and null is returned.
                if (isLoadComplete && playPos >= cards.size - 3 && !isLoadingMore) {
                    listenerRef?.get()?.loadMore()
                    BLog.d(TAG, "getNearCard loadMore playPos: $playPos, size: ${cards.size}")
                    isLoadingMore = true
                }
                nearCard = cards[++playPos]
            }
        } else if (playPos > 0) {
            nearCard = cards[--playPos]
        }
        return nearCard
    }

    override fun getPreloadCard(): AutoPlayCard? {
        val nextPos = playPos + 1
        return if (nextPos < cards.size) cards[nextPos] else null
    }

    override fun hasData(): Boolean = cards.isNotEmpty()

    private object SingletonHolder {
        val instance = PrimaryProviderImpl()
    }

    companion object {
        const val TAG = "PrimaryProviderImpl"

        @JvmStatic
        val instance: PrimaryProviderImpl = SingletonHolder.instance
    }
}
