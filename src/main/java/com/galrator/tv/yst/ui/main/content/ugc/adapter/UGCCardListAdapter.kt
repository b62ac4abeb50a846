/*
 * Backs a list of auto-play cards and tracks which card is the focused, playing one. Direct focus
 * calls and the next/previous helpers all go through focusCardItem. It compares card ids, reports
 * a newly focused card through showContent, stores that card with its position and asks for the
 * next page near the end. Both the mCurrentPosition setter and refreshPlayState redraw rows
 * through safeNotify, which posts the redraw while the RecyclerView is mid-layout. displayId
 * counts the page numbers handed to loadMore, starting at 1.
 */
package com.galrator.tv.yst.ui.main.content.ugc.adapter

import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard

class UGCCardListAdapter(isLottieEnabled: Boolean = false, isAutoPlay: Boolean) :
    MultiTypeAdapter() {

    private var mCurrentItem: AutoPlayCard? = null

    var mCurrentGroupPosition: Int = 0
    /**
     * Index of the focused card. The setter redraws only on a real change, and because it runs
     * before the assignment, an immediate redraw hits the row being left.
     */
    var mCurrentPosition: Int = 0
        set(value) {
            if (value != field) {
                refreshPlayState()
            }
            field = value
        }

    var onCardItemFocusedCallBack: OnCardItemFocusedCallBack? = null

    private val itemDelegate = CardItemDelegate(isLottieEnabled, isAutoPlay)

    /**
     * Page number last passed to loadMore; 1 means only the first page has been asked for.
     */
    private var displayId = 1

    init {
        items = ArrayList()
        register(AutoPlayCard::class.java, itemDelegate)
    }

    // Defers the notification while the RecyclerView is computing its layout
    private fun safeNotify(runnable: Runnable) {
        val recyclerView = itemDelegate.recyclerView
        if (recyclerView?.isComputingLayout == true) {
            recyclerView.post { runnable.run() }
        } else {
            runnable.run()
        }
    }

    fun focusCardItem(
        item: AutoPlayCard?,
        showContent: (AutoPlayCard, Int) -> Unit,
        loadMore: (Int) -> Unit
    ) {
        // A null item skips straight to the redraw of the current row.
        item?.let {
            val position = items.indexOf(it)
            val size = items.size
            if (isPlayItemChanged(it)) {
                showContent(it, position)
                mCurrentItem = it
                mCurrentPosition = position
                // Paging fires only when focus lands exactly five from the end: with 20 cards,
                // position 15 calls loadMore(2).
                if (size >= 5) {
                    if (position == size - 5) {
                        loadMore(++displayId)
                    }
                }
            }
        }
        // Runs even when the card did not change, so the focused row is redrawn on every call.
        refreshPlayState()
    }

    fun focusNextCardItem(
        showContent: (AutoPlayCard, Int) -> Unit,
        loadMore: (Int) -> Unit
    ) {
        try {
            // Advances the index before the lookup; at the last card nothing happens, and
            // focusCardItem then sets the index again from indexOf.
            if (mCurrentPosition < items.size - 1) {
                mCurrentPosition += 1
                val item = items[mCurrentPosition] as AutoPlayCard
                focusCardItem(item, showContent, loadMore)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun focusPrevCardItem(
        showContent: (AutoPlayCard, Int) -> Unit,
        loadMore: (Int) -> Unit
    ) {
        try {
            if (mCurrentPosition > 0 && mCurrentPosition <= items.size - 1) {
                mCurrentPosition -= 1
                val item = items[mCurrentPosition] as AutoPlayCard
                focusCardItem(item, showContent, loadMore)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getFirstCard(): AutoPlayCard? {
        try {
            return if (items.isNotEmpty()) {
                items[0] as AutoPlayCard
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getItem(index: Int): AutoPlayCard? {
        try {
            if (index in 0 until items.size) {
                return items[index] as AutoPlayCard
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private var firstLoad = true
    /**
     * Returns true only on the first call; every later call sees false.
     */
    fun isFirstLoad(): Boolean {
        val result = firstLoad
        firstLoad = false
        return result
    }

    fun getItemIndex(item: AutoPlayCard?): Int {
        try {
            if (null != item) {
                return items.indexOf(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null item gives 0, and a card not in the list gives -1 from indexOf.
        return 0
    }

    fun getCurrentItemIndex(): Int {
        return getItemIndex(mCurrentItem)
    }

    fun getCurrentItemTrackId(): String? {
        return mCurrentItem?.event?.params?.get("internal_track_id")
    }

    fun isFirstPage(): Boolean {
        return displayId == 1
    }

    fun isLastOne(): Boolean {
        return getCurrentItemIndex() == itemCount - 1
    }

    fun isPlayItem(item: AutoPlayCard): Boolean {
        return mCurrentItem?.let {
            item.cardId == it.cardId
        } ?: false
    }

    fun removeItem(cardId: Long?) {
        val index = items.indexOfFirst {
            (it as? AutoPlayCard)?.cardId == cardId
        }
        // The range stops one short of the end, so a match at the last card or no match (-1)
        // leaves the list unchanged. After a removal the focused index steps back one, which also
        // triggers a redraw through its setter.
        if (index in 0 until items.size - 1) {
            (items as? MutableList<Any>)?.removeAt(index)
            notifyItemRemoved(index)
            mCurrentPosition -= 1
        }
    }

    fun resetData() {
        mCurrentPosition = 0
        mCurrentItem = null
        itemDelegate.resetPlayLottie()
    }

    fun resetDisplayId() {
        displayId = 1
    }

    fun resetPlayItem() {
        mCurrentItem = null
    }

    /**
     * A null current card counts as a change, so the first focus always reports content.
     */
    private fun isPlayItemChanged(item: AutoPlayCard): Boolean {
        return !(mCurrentItem?.let {
            item.cardId == it.cardId
        } ?: false)
    }

    private fun refreshPlayState() {
        safeNotify {
            notifyItemChanged(mCurrentPosition)
        }
    }
}
