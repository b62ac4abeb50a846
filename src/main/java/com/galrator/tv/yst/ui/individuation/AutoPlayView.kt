/*
 * Declares what the auto play feed's screen offers its presenter: showing, scrolling to and
 * playing cards, list updates, empty and error states, loading, and the top layer.
 */
package com.galrator.tv.yst.ui.individuation

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.base.mvp.BaseView

interface AutoPlayView : BaseView {
    val pageTitle: String

    fun userVisible(): Boolean

    fun stopPlayItem()

    fun playCardWithDelay(card: AutoPlayCard, delay: Int, function: Runnable)

    /**
     * extra and statusTag may be null; extra pairs an Int with a Long.
     */
    fun showItemAt(index: Int, last: Int, card: AutoPlayCard, onFeedId: Boolean, extra: Pair<Int, Long>?, statusTag: String?)

    fun onStatusChanged(status: UpAndVideoStatus)

    fun scrollFocusCard(postFindLastFocus: Int): Boolean

    fun resetPosition()

    fun setSourceAutoPlay(isAutoPlay: Boolean)

    fun triggerExposure()

    fun onResetList()

    fun restorePosition(position: Int)

    /**
     * refresh defaults to true when a caller omits it.
     */
    fun onAddList(itemCount: Int, index: Int, refresh: Boolean = true)

    fun isAutoPlayShowing(): Boolean

    fun setTopLayerShown(isShown: Boolean)

    fun delayHideTopLayer()

    fun onEmptyList()

    fun onErrorList()

    fun hideLoading()

    fun onSplashEnter()
}
