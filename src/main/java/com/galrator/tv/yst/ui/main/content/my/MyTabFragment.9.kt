package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.Drawables
import app.core.ViewIds
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.my.loginwall.MyTabFollowLoginWallViewData
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import tv.danmaku.android.log.BLog

class MyTabFragment : BaseLazyFragment(), IMainPagerFragment, IPvTracker, View.OnFocusChangeListener,
    View.OnClickListener, AdapterListener, FirstItemAttachedListener {

    internal var rvLeft: RecyclerView? = null
    private var rvUp: RecyclerView? = null
    internal var currentTab: Tab? = null
    private var currentUp: MineUpFilterItem? = null
    internal var loadingView: LoadingImageView? = null
    private var myTabCardItemBinder: MyTabCardItemBinder? = null
    private var showUpFilter: Boolean = false
    private var lastUpFilterVisibleForReport: Boolean = false
    private var loadingEmptyAlignWithLoginWall: Boolean = false
    private var followLoginWallView: View? = null
    private var followLoginWallButton: View? = null

    private var pendingUpFilterRequest: Runnable? = null

    private fun selectUp(item: MineUpFilterItem?) {
        // Captured before currentUp is overwritten, so the report records the filter the user
        // switched away from.
        val fromFilter = currentUp?.let { if (it.isAll) "all" else "up" } ?: "none"
        currentUp = item
        val adapter = rvUp?.adapter as? MultiTypeAdapter ?: return
        val list = adapter.items as? MutableList<Any>
        val currentMid = item?.upMid
        list?.forEachIndexed { idx, data ->
            if (data is MineUpAvatarViewData) {
                // The "all" entry may not match by upMid, so it is also selected when both it and
                // the new item are "all".
                val shouldSelect = data.raw.upMid == currentMid || (data.raw.isAll && item?.isAll == true)
                if (data.isSelected != shouldSelect) {
                    // The entry is replaced with a copy and rebound with a payload, so only its
                    // selection state is redrawn, not the whole row.
                    list[idx] = data.copy(isSelected = shouldSelect)
                    adapter.notifyItemChanged(idx, "payload_selected_changed")
                }
            }
        }

        val isAll = item?.isAll == true
        myTabCardItemBinder?.setAllFilter(isAll)

        // Cancels any request still waiting, so a burst of selections within 400 ms sends only the
        // last report and load.
        pendingUpFilterRequest?.let { rvUp?.removeCallbacks(it) }
        // A null mid loads the unfiltered list for "all".
        val upMidToQuery: Long? = if (isAll) null else item?.upMid
        val reportClickedMid = item?.upMid
        // Runs 400 ms later; it only proceeds if currentUp still has the same upMid as when it was
        // scheduled.
        val r = Runnable {
            // 切换期间已经切走则不触发接口
            if (this.currentUp?.upMid != reportClickedMid) return@Runnable
            val refreshedAdapter = rvUp?.adapter as? MultiTypeAdapter
            val refreshedList = refreshedAdapter?.items?.filterIsInstance<MineUpAvatarViewData>() ?: emptyList()
            // "All" always reports position 0; an UP no longer in the list also falls back to 0.
            val position = if (isAll) 0 else refreshedList.indexOfFirst { it.raw.upMid == item?.upMid }.takeIf { it >= 0 } ?: 0
            val hasRedDot = !isAll && item?.redDot == true
            val filterType = if (isAll) "all" else "up"
            NeuronReportHelper.reportClick(
                "ott-platform.myfollow.primary-page.up-icon-focus.click",
                mapOf(
                    "filter_type" to filterType,
                    "up_mid" to if (isAll) "" else (item?.upMid?.toString().orEmpty()),
                    "position" to position.toString(),
                    "has_red_dot" to (if (hasRedDot) "1" else "0"),
                    "from_filter" to fromFilter,
                    "session_id" to ApplicationTracer.initialize(fapp).sessionId
                )
            )
            loadData(loadingView, currentTab, object : ILoadDataCallback {}, upMidToQuery)
        }
        pendingUpFilterRequest = r
        // 防刷：给一个短延迟，合并快速连增的点击/焦点变化。
        rvUp?.postDelayed(r, 400L)
    }

    private fun shouldLogFocus37(child: View?): Boolean {
        val selectView = rvLeft?.getTag(ViewIds.select_view) as? View
        val focusedChild = rvLeft?.focusedChild
        return isFollow37Tab(currentTab) ||
            isFollowSecondaryTabView(child) ||
            isFollowSecondaryTabView(selectView) ||
            isFollowSecondaryTabView(focusedChild)
    }

    private fun shouldShowFollowLoginWall(
        res: MineTabRes?,
        tabType: String?,
        cardList: List<*>,
    ): Boolean {
        val isExperimentHit = isFollowGuestExperimentHit(res)
        val isLogin = BiliAccount.get(fapp).isLogin()
        val isPrimaryTab = isFollowPrimaryTabType(tabType)
        val hasLoginWall = res?.loginWall != null
        val hasLoginWallView = cardList.any { it is MyTabFollowLoginWallViewData }

        // Every condition must hold; the check on an existing login wall card stops it being added
        // twice.
        val baseShouldShow = isExperimentHit &&
            !isLogin &&
            isPrimaryTab &&
            hasLoginWall &&
            !hasLoginWallView

        if (!baseShouldShow) {
            BLog.i(
                "MyTabFragment",
                "follow_login_wall base condition not match, " +
                    "tabType=$tabType, inExperiment=$isExperimentHit, isLogin=$isLogin, " +
                    "isPrimaryTab=$isPrimaryTab, hasLoginWall=$hasLoginWall, " +
                    "alreadyAdded=$hasLoginWallView, cardListSize=${cardList.size}"
            )
            return false
        }

        val contentCardCount = getFollowPrimaryContentCardCount(res, tabType, cardList)
        // A negative count never shows the wall; only 0 to 4 content cards do, e.g. 4 shows it and
        // 5 does not.
        val shouldShow = contentCardCount >= 0 && contentCardCount < 5
        BLog.i(
            "MyTabFragment",
            "follow_login_wall content check, tabType=$tabType, " +
                "contentCount=$contentCardCount, shouldShow=$shouldShow, cardListSize=${cardList.size}"
        )
        return shouldShow
    }

    private fun tryReportUpFilterShow(trigger: String) {
        val upItems = (rvUp?.adapter as? MultiTypeAdapter)?.items?.filterIsInstance<MineUpAvatarViewData>() ?: emptyList()
        // 只统计真实 UP 主，排除“全部”
        val upCount = upItems.count { !it.raw.isAll }
        val visible = showUpFilter && rvUp?.visibility == View.VISIBLE && upCount > 0
        // Reports only on a change from hidden to visible; the flag is updated on every call, so
        // hiding it again allows the next show to be reported.
        if (!lastUpFilterVisibleForReport && visible) {
            rvUp?.post { reportUpFilterShow(calculateWhiteUpNum(upCount)) }
        }
        lastUpFilterVisibleForReport = visible
    }

    internal fun updateFollowLoginWallView(loginWallData: MyTabFollowLoginWallViewData?) {
        // Does nothing if the login wall view has not been set.
        val view = followLoginWallView ?: return
        if (loginWallData == null) {
            // Hiding also drops focusability on the card and button, so D-pad focus cannot land on
            // an invisible view.
            view.visibility = View.GONE
            view.isFocusable = false
            view.isFocusableInTouchMode = false
            followLoginWallButton?.isFocusable = false
            followLoginWallButton?.isFocusableInTouchMode = false
            logLoginWallPosition("update_hide", true)
            return
        }
        view.visibility = View.VISIBLE
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        followLoginWallButton?.isFocusable = true
        followLoginWallButton?.isFocusableInTouchMode = true
        // Draws the card above its siblings in the same parent.
        view.bringToFront()
        reportMyFollowLoginCardShowIfNeed()
        view.findViewById<TextView>(ViewIds.tv_login_wall_title)?.text = loginWallData.title
        view.findViewById<TextView>(ViewIds.tv_login_wall_subtitle)?.text = loginWallData.subtitle
        view.findViewById<TextView>(ViewIds.tv_login_wall_button)?.text = loginWallData.buttonText
        // A null or blank URL clears the image and uses the default background; otherwise the
        // background resource is cleared.
        if (loginWallData.bgUrl.isNullOrBlank()) {
            view.findViewById<BiliImageView>(ViewIds.iv_login_wall_bg)?.setImageDrawable(null)
            view.setBackgroundResource(Drawables.ysttab_bg_my_follow_login_wall_default)
        } else {
            view.setBackgroundResource(0)
            BiliImageLoader.with(view.context)
                .url(loginWallData.bgUrl)
                .into(view.findViewById<BiliImageView>(ViewIds.iv_login_wall_bg))
        }
        logLoginWallPosition("update_show", true)
        // Posted so the size is read after a layout pass; the parent size is logged as -1 when
        // there is no parent.
        view.post {
            val cardWidth = view.width
            val cardHeight = view.height
            val parentWidth = view.parent?.let {
                (it as? View)?.width ?: (it as? ViewGroup)?.width
            } ?: -1
            val parentHeight = view.parent?.let {
                (it as? View)?.height ?: (it as? ViewGroup)?.height
            } ?: -1
            BLog.i(
                "MyTabFragment",
                "follow_login_wall size=${cardWidth}x${cardHeight}, parentSize=${parentWidth}x${parentHeight}, " +
                    "loadingVisible=${loadingView?.visibility}"
            )
        }
    }

    internal fun updateLoadingEmptyPlaceholderPosition(alignWithLoginWall: Boolean) {
        // The flag is stored before it is applied, so the chosen alignment outlives this call.
        loadingEmptyAlignWithLoginWall = alignWithLoginWall
        applyLoadingEmptyPlaceholderPosition()
    }
}
