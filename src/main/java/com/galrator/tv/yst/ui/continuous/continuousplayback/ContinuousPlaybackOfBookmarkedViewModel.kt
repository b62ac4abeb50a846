/*
 * Tracks which card of a continuous-playback list is playing and moves through that list. The list
 * is whatever combination setPlaybackData last stored, read live through cardList, so removeCard
 * edits that combination's own list. playByOffset and playAt move currentIndex, set the chosen
 * card's fromPage and pass the card to a callback from the caller. playByOffset wraps past either
 * end and also records the index with the expose helper, so bindExposeRecyclerView must run before
 * it plays a card.
 */
package com.galrator.tv.yst.ui.continuous.continuousplayback

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import app.core.ContinuousPlaybackIntent
import app.core.ContinuousPlaybackState
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.continuous.continuousplayback.bean.ContinuousPlaybackDataCombination
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.vallevan.lib.lifecycle.BaseMviViewModel

class ContinuousPlaybackOfBookmarkedViewModel(app: Application) :
    BaseMviViewModel<ContinuousPlaybackState, ContinuousPlaybackIntent>(app) {

    private var playbackData: ContinuousPlaybackDataCombination? = null
    /**
     * Stays -1 until a card is played. setPlaybackData does not reset it, so after new data is set
     * it may point past a shorter list.
     */
    var currentIndex = -1
        private set

    /**
     * Null while currentIndex is -1 or outside the list.
     */
    val currentCard: AutoPlayCard?
        get() = cardList
            ?.let { if (it.indices.contains(currentIndex)) it[currentIndex] else null }

    val cardList: MutableList<AutoPlayCard>?
        get() = playbackData?.cardList

    /**
     * Looks ahead without moving currentIndex and without wrapping, so offset 1 on the last card
     * gives null. It still sets fromPage on any card it returns.
     */
    fun getCardByOffset(offset: Int) =
        cardList?.getOrNull(currentIndex + offset)?.apply { fromPage = 8 }

    fun playByOffset(offset: Int, playItem: (AutoPlayCard) -> Unit) {
        val targetIndex = when {
            offset > 0 -> {
                // at the last card, moving forward wraps around to the start of the list
                if (currentIndex == cardList?.lastIndex) {
                    // Example: with five cards, currentIndex 4 and offset 1 give target 0, and
                    // offset 2 gives target 1.
                    offset - 1
                } else {
                    currentIndex + offset
                }
            }

            else -> currentIndex + offset
        }
        cardList?.getOrNull(targetIndex)?.let {
            currentIndex = targetIndex
            it.fromPage = 8
            playItem(it)
            itemExposeHelper.add(currentIndex)
        }
        // This is the backward wrap. Offset -1 from the first card gives target -1, which misses
        // the list, so the last card plays instead. It is skipped when the list has a single card,
        // because that card is already the current one.
        if (targetIndex == -1 && currentIndex == 0 && cardList?.lastIndex != currentIndex) {
            val lastItemIndex = cardList?.lastIndex ?: 0
            cardList?.getOrNull(lastItemIndex)
                ?.let {
                    currentIndex = lastItemIndex
                    it.fromPage = 8
                    playItem(it)
                    itemExposeHelper.add(currentIndex)
                }
        }

    }

    /**
     * An index out of range does nothing. Unlike playByOffset, this does not record the index with
     * the expose helper.
     */
    fun playAt(index: Int, playItem: (AutoPlayCard) -> Unit) {
        cardList?.getOrNull(index)?.let {
            currentIndex = index
            it.fromPage = 8
            playItem.invoke(it)
        }
    }

    override suspend fun processIntent(intent: ContinuousPlaybackIntent): List<ContinuousPlaybackState> {
        return when (intent) {
            is ContinuousPlaybackIntent.GotDataByPageIntent -> {
                listOf(ContinuousPlaybackState.GotDataCombination(intent.dataCombination))
            }
        }
    }

    fun setPlaybackData(data: ContinuousPlaybackDataCombination?) {
        playbackData = data
    }

    private lateinit var itemExposeHelper: RecyclerViewItemExposeHelper

    fun bindExposeRecyclerView(recyclerView: RecyclerView?) {
        itemExposeHelper = RecyclerViewItemExposeHelper()
        itemExposeHelper.setRecyclerItemExposeListener(recyclerView, exposeListener)
    }

    private val exposeListener = OnItemExposeListener {
        onItemExposed(it)
    }

    private fun onItemExposed(itemIndex: Int) {
    }

    /**
     * Removes the first card whose cardId is aid and whose first cid entry has videoId cid. When
     * the removed card comes before the current one, currentIndex drops by one so it stays on the
     * same card.
     */
    fun removeCard(aid: Long?, cid: Long?): Boolean {
        val iterator = cardList?.iterator() ?: return false
        var index = -1
        while (iterator.hasNext()) {
            val card = iterator.next()
            index++
            if (aid != null && card.cardId == aid) {
                val item = card.autoPlay?.cidList?.firstOrNull()
                if (item?.videoId == cid) {
                    iterator.remove()
                    if (index < currentIndex) {
                        currentIndex--
                    }
                    // Example: with three cards and currentIndex 2, removing index 2 leaves
                    // lastIndex 1, so the index resets to 0.
                    if (currentIndex > (cardList?.lastIndex ?: 0)) {
                        currentIndex = 0
                    }
                    return true
                }
            }
        }
        return false
    }
}
