/*
 * Holds a flat list of AutoPlayCard items and tracks which one currently shows a preview, moving
 * that focus forward or back and asking the caller to load more cards near the end. focusCardItem
 * is the one path that changes the current card; focusNextCardItem and focusPrevCardItem only
 * choose a neighbour of currentPosition and delegate to it. displayId counts load requests,
 * starting at 1 and reset by resetDisplayId, and each load receives the incremented value. Cards
 * are compared by cardId to decide whether focus really moved.
 */
package com.galrator.tv.yst.ui.livesquare.adapter

import app.core.AutoPlayCardCallback
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvUtils

class LiveCardListAdapter : MultiTypeAdapter() {
    private var listener: AutoPlayCardCallback? = null
    private var currentCard: AutoPlayCard? = null
    private var currentPosition = 0
    private var currentGroupPosition: Int = 0
    private var displayId: Int = 1
    private var firstLoad = true

    //绑定的适配器
    private val cardBinder = LiveSquareCardDelegate(TvUtils.ab166CardEnlarge)

    init {
        items = ArrayList()
        register(AutoPlayCard::class.java, cardBinder)
    }

    /**
     * 在直播卡片上显示预览视频
     */
    fun focusCardItem(
        card: AutoPlayCard?,
        showContent: (card: AutoPlayCard, position: Int) -> Unit,
        loadMore: (displayId: Int) -> Unit,
    ) {
        card ?: return
        val position = items.indexOf(card)
        val itemCount = items.size
        if (isPlayItemChanged(card)) {
            val lastCard = currentCard
            val lastPosition = currentPosition
            showContent(card, position)
            currentCard = card
            currentPosition = position
            // Loading starts when the second-to-last card gains focus: with 10 items, focusing
            // position 8 calls loadMore with displayId raised from 1 to 2.
            if (itemCount >= 2 && position == itemCount - 2) {
                //加载更多数据
                loadMore.invoke(++displayId)
            }
            // The previously playing card is redrawn so it drops its playing state; if it is no
            // longer in the list, indexOf gives -1 and its old position is refreshed instead.
            if (lastCard != null) {
                if (getItemIndex(lastCard) >= 0) {
                    notifyItemChanged(getItemIndex(lastCard))
                } else {
                    notifyItemChanged(lastPosition)
                }
            }
        }
    }

    /**
     * 在直播卡片上显示下一个预览视频
     */
    fun focusNextCardItem(
        showContent: (card: AutoPlayCard, position: Int) -> Unit,
        loadMore: (displayId: Int) -> Unit,
    ) {
        try {
            if (currentPosition < (items.size) - 1) {
                // The cast throws if the item is not an AutoPlayCard; the catch only logs it,
                // leaving focus unchanged.
                val card = items[currentPosition + 1] as AutoPlayCard
                focusCardItem(card, showContent, loadMore)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 在直播卡片上显示上一个预览视频
     */
    fun focusPrevCardItem(
        showContent: (card: AutoPlayCard, position: Int) -> Unit,
        loadMore: (displayId: Int) -> Unit,
    ) {
        try {
            // Requires a previous item, so at position 0 nothing happens.
            if (currentPosition in 1..<(items.size)) {
                val card = items[currentPosition - 1] as AutoPlayCard
                focusCardItem(card, showContent, loadMore)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取相应下标的卡片
     */
    fun getItem(position: Int): AutoPlayCard? {
        try {
            if (position >= 0 && position < items.size) {
                return items[position] as AutoPlayCard
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    //获取相应项的下标
    fun getItemIndex(card: AutoPlayCard?): Int {
        if (card != null) {
            try {
                return items.indexOf(card)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A null card yields 0, the same as the first item's index, while a card missing from the
        // list yields -1 from indexOf.
        return 0
    }

    /**
     * Reading this property clears the flag, so only the first read returns true.
     */
    val isFirstLoad: Boolean
        get() {
            val prevLoad = firstLoad
            firstLoad = false
            return prevLoad
        }

    /***
     * 判断两次播放的item是否改变
     * @return true 已经改变
     * false 没有被改变
     */
    private fun isPlayItemChanged(card: AutoPlayCard): Boolean {
        // True when nothing is playing yet or the ids differ; a different instance with the same
        // cardId counts as unchanged.
        return !(currentCard != null && (card.cardId == currentCard?.cardId))
    }

    fun getListener(): AutoPlayCardCallback? {
        return listener
    }

    fun setListener(listener: AutoPlayCardCallback?) {
        this.listener = listener
    }

    fun getCurrentItemIndex(): Int {
        return getItemIndex(currentCard)
    }

    fun getMCurrentGroupPosition(): Int {
        return currentGroupPosition
    }

    fun setMCurrentGroupPosition(mCurrentGroupPosition: Int) {
        this.currentGroupPosition = mCurrentGroupPosition
    }

    /**
     * 判断是否是最后一个
     */
    fun isLastOne(): Boolean {
        // With no current card getItemIndex returns 0, so a one-item list reports true.
        return getCurrentItemIndex() == itemCount - 1
    }

    fun getMCurrentPosition(): Int {
        return currentPosition
    }

    fun isPlayItem(item: AutoPlayCard): Boolean {
        return currentCard != null && (item.cardId == currentCard?.cardId)
    }

    //重置下载卡片资源次数
    fun resetDisplayId() {
        this.displayId = 1
    }

    //重置ui的一些状态
    fun resetLottie() {
        cardBinder.resetPlayLottie()
    }
}
