/*
 * Declares what a screen listing auto-play cards must offer its presenter: loading, empty and
 * error states, focus and scrolling, and starting a card's playback with player, cover and
 * controls.
 */
package com.galrator.tv.yst.ui.individuation

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.base.mvp.BaseView

interface IndividuationView : BaseView {

    fun hideEmpty()

    fun isItemFocused(pos: Int): Boolean

    fun showLoading()

    fun hideLoading()

    fun focusAfterReplacingCache()

    fun refreshAll()

    fun getPageName(): String

    /**
     * checkNeedSkip defaults to true when callers leave it out.
     */
    fun onAddList(itemCount: Int, othersCount: Int, checkNeedSkip: Boolean = true)

    fun delayHideTopLayer()

    fun setPlayControls(show: Boolean)

    fun scrollToPosition(pos: Int)

    /**
     * The stage pair and statDataType are nullable, so callers may omit them.
     */
    fun showItem(pos: Int, adCount: Int, card: AutoPlayCard, isFocusReport: Boolean, prepareStageViewWithTime: Pair<Int, Long>?, statDataType: String?)

    fun showEmpty()

    fun updateStatus(status: UpAndVideoStatus)

    fun userVisible(): Boolean

    fun showError()

    fun setCoverVisible(visible: Boolean)

    fun playWithAnimation(item: AutoPlayCard, dp115: Int, endAction: Runnable)

    fun onPlayFinished()

    fun showPlayer()

    fun isTopVisible(): Boolean
}
