package com.galrator.tv.yst.ui.main.content.my

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.my.booking.BaseBookingViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingModuleViewHolder
import com.galrator.tv.yst.ui.main.content.my.follow.BaseFollowViewData
import com.galrator.tv.yst.ui.main.content.my.follow.FollowReportHelper
import com.galrator.tv.yst.ui.main.content.my.loginwall.MyTabFollowLoginWallViewData
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.util.orFalse
import tv.danmaku.android.log.BLog

class MyTabFragment : BaseLazyFragment(), IMainPagerFragment, IPvTracker, View.OnFocusChangeListener, View.OnClickListener, AdapterListener, FirstItemAttachedListener {
    internal var currentTab: Tab? = null
    private var currentUp: MineUpFilterItem? = null
    private var followLoginWallButton: View? = null
    internal var followLoginWallViewData: MyTabFollowLoginWallViewData? = null
    private var rightContentLocal: FrameLayout? = null
    internal var rvLeft: RecyclerView? = null
    private var rvRight: TvRecyclerView? = null
    private var rvUp: RecyclerView? = null
    private var showUpFilter: Boolean = false

    // Exposure report for the item at the given position of the right list.
    private fun initRecyclerViewExposure(position: Int) {
        val items = (rvRight?.adapter as? MultiTypeAdapter)?.items ?: return
        if (position !in items.indices) return

        val item = items.getOrNull(position)
        val isPlayCard = item is AutoPlayCard
        val cardData = item as? AutoPlayCard
        // Card type 25 is never reported from here, whatever class the item has.
        if (cardData?.cardType == 25) return

        when (item) {
            is BaseBookingViewData -> {
                // A holder exists only for a row that is currently laid out, so an off-screen
                // booking row reports nothing.
                val holder = rvRight?.findViewHolderForAdapterPosition(position) as? BookingModuleViewHolder
                holder?.handleCurrentVisibleItems()
            }
            is BaseFollowViewData -> {
                FollowReportHelper.exposureReport(item, getCardReportParam(item))
            }
            else -> {
                var cardReportData: AutoPlayCard? = null
                var itemTemp: Any? = null
                if (isPlayCard) {
                    cardReportData = item as AutoPlayCard
                    itemTemp = cardReportData
                }
                var param = getCardReportParam(items[position])
                // Filter parameters are attached only while the up filter is shown and the item is
                // an AutoPlayCard whose type is not 22.
                if (showUpFilter && itemTemp != null && cardReportData != null &&
                    cardReportData.cardType != 25 &&
                    cardReportData.cardType != 22
                ) {
                    var filterTypeStr =
                        if (currentUp?.isAll() == true || currentUp == null) "all" else "up"
                    var filterUpMid =
                        if (filterTypeStr == "all") "" else currentUp?.upMid?.toString() ?: ""
                    // Filter keys are added after the card parameters, so they replace any
                    // existing "filter_type" or "filter_up_mid" entries.
                    param = param + mapOf("filter_type" to filterTypeStr, "filter_up_mid" to filterUpMid)
                }
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-region.card.all.show",
                    param
                )
            }
        }
    }

    // Exposure report for the up avatar at the given position of the up filter list.
    private fun initRecyclerViewUpExposure(position: Int) {
        // No report while the fragment is not visible to the user or the up filter is hidden.
        if (!userVisibleHint || !showUpFilter) return
        if (rvUp?.visibility != View.VISIBLE) return

        val adapter = rvUp?.adapter as? MultiTypeAdapter
        val upItem = adapter?.items?.getOrNull(position) as? MineUpAvatarViewData ?: return

        val itemType = if (upItem.raw.isAll()) "all" else "up"
        val upMid = if (upItem.raw.isAll()) "" else (upItem.raw.upMid?.toString() ?: "")
        // The "all" item always reports "0", even when its red-dot flag is set.
        val hasRedDot = if (upItem.raw.isAll() || !upItem.raw.redDot) "0" else "1"

        NeuronReportHelper.reportExposure(
            "ott-platform.myfollow.primary-page.up-icon.show",
            mapOf(
                "item_type" to itemType,
                "up_mid" to upMid,
                "position" to position.toString(),
                "has_red_dot" to hasRedDot,
                "session_id" to ApplicationTracer.initialize(fapp).sessionId
            )
        )
    }

    /**
     * This and the legacy check differ only in the experiment result, so for a logged-out user on
     * the booking tab exactly one of them holds.
     */
    internal fun isBookingPrimaryExpGuestScene(tabType: String?, res: MineTabRes): Boolean {
        val isExpHit = isFollowGuestExperimentHit(res)
        val isLogin = BiliAccount.get(fapp).isLogin
        return isExpHit && !isLogin && tabType == "booking"
    }

    internal fun isBookingPrimaryGuestLegacyScene(tabType: String?, res: MineTabRes): Boolean {
        val isExpHit = isFollowGuestExperimentHit(res)
        val isLogin = BiliAccount.get(fapp).isLogin
        return !isExpHit && !isLogin && tabType == "booking"
    }

    /**
     * The first flag means focus cannot go further in the key's direction. The second flag is set
     * only for DPAD_DOWN when nothing lies below.
     */
    private fun isEdgeReached(event: KeyEvent?, focused: View?): Pair<Boolean, Boolean> {
        if (event == null || focused == null) return false to false

        // Left-list checks run first. A left-list key that is not an edge falls through to the
        // right-list checks, and those only apply when focus is inside rvRight.
        if (rvLeft?.hasFocus().orFalse()) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> return true to false
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    val next = FocusFinder.getInstance().findNextFocus(rvLeft, focused, View.FOCUS_DOWN)
                    BLog.i(
                        "MyTabFragment",
                        "[focus15][edge][left_down] focused=${focusDebugDesc(
                            focused
                        )},next=${focusDebugDesc(next)}"
                    )
                    // If the finder hands back the view that already has focus, the move is
                    // treated like having no target.
                    if (next == null || next == focused) return true to true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val childCount = rvRight?.childCount ?: 0
                    // With no children in the right list, moving right from the tabs counts as an
                    // edge.
                    if (childCount <= 0) return true to false
                }
            }
        }

        if (isViewInContainer(focused, rvRight)) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    val next = FocusFinder.getInstance().findNextFocus(rvRight, focused, View.FOCUS_DOWN)
                    BLog.i(
                        "MyTabFragment",
                        "[focus15][edge][right_down] focused=${focusDebugDesc(
                            focused
                        )},next=${focusDebugDesc(next)}"
                    )
                    if (isFollowGuestLegacyContentFocusScene()) {
                        logFollowGuestLegacyDownTrace("edge_right_down", focused, next)
                    }
                    if (next == null || next == focused) return true to true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    val leftChild = rvLeft?.childCount ?: 0
                    if (leftChild <= 0) return true to false
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Moving right from the last right-hand item counts as an edge.
                    if (focusInRightLast()) return true to false
                }
            }
        }
        return false to false
    }

    /**
     * Still true when `focused` is null or outside the list, as long as rvLeft itself holds focus.
     */
    private fun isFocusOnLeftTabs(focused: View?): Boolean {
        return isViewInContainer(focused, rvLeft) || rvLeft?.hasFocus() == true || isViewInContainer(
            rvLeft?.findFocus(),
            rvLeft
        )
    }

    private fun isFocusOnRightContentOrLogin(focused: View?): Boolean {
        val isFollowLoginWallNode = isFollowLoginWallFocusScene()
        // The focused view can be the button, another view with the button's id, or a parent whose
        // focus sits inside the button. All three count.
        val isLoginWallButton = isFollowLoginWallNode && (
            focused === followLoginWallButton ||
            focused?.id == IdRes.tv_login_wall_button ||
            followLoginWallButton?.hasFocus() == true
        )
        if (isLoginWallButton) return true

        return isViewInContainer(focused, rvRight) || isViewInContainer(focused, rightContentLocal) ||
            rvRight?.hasFocus() == true || isViewInContainer(rvRight?.findFocus(), rvRight)
    }

    /**
     * This scene leaves out booking and needs no login-wall data, while the login-wall scene needs
     * that data. The two are never true together.
     */
    private fun isFollowGuestLegacyContentFocusScene(): Boolean {
        val isLogin = BiliAccount.get(fapp).isLogin
        val followPrimaryTypes = setOf<String>(
            "update_remind",
            "follow_anime",
            "follow_drama"
        )
        return !isLogin &&
            followPrimaryTypes.contains(currentTab?.type) &&
            followLoginWallViewData == null
    }

    private fun isFollowLoginWallButtonFocused(focused: View?): Boolean {
        val targetButton = findFollowLoginWallButtonInRight() ?: return false
        return when {
            focused == null -> false
            focused === targetButton -> true
            focused.id == IdRes.tv_login_wall_button -> true
            // For a container, the check looks at the descendant that actually has focus.
            focused is ViewGroup -> {
                val descendantFocus = focused.findFocus()
                descendantFocus === targetButton || descendantFocus?.id == IdRes.tv_login_wall_button
            }
            else -> false
        }
    }

    private fun isFollowLoginWallFocusScene(): Boolean {
        val isLogin = BiliAccount.get(fapp).isLogin
        val followPrimaryTypes = setOf<String>(
            "update_remind",
            "follow_anime",
            "follow_drama",
            "booking"
        )
        return !isLogin &&
            followPrimaryTypes.contains(currentTab?.type) &&
            followLoginWallViewData != null &&
            findFollowLoginWallButtonInRight() != null
    }

    private fun isFollowPrimaryTabType(type: String?): Boolean {
        return type == "update_remind" ||
            type == "follow_anime" ||
            type == "follow_drama" ||
            type == "booking"
    }

    /**
     * Views without a Tab stored under IdRes.item_data give false.
     */
    private fun isFollowSecondaryTabView(view: View?): Boolean {
        val originTab = view?.getTag(IdRes.item_data) as? Tab
        return originTab?.type == "update_remind" ||
            originTab?.type == "follow_anime" ||
            originTab?.type == "follow_drama" ||
            originTab?.type == "booking"
    }
}
