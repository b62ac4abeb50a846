/*
 * Defines the two sides of a model-view-presenter pair for a screen of selectable tabs, where each
 * tab holds a list of AutoPlayCard items that can be shown through showPuzzleView or played
 * through showVideoViewAndPlay. The presenter side loads the tab list and per-tab pages. It keeps
 * one OGVFeedsResponse and one play list per tab index, and it tracks the current tab and card
 * positions. The view side receives load results keyed by tab and item index, along with scroll
 * requests and playback commands. Tab and card indexes are the keys passed between the two sides,
 * and each scroll method returns a Boolean result to its caller.
 */
package com.galrator.tv.yst.ui.main.content.ogv

import androidx.recyclerview.widget.RecyclerView

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.HighlightV2
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.galrator.tv.yst.ui.base.mvp.BaseView
import com.galrator.tv.yst.ui.main.api.ogv.OGVFeedsResponse
import com.galrator.tv.yst.ui.main.content.ogv.bean.OGVV3TabDataSource

import java.util.ArrayList
import java.util.LinkedList

/**
 * Only groups the View and Presenter interfaces and declares no members of its own.
 */
interface OGVV3Contract {

    /**
     * Implemented by the screen; its callbacks use the FragmentStatus and ResultType types from
     * OGVV3Presenter.
     */
    interface View : BaseView {

        var isAppFirstInit: Boolean

        fun setFragmentState(state: OGVV3Presenter.FragmentStatus)                       // 设置fragment状态

        fun scrollFocusCard(recyclerView: RecyclerView?, playPosition: Int): Boolean

        fun scrollOGVPlayListCard(playPosition: Int): Boolean

        fun scrollPlayAdapterToTop()                                                     // 将右边List复位到顶部

        fun clearAndDestroy()

        fun scrollSelectTab(index: Int, scrollSmooth: Boolean): Boolean                       // 将tab列表定位到指定焦点

        fun loadDefaultSelectTabContent()                                                // 加载默认选中tab的内容

        /**
         * Reports a load outcome as a ResultType, together with the tab index and item index it
         * belongs to.
         */
        fun onLoadContentSuccess(
            resultType: OGVV3Presenter.ResultType,
            tabIndex: Int,
            itemIndex: Int,
            hasNext: Boolean
        )

        fun onLoadContentFailure(throwable: Throwable)

        fun dataInsertSuccess(position: Int)

        fun showPuzzleView(card: AutoPlayCard?)

        fun showVideoViewAndPlay(card: AutoPlayCard?, isResumePlay: Boolean, forceToPlay: Boolean)

        fun stopVideoView()

        fun showEmptyDataView(show: Boolean)

        /**
         * The code comes with a nullable error, so implementations must also handle a result that
         * carries no Throwable.
         */
        fun afterBooking(code: Int, error: Throwable?)

        fun afterFollow(code: Int, error: Throwable?)
    }

    /**
     * Bound to View through BasePresenter<View>.
     */
    interface Presenter : BasePresenter<View> {

        fun recoveryCardValue(onlyListValue: Boolean, isOnlyRefreshUI: Boolean)

        fun loadDefaultSelectTabContent()                                                 // 加载默认选中tab的内容

        fun clearAndDestroy()

        fun swapListItems(tabIndex: Int, fromItemIndex: Int, toItemIndex: Int)

        fun firstLoadDecrease()

        fun getFirstLoadSize(): Int

        fun loadAllPlayListInfo()

        fun scrollCurrentFocusTabItem(scrollSmooth: Boolean): Boolean

        fun currentFragmentState(): OGVV3Presenter.FragmentStatus         // 获取fragment的状态

        fun currentTabPosition(): Int                                           // 获取当前选择Tab的position

        fun currentCardPosition(): Int

        fun currentCardIsVideoCard(): Boolean

        fun currentTabLabelType(): String

        fun defaultTabPosition(): Int

        fun loadTabList()

        fun getTabList(): List<OGVV3TabDataSource>?

        fun getTabName(tabIndex: Int): String?

        fun getTabType(tabIndex: Int): String?

        fun setCurrentTabPosition(tabIndex: Int)

        fun setCurrentCardPosition(cardIndex: Int)

        /**
         * onlyInfo defaults to false. Every implementation inherits this default, because Kotlin
         * does not let an overriding function declare its own default values.
         */
        fun loadIndexListInfo(tabIndex: Int, page: Int, isFirst: Boolean, onlyInfo: Boolean = false)

        fun setOGVFeedsRespList(tabIndex: Int, ogvFeedsResponse: OGVFeedsResponse?)

        fun getOGVFeedsResponse(tabIndex: Int): OGVFeedsResponse?

        fun getPlayList(tabIndex: Int): ArrayList<AutoPlayCard>?

        fun getMultiPlayList(): LinkedList<ArrayList<AutoPlayCard>>?

        fun setMultiPlayListByTabIndex(tabIndex: Int, list: ArrayList<AutoPlayCard>?)

        /**
         * Reads one tab's list out of the LinkedList of per-tab lists that getMultiPlayList
         * returns.
         */
        fun getListFromMultiPlayList(tabIndex: Int): ArrayList<AutoPlayCard>?        // 从多的列表中取出当前Tab指定的列表

        fun getCardInfoFromPlayList(tabIndex: Int?, cardIndex: Int?): AutoPlayCard?

        var currentCardInfo: AutoPlayCard?

        var currentHighlightPoint: HighlightV2?

        fun followVideo(seasonId: Long?, position: Int)

        fun bookVideo(seasonId: Long?, position: Int)

        fun setItemProgress(tabIndex: Int, position: Int)

        fun refreshCurrentPlayItem(position: Int)

        fun reportRedDotIsCheck(tabIndex: Int, tabTitle: String)

        /**
         * When only a card is passed, the defaults ask for play without resume and without
         * forcing. Unlike View.showVideoViewAndPlay, all three flags here have defaults.
         */
        fun showCardItem(
            card: AutoPlayCard?,
            isResumePlay: Boolean = false,
            needPlay: Boolean = true,
            forceToPlay: Boolean = false
        )

        fun scrollTabItem(scrollSmooth: Boolean): Boolean

        /**
         * The play list's RecyclerView is passed in, so the caller chooses which list is scrolled.
         */
        fun scrollPlayItem(
            playRecyclerView: RecyclerView?,
            playPosition: Int,
            isFromTabScroll: Boolean,
            isOnlyChangeTabRequest: Boolean
        ): Boolean

        fun setRealIdAndFeedId(realId: Int?, feedId: Int?)

        var businessPerfParams: BusinessPerfParams?

        fun currentTabPageId(): Int
    }
}
