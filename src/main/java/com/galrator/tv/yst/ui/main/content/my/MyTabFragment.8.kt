package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.bilibili.base.BiliContext
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.main.api.BiliTabApiService
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

class MyTabFragment : BaseLazyFragment(), IMainPagerFragment, IPvTracker, View.OnFocusChangeListener,
    View.OnClickListener, AdapterListener, FirstItemAttachedListener {

    internal var currentTab: Tab? = null
    internal var rvLeft: RecyclerView? = null
    internal var tabList: List<Tab>? = null
    private var rvRight: TvRecyclerView? = null
    private var rvUp: RecyclerView? = null
    private var lastAccessKey: String? = null
    private var mineTabCardRefreshCall: BiliCall<GeneralResponse<MineCardRefreshRes>>? = null
    private var pendingMyFollowLoginResultReport: Boolean = false
    private var pendingMyFollowLoginPrimaryTab: String = ""
    private var loginWallShowReportedTabType: String = ""
    private var loadingEmptyAlignWithLoginWall: Boolean = false
    private var loginWallBaseY: Int? = null
    private var loginWallCurrentY: Int? = null

    // 登录墙：记录上一次的位置快照，未变化时不重复打日志。
    private var lastLoginWallPositionSnapshot: String? = null
    /**
     * Reused on each call so that position logging allocates no arrays.
     */
    private val loginWallViewLocation = IntArray(2)
    private val loginWallButtonLocation = IntArray(2)

    private var followLoginWallView: View? = null
    private var followLoginWallButton: View? = null

    /**
     * Records the wall's screen Y. loginWallBaseY is taken once, from the first visible and
     * measured position. Later calls only update loginWallCurrentY.
     */
    private fun logLoginWallPosition(reason: String, force: Boolean = false) {
        val loginWallView = followLoginWallView ?: return
        val loginWallButton = followLoginWallButton
        loginWallView.getLocationOnScreen(loginWallViewLocation)
        if (loginWallButton != null) {
            loginWallButton.getLocationOnScreen(loginWallButtonLocation)
        } else {
            // With no button, -1 marks the button position as unknown in the log.
            loginWallButtonLocation[0] = -1
            loginWallButtonLocation[1] = -1
        }
        val lp = loginWallView.layoutParams as? FrameLayout.LayoutParams
        // A hidden or zero-size view has not been laid out, so its screen Y is not used.
        if (loginWallView.visibility == View.VISIBLE && loginWallView.width > 0 && loginWallView.height > 0) {
            loginWallCurrentY = loginWallViewLocation[1]
            if (loginWallBaseY == null) {
                loginWallBaseY = loginWallCurrentY
            }
            if (loadingEmptyAlignWithLoginWall) {
                applyLoadingEmptyPlaceholderPosition()
            }
        }
        val snapshot = buildString {
            append("v=").append(loginWallView.visibility)
            append(",vx=").append(loginWallViewLocation[0])
            append(",vy=").append(loginWallViewLocation[1])
            append(",w=").append(loginWallView.width)
            append(",h=").append(loginWallView.height)
            append(",tx=").append(loginWallView.translationX)
            append(",ty=").append(loginWallView.translationY)
            append(",topM=").append(lp?.topMargin)
            append(",startM=").append(lp?.marginStart)
            append(",btnX=").append(loginWallButtonLocation[0])
            append(",btnY=").append(loginWallButtonLocation[1])
            append(",btnW=").append(loginWallButton?.width)
            append(",btnH=").append(loginWallButton?.height)
            append(",tab=").append(currentTab?.type)
            append(",login=").append(BiliAccount.get(FoundationAlias.getFapp()).isLogin)
        }
        // The snapshot includes tab and login state, so a change in either is logged even if the
        // position stays the same. `force` logs a repeat anyway.
        if (!force && snapshot == lastLoginWallPositionSnapshot) return
        lastLoginWallPositionSnapshot = snapshot
        BLog.i(TAG, "[focus21][login_wall_pos][$reason] $snapshot")
    }

    /**
     * Focus is moved only away from a view that currently holds it.
     */
    private fun restoreFocusIfFocused(target: View) {
        if (!target.isFocused) {
            return
        }
        restoreFocusFromFakeView()
    }

    private fun markPendingMyFollowLoginResultForCurrentTab(): Boolean {
        val primaryTab = currentPrimaryTabNameForReport()
        // Nothing is marked pending when there is no primary tab name to report.
        if (primaryTab.isBlank()) {
            return false
        }
        AccountHelper.buildLoginSessionId()
        pendingMyFollowLoginResultReport = true
        pendingMyFollowLoginPrimaryTab = primaryTab
        return true
    }

    private fun reportMyFollowLoginCardClickIfNeed() {
        if (!shouldReportMyFollowLoginEvent()) {
            return
        }
        // 发生点击时，先记录一次“待上报结果”。
        if (!markPendingMyFollowLoginResultForCurrentTab()) {
            return
        }
        NeuronReportHelper.reportClick(
            "ott-platform.myfollow.all-page.login-card.click",
            mapOf(
                "primary_tab" to pendingMyFollowLoginPrimaryTab,
                "secondary_tab" to "",
                "session_id" to ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId
            )
        )
    }

    private fun onResumeReselectTab() {
        // 左侧没有记录选中的tab时，按 currentTab 重新选中
        val selectedView = rvLeft?.getTag(ViewIds.select_view) as? View
        if (selectedView == null) {
            BLog.d(TAG, "onResume: 常看回来：${currentTab}")
            BLog.d(TAG, "onResume: 常看回来：${tabList}")
            // indexOf gives -1 when currentTab is null or not in the list. The range check rejects
            // that, and also any index past the attached children.
            val index = tabList?.indexOf(currentTab)
            if (index != null && index in 0 until (rvLeft?.childCount ?: 0)) {
                val childView = rvLeft?.getChildAt(index)
                logFocus37("onResume_reselect_before", childView, "index=$index")
                selectTab(childView)
                BLog.i(TAG, "onResume: selectTab")
                logFocus37("onResume_reselect_after", childView, "index=$index")
            }
        }
    }

    private fun refreshCard(clickRecord: ClickRecord) {
        val cardInfo = clickRecord.cardInfo
        // An AutoPlayCard supplies cardId and cardType; a PlayHistory supplies kid and business.
        // Any field the card type lacks is sent as an empty string.
        val cardId = (cardInfo as? AutoPlayCard)?.cardId ?: (cardInfo as? PlayHistory)?.kid ?: ""
        val cardType = (cardInfo as? AutoPlayCard)?.cardType ?: ""
        val business = (cardInfo as? PlayHistory)?.business ?: ""
        cancelCall()
        mineTabCardRefreshCall = ServiceGenerator.createService(BiliTabApiService::class.java)
            .mineTabCardRefresh(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: "",
                currentTab?.type ?: "",
                cardId.toString(),
                cardType.toString(),
                business
            )
        mineTabCardRefreshCall?.enqueueSafe(object :
            Callback<GeneralResponse<MineCardRefreshRes>> {
            override fun onResponse(
                call: Call<GeneralResponse<MineCardRefreshRes>>,
                response: Response<GeneralResponse<MineCardRefreshRes>>
            ) {
                // Prefers `card` over `hisCard`; if the body, its data or both cards are missing,
                // the list is left unchanged.
                val res = response.body()?.data?.run { card ?: hisCard } ?: return
                val adapter = rvRight?.adapter as? MultiTypeAdapter
                val items = adapter?.items as? MutableList<Any>
                // The list may have changed while the request was in flight, so the recorded
                // position is checked against the current size before use.
                if (items == null || clickRecord.position !in 0 until items.size) {
                    return
                }
                // The new card takes over the scene card of the item it replaces, so the
                // replacement keeps the region scene info.
                val cardBefore = items[clickRecord.position].getSceneCard()
                when (res) {
                    is PlayHistory -> res.regionSceneCard = cardBefore
                    is AutoPlayCard -> res.regionSceneCard = cardBefore
                }
                adapter?.let {
                    items[clickRecord.position] = res
                    it.notifyItemChanged(clickRecord.position)
                }
            }

            override fun onFailure(call: Call<GeneralResponse<MineCardRefreshRes>>, t: Throwable) {
            }
        })
    }

    /**
     * Refreshes only when the access key differs from the one last seen, e.g. after login, logout
     * or an account switch. The key starts as null, so a first call while logged out returns
     * false. Returns true when a refresh was started.
     */
    private fun refreshDataIfNeed(function: () -> Unit): Boolean {
        return if (lastAccessKey != BiliAccount.get(BiliContext.application()).accessKey) {
            refreshData(function = function)
            lastAccessKey = BiliAccount.get(BiliContext.application()).accessKey
            true
        } else {
            lastAccessKey = BiliAccount.get(BiliContext.application()).accessKey
            false
        }
    }

    private fun reportMyFollowLoginCardShowIfNeed() {
        if (!shouldReportMyFollowLoginEvent()) {
            return
        }
        val tabType = currentTab?.type ?: ""
        // Only the last reported tab type is kept, so going A → B → A reports A a second time.
        if (tabType.isBlank() || loginWallShowReportedTabType == tabType) {
            return
        }
        val primaryTab = currentPrimaryTabNameForReport()
        if (primaryTab.isBlank()) {
            return
        }
        // Set only after the primary tab check passes, so a blank primary tab is retried on the
        // next call.
        loginWallShowReportedTabType = tabType

        NeuronReportHelper.reportExposure(
            "ott-platform.myfollow.all-page.login-card.show",
            mapOf(
                "primary_tab" to primaryTab,
                "secondary_tab" to "",
                "session_id" to ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId
            )
        )
    }

    private fun reportUpFilterShow(whiteUpNum: Int) {
        NeuronReportHelper.reportExposure(
            "ott-platform.myfollow.primary-page.up-list.show",
            mapOf(
                "white_up_num" to whiteUpNum.toString(),
                "session_id" to ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId
            )
        )
    }

    /**
     * Precedence: the request's tab type, then the response's curTabType, then the current tab.
     * Gives an empty string when none is set.
     */
    private fun resolveFollowLoginWallTabType(requestTabType: String, res: MineTabRes?): String = when {
        requestTabType.isNotEmpty() -> requestTabType
        res?.curTabType != null -> res?.curTabType.orEmpty()
        else -> currentTab?.type.orEmpty()
    }

    private var lastValidFocus: View? = null
    private var lastRightFocused: View? = null
    private var fakeView: View? = null
    private fun restoreFocusFromFakeView() {
        // Fallback order: the last valid focus (never fakeView, and it must be attached, shown and
        // focusable), then the current left tab, the last right-side focus, the first focusable
        // card and the select circle. If all are null, no focus is requested.
        val target = lastValidFocus?.takeIf { it != fakeView && it.isAttachedToWindow && it.isShown && it.isFocusable }
            ?: getCurrentLeftTabView()
            ?: lastRightFocused?.takeIf { it.isAttachedToWindow && it.isShown && it.isFocusable }
            ?: getFirstFocusableCard()
            ?: getSelectCircle()
        logFocus37("restore_from_fake_view", target)
        target?.requestFocus()
    }

    fun resetTabs() {
        // Clears the selected state on attached children only; the select_view tag is left as is.
        logFocus37("resetTabs_before")
        rvLeft?.let { recyclerView ->
            for (i in 0 until recyclerView.childCount) {
                recyclerView.getChildAt(i).isSelected = false
            }
        }
        logFocus37("resetTabs_after")
    }


    private fun scrollToPositionAndFocus(position: Int) {
        // 滚动停止后移除监听并让目标位置获得焦点
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The listener removes itself on the first idle state. If no holder is bound
                    // at that position, no focus is requested.
                    recyclerView.removeOnScrollListener(this)
                    recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus()
                }
            }
        }
        rvUp?.addOnScrollListener(scrollListener)
        rvUp?.smoothScrollToPosition(position)
    }


    fun selectTab(selectedTab: View?) {
        logFocus37("selectTab_before", selectedTab)
        // onResumeReselectTab reads this tag to decide whether a reselect is needed.
        rvLeft?.setTag(ViewIds.select_view, selectedTab)
        selectedTab?.isSelected = true
        logFocus37("selectTab_after", selectedTab)
    }

    companion object {
        private const val TAG = "MyTabFragment"
    }
}
