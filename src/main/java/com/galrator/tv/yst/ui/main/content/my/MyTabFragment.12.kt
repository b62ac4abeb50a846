package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.core.view.isNotEmpty
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.StringResources3
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.favType
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.IMain
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.setVisible
import java.util.Random
import tv.danmaku.android.log.BLog

class MyTabFragment :
    BaseLazyFragment(),
    IMainPagerFragment,
    IPvTracker,
    View.OnFocusChangeListener,
    View.OnClickListener,
    AdapterListener,
    FirstItemAttachedListener {

    internal var clickRecord: ClickRecord? = null
    internal var currentTab: Tab? = null
    internal var defaultTab: String? = null
    internal var loadingView: LoadingImageView? = null
    internal var rootLoadingView: LoadingImageView? = null
    internal var rvLeft: RecyclerView? = null
    private var rvRight: TvRecyclerView? = null
    private var rvUp: RecyclerView? = null
    internal var tabList: List<Tab>? = null
    private var showUpFilter: Boolean = false

    private var rightContentLocal: FrameLayout? = null
    private var tabAnimator: TabMenuAnimator? = null

    private var scmid: String = ""
    private var regionScenePage: String = ""

    private var tabItemBinder: TabItemBinder? = null
    private var lastRightFocused: View? = null
    private var currentUp: MineUpFilterItem? = null

    private var lastUpExposeListKey: String = ""

    private var rvUpOriginalHeight: Int = 0
    private var isTabHidden: Boolean = false
    private var lastUpFilterVisibleForReport: Boolean = false

    override fun onResume() {
        super.onResume()
        clickRecord?.let {
            // Resetting the flag lets tryReportUpFilterShow report the filter again on this
            // resume.
            lastUpFilterVisibleForReport = false
            tryReportUpFilterShow("onResume")
            upExposeHelper.clean()
            rvUp?.post { upExposeHelper.handleCurrentVisibleItemsAlways(0) }
            exposeHelper.clean()
            rvRight?.post { exposeHelper.handleCurrentVisibleItems(0) }
            if (it.refreshPage) {
                BLog.i("MyTabFragment", "onResume: refreshPage")
                val currentView = findChildViewByItemData(rvLeft, currentTab)
                currentView?.requestFocus()
                loadData(
                    loadingView,
                    currentTab,
                    object : ILoadDataCallback {
                        override fun loadSuccess(regionScenePage: String) {
                            rvRight?.post {
                                logFocus37("onResume_refresh_before_select", currentView)
                                selectTab(currentView)
                                requestFocus?.requestFocus()
                                logFocus37("onResume_refresh_after_request_focus", currentView)
                            }
                        }
                    },
                )
            } else {
                BLog.i("MyTabFragment", "onResume: $clickRecord")
                var havaRefresh =
                    refreshDataIfNeed {
                        if (rvRight?.isNotEmpty() == true) {
                            rvRight!![0].requestFocus()
                            BLog.i("MyTabFragment", "onResume: requestFocus")
                        }
                    }
                if (!havaRefresh) {
                    // 这里需要判断是否刷新当前card
                    val cardInfo = clickRecord!!.cardInfo
                    if (cardInfo is AutoPlayCard) {
                        if (cardInfo.cardType == 22 || cardInfo.cardType == 24) {
                            // 22、24 类型卡片不刷新
                        } else {
                            refreshCard(clickRecord!!)
                        }
                    } else if ((cardInfo as? PlayHistory)?.business != "entrance") {
                        if (clickRecord?.tab?.isBooking.orFalse()) {
                            // 预约卡片不刷新
                        } else {
                            refreshCard(clickRecord!!)
                        }
                    }
                }
            }
            // Cleared so the next resume without a new click takes the plain re-exposure path
            // below.
            clickRecord = null
        } ?: rvLeft?.post {
            lastUpExposeListKey = ""
            lastUpFilterVisibleForReport = false
            tryReportUpFilterShow("onResume")

            upExposeHelper.clean()
            rvUp?.post { upExposeHelper.handleCurrentVisibleItemsAlways(0) }

            exposeHelper.clean()
            rvRight?.post { exposeHelper.handleCurrentVisibleItems(0) }
        }
        // Reloads only if refreshData ran after the last onStop, which resets the flag. The left
        // list and right content stay hidden until loadSuccess shows them again.
        if (favType != 0 && hasRefreshDataCalled) {
            rvLeft?.setVisible(false)
            rightContentLocal?.setVisible(false)
            refreshData()
        }
    }

    override fun onStop() {
        tabAnimator?.endAnimation()
        // Reset so that onResume after a stop does not trigger a reload by itself.
        hasRefreshDataCalled = false
        super.onStop()
    }

    override fun refreshData(): Boolean? {
        refreshData {
            // The empty tip is shown only when the right list has no children after the reload.
            if (rvRight?.childCount == 0) {
                loadingView?.setRefreshNothing()
                loadingView?.showEmptyTips(StringResources3.nothing_show)
            }
            disableRequireFocusType()
        }
        // Always reports true, whatever the load outcome.
        return true
    }

    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        super.setUserVisibleCompat(isVisibleToUser)
        if (isVisibleToUser) {
            refreshDataIfNeed()
            exposeHelper.handleCurrentVisibleItems(
                500L,
            )
            tryReportUpFilterShow("pageVisible")
            upExposeHelper.clean()
            rvUp?.postDelayed({
                upExposeHelper.handleCurrentVisibleItemsAlways(0)
            }, 500L)
        } else {
            // Reset on hide so the next visible transition reports the up filter again.
            lastUpFilterVisibleForReport = false
        }
    }

    override fun showTab(
        show: Boolean,
        duration: Long,
    ) {
        tabAnimator?.setShowState(show, duration)
        (context as? IMain)?.revertOrFoldOnScroll(!show)
        if (!showUpFilter) return
        val fixedPx = TvUtils.getDimensionPixelSize(DimenRes.px_70)
        val upRecycler = rvUp ?: return
        if (show) {
            // The isTabHidden guards make repeated show or hide calls no-ops, so the height never
            // grows twice.
            if (!isTabHidden) return
            isTabHidden = false
            val originalHeight = rvUpOriginalHeight
            upRecycler.animate().translationY(0f).setDuration(duration).start()
            // If no hide ever recorded a height, only the translation is undone.
            if (originalHeight > 0) {
                upRecycler.layoutParams = upRecycler.layoutParams?.apply { height = originalHeight }
            }
        } else {
            if (isTabHidden) return
            isTabHidden = true
            // The height is captured once, before the first hide, so it is not overwritten by the
            // enlarged height.
            if (rvUpOriginalHeight == 0) {
                rvUpOriginalHeight = upRecycler.measuredHeight
            }
            // Example: with a measured height of 100 and fixedPx of 70, the height becomes 170 and
            // the view moves up 70. Its bottom edge stays where it was while the top fills the
            // space freed by the hidden tab.
            val newHeight = upRecycler.measuredHeight + fixedPx
            upRecycler.layoutParams = upRecycler.layoutParams?.apply { height = newHeight }
            upRecycler.animate().translationY(-fixedPx.toFloat()).setDuration(duration).start()
        }
    }

    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        logFocus37(
            "onFocusChange_enter",
            v,
            "hasFocus=$hasFocus",
        )
        if (!hasFocus) return
        val tab = v?.getTag(IdRes.item_data) as? Tab
        val up = v?.getTag(IdRes.item_data) as? MineUpFilterItem
        // Focus landing on the already current tab does nothing. Switching tabs drops the up
        // filter selection, its list and the remembered right focus before the new tab loads.
        if (tab != null && currentTab != tab) {
            logFocus37("onFocusChange_switch_tab_before_load", v, "from=${focus37TabDesc(currentTab)},to=${focus37TabDesc(tab)}")
            resetTabs()
            selectTab(v)
            lastRightFocused = null
            resetMyFollowLoginCardShowReport()
            currentUp = null
            rvUp?.scrollToPosition(0)
            (rvUp?.adapter as? MultiTypeAdapter)?.clear()
            currentTab = tab
            loadData(loadingView, tab, FocusChangeLoadCallback(v, this@MyTabFragment))
        } else if (up != null) {
            // Refocusing the same up does not reselect it.
            if (currentUp?.upMid != up.upMid) {
                lastRightFocused = null
                selectUp(up)
            }
        }
    }

    private var hasRefreshDataCalled = false

    private fun refreshData(
        tab: Tab? = null,
        afterRefreshAction: () -> Unit,
    ) {
        hasRefreshDataCalled = true
        lastRightFocused = null
        currentUp = null
        rvUp?.scrollToPosition(0)
        if (showUpFilter) {
            (rvUp?.adapter as? MultiTypeAdapter)?.clear()
            lastUpExposeListKey = ""
        }
        logFocus37("refreshData_clear_select_tag_before", s1 = "refreshTab=${focus37TabDesc(tab)}")
        // The selected-view tag is dropped before the tab adapter is cleared, so no view from the
        // old list stays marked as selected.
        rvLeft?.setTag(IdRes.select_view, null)
        logFocus37("refreshData_clear_select_tag_after", s1 = "refreshTab=${focus37TabDesc(tab)}")
        (rvLeft?.adapter as? MultiTypeAdapter)?.clear()
        loadingView?.setRefreshComplete()
        loadData(
            rootLoadingView,
            tab,
            object : ILoadDataCallback {
                override fun loadSuccess(regionScenePage: String) {
                    rvLeft?.setVisible(true)
                    rightContentLocal?.setVisible(true)
                    // A new random scmid is generated on every successful refresh.
                    scmid = Random().nextLong().toString()
                    this@MyTabFragment.regionScenePage = regionScenePage
                    tabList?.let {
                        // Falls back to the first tab when defaultTab matches none. it[0] throws
                        // if the list is empty.
                        currentTab = it.firstOrNull { it.type == defaultTab } ?: it[0]
                        (rvLeft?.adapter as? MultiTypeAdapter)?.set(it)
                        logFocus37(
                            "refreshData_adapter_set",
                            s1 = "tabs=${it.joinToString { tab -> focus37TabDesc(tab) }}",
                        )
                        // The 200 ms delay gives the new tab list time to produce child views
                        // before findChildViewByItemData looks one up.
                        rvLeft?.postDelayed(
                            {
                                logFocus37("refreshData_before_select", s1 = "selected=${focus37TabDesc(currentTab)}")
                                selectTab(findChildViewByItemData(rvLeft, currentTab))
                                logFocus37("refreshData_after_select", s1 = "selected=${focus37TabDesc(currentTab)}")
                                afterRefreshAction.invoke()
                            },
                            200L,
                        )
                    }
                }
            },
        )
    }

    internal fun clearRedDot() {
        tabItemBinder?.clearRedDot(currentTab?.name)
    }
}
