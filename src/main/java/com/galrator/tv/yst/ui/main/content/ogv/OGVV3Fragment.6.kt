package com.galrator.tv.yst.ui.main.content.ogv

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDimens
import app.core.AppStrings
import app.core.LibDimens
import com.bilibili.base.MainThread
import com.bilibili.base.util.HandlerThreads
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.ITopicVideoChangeListener
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3PlayListAdapter
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3TabAdapter
import com.galrator.tv.yst.ui.main.content.ogv.utils.OGVUtil
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.BaseHolder
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.IMain
import com.vallevan.lib.util.setTopMargin
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IProgressObserver

class OGVV3Fragment : BaseMvpFragment<OGVV3Contract.View, OGVV3Contract.Presenter>(),
    OGVV3Contract.View, IPlayOwner, ITopicVideoChangeListener, IMainPagerFragment,
    INormalPlayerObserver, AdapterListener, OnTripleConnectListener, PlayerKeyEventDelegate.Callback,
    BaseHolder.HolderClickListener, IProgressObserver, IPvTracker, AutoPlayUtils.OnButtonClick,
    FirstItemAttachedListener {

    private var mIsFullScreen = false
    private var isPausePagePlay = false
    private var ogvTabListRV: RecyclerView? = null
    private var ogvCardListRV: RecyclerView? = null
    private var tabAnimator: TabMenuAnimator? = null
    private var ogvV3PlayListAdapter: OGVV3PlayListAdapter? = null
    private var itemExposeHelper: RecyclerViewItemExposeHelper? = null
    private var tabLayoutManager: LinearLayoutManager? = null
    private var ogvTabAdapter: OGVV3TabAdapter? = null
    private var mCategoryMeta: CategoryMeta? = null
    private var isFromOutFirst: Boolean = false
    private var isVisibleToUser = false
    private var isFollowNeedRefresh = false
    private var isFollowNeedLoadData = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // True only when iMain exists and reports false. A null iMain leaves it false.
        isFromOutFirst = iMain?.isFromOutsideCustom() == false
    }

    override fun pausePagePlay(backgroundAudioPlay: Boolean) {
        binding.mPlayView.visibility = View.GONE
        binding.mPlayView.stopPlaying(false, true)
        // Lets resumePagePlay restart playback only after a pause made here.
        isPausePagePlay = true
    }

    fun reportClick(clickType: String, pos: Int) {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.card.all.click",
            mapOf(
                "region_scene_card" to getRecommendSceneCard(),
                "region_scene_page" to recommendScenePage,
                "region_scene_module" to recommendSceneModule,
                "scmid" to (scmid ?: ""),
                "click_type" to clickType,
                "location" to "${pos + 1}"
            )
        )
    }

    override fun resumePagePlay(autoPlay: Boolean): Boolean {
        if (isPausePagePlay) {
            binding.mPlayView.visibility = View.VISIBLE
            playVideoView()
            isPausePagePlay = false
        }
        // Always reports false, whether or not playback was restarted.
        return false
    }

    override fun scrollFocusCard(container: RecyclerView?, selectPosition: Int): Boolean {
        try {
            if (isDetached) {
                return false
            }
            if (container == null) {
                return false
            }
            val layoutManager = container.layoutManager
            if (layoutManager !is LinearLayoutManager) {
                return false
            }
            layoutManager.findViewByPosition(selectPosition)?.let {
                if (it.requestFocus()) {
                    container.stopScroll()
                    // Centres the focused item, then shifts it by px_11. For example, top 600,
                    // height 200 and container 1000 give 600 + 100 - 500 = 200, minus px_11.
                    container.smoothScrollBy(
                        0,
                        it.top + it.height / 2 - container.height / 2 - TvUtils.getDimensionPixelSize(
                            LibDimens.px_11
                        )
                    )
                    return true
                }
            } ?: run {
                // 目标项未布局时，先滚动列表，再在主线程请求焦点
                if (selectPosition >= 0 && selectPosition < layoutManager.itemCount) {
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    // Fall back only when the list sits past its first item and the first visible
                    // row is the presenter's current card. In every other case the method returns
                    // false.
                    if (firstVisiblePosition > 0 && firstVisiblePosition == presenter.currentCardPosition()) {
                        layoutManager.findViewByPosition(firstVisiblePosition)?.let {
                            // Same centring offset as above, less one more item height, so that
                            // the next row is brought into view.
                            container.scrollBy(
                                0,
                                it.top + it.height / 2 - container.height / 2 - TvUtils.getDimensionPixelSize(
                                    LibDimens.px_11
                                ) - it.height
                            )
                            // Posted so the focus request runs after the scroll has laid out the
                            // target row. Until then findViewByPosition can still return null.
                            HandlerThreads.post(0) {
                                layoutManager.findViewByPosition(selectPosition)?.requestFocus()
                            }
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, and the caller gets false.
            BLog.e("OGVV3FragmentTag", e.message)
        }
        return false
    }

    override fun scrollPlayAdapterToTop() {
        ogvV3PlayListAdapter?.refreshFocusPos(0)
        //焦点设置第一个 及recycleview滚动到第一个
        ogvCardListRV?.scrollToPosition(0)
    }

    /*
       *设置tab选中
       * index tab所在下标
       * */
    override fun scrollSelectTab(index: Int, isReportScore: Boolean): Boolean {
        if (isDetached) {
            return false
        }
        // When isReportScore is false, only the tab highlight and tab focus below are updated.
        if (isReportScore) {
            hideVideoCover()
            // The follow-tab reload flag is consumed once, on the first switch to a follow-type
            // tab after it was set.
            if (isFollowNeedRefresh && OGVUtil.isFollowType(presenter.currentTabLabelType())) {
                isFollowNeedRefresh = false
                isFollowNeedLoadData = true
                presenter.loadIndexListInfo(presenter.currentTabPosition(), 1, false)
            }
            // 滚动播放列表focus
            scrollPlayAdapterToTop()
            //如果tab切换，则 播放第一个
            val panels: MutableList<AutoPlayCard>? =
                presenter.getPlayList(index)
            // With no cards, the current card and the focus state are cleared, so no stale card
            // stays shown.
            if (panels == null || panels.isEmpty()) {
                ogvV3PlayListAdapter?.recoveryCurrentState()
                ogvV3PlayListAdapter?.recoveryFocusState()
                presenter.currentCardInfo = null
                presenter.showCardItem(
                    null,
                    autoSelect = false,
                    isDelay = false,
                    isCard = false
                )
            } else {
                //如果是日历则找第一个可播放的ID
                if (!OGVUtil.isCalendarType(presenter.currentTabLabelType())) {
                    // Non-calendar tabs always start on the first card.
                    presenter.setCurrentCardPosition(0)
                    val card = panels[0]
                    presenter.currentCardInfo = card
                    presenter.showCardItem(
                        card,
                        autoSelect = true,
                        isDelay = false,
                        isCard = false
                    )
                } else {
                    //切换到新tab的时候找出第一张可播的卡片
                    val pair = findNextCanPlayableCard(
                        presenter.currentCardPosition(),
                        panels,
                        View.FOCUS_DOWN
                    )
                    val currentCardInfo = pair.first
                    val currentCardPosition = pair.second
                    if (currentCardInfo != null && currentCardPosition != null) {
                        presenter.currentCardInfo = currentCardInfo
                        presenter.showCardItem(
                            currentCardInfo,
                            autoSelect = false,
                            isDelay = false,
                            isCard = false
                        )
                        presenter.setCurrentCardPosition(currentCardPosition)
                    } else if (currentCardInfo == null) {
                        //没有可播的卡片
                        stopVideoView()
                        showEmptyDataView(false)
                    }
                }
            }
            // Exposure keys are prefixed per tab label type, so items in different tab types are
            // counted separately.
            itemExposeHelper?.keyPrefix = "_${presenter.currentTabLabelType()}"
            ogvV3PlayListAdapter?.refreshData(presenter.getPlayList(index))
            ogvV3PlayListAdapter?.recoveryFocusState()
            // Runs after the card position is chosen above, so the list highlights the card that
            // is now current.
            ogvV3PlayListAdapter?.refreshCurrentPos(presenter.currentCardPosition())
            itemExposeHelper?.handleCurrentVisibleItems()
            //如果tab要显示红点，则消除红点，并上报红点已查看
            if (presenter.tabList?.get(index)?.isShowRedDot == true) {
                (presenter.tabList?.get(index))?.isShowRedDot = false
                val realId = mCategoryMeta?.realId
                presenter.reportRedDotIsCheck(realId!!, presenter.tabList?.get(index)?.tabType!!)
                //点击红点
                reportDotClick(mCategoryMeta?.realId?.toString(), mCategoryMeta?.name, presenter.getTabName(index))
            }
        }
        // Tab highlight and focus change on the main thread, whichever thread called this.
        MainThread.runOnMainThread {
            ogvTabAdapter?.refreshSelectIndex(index)
            //焦点设置当前tab
            tabLayoutManager?.findViewByPosition(index)?.requestFocus()
        }
        return true
    }

    override fun setFragmentState(fStatus: OGVV3Presenter.FragmentStatus) {
        // Statuses other than NO_TAB and COMMON leave the layout unchanged.
        when (fStatus) {
            OGVV3Presenter.FragmentStatus.NO_TAB -> {
                ogvTabListRV?.visibleOrGone(false)
                // Without tabs, the card list moves up to px_228. With tabs, it sits at px_306.
                ogvCardListRV?.setTopMargin(TvUtils.getDimensionPixelSize(AppDimens.px_228))
            }

            OGVV3Presenter.FragmentStatus.COMMON -> {
                ogvTabListRV?.visibleOrGone(true)
                ogvCardListRV?.setTopMargin(TvUtils.getDimensionPixelSize(AppDimens.px_306))
            }

            else -> {
            }
        }
    }

    override fun setUserVisibleCompat(isUserVisibleHint: Boolean) {
        super.setUserVisibleCompat(isUserVisibleHint)
        isVisibleToUser = isUserVisibleHint
        // INVISIBLE rather than GONE, so the fragment keeps its layout space while hidden.
        view?.visibility = if (isUserVisibleHint) View.VISIBLE else View.INVISIBLE
        if (!isUserVisibleHint) {
            // Hiding stops the player and the flipper and returns early. The code after the
            // if/else block runs only when the fragment is visible.
            binding.mPlayView.stopPlaying()
            binding.flipperAdapterView.stop()
            return
        } else {
            // Visits opened from outside report the activity's source. All other visits report
            // "2".
            if ((activity as? IMain)?.isFromOutside() == true) {
                InfoEyesReportHelper.reportVisit(
                    "tv_${mCategoryMeta?.realId}_view",
                    (activity as? IMain)?.from
                )
            } else {
                InfoEyesReportHelper.reportVisit("tv_${mCategoryMeta?.realId}_view", "2")
            }
            playVideoView()
            binding.flipperAdapterView.start()
        }
        if (isUserVisibleHint) {
            exitFullScreenMode()
        } else {
            mIsFullScreen = true
            releaseVoiceControlListener()
        }
        tabAnimator?.apply {
            setUserVisibleHint(isUserVisibleHint)
        }
    }

    override fun showEmptyDataView(mayShow: Boolean) {
        // Calendar tabs get their own empty-state prompt text.
        binding.tvGoAndHaveALook.text = if (!OGVUtil.isCalendarType(presenter.currentTabLabelType())) {
            requireString(AppStrings.ogv_go_and_have_a_look)
        } else {
            requireString(AppStrings.ogv_more_cal)
        }
        reportNoDataButtonShow()

        // Player, info, play list and tips are hidden, so that only the no-data layout remains.
        binding.mMainPlayerContainerFl.visibleOrGone(false)
        binding.mPlayInfoContainerLl.visibleOrGone(false)
        binding.mPlayListRv.visibleOrGone(false)
        binding.mIndexPageTIpsLl.visibleOrGone(false)
        binding.mNoDataLayout.visibleOrGone(true)
        // The button takes focus only when the caller asks for it, so a background refresh does
        // not steal focus.
        if (mayShow) {
            binding.mGoAndSeeMoreButton.requestFocus()
        }
    }


}
