package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.my.loginwall.MyTabFollowLoginWallViewData
import com.galrator.tv.yst.ui.main.content.utils.visible.PageVisibleReport
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.util.res2Dimension
import tv.danmaku.android.log.BLog

class MyTabFragment : BaseLazyFragment(), IMainPagerFragment, IPvTracker, View.OnFocusChangeListener, View.OnClickListener, AdapterListener, FirstItemAttachedListener {

    companion object {
        const val BOOKING = "booking"
        const val FAVORITE = "favorite"
        const val FOLLOW_ANIME = "follow_anime"
        const val FOLLOW_DRAMA = "follow_drama"
        const val HISTORY = "history"
        const val PAYLOAD_SELECTED_CHANGED = "payload_selected_changed"
        private const val SPAN_COUNT = 4
        private const val TAG = "MyTabFragment"
        const val UPDATE_REMIND = "update_remind"
    }

    /**
     * Starts false, so a first applyLayoutMode(false) counts as unchanged and skips the pool reset
     * and rvUp handling.
     */
    private var showUpFilter: Boolean = false
    private val px_18 = TvUtils.getDimensionPixelSize(DimenRes5.px_18)
    private val px_72 = TvUtils.getDimensionPixelSize(DimenRes5.px_72)
    private val px_20 = TvUtils.getDimensionPixelSize(DimenRes5.px_20)

    private var tabAnimator: TabMenuAnimator? = null
    private var tabItemBinder: TabItemBinder? = null

    // rightContent 边距
    private val px_62 = TvUtils.getDimensionPixelSize(DimenRes5.px_62)
    private val px_81 = TvUtils.getDimensionPixelSize(DimenRes5.px_81)
    private val px_183 = TvUtils.getDimensionPixelSize(DimenRes5.px_183)
    private val px_206 = TvUtils.getDimensionPixelSize(DimenRes5.px_206)
    private val px_226 = TvUtils.getDimensionPixelSize(DimenRes5.px_226)

    private var isTabHidden = false
    private var rvUpOriginalHeight: Int = 0

    var loadingView: LoadingImageView? = null
        private set
    var rootLoadingView: LoadingImageView? = null
        private set
    var clickRecord: ClickRecord? = null
        private set
    var currentTab: Tab? = null
        private set
    var defaultTab: String? = null
    var rvLeft: RecyclerView? = null
        private set

    // UP 过滤栏
    private var rvUp: RecyclerView? = null

    private var fakeView: View? = null

    // 右侧列表（按布局模式切换 padding）
    private var rvRight: TvRecyclerView? = null
    // 右侧内容容器（按布局模式切换边距）
    private var rightContentLocal: FrameLayout? = null
    // 当前 UP 过滤 item
    private var currentUp: MineUpFilterItem? = null
    private var pendingUpFilterRequest: Runnable? = null

    private var myTabCardItemBinder: MyTabCardItemBinder? = null
    private var schemeCardItemBinderForNarrow: SchemeCardItemBinderForNarrow? = null
    private var schemeCardItemBinderForUpdateAll: SchemeCardItemBinderForUpdateAll? = null

    var meta: CategoryMeta? = null
        private set
    private var hasRefreshDataCalled: Boolean = false

    private var scmid: String = ""
    private var regionScenePage: String = ""

    private val exposeHelper by lazy { ExposeHelper() }
    private val subModuleExposeData by lazy { SubModuleExposeData() }
    var tabList: MutableList<Tab>? = null
        private set

    private var mineTabCall: BiliCall<ModPageResponse<MineTabRes>>? = null
    private var mineTabCardRefreshCall: BiliCall<GeneralResponse<MineCardRefreshRes>>? = null
    private var lastAccessKey: String? = null

    // Focus
    private var lastValidFocus: View? = null
    private var lastRightFocused: View? = null

    private var pendingMyFollowLoginPrimaryTab: String = ""

    private var lastUpFilterVisibleForReport = false

    // 登录导视
    var followLoginWallViewData: MyTabFollowLoginWallViewData? = null
        private set
    private var followLoginWallView: View? = null
    private var followLoginWallButton: View? = null
    private var loadingEmptyAlignWithLoginWall: Boolean = false

    private fun applyLayoutMode(showUpFilter: Boolean) {
        // Compare against the old value before overwriting it, so the pool reset and rvUp shift
        // below run only on a real mode switch. The binders, padding and margins are reapplied on
        // every call.
        val changed = this.showUpFilter != showUpFilter
        this.showUpFilter = showUpFilter
        myTabCardItemBinder?.setShowUpFilter(showUpFilter)
        schemeCardItemBinderForNarrow?.setShowUpFilter(showUpFilter)
        schemeCardItemBinderForUpdateAll?.setShowUpFilter(showUpFilter)

        // 展示 UP 过滤栏时 rvRight padding 为 0，否则为 20px
        rvRight?.setPadding(
            if (showUpFilter) 0 else px_20,
            if (showUpFilter) 0 else px_20,
            if (showUpFilter) 0 else px_20,
            if (showUpFilter) 0 else px_20
        )

        // 按布局模式调整 rightContent 边距
        run {
            val lp = rightContentLocal?.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                // Both the left/right margins and marginStart/marginEnd are set to the same
                // values, so they agree whichever pair ends up resolved for layout.
                lp.leftMargin = if (showUpFilter) res2Dimension(DimenRes5.px_419) else px_183
                lp.topMargin = if (showUpFilter) px_226 else px_206
                lp.rightMargin = if (showUpFilter) px_81 else px_62
                lp.marginStart = if (showUpFilter) res2Dimension(DimenRes5.px_419) else px_183
                lp.marginEnd = if (showUpFilter) px_81 else px_62
                BLog.i(TAG, "upFilter rightContent margins: leftM=${lp.leftMargin} rightM=${lp.rightMargin} " +
                    "marginStart=${lp.marginStart} marginEnd=${lp.marginEnd}")
            }
            // Reassigning layoutParams makes the new margins take effect.
            rightContentLocal?.layoutParams = lp
        }

