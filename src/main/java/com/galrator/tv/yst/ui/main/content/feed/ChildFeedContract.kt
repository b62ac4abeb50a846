/*
 * Declares the MVP contract for a child feed screen. The Presenter owns a list of AutoPlayCard
 * items: it loads and pages the list, tracks a scroll position and the card to play, and sends
 * show and click reports. The View is told about list additions, resets, empty and error states,
 * and is asked to scroll, focus, and show or stop the playing card. Only signatures are declared,
 * so call order and state handling belong to the implementations.
 */
package com.galrator.tv.yst.ui.main.content.feed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.galrator.tv.yst.ui.base.mvp.BaseView
import java.util.ArrayList

interface ChildFeedContract {
    interface Presenter : BasePresenter<View> {
        fun getPlayList(): ArrayList<AutoPlayCard>

        fun loadList()
        fun requestList()
        fun requestNext()

        fun getSpmid(): Pair<String?, String?>
        fun getServerSpmid(): String
        fun setExternalBean(externalBean: ExternalBean)
        fun getFeedId(): String?

        fun isAutoPlay(): Boolean

        fun isDelayPlay(): Boolean

        fun init(from: String?, pageParams: String?, feedId: String?, external: Boolean)

        fun getServerConfig(): MainIndividuation.Config?

        fun getPageParams(): String?

        fun prepareItem()
        fun getScrollPosition(): Int
        fun updateScrollPosition(pos: Int)
        fun getScrollItem(): AutoPlayCard?
        fun getPlayItem(pos: Int = 0): AutoPlayCard?
        fun scrollPlayItem(isForward: Boolean, perfParams: BusinessPerfParams? = null): Boolean
        fun hasPendingPlay(): Boolean
        /**
         * prepareNextItem, preparePreItem and scrollPlayItem share the isForward flag and an
         * optional perf params object that defaults to null, and each returns a Boolean result.
         */
        fun prepareNextItem(isForward: Boolean, perfParams: BusinessPerfParams? = null): Boolean
        fun preparePreItem(isForward: Boolean, perfParams: BusinessPerfParams? = null): Boolean
        fun addItem(position: Int, card: AutoPlayCard)
        fun refreshList(): Boolean
        fun pendingShowReport(spmid: String?)
        /**
         * card and position default to null and -1, so callers may report a show with only a
         * spmid.
         */
        fun itemShowReport(spmid: String?, card: AutoPlayCard? = null, position: Int = -1)
        fun itemClickReport(spmid: String?)
        fun delayReportItemShow(rvList: RecyclerView?, spmid: String?)

        fun isAutoNext(): Boolean
    }

    interface View : BaseView {
        /**
         * notifyChange defaults to true; passing false adds count items at position without
         * requesting that the change be notified.
         */
        fun onAddList(position: Int, count: Int, notifyChange: Boolean = true)

        fun onResetList()

        fun setSourceAutoPlay(autoPlay: Boolean)

        fun restorePosition(pos: Int)

        fun onEmptyList()

        fun onErrorList()

        fun triggerExposure()

        fun getActivityContext(): Context?

        fun userVisible(): Boolean

        fun onSplashEnter()

        fun resetPosition()
        fun stopPlayItem()
        fun scrollFocusCard(position: Int): Boolean
        fun showPlayItem(card: AutoPlayCard, isForward: Boolean)
    }
}
