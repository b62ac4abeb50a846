package com.galrator.tv.yst.ui.main.content.ogv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.DimenRes2
import com.bilibili.base.util.HandlerThreads
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.ITopicVideoChangeListener
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3PlayListAdapter
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3TabAdapter
import com.galrator.tv.yst.ui.main.content.ogv.utils.OGVUtil
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.BaseHolder
import com.galrator.tv.yst.ui.main.content.utils.CustomFocusUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.tab.databinding.FragmentOgvMovieV3Binding
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IProgressObserver

// This file is one section of a larger OGV tab fragment class. This section covers the
// content-load callback, tab and playlist refreshes, focus and scroll handling, and the
// view and playback lifecycle overrides. Members used here that are declared in other
// sections:
//   private fun exitFullScreenMode()
//   private fun findIsSameCardIdInList(cardIndex: Int, list: List<AutoPlayCard>?, card: AutoPlayCard?): Int
//   private fun hideAll()
//   private fun hideVideoCover()
//   private fun focusDownDone(fragment: OGVV3Fragment)
//   private fun afterHistoryRefresh(fragment: OGVV3Fragment)
//   private fun afterPositionSet(fragment: OGVV3Fragment, cardIndex: Int)
//   private fun afterCalendarScroll(fragment: OGVV3Fragment, cardIndex: Int)
//   private fun playVideoView()
//   private fun setPlayAllButtonText(card: AutoPlayCard?)
//   private fun showIndexPageEntrance(show: Boolean)
//   fun scrollPlayAdapterToTop()
//   fun scrollSelectTab(tabPosition: Int, smooth: Boolean): Boolean
//   private val binding: FragmentOgvMovieV3Binding
//   fun scrollOGVPlayListCard(cardIndex: Int): Boolean
class OGVV3Fragment : BaseMvpFragment<OGVV3Contract.View, OGVV3Contract.Presenter>(), OGVV3Contract.View, IPlayOwner, ITopicVideoChangeListener, IMainPagerFragment, INormalPlayerObserver, AdapterListener, OnTripleConnectListener, PlayerKeyEventDelegate.Callback, BaseHolder.HolderClickListener, IProgressObserver, IPvTracker, AutoPlayUtils.OnButtonClick, FirstItemAttachedListener {

    private var _binding: FragmentOgvMovieV3Binding? = null

    private var isFollowNeedLoadData = false

    private var isFromOutFirst = false

    private var isLoadingSuccess = false

    private var isVisibleToUser = false

    private var itemExposeHelper: RecyclerViewItemExposeHelper? = null

    private var loadingImageView: LoadingImageView? = null

    private var mCategoryMeta: CategoryMeta? = null

    private var mPlayer: ICompatiblePlayer? = null

    private var ogvBroadcastReceiver: OGVBroadcastReceiver? = null

    private var ogvTabAdapter: OGVV3TabAdapter? = null

    private var ogvV3PlayListAdapter: OGVV3PlayListAdapter? = null

    private var playListLayoutManager: LinearLayoutManager? = null

    private var tabAnimator: TabMenuAnimator? = null

    private var isNoTabFirstFocus = false

    override fun onInflateFragmentLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOgvMovieV3Binding.inflate(inflater, container, false)
        val view = binding.root

        loadingImageView = LoadingImageView.attachTo(view, true)

        // requireActivity throws when the fragment is not attached. The layout is still returned,
        // but without a receiver.
        try {
            ogvBroadcastReceiver = OGVBroadcastReceiver()
            ogvBroadcastReceiver?.register(WeakReference(requireActivity()))
            ogvBroadcastReceiver?.setListener(ogvBroadcastReceiverListener)
        } catch (e: Exception) {
            BLog.d("OGVV3Fragment broadcast register error, requireActivity error")
        }