        if (changed) {
            // 切换模式时清空 RecyclerView 的缓存并刷新装饰
            rvRight?.recycledViewPool?.clear()
            rvRight?.invalidateItemDecorations()
            rvRight?.requestLayout()

            // tab 隐藏/展示：只操作 rvUp
            val anim = tabAnimator
            // A missing tabAnimator is treated as the tab being shown.
            if (anim != null && !anim.showState) {
                // 隐藏 tab：rvUp 上移 px_70 并补上相应高度
                if (isTabHidden) return
                val offset = TvUtils.getDimensionPixelSize(DimenRes5.px_70)
                val up = rvUp ?: return
                isTabHidden = true
                // 0 means no height has been captured yet. Capturing it only once keeps repeated
                // hides from stacking the offset. When nothing is measured yet, it falls back to
                // the layout-param height.
                if (rvUpOriginalHeight == 0) {
                    rvUpOriginalHeight = up.measuredHeight.takeIf { it > 0 } ?: up.layoutParams?.height ?: 0
                }
                // The view grows by the offset and shifts up by the same amount, so its bottom
                // edge stays put. For example, with a height of 100 and an offset of 70, it
                // becomes 170 tall at translationY -70.
                up.layoutParams = up.layoutParams?.apply { height = rvUpOriginalHeight + offset }
                up.translationY = -offset.toFloat()
            } else {
                // 展示 tab：还原 rvUp 的位移和高度
                rvUp?.translationY = 0f
                // Height is restored only if one was captured. The translation is reset either
                // way.
                if (rvUpOriginalHeight > 0) {
                    rvUp?.let { up ->
                        up.layoutParams = up.layoutParams?.apply { height = rvUpOriginalHeight }
                    }
                }
                // Reset so the next hide captures the height again.
                rvUpOriginalHeight = 0
                isTabHidden = false
            }
        }
    }

    // 与登录导视对齐时，loading 上移 px_50 并跟随登录导视相对基准的位移
    private fun applyLoadingEmptyPlaceholderPosition() {
        // Both offsets apply only while aligned with the login wall. For example, with base 300
        // and current 340, alignOffset is 40 and the total is 40 minus px_50. A missing base or
        // current position adds nothing.
        val deferOffset = if (loadingEmptyAlignWithLoginWall) -res2Dimension(DimenRes5.px_50).toFloat() else 0f
        val alignOffset = if (loadingEmptyAlignWithLoginWall) {
            val current = loginWallCurrentY
            val base = loginWallBaseY
            if (current != null && base != null) (current - base).toFloat() else 0f
        } else {
            0f
        }
        loadingView?.translationY = deferOffset + alignOffset
    }

    // 登录导视的基准/当前 Y 位置
    private var loginWallBaseY: Int? = null
    private var loginWallCurrentY: Int? = null
    private var loginWallShowReportedTabType: String = ""
    private val loginWallViewLocation = IntArray(2)
    private val loginWallButtonLocation = IntArray(2)
    private var lastLoginWallPositionSnapshot: String? = null
    private var pendingMyFollowLoginResultReport: Boolean = false

    /**
     * Every path returns cardList unchanged. Only followLoginWallViewData is set or cleared.
     */
    fun appendFollowLoginWallIfNeed(res: MineTabRes?, tabType: String?, cardList: List<Any>): List<Any> {
        val effectiveTabType = resolveFollowLoginWallTabType(tabType, res)
        // The legacy booking check runs first. Both skip paths clear the view data, so a wall from
        // an earlier response is not kept.
        if (isBookingPrimaryGuestLegacyScene(effectiveTabType, res)) {
            followLoginWallViewData = null
            BLog.i(TAG, "follow_login_wall skip append by 1.8.7 legacy booking guest scene, tabType=$tabType, effectiveTabType=$effectiveTabType, cardListSize=${cardList.size}")
            return cardList
        }
        if (!shouldShowFollowLoginWall(res, effectiveTabType, cardList)) {
            followLoginWallViewData = null
            BLog.i(TAG, "follow_login_wall skip append, tabType=$tabType, effectiveTabType=$effectiveTabType, cardListSize=${cardList.size}")
            return cardList
        }
        followLoginWallViewData = MyTabFollowLoginWallViewData.from(res?.loginWall)
        BLog.i(TAG, "follow_login_wall append success, tabType=$tabType, effectiveTabType=$effectiveTabType, cardListSize=${cardList.size}")
        return cardList
    }

    private val loginWallLayoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom,
                           oldLeft, oldTop, oldRight, oldBottom ->
        handleLoginWallLayoutChange(this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    private val loginWallScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Calls with no movement are ignored, so only real scrolls log a position.
            if (dx == 0 && dy == 0) return
            logLoginWallPosition("rv_right_scrolled(${dx},${dy})")
        }
    }

    private val upExposeHelper by lazy { UpExposeHelper() }
    private var lastUpExposeListKey: String = ""

    private val pageVisibleReport by lazy { PageVisibleReport(this) }

    private val followItemClickAction by lazy { FollowItemClickAction(this) }
    private val itemActionListener by lazy { ItemActionListener(this) }

}
