package com.galrator.tv.yst.ui.main.content.my

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutIds
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.my.booking.BaseBookingViewData
import com.galrator.tv.yst.ui.main.content.my.follow.BaseFollowViewData
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.visible

class MyTabFragment : BaseLazyFragment(), IMainPagerFragment, IPvTracker, View.OnFocusChangeListener, View.OnClickListener, AdapterListener, FirstItemAttachedListener {
    var meta: CategoryMeta? = null
    private var currentTab: Tab? = null
    private var currentUp: MineUpFilterItem? = null
    private var rvLeft: RecyclerView? = null
    private var rvRight: TvRecyclerView? = null
    private var rightContentLocal: FrameLayout? = null  // 右边内容区域父布局，用于添加登录墙（保持在右侧）
    private var followLoginWallView: View? = null
    private var followLoginWallButton: View? = null
    private var rvUp: RecyclerView? = null
    private var lastRightFocused: View? = null
    private var scmid: String = ""
    private var regionScenePage: String = ""
    private val loginWallLayoutChangeListener =
        View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val nextVisibility = view.visibility
            // This fires on every layout pass. Logging happens only when the wall's visibility
            // differs from the last value seen.
            if (loginWallVisibleCache == nextVisibility) {
                return@OnLayoutChangeListener
            }
            loginWallVisibleCache = nextVisibility
            logLoginWallPosition("layout_change")
        }

    private fun focusTab() {
        lastRightFocused = rvRight?.findFocus()
        logFocus37("focusTab_enter", lastRightFocused)
        val currentTabView = getCurrentLeftTabView()
        // Focus falls back in order: the current tab's view, then the view tagged as selected,
        // then the first preferred follow tab. If all fail, focus stays where it is.
        if (currentTabView != null && currentTabView.requestFocus()) {
            logFocus37("focusTab_current_before_select", currentTabView)
            selectTab(currentTabView)
            logFocus37("focusTab_current_after_select", currentTabView)
            return
        }
        val select = rvLeft?.getTag(IdRes.select_view) as? View
        logFocus37("focusTab_select_tag_clear_before", select)
        // The tagged view loses its selected state before it is asked to take focus.
        select?.isSelected = false
        logFocus37("focusTab_select_tag_clear_after", select)
        if (select != null && select.requestFocus()) {
            logFocus37("focusTab_select_tag_before_select", select)
            selectTab(select)
            logFocus37("focusTab_select_tag_after_select", select)
            return
        }
        val fallbackTab = getPreferredFollowSecondaryTab()
        if (fallbackTab != null && fallbackTab.requestFocus()) {
            logFocus37("focusTab_fallback_before_select", fallbackTab)
            selectTab(fallbackTab)
            logFocus37("focusTab_fallback_after_select", fallbackTab)
        }
    }

    /**
     * 若二级UP头像列表可见且有内容，聚焦当前UP所在的头像；否则回到左侧Tab。
     */
    private fun focusUpOrTab(keepLastRightFocusedCache: Boolean) {
        // The cache is refreshed here only on request. When the tab path is taken, focusTab
        // records it again anyway.
        if (keepLastRightFocusedCache) {
            lastRightFocused = rvRight?.findFocus()
        }
        // The list must be visible and have laid-out children, or there is no avatar view to
        // focus.
        val upListVisible = rvUp?.visible == true && (rvUp?.childCount ?: 0) > 0
        if (!upListVisible) {
            focusTab()
            return
        }

        val activeUpMid = currentUp?.upMid
        val adapter = rvUp?.adapter as? MultiTypeAdapter
        // If no avatar's upMid matches the current UP, the first avatar (position 0) is used.
        val targetPosition = adapter?.items
            ?.indexOfFirst { (it as? MineUpAvatarViewData)?.raw?.upMid == activeUpMid }
            ?.takeIf { it >= 0 }
            ?: 0

        rvUp?.scrollToPosition(targetPosition)
        // Posted so the lookup runs after scrollToPosition has laid the target avatar out. Called
        // directly, findViewByPosition can return null and nothing gets focus.
        rvUp?.post {
            val vh = rvUp?.layoutManager?.findViewByPosition(targetPosition)
            vh?.requestFocus()
        }
    }

    private fun getCardReportParam(data: Any?): Map<String, String> {
        var regionSceneCard: String? = null
        when (data) {
            is BaseBookingViewData -> {
                regionSceneCard = data.raw?.regionSceneCard
            }

            is BaseFollowViewData -> {
                //追剧追番
                regionSceneCard = data.raw?.regionSceneCard
            }

            else -> {
                // Other data is read as an AutoPlayCard, then as a PlayHistory. Anything else
                // reports an empty card value.
                regionSceneCard = (data as? AutoPlayCard)?.regionSceneCard
                    ?: (data as? PlayHistory)?.regionSceneCard
            }
        }
        val regionSceneModule = currentTab?.regionSceneModule ?: ""
        return mapOf(
            "region_scene_page" to regionScenePage,
            "region_scene_module" to regionSceneModule,
            "region_scene_card" to (regionSceneCard.orEmpty()),
            "scmid" to scmid
        )
    }

    private fun getJumpFrom(card: AutoPlayCard): String {
        val sourceIdStr =
            if (AutoPlayUtils.isOGV(card.cardType) || AutoPlayUtils.isClass(card.cardType)) {
                card.cardId
            } else {
                ""
            }
        val avid = meta?.tid ?: 0
        val spmid = meta?.spmid ?: ""
        return InfoEyesReportHelper.generateFrom(
            "home",
            false,
            sourceIdStr.toString(),
            avid.toString()
        ) + spmid
    }

    private fun getCurrentLeftTabView(): View? {
        val comparedList = rvLeft ?: return null
        val targetType = currentTab?.type ?: return null
        // Only attached children are scanned, so a tab scrolled off screen is not found and null
        // is returned.
        for (i in 0 until comparedList.childCount) {
            val child = comparedList.getChildAt(i) ?: continue
            val tab = child.getTag(IdRes.item_data) as? Tab
            if (tab?.type == targetType) {
                return child
            }
        }
        return null
    }

    // 预约模块取其内部列表第一个完整可见的卡片，否则从 index 起找第一个可聚焦的子项
    private fun getFirstFocusableCard(index: Int): View? {
        val child = rvRight?.getChildAt(index)
        // For the booking module, the first completely visible card of its inner list is
        // preferred. If no holder exists for that position, the generic search below is used.
        if (child != null && child.id == IdRes.ll_booking_module) {
            val bookingList = child.findViewById<RecyclerView>(IdRes.rv_booking_module)
            if (bookingList != null) {
                val position = (bookingList.layoutManager as? LinearLayoutManager)
                    ?.findFirstCompletelyVisibleItemPosition()
                if (position != null) {
                    val itemView = bookingList.findViewHolderForAdapterPosition(position)?.itemView
                    if (itemView != null) {
                        return itemView
                    }
                }
            }
        }
        val right = rvRight
        if (right != null && index >= 0 && index < right.childCount) {
            val view = right[index]
            // Recursion moves to the next index until a focusable child is found. Past the last
            // child it returns null.
            return if (!view.isFocusable) getFirstFocusableCard(index + 1) else view
        }
        return null
    }

    private fun getPreferredFollowSecondaryTab(): View? {
        val list = rvLeft ?: return null
        // The first attached child whose type is in this set wins. Child order decides, not the
        // set's order.
        val preferredTypes = setOf("update_remind", "follow_anime", "follow_drama", "booking")
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i) ?: continue
            val tab = child.getTag(IdRes.item_data) as? Tab ?: continue
            if (tab.type in preferredTypes) {
                return child
            }
        }
        return null
    }

    private fun getSelectCircle(): View? {
        val select = rvLeft?.getTag(IdRes.select_view) as? View
        if (select != null) {
            logFocus37("getSelectCircle_clear_before", select)
            select.isSelected = false
            logFocus37("getSelectCircle_clear_after", select)
            return select
        }
        // With no tagged view, the first child is used. It is null when the list is empty.
        return rvLeft?.takeIf { it.childCount != 0 }?.getChildAt(0)
    }

    private fun getFollowPrimaryContentCardCount(
        data: MineTabRes?,
        tabType: String,
        items: List<Any>
    ): Int {
        // Only the listed card types are counted: booking excludes type 24, update_remind counts
        // types 1 and 2, follow tabs count type 1. Other tabs count 0.
        return when (tabType) {
            "booking" -> {
                data?.bookingList?.published
                    ?.count { it?.cardType != 24 }
                    ?: 0
            }
            "update_remind" -> items.count { item ->
                val card = item as? AutoPlayCard
                card?.cardType == 1 || card?.cardType == 2
            }
            "follow_anime" -> {
                data?.followAnimList?.mineFollowList?.followList
                    ?.count { it.cardType == 1 }
                    ?: 0
            }
            "follow_drama" -> {
                data?.followDramaList?.mineFollowList?.followList
                    ?.count { it.cardType == 1 }
                    ?: 0
            }
            else -> 0
        }
    }

    private fun initFollowLoginWallView() {
        val parent = rightContentLocal ?: return
        val context = parent.context
        // Inflated against the parent with attachToRoot false. The layout params are replaced just
        // below.
        val view = LayoutInflater.from(context).inflate(LayoutIds.tab_my_follow_login_wall_item, parent, false)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            res2Dimension(DimenRes.px_300)
        ).apply {
            marginStart = res2Dimension(DimenRes.px_27)
            topMargin = res2Dimension(DimenRes.px_487)
        }
        view.layoutParams = layoutParams
        // Added hidden. The layout listener logs the position once its visibility changes.
        view.visibility = View.GONE
        parent.addView(view)
        followLoginWallView = view
        followLoginWallButton = view.findViewById(IdRes.tv_login_wall_button)
        view.addOnLayoutChangeListener(loginWallLayoutChangeListener)
        followLoginWallButton?.setOnClickListener {
            // Clicks are ignored while there is no current tab meta. The button and the whole wall
            // both start login but report different events.
            val meta = currentTab?.meta ?: return@setOnClickListener
            initInfoEye("option", "", meta, "track-option")
            LoginHelper.login(view, ROUTE_ARC)
        }
        view.setOnClickListener { clickView ->
            val meta = currentTab?.meta ?: return@setOnClickListener
            initInfoEye(RegionReportEvent.EVENT_VIDEOCLICK, "", meta, "track-clip")
            LoginHelper.login(clickView, ROUTE_ARC)
        }
        logLoginWallPosition("init")
    }

}