        return _binding?.root
    }

    override fun onInitPlayer(player: ICompatiblePlayer) {
        super<IPlayOwner>.onInitPlayer(player)
        mPlayer = player
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The cast yields null when the parent fragment is not an ITabViewGetter.
        tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
        hideAll()
        // Reset before the request so the tab-bar setup in onLoadContentSuccess waits for this
        // load's result.
        isLoadingSuccess = false
        loadingImageView?.setRefreshing()
        presenter.setRealIdAndFeedId(mCategoryMeta?.realId, mCategoryMeta?.feedId)
        presenter.setBusinessPerfParams(BusinessPerfParams())
        presenter.loadTabList()
    }

    override fun onLoadContentSuccess(
        resultType: OGVV3Presenter.ResultType,
        tabPosition: Int,
        offset: Int,
        isLoadTab: Boolean
    ) {
        // With a first-load size above 1, everything stays hidden and isLoadingSuccess is not set
        // here, so the tab-bar block at the end does not run.
        if (presenter.getFirstLoadSize() > 1) {
            hideAll()
        } else {
            loadingImageView?.setRefreshComplete()
            isLoadingSuccess = true
            if (isFromOutFirst) {
                isFromOutFirst = false
                // isFromOutFirst is consumed once, so focus moves down only on the first
                // successful load.
                CustomFocusUtils.customFocusDown(getActivity()) { focusDownDone(this) }
            }
        }

        when (resultType) {
            OGVV3Presenter.ResultType.CURRENT_TAB_DIFFERENCE_DATA -> {
                // Drops results for a tab that is no longer selected, so a late response cannot
                // overwrite the visible list.
                if (presenter.currentTabPosition() != tabPosition) {
                    return
                }

                val itemsList = presenter.getPlayList(tabPosition)
                // Empty list: NO_TAB shows the error and stops here; COMMON clears the card
                // display and carries on with the empty list.
                if (itemsList == null || itemsList.isEmpty()) {
                    when (presenter.currentFragmentState()) {
                        OGVV3Presenter.FragmentStatus.NO_TAB -> {
                            loadingImageView?.setRefreshError(false, "出错了!")
                            return
                        }

                        OGVV3Presenter.FragmentStatus.COMMON -> {
                            presenter.showCardItem(null, sourceIsCalendar = false, isPlayRecord = false, isNeedRequestDefaultVideo = false)
                        }

                        else -> {}
                    }
                }
                //历史
                if (OGVUtil.isHistoryType(presenter.currentTabLabelType())) {
                    // History tabs always restart at the first card rather than keeping the
                    // previous selection.
                    presenter.setCurrentCardPosition(0)

                    scrollPlayAdapterToTop()
                    ogvV3PlayListAdapter?.refreshFocusPos(0)
                    ogvV3PlayListAdapter?.refreshCurrentPos(0)
                    ogvV3PlayListAdapter?.refreshData(itemsList)

                    // Posted so afterHistoryRefresh runs after this callback returns and the
                    // adapter refresh above has been applied.
                    HandlerThreads.post(0) {
                        afterHistoryRefresh(this)
                    }
                } else if (OGVUtil.isFollowType(presenter.currentTabLabelType()) || presenter.currentFragmentState() == OGVV3Presenter.FragmentStatus.NO_TAB) {
                    // One-shot flag. Selects the first card and returns early, which also skips
                    // the exposure cleanup and the tab-bar setup at the end.
                    if (isFollowNeedLoadData) {
                        isFollowNeedLoadData = false
                        if ((itemsList?.size ?: 0) > 0) {
                            ogvV3PlayListAdapter?.refreshData(itemsList)
                            val card = itemsList?.get(0)
                            presenter.setCurrentCardPosition(0)
                            presenter.setCurrentCardInfo(card)
                            presenter.showCardItem(card)
                            ogvV3PlayListAdapter?.refreshCurrentPos(0)
                        }
                        return
                    }
                    if (presenter.currentTabPosition() != tabPosition) {
                        return
                    }
                    // One-shot for the first NO_TAB load: -1 leaves no card selected or focused.
                    if (isNoTabFirstFocus && presenter.currentFragmentState() == OGVV3Presenter.FragmentStatus.NO_TAB) {
                        presenter.setCurrentCardPosition(-1)
                        ogvV3PlayListAdapter?.refreshFocusPos(-1)
                        ogvV3PlayListAdapter?.refreshCurrentPos(-1)
                        isNoTabFirstFocus = false
                    } else {
                        var cardPos: Int = findIsSameCardIdInList(presenter.currentCardPosition(), itemsList, presenter.getCurrentCardInfo())
                        // Clamps a stale index to the last item, e.g. 7 in a 5-item list becomes
                        // 4. An empty list gives -1, which getOrNull below turns into a null card.
                        if (cardPos >= (itemsList?.size ?: 0)) cardPos = (itemsList?.size ?: 1) - 1

                        presenter.setCurrentCardPosition(cardPos)
                        ogvV3PlayListAdapter?.refreshFocusPos(cardPos)
                        ogvV3PlayListAdapter?.refreshCurrentPos(cardPos)
                        ogvV3PlayListAdapter?.refreshData(itemsList)

                        // getOrNull, because cardPos can be -1 or past the end after the clamp
                        // above.
                        val cardInfo = itemsList?.getOrNull(cardPos)

                        presenter.setCurrentCardInfo(cardInfo)
                        presenter.showCardItem(cardInfo)

                        HandlerThreads.post(0) {
                            afterPositionSet(this, cardPos)
                        }
                    }
                } else {
                    if (OGVUtil.isCalendarType(presenter.currentTabLabelType())) {
                        ogvV3PlayListAdapter?.refreshData(itemsList)

                        var cardPos = findIsSameCardIdInList(presenter.currentCardPosition(), itemsList, presenter.getCurrentCardInfo())
                        // Scrolls the matched card to sit px_171 below the top of the list rather
                        // than at the edge.
                        playListLayoutManager?.scrollToPositionWithOffset(cardPos, TvUtils.getDimensionPixelSize(DimenRes2.px_171))

                        val currentCardInfo = presenter.getCardInfoFromPlayList(tabPosition, cardPos)
                        presenter.setCurrentCardInfo(currentCardInfo)
                        presenter.setCurrentCardPosition(cardPos)
                        ogvV3PlayListAdapter?.refreshFocusPos(cardPos)
                        ogvV3PlayListAdapter?.refreshCurrentPos(cardPos)
                        setPlayAllButtonText(presenter.getCurrentCardInfo())

                        // Delayed 100 ms so afterCalendarScroll runs after the scroll above has
                        // been applied.
                        HandlerThreads.postDelayed(0, { afterCalendarScroll(this, cardPos) }, 100)
                    }
                }

                // Every branch that did not return reaches this refresh, so the list always ends
                // up showing itemsList.
                ogvV3PlayListAdapter?.refreshData(itemsList)
                val currentTabType = presenter.getTabType(tabPosition)
                if (currentTabType != null) {
                    // Exposure records are keyed by "_" plus the tab type. Cleaning them lets this
                    // tab's items report exposure again.
                    itemExposeHelper?.clean("_" + currentTabType)
                }
            }

            OGVV3Presenter.ResultType.CURRENT_TAB_APPEND_DATA -> {
                if (presenter.currentTabPosition() != tabPosition) {
                    return
                }
                val list = presenter.getPlayList(tabPosition)
                ogvV3PlayListAdapter?.refreshData(list)
                val currentCardPosition = presenter.currentCardPosition()
                // Re-scrolls to the selected card so appended items do not move the selection off
                // screen.
                scrollOGVPlayListCard(currentCardPosition)
            }

            OGVV3Presenter.ResultType.DIFFERENT_TAB_DIFFERENT_DATA -> {
                run {
                    val currentTabType = presenter.getTabType(tabPosition)
                    if (currentTabType != null) {
                        itemExposeHelper?.clean("_" + currentTabType)
                    }
                }
            }

            OGVV3Presenter.ResultType.DIFFERENT_TAB_NO_DATA -> {
                run {
                    val currentTabType = presenter.getTabType(tabPosition)
                    if (currentTabType != null) {
                        itemExposeHelper?.clean("_" + currentTabType)
                    }
                }
            }

            OGVV3Presenter.ResultType.CURRENT_TAB_NO_DATA -> {
                if (presenter.currentTabPosition() != tabPosition) {
                    return
                }
                run {
                    // No data: the card info is cleared and a default video is requested, with the
                    // position reset to 0 over an empty list.
                    presenter.setCurrentCardInfo(null)
                    presenter.showCardItem(null, isNeedRequestDefaultVideo = true)
                    presenter.setCurrentCardPosition(0)

                    val emptyList: List<AutoPlayCard?> = listOf<AutoPlayCard?>()
                    ogvV3PlayListAdapter?.refreshData(emptyList)

                    val currentTabType = presenter.getTabType(tabPosition)
                    if (currentTabType != null) {
                        itemExposeHelper?.clean("_" + currentTabType)
                    }
                }
            }

            else -> {}
        }


        // Runs only for a tab load after a successful load. isLoadingSuccess is reset in
        // onLazyLoad.
        if (isLoadTab && isLoadingSuccess) {
            binding.mIndexPageTIpsLl.setVisibility(View.VISIBLE)
            binding.mMainPlayerContainerFl.setVisibility(View.VISIBLE)
            binding.mPlayInfoContainerLl.setVisibility(View.VISIBLE)
            binding.mContentFl.setVisibility(View.VISIBLE)
            showIndexPageEntrance(false)
            scrollSelectTab(presenter.defaultTabPosition(), true)
            ogvTabAdapter?.refreshData(presenter.getTabList() ?: emptyList())
            ogvTabAdapter?.refreshSelectIndex(presenter.defaultTabPosition())
            val neuronParams = mapOf(
                "spmid" to (mCategoryMeta?.spmid ?: ""),
                "region" to (mCategoryMeta?.name ?: ""),
                "tab_location" to (presenter.defaultTabPosition() + 1).toString()
            )
            NeuronReportHelper.reportClick("ott-platform.ott-region.secondary-tab.0.click", neuronParams)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is stopped only when this page is visible to the user.
        if (isVisibleToUser) {
            binding.mPlayView.stopPlaying()
        }
    }

    override fun onProgressChanged(now: Int, max: Int, min: Int, sec: Int, percent: Float) {
        super<IProgressObserver>.onProgressChanged(now, max, min, sec, percent)
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            exitFullScreenMode()
        }
        // Runs on every resume. Only the full-screen exit depends on userVisibleHint.
        playVideoView()
    }

    override fun onStop() {
        // Ends the tab animation before the base class handles stop.
        tabAnimator?.endAnimation()
        super.onStop()
    }

    override fun onVideoPrepared(isPlay: Boolean) {
        super<IPlayOwner>.onVideoPrepared(isPlay)
        if (isPlay) {
            // The progress observer is added only once playback actually starts, which is also
            // when the cover is hidden.
            mPlayer?.addProgressObserver(this)
            hideVideoCover()
        }
    }
}
