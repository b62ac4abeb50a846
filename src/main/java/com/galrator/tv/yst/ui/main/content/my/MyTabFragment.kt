/*
 * Runs a TV "my" page made of three RecyclerViews: a left tab column (rvLeft), a vertical column
 * of UP avatar filters (rvUp) and a four-column content grid (rvRight), plus a login-wall card
 * added on top of the right content frame. onInflateFragmentLayout finds the views; onLazyLoad
 * builds the adapters in initRecyclerView and then calls refreshData, which loads the tabs and the
 * first content through loadData. After that, focusing a different tab calls loadData for that
 * tab, and selecting an avatar calls it again after a short debounce with the UP's mid as a
 * filter. dispatchKeyEvent moves D-pad focus between the columns, booking rows and the login
 * button, and shakes views at edges, while two exposure helpers and NeuronReportHelper send show
 * and click events. Shared state such as currentTab, currentUp, showUpFilter and clickRecord links
 * these paths: the loads rely on the adapters that initRecyclerView sets, and each clickRecord is
 * consumed once in onResume.
 */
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
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.IdRes6
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.booking.BookingItem
import com.galrator.tv.yst.api.booking.BookingsResponseData
import com.galrator.tv.yst.ui.main.content.my.booking.BaseBookingViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingCardViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingModuleViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingMoreViewData
import com.galrator.tv.yst.ui.main.content.my.booking.BookingTitleViewData
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.util.setVisible
import android.view.FocusFinder
import android.view.KeyEvent
import androidx.recyclerview.widget.GridLayoutManager
import app.core.ViewIds
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.ui.main.content.favType
import com.vallevan.lib.IMain
import com.vallevan.lib.util.getTopInAncestor
import com.vallevan.lib.util.nullOr
import android.view.LayoutInflater
import androidx.core.view.get
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutIds
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.ui.main.content.my.follow.BaseFollowViewData
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.util.visible
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.exposure.IgnoreVisibilityStrategy
import com.galrator.tv.yst.ui.main.content.my.booking.BookingCardDelegate
import com.galrator.tv.yst.ui.main.content.my.booking.BookingCardNewStyleDelegate
import com.galrator.tv.yst.ui.main.content.my.booking.BookingModuleDelegate
import com.galrator.tv.yst.ui.main.content.my.booking.BookingTitleDelegate
import com.galrator.tv.yst.ui.main.content.my.follow.FollowAllDelegate
import com.galrator.tv.yst.ui.main.content.my.follow.FollowAllViewData
import com.galrator.tv.yst.ui.main.content.my.follow.FollowCardDelegate
import com.galrator.tv.yst.ui.main.content.my.follow.FollowCardViewData
import com.galrator.tv.yst.ui.main.content.my.follow.FollowLoginDelegate
import com.galrator.tv.yst.ui.main.content.my.follow.FollowLoginViewData
import com.galrator.tv.yst.ui.main.content.my.follow.FollowNothingTipViewData
import com.galrator.tv.yst.ui.main.content.my.follow.FollowTipDelegate
import com.galrator.tv.yst.ui.main.content.my.follow.FollowTitleDelegate
import com.galrator.tv.yst.ui.main.content.my.follow.FollowTitleViewData
import com.galrator.tv.yst.ui.main.content.my.loginwall.MyTabFollowLoginWallDelegate
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import java.lang.ref.WeakReference
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.main.content.my.booking.BookingModuleViewHolder
import com.galrator.tv.yst.ui.main.content.my.follow.FollowReportHelper
import com.vallevan.lib.util.orFalse
import android.content.Context
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.ui.main.api.BiliTabApiService
import com.galrator.tv.yst.ui.main.content.my.follow.FollowViewHelper
import com.galrator.tv.yst.ui.main.content.my.landing.DataHolder
import com.vallevan.lib.route.schemeUri
import com.bilibili.base.BiliContext
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.ui.account.AccountHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.widget.TextView
import app.core.Drawables
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import app.core.R
import com.galrator.tv.yst.ui.main.content.MenuAnimatorHelper
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.vallevan.lib.util.getLeftInAncestor
import com.vallevan.lib.util.getRecyclerViewParent
import com.vallevan.lib.util.getVisible
import android.os.Bundle
import app.core.StringResources3
import com.galrator.tv.yst.api.history.goto
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.util.MessageEvent
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.jump as jumpUri
import org.greenrobot.eventbus.Subscribe
import androidx.core.view.isNotEmpty
import java.util.Random
import kotlin.jvm.internal.Ref
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import android.app.Activity

/**
 * Implements the pager-page, page-view, click, focus-change and adapter callback interfaces, and
 * passes itself to TabItemBinder and MineUpAvatarDelegate. onFocusChange acts on views whose
 * item_data tag is a Tab or a MineUpFilterItem, and onItemClick acts on grid items by their tag.
 */
class MyTabFragment : BaseLazyFragment(), IMainPagerFragment, IPvTracker, View.OnFocusChangeListener, View.OnClickListener, AdapterListener, FirstItemAttachedListener {

    /**
     * Tab type keys and the partial-update payload name. The class body compares against the same
     * literal strings ("booking", "update_remind", "payload_selected_changed", ...) rather than
     * these constants, so changing a value here does not change that logic.
     */
    companion object {

        const val BOOKING = "booking"
        const val FAVORITE = "favorite"
        const val FOLLOW_ANIME = "follow_anime"
        const val FOLLOW_DRAMA = "follow_drama"
        const val HISTORY = "history"
        const val PAYLOAD_SELECTED_CHANGED = "payload_selected_changed"
        /**
         * The grid layout manager, its span lookup and focusInRightLast all use the literal 4 for
         * the column count rather than this constant.
         */
        private const val SPAN_COUNT = 4
        private const val TAG = "MyTabFragment"
        const val UPDATE_REMIND = "update_remind"
}

    /**
     * True while the avatar filter column is shown. Only applyLayoutMode writes it. It decides the
     * right list padding, the content margins, the grid item offsets, the extra filter fields in
     * exposure reports, and whether showTab moves rvUp.
     */
    private var showUpFilter: Boolean = false
    /**
     * Pixel sizes resolved once when the fragment is constructed. px_18 is the default left offset
     * of every grid item, px_72 the default bottom gap under a card, and px_20 the right list
     * padding used when there is no filter column.
     */
    private val px_18 = TvUtils.getDimensionPixelSize(DimenRes5.px_18)
    private val px_72 = TvUtils.getDimensionPixelSize(DimenRes5.px_72)
    private val px_20 = TvUtils.getDimensionPixelSize(DimenRes5.px_20)

    /**
     * Created in onLazyLoad. Until then showTab only folds the activity bar, and applyLayoutMode
     * treats the tab bar as shown.
     */
    private var tabAnimator: TabMenuAnimator? = null
    /**
     * Created in initRecyclerView, so clearRedDot does nothing before onLazyLoad.
     */
    private var tabItemBinder: TabItemBinder? = null

    // rightContent 边距
    private val px_62 = TvUtils.getDimensionPixelSize(DimenRes5.px_62)
    /**
     * px_62 and px_81 are the right margins of the content frame without and with the filter
     * column. px_183 is the start margin without it, and px_206 and px_226 are the top margins
     * without and with it. applyLayoutMode picks between these pairs.
     */
    private val px_81 = TvUtils.getDimensionPixelSize(DimenRes5.px_81)
    private val px_183 = TvUtils.getDimensionPixelSize(DimenRes5.px_183)
    private val px_206 = TvUtils.getDimensionPixelSize(DimenRes5.px_206)
    private val px_226 = TvUtils.getDimensionPixelSize(DimenRes5.px_226)

    /**
     * Whether rvUp is currently shifted up and stretched for a hidden tab bar. Both
     * applyLayoutMode and showTab check it, so repeated hide or show calls do not stack the
     * offset.
     */
    private var isTabHidden = false
    /**
     * Height of rvUp captured just before it is stretched. 0 means nothing is captured yet. The
     * show paths restore this height; applyLayoutMode also resets it to 0 afterwards, while
     * showTab keeps it.
     */
    private var rvUpOriginalHeight: Int = 0

    /**
     * Loading indicator attached to the root layout with the second argument false; used for tab
     * switches and filter loads. rootLoadingView (attached with true) is used by refreshData for
     * full reloads, and getRequestFocus offers no focus target while that one is refreshing.
     */
    var loadingView: LoadingImageView? = null
        private set
    var rootLoadingView: LoadingImageView? = null
        private set
    /**
     * Set by onClick and onItemClick when leaving the page. onResume reads it to choose between a
     * full reload, a refresh of the clicked card, or nothing, and then clears it. onMessageEvent
     * can flag it for a full reload.
     */
    var clickRecord: ClickRecord? = null
        private set
    /**
     * Tab whose content is shown. refreshData sets it from defaultTab, and onFocusChange sets it
     * when a different tab gains focus. Reports, key handling and the login-wall checks read its
     * type.
     */
    var currentTab: Tab? = null
        private set
    /**
     * Type of the tab that refreshData selects after a reload. When no loaded tab has this type,
     * the first tab is used.
     */
    var defaultTab: String? = null
    var rvLeft: RecyclerView? = null
        private set

    // UP 过滤栏
    private var rvUp: RecyclerView? = null

    /**
     * Focus sink view from the layout. When it gains focus, onInflateFragmentFocus posts
     * restoreFocusIfFocused, which moves focus to the best remaining target.
     */
    private var fakeView: View? = null

    // 右侧列表（按布局模式切换 padding）
    private var rvRight: TvRecyclerView? = null
    // 右侧内容容器（按布局模式切换边距）
    private var rightContentLocal: FrameLayout? = null
    // 当前 UP 过滤 item
    private var currentUp: MineUpFilterItem? = null
    /**
     * Delayed runnable from selectUp. It is kept so that a newer selection, or onDestroy, can
     * remove it from rvUp's message queue before it loads anything.
     */
    private var pendingUpFilterRequest: Runnable? = null

    /**
     * The binders are kept as fields so that applyLayoutMode can push showUpFilter into them, and
     * bindUpList and selectUp can set isAllFilter on myTabCardItemBinder.
     */
    private var myTabCardItemBinder: MyTabCardItemBinder? = null
    private var schemeCardItemBinderForNarrow: SchemeCardItemBinderForNarrow? = null
    private var schemeCardItemBinderForUpdateAll: SchemeCardItemBinderForUpdateAll? = null

    /**
     * Category metadata read from the arguments bundle in onInflateFragmentLayout. It supplies
     * spmid, tid and name for reports and jumps, and the login-wall click handlers do nothing
     * while it is null.
     */
    var meta: CategoryMeta? = null
        private set
    /**
     * Set by refreshData and cleared in onStop. onResume reloads for a pending favType only when a
     * refresh has already run since the last start.
     */
    private var hasRefreshDataCalled: Boolean = false

    /**
     * scmid is a new random number after each successful refreshData, and regionScenePage comes
     * from the load callback. Both go into every card report map built by getCardReportParam.
     */
    private var scmid: String = ""
    private var regionScenePage: String = ""

    /**
     * Exposure tracking for rvRight. loadData cleans it, and onResume and setUserVisibleCompat run
     * it again.
     */
    internal val exposeHelper by lazy { ExposeHelperFactory() }
    /**
     * Passed to BookingModuleDelegate and cleared at the start of every loadData.
     */
    private val subModuleExposeData by lazy { MyTabFragmentSubModuleExposeData() }
    var tabList: List<Tab>? = null
        /**
         * The setter is internal, so the list is written from within the module. After a
         * successful load, refreshData binds it into rvLeft's adapter and picks currentTab from
         * it.
         */
        internal set

    /**
     * In-flight requests. cancelCall cancels both, loadData cancels them before each new content
     * request, and refreshCard cancels only the previous card refresh.
     */
    private var mineTabCall: BiliCall<ModPageResponse<MineTabRes>>? = null
    private var mineTabCardRefreshCall: BiliCall<GeneralResponse<MineCardRefreshRes>>? = null
    /**
     * Account access key seen at the last check. When the current key differs, the account changed
     * and refreshDataIfNeed reloads the page.
     */
    private var lastAccessKey: String? = null

    // Focus
    private var lastValidFocus: View? = null
    /**
     * lastValidFocus is the last focus dispatchKeyEvent saw inside one of the three lists.
     * lastRightFocused is the grid focus saved before focus moves to the tabs; a later right key
     * from the tabs returns to it. restoreFocusFromFakeView tries both.
     */
    private var lastRightFocused: View? = null

    /**
     * Primary tab name stored when a login starts from this page. Together with
     * pendingMyFollowLoginResultReport it lets onLoginChanged report the login result for that
     * tab.
     */
    private var pendingMyFollowLoginPrimaryTab: String = ""

    /**
     * Filter-column visibility at the last check. tryReportUpFilterShow reports only the change
     * from hidden to visible, and resume and page-hide reset this flag so the show event can be
     * sent again.
     */
    private var lastUpFilterVisibleForReport = false

    // 登录导视
    var followLoginWallViewData: MyTabFollowLoginWallViewData? = null
        /**
         * Non-null while the login wall applies to the loaded content. appendFollowLoginWallIfNeed
         * sets or clears it, and loadData clears it before each request.
         * isFollowLoginWallFocusScene requires it, and isFollowGuestLegacyContentFocusScene
         * requires it to be null.
         */
        internal set
    /**
     * Overlay card inflated once in initFollowLoginWallView, and its button found by id.
     * updateFollowLoginWallView toggles their visibility and focusability.
     */
    private var followLoginWallView: View? = null
    private var followLoginWallButton: View? = null
    /**
     * When true, the loading view is moved up and follows the login wall's vertical drift. It is
     * set only through updateLoadingEmptyPlaceholderPosition.
     */
    private var loadingEmptyAlignWithLoginWall: Boolean = false

    /**
     * Switches between the grid layout with and without the avatar column. Binder flags, right
     * list padding and content margins are written on every call. View caches are cleared and rvUp
     * is shifted or restored only when the mode really changes.
     */
    private fun applyLayoutMode(showUpFilter: Boolean) {
        // Computed before the field is overwritten, so a call with the same mode skips the cache
        // clearing and rvUp handling below.
        val changed = this.showUpFilter != showUpFilter
        this.showUpFilter = showUpFilter
        myTabCardItemBinder?.showUpFilter = showUpFilter
        schemeCardItemBinderForNarrow?.showUpFilter = showUpFilter
        schemeCardItemBinderForUpdateAll?.showUpFilter = showUpFilter

        // 展示 UP 过滤栏时 rvRight padding 为 0，否则为 20px
        rvRight?.setPadding(
            if (showUpFilter) 0 else px_20,
            if (showUpFilter) 0 else px_20,
            if (showUpFilter) 0 else px_20,
            if (showUpFilter) 0 else px_20
        )

        // 按布局模式调整 rightContent 边距
        run {
            // Margins are changed in place, and only when the params are MarginLayoutParams. Both
            // left/right and start/end are written, so the result does not depend on layout
            // direction.
            val lp = rightContentLocal?.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.leftMargin = if (showUpFilter) res2Dimension(DimenRes5.px_419) else px_183
                lp.topMargin = if (showUpFilter) px_226 else px_206
                lp.rightMargin = if (showUpFilter) px_81 else px_62
                lp.marginStart = if (showUpFilter) res2Dimension(DimenRes5.px_419) else px_183
                lp.marginEnd = if (showUpFilter) px_81 else px_62
                BLog.i(TAG, "upFilter rightContent margins: leftM=${lp.leftMargin} rightM=${lp.rightMargin} " +
                    "marginStart=${lp.marginStart} marginEnd=${lp.marginEnd}")
            }
            // Reassigning the params is what makes the frame lay out again with the new margins.
            // It also runs when lp is not MarginLayoutParams, reapplying unchanged params.
            rightContentLocal?.layoutParams = lp
        }

        if (changed) {
            // 切换模式时清空 RecyclerView 的缓存并刷新装饰
            rvRight?.recycledViewPool?.clear()
            rvRight?.invalidateItemDecorations()
            rvRight?.requestLayout()

            // tab 隐藏/展示：只操作 rvUp
            val anim = tabAnimator
            // getShowState false means the tab bar is hidden, so rvUp takes the same shifted
            // layout that showTab(false) gives it. When tabAnimator is still null, the restore
            // branch runs instead.
            if (anim != null && !anim.getShowState()) {
                // 隐藏 tab：rvUp 上移 px_70 并补上相应高度
                if (isTabHidden) return
                val offset = TvUtils.getDimensionPixelSize(DimenRes5.px_70)
                val up = rvUp ?: return
                isTabHidden = true
                // Uses the measured height first, then the layout height. For example, a measured
                // height of 600 and an offset of 70 give a new height of 670 and a translation of
                // -70: the top moves up and the bottom edge stays where it was.
                if (rvUpOriginalHeight == 0) {
                    rvUpOriginalHeight = up.measuredHeight.takeIf { it > 0 } ?: up.layoutParams?.height ?: 0
                }
                up.layoutParams = up.layoutParams?.apply { height = rvUpOriginalHeight + offset }
                up.translationY = -offset.toFloat()
            } else {
                // 展示 tab：还原 rvUp 的位移和高度
                rvUp?.translationY = 0f
                // Height is restored only if one was captured; a 0 would otherwise collapse the
                // list.
                if (rvUpOriginalHeight > 0) {
                    rvUp?.let { up ->
                        up.layoutParams = up.layoutParams?.apply { height = rvUpOriginalHeight }
                    }
                }
                // Clearing the saved height makes the next hide capture a fresh one, in case the
                // list was resized meanwhile.
                rvUpOriginalHeight = 0
                isTabHidden = false
            }
        }
    }

    // 与登录导视对齐时，loading 上移 px_50 并跟随登录导视相对基准的位移
    private fun applyLoadingEmptyPlaceholderPosition() {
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
    /**
     * Both values are filled by logLoginWallPosition, and only while the wall is visible and has a
     * size. The base is taken once from the first such reading and is not reassigned anywhere in
     * this class.
     */
    private var loginWallCurrentY: Int? = null
    /**
     * Tab type whose login-card show event was already sent. resetMyFollowLoginCardShowReport
     * empties it on every load and tab switch, so the event fires at most once per tab per load.
     */
    private var loginWallShowReportedTabType: String = ""
    /**
     * Reused buffers for getLocationOnScreen, so layout and scroll callbacks do not allocate.
     */
    private val loginWallViewLocation = IntArray(2)
    private val loginWallButtonLocation = IntArray(2)
    /**
     * Text of the last logged wall position. An identical snapshot is not logged again unless the
     * caller forces it.
     */
    private var lastLoginWallPositionSnapshot: String? = null
    /**
     * True between a login started from this page and the next onLoginChanged, which sends one
     * result event and clears it.
     */
    private var pendingMyFollowLoginResultReport: Boolean = false

    /**
     * Decides whether the login wall applies to a load result. It sets followLoginWallViewData
     * from res.loginWall, or clears it. In every branch it returns cardList unchanged, so callers
     * receive the wall through the field, not through the returned list.
     */
    fun appendFollowLoginWallIfNeed(res: MineTabRes?, tabType: String?, cardList: List<Any>): List<Any> {
        // The request's tab type wins, then the server's current tab type, then currentTab's type.
        val effectiveTabType = resolveFollowLoginWallTabType(tabType, res)
        // Guest on the booking tab with no login wall in the response: the wall is cleared here
        // before the generic check runs.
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

    /**
     * Kept in a field so that onDestroy can remove this exact listener instance.
     */
    private val loginWallLayoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom,
                           oldLeft, oldTop, oldRight, oldBottom ->
        onLoginWallLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    /**
     * Logs the wall position whenever the grid scrolls. RecyclerView also calls onScrolled with
     * 0,0 after layout changes; those calls are ignored here.
     */
    private val loginWallScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dx == 0 && dy == 0) return
            logLoginWallPosition("rv_right_scrolled(${dx},${dy})")
        }
    }

    /**
     * Exposure tracking for the avatar column. Its key getter and listener are installed in
     * initRecyclerView.
     */
    private val upExposeHelper by lazy { MyTabFragmentUpExposeHelper() }
    /**
     * Joined upMid values of the last bound avatar list. When this key changes, the exposure
     * history is cleaned so that the new avatars report again.
     */
    private var lastUpExposeListKey: String = ""

    private val pageVisibleReport by lazy { PageVisibleReport(this) }

    /**
     * Lazily created handlers passed to the follow and booking delegates in initRecyclerView.
     */
    private val followItemClickAction by lazy { FollowItemClickAction(this) }
    private val itemActionListener by lazy { ItemActionListener(this) }

    /**
     * Turns booking data into title and module pairs: published items first, then unpublished,
     * each section only when its list is non-empty. Example: 3 published and 2 unpublished items
     * give [title, module(3), title, module(2)]; with both lists empty or missing the result is
     * empty.
     */
    fun buildBookingViewData(booking: BookingsResponseData?): List<BaseBookingViewData> {
        val hasPublished = booking?.published?.isNotEmpty() == true
        val hasUnpublished = booking?.unpublished?.isNotEmpty() == true

        BLog.i(
                "MyTabFragment",
                "[focus24_trace][buildBookingViewData:start] publishedSize=${booking?.published?.size ?: -1},unpublishedSize=${booking?.unpublished?.size ?: -1}"
        )

        val out = mutableListOf<BaseBookingViewData>()

        // A. 已经开播
        if (hasPublished) {
            val titleVM = BookingTitleViewData("已经开播")
            out += titleVM

            val moduleItems = mutableListOf<BaseBookingViewData>()
            // baseRelativePosition 1 marks the published section. It becomes the type of a
            // BookingMoreViewData, which onItemClick passes to jumpBooking. Null items are
            // dropped, so a module can hold fewer entries than the source list.
            booking?.published?.forEach { item ->
                buildBookingItemViewData(
                        item = item,
                        baseRelativePosition = 1
                )?.let {
                    moduleItems += it
                }
            }

            // Each module is given the title view data that precedes it in the list.
            out += BookingModuleViewData(moduleItems, titleVM)
        }

        // B. 还未上线
        if (hasUnpublished) {
            val titleVM = BookingTitleViewData("还未上线")
            out += titleVM

            val moduleItems = mutableListOf<BaseBookingViewData>()
            // Unpublished entries use 2 as the section number for their "more" entry.
            booking?.unpublished?.forEach { item ->
                buildBookingItemViewData(
                        item = item,
                        baseRelativePosition = 2
                )?.let {
                    moduleItems += it
                }
            }

            out += BookingModuleViewData(moduleItems, titleVM)
        }

        // Built only for the trace log that follows.
        val titlesDump =
                out.filterIsInstance<BookingTitleViewData>().joinToString {
                    it.title.orEmpty()
                }
        BLog.i(
                "MyTabFragment",
                "[focus24_trace][buildBookingViewData:end] viewDataSize=${out.size},titles=[$titlesDump]"
        )

        return out
    }

    /**
     * Flat variant for a guest on the booking tab: up to four published cards, with no titles or
     * modules. An empty or missing published list gives an empty result.
     */
    fun buildBookingPrimaryGuestFlatViewData(booking: BookingsResponseData?): List<BaseBookingViewData> {
        val maxCount = 4

        fun filterPublished(itemList: List<BookingItem>): List<BookingItem> {
            // Nulls are removed first, then card type 24, then the first four are kept, so up to
            // four real cards survive. Example: [A, null, type-24, B, C, D, E] keeps A, B, C, D.
            return itemList.filterNotNull().filter { it.cardType != 24 }.take(maxCount)
        }

        val items = filterPublished(booking?.published ?: emptyList())
        if (items.isEmpty()) return emptyList()

        return items.map { item ->
            BookingCardViewData(
                        raw = item,
                        spmid = meta?.spmid
                )
        }
    }

    /**
     * Card type 24 becomes a "more" entry that carries the section number. Any other type becomes
     * a normal booking card with the page spmid. A null item gives null, and the caller skips it.
     */
    private fun buildBookingItemViewData(
        item: BookingItem?,
        baseRelativePosition: Int
    ): BaseBookingViewData? {
        if (item == null) {
            return null
        }

        return if (item.cardType == 24) {
            // A null or blank title falls back to the fixed label.
            val title = item.title?.ifBlank { null } ?: "全部预约"
            BookingMoreViewData(title = title, raw = item, type = baseRelativePosition)
        } else {
            BookingCardViewData(raw = item, spmid = meta?.spmid)
        }
    }

    /**
     * Only the update_remind source produces avatars. Any other source, a missing filter or an
     * empty list gives an empty result, which bindUpList treats as "hide the filter column".
     */
    fun buildUpList(res: MineTabRes?, source: String): List<MineUpAvatarViewData> {
        // 仅 update_remind 场景展示 UP 筛选列表
        return when (source) {
            "update_remind" -> {
                val upList =
                        res?.upFilter?.list
                                ?.takeIf { it.isNotEmpty() }
                                ?.map { MineUpAvatarViewData(raw = it) }
                                .orEmpty()
                upList
            }
            else -> emptyList()
        }
    }

    /**
     * Binds avatars into rvUp and switches the layout mode according to whether the list is empty.
     * When the upMid sequence matches the last bound list and the adapter still has items, items
     * are patched with payload notifications instead of replacing the whole list.
     */
    fun bindUpList(list: List<MineUpAvatarViewData>) {
        // Does nothing until initRecyclerView has installed the adapter.
        val adapter = (rvUp?.adapter as? MultiTypeAdapter) ?: return
        val isVisible = list.isNotEmpty()
        // 列表为空且 UP 列表持有焦点时，先把焦点移回 Tab
        if (!isVisible && rvUp?.hasFocus() == true) {
            focusTab()
        }
        rvUp?.setVisible(isVisible)
        // The layout mode follows visibility, so an empty list also brings back the padding and
        // margins of the plain grid.
        applyLayoutMode(showUpFilter = isVisible)
        if (isVisible) {
            // 选中项：优先沿用当前 UP，其次「全部」，最后取第一个
            val selected = currentUp?.upMid?.let { mid ->
                list.firstOrNull { it.raw.upMid == mid }?.raw
                    ?: list.firstOrNull { it.raw.isAll }?.raw
                    ?: list.firstOrNull()?.raw
            } ?: list.firstOrNull { it.raw.isAll }?.raw
                ?: list.firstOrNull()?.raw
            // Selection order example: if currentUp has mid 12 and 12 is not in the new list, the
            // "all" entry is chosen, and without one the first entry. With no currentUp the search
            // starts at "all".
            currentUp = selected

            val isAllSelected = currentUp?.isAll == true
            // The card binder learns whether the "all" filter is active before the cards are
            // rebound.
            myTabCardItemBinder?.isAllFilter = isAllSelected
            // 清掉当前获得焦点的 UP 的红点
            val focusedDataUpMid = (rvUp?.focusedChild?.getTag(IdRes6.item_data) as? MineUpFilterItem)?.upMid
            if (focusedDataUpMid != null) {
                list.firstOrNull { !it.raw.isAll && it.raw.upMid == focusedDataUpMid }
                    ?.raw?.let { raw ->
                        if (raw.redDot) {
                            raw.redDot = false
                        }
                    }
            }
            // 按 UP 列表内容生成 key，用于判断列表是否变化
            val listKey = list.joinToString("_") { it.raw.upMid.toString() }
            // Example key: upMids 0, 12 and 34 give "0_12_34", and a null upMid appears as "null".
            // An empty adapter forces a full set even when the key matches, for example after
            // onFocusChange or refreshData cleared it.
            val isSameList = listKey == lastUpExposeListKey && adapter.itemCount != 0
            if (!isSameList) {
                adapter.set(buildUpSelectedItems(list))
                // A full set caused only by an empty adapter keeps the exposure history, so those
                // avatars are not reported twice.
                if (listKey != lastUpExposeListKey) {
                    upExposeHelper.clean()
                    lastUpExposeListKey = listKey
                }
            } else {
                // 列表与上次相同：只更新各条目的选中态与红点
                val selectedUpMid = currentUp?.upMid
                // Patching needs the adapter's item list to be mutable; otherwise nothing is
                // updated in this branch.
                val listMutable = adapter.items as? MutableList<Any>
                if (listMutable != null) {
                    list.forEachIndexed { index, vm ->
                        val newSelected = when {
                            // An item is selected when its mid matches, or when both it and
                            // currentUp are the "all" entry.
                            vm.raw.upMid != selectedUpMid -> vm.raw.isAll && currentUp?.isAll == true
                            else -> true
                        }
                        // Same red-dot clearing as above, applied to the incoming item. The
                        // comparison below sees the changed red dot and refreshes that row.
                        val firstItemFocusRedDotExecption =
                                !vm.raw.isAll &&
                                        vm.raw.upMid == focusedDataUpMid &&
                                        vm.raw.redDot
                        if (firstItemFocusRedDotExecption) {
                            vm.raw.redDot = false
                        }
                        // 旧条目为 MineUpAvatarViewData 且有变化时才替换并局部刷新
                        (listMutable.getOrNull(index) as? MineUpAvatarViewData)?.let { old ->
                            if (old.isSelected != newSelected || old.raw.redDot != vm.raw.redDot) {
                                // The old row is replaced by a copy holding the new raw data, and
                                // the payload asks the binder for a partial update rather than a
                                // full rebind.
                                listMutable[index] = old.copy(raw = vm.raw, isSelected = newSelected)
                                adapter.notifyItemChanged(index, "payload_selected_changed")
                            }
                        }
                    }
                }
            }

            // Posted so that exposure is measured after the new items are laid out.
            rvUp?.post { rvUp?.let { upExposeHelper.handleCurrentVisibleItems() } }
        } else {
            (adapter as? MultiTypeAdapter)?.clear()
            currentUp = null
            if (lastUpExposeListKey.isNotEmpty()) {
                upExposeHelper.clean()
                lastUpExposeListKey = ""
            }
        }
        // Runs in both branches, so the hidden state is recorded for the next show report too.
        tryReportUpFilterShow("bindUpList")
    }

    /** 构建 UP 选中态列表。 */
    private fun buildUpSelectedItems(list: List<MineUpAvatarViewData>): MutableList<MineUpAvatarViewData> {
        // An item is selected when its upMid equals currentUp's, or when it and currentUp are both
        // the "all" entry. A null selectedUpMid also matches items whose upMid is null.
        val selectedUpMid = currentUp?.upMid
        return list.map { vm ->
            val isSel = when {
                vm.raw.upMid != selectedUpMid -> vm.raw.isAll && currentUp?.isAll == true
                else -> true
            }
            vm.copy(isSelected = isSel)
        }.toMutableList()
    }

    // 超过 4 个时，第一个 UP 完整可见返回 4，否则返回 5
    private fun calculateWhiteUpNum(count: Int): Int {
        // With four or fewer avatars the count itself is reported.
        if (count <= 4) {
            return count
        }
        val manager = rvUp?.layoutManager as? LinearLayoutManager
        val firstView = manager?.findViewByPosition(0)
        var fullyVisible = false
        if (firstView != null) {
            val rect = Rect()
            val rvRect = Rect()
            firstView.getGlobalVisibleRect(rect)
            rvUp?.getGlobalVisibleRect(rvRect)
            // Visible height is compared with full height. For example, a first avatar 120 pixels
            // tall with only 80 visible means the list is scrolled, so 5 is returned.
            if (rect.height() >= firstView.height) {
                fullyVisible = true
            }
        }
        return if (!fullyVisible) 5 else 4
    }

    /**
     * Cancels the main load and the card refresh. The fields keep pointing at the cancelled calls.
     */
    private fun cancelCall() {
        val calls = arrayOf<BiliCall<*>?>(
                mineTabCall,
                mineTabCardRefreshCall
        )
        for (call in calls) {
            call?.cancel()
        }
    }
    
    /**
     * favType is a one-shot request consumed here. 1 or 2 returns the configured tab name, or the
     * fallback follow_anime or follow_drama, and resets favType to 0. Any other value returns "",
     * so loadData keeps the requested tab.
     */
    private fun checkNeedOverrideDefaultTab(): String {
        if (favType == 1) {
            val defaultTab = ConfigManager.config().get(
                "yst.default_my_follow_anime_tab_name"
            )
                ?: "follow_anime"
            favType = 0
            return defaultTab
        } else if (favType == 2) {
            val defaultTab = ConfigManager.config().get(
                "yst.default_my_follow_drama_tab_name"
            )
                ?: "follow_drama"
            favType = 0
            return defaultTab
        } else {
            return ""
        }
    }
    
    /**
     * Report name of the current primary tab: fixed labels for the four follow types, otherwise
     * the tab's own name, or "" when there is no tab. Callers treat "" as "do not report".
     */
    private fun currentPrimaryTabNameForReport(): String = when (currentTab?.type) {
        "follow_anime" -> "追番"
        "follow_drama" -> "追剧"
        "update_remind" -> "追更"
        "booking" -> "预约"
        else -> currentTab?.name.orEmpty()
    }

    /**
     * Tells the main activity that its requested focus type has been used. requireActivity throws
     * when the fragment is detached; that is caught and logged.
     */
    private fun disableRequireFocusType() {
        try {
            val ai = requireActivity() as? IMain
            ai?.disableRequireFocusType()
        } catch (e: Exception) {
            BLog.d(
                TAG,
                "onLazyLoad after refreshData require " + "activity error, message: ${e.message}, stack: ${e.stackTraceToString()}"
            )
        }
    }

    /**
     * Down-key path for a guest on a follow tab without a login wall. Only a focus inside a
     * booking module row is moved, to the next focusable view below it in rvRight, which is then
     * centred. Every other case goes to the default IMainPagerFragment key handling.
     */
    private fun dispatchFollowGuestLegacyContentDown(event: KeyEvent, focused: View?): Boolean {
        val currentFocus = rvRight?.findFocus()
        logFollowGuestLegacyDownTrace("legacy_dispatch_start", currentFocus ?: focused)
        if (currentFocus != null) {
            val holder = rvRight?.findContainingViewHolder(currentFocus)
            val bookingModuleRv = holder?.itemView?.findViewById<RecyclerView?>(
                ViewIds.rv_booking_module
            )
            if (bookingModuleRv != null) {
                val nxtFocus = FocusFinder.getInstance().findNextFocus(
                    rvRight,
                    currentFocus,
                    View.FOCUS_DOWN
                )
                logFollowGuestLegacyDownTrace("booking_module_next", currentFocus, nxtFocus)
                if (nxtFocus != null) {
                    nxtFocus.requestFocus()
                    // scroll so that the newly focused view sits in the vertical middle of the list
                    val moveDis = getTopInAncestor(nxtFocus, rvRight) + nxtFocus.height / 2 - (rvRight?.height ?: 0) / 2
                    // Example: a target at top 700 with height 100 in a 1000-pixel list scrolls
                    // 700 + 50 - 500 = 250 pixels down.
                    rvRight?.smoothScrollBy(0, moveDis)
                    logFollowGuestLegacyDownTrace("booking_module_moved", nxtFocus)
                    return true
                }
            }
        }
        logFollowGuestLegacyDownTrace("fallback_to_super", currentFocus ?: focused)
        return super<IMainPagerFragment>.dispatchKeyEvent(event, focused)
    }

    /**
     * Scans rvLeft's attached children for the one whose item_data tag equals data; group only has
     * to be non-null. Returns null for null arguments, or when the item's view is not attached.
     */
    private fun findChildViewByItemData(group: ViewGroup?, data: Any?): View? {
        if (group != null && data != null) {
            val left = rvLeft
            if (left != null) {
                for (i in 0 until left.childCount) {
                    val child = left.getChildAt(i)
                    if (child.getTag(ViewIds.item_data) == data) {
                        return child
                    }
                }
            }
        }
        return null
    }

    /**
     * Prefers the overlay button when the overlay and the button are shown and the button is
     * focusable. Otherwise it returns the first shown, focusable login button inside an attached
     * rvRight child, or null when none qualifies.
     */
    private fun findFollowLoginWallButtonInRight(): View? {
        val button = followLoginWallButton
        val wallView = followLoginWallView
        if (button != null && wallView?.isShown == true && button.isShown && button.isFocusable) {
            return button
        }
        val right = rvRight ?: return null
        for (i in 0 until right.childCount) {
            val child = right.getChildAt(i) ?: continue
            val view = child.findViewById<View?>(ViewIds.tv_login_wall_button)
            if (view != null && child.isShown && view.isShown && view.isFocusable) {
                return view
            }
        }
        return null
    }

    /**
     * Readable key names for focus traces; unlisted codes print as their number.
     */
    private fun focus37KeyName(keyCode: Int?): String = when (keyCode) {
        KeyEvent.KEYCODE_DPAD_LEFT -> "LEFT"
        KeyEvent.KEYCODE_DPAD_RIGHT -> "RIGHT"
        KeyEvent.KEYCODE_DPAD_UP -> "UP"
        KeyEvent.KEYCODE_DPAD_DOWN -> "DOWN"
        KeyEvent.KEYCODE_BACK -> "BACK"
        KeyEvent.KEYCODE_ESCAPE -> "ESCAPE"
        KeyEvent.KEYCODE_1 -> "KEY_1"
        else -> keyCode?.toString() ?: "null"
    }

    /**
     * Builds a log line with the current tab, the tagged selected view, the focused child, the
     * focus flags of both lists and one entry per attached tab view.
     */
    private fun focus37LeftSnapshot(): String {
        val left = rvLeft
        val selectView = left?.getTag(ViewIds.select_view) as? View
        val focusedLeft = left?.focusedChild
        val builder = StringBuilder()
        builder.append("current=")
        builder.append(focus37TabDesc(currentTab))
        builder.append(",selectTag=")
        builder.append(focus37ViewInfo(selectView))
        builder.append(",focusedLeft=")
        builder.append(focus37ViewInfo(focusedLeft))
        builder.append(",rvLeftFocus=")
        builder.append(left?.hasFocus())
        builder.append(",rvRightFocus=")
        builder.append(rvRight?.hasFocus())
        builder.append(",leftChildCount=")
        builder.append(left?.childCount)
        builder.append(",children=[")
        if (left != null) {
            for (i in 0 until left.childCount) {
                val child = left.getChildAt(i)
                if (i > 0) {
                    builder.append(";")
                }
                val tab = child.getTag(ViewIds.item_data) as? Tab
                builder.append("#")
                builder.append(i)
                builder.append("(adapterPos=")
                builder.append(left.getChildAdapterPosition(child))
                builder.append(",tab=")
                builder.append(focus37TabDesc(tab))
                builder.append(",selected=")
                builder.append(child.isSelected)
                builder.append(",focused=")
                builder.append(child.hasFocus())
                builder.append(",shown=")
                builder.append(child.isShown)
                builder.append(",hash=")
                builder.append(child.hashCode())
                builder.append(")")
            }
        }
        return builder.append("]").toString()
    }
    
    /**
     * Debug text for a view together with its Tab tag and its selected, focused and shown flags.
     */
    private fun focus37ViewInfo(view: View?): String {
        if (view == null) return "null"
        val item = view.getTag(ViewIds.item_data)
        val tab = item as? Tab
        return "${focusDebugDesc(
            view
        )}{tab=${focus37TabDesc(
            tab
        )},selected=${view.isSelected},focused=${view.hasFocus()},shown=${view.isShown}}"
    }

    /**
     * Class name, resource entry name and hash of a view for logs. Views without an id print
     * no_id, and a failed name lookup prints id_ followed by the number.
     */
    private fun focusDebugDesc(view: View?): String {
        if (view == null) return "null"
        val idName = try {
            if (view.id != View.NO_ID) {
                resources?.getResourceEntryName(view.id)
            } else {
                "no_id"
            }
        } catch (e: Exception) {
            "id_${view.id}"
        }
        return "${view.javaClass.simpleName}(id=$idName,hash=${view.hashCode()})"
    }

    // whether the focus in the right list is on the last item of its row or of its section
    private fun focusInRightLast(): Boolean {
        // Booking rows are checked first: the focus is last when its inner position is at or past
        // the row's last index.
        val focus = rvRight?.findFocus()
        if (focus != null) {
            val holder = rvRight?.findContainingViewHolder(focus)
            val bookingModuleRv = holder?.itemView?.findViewById<RecyclerView?>(ViewIds.rv_booking_module)
            if (bookingModuleRv != null) {
                val innerHolder = bookingModuleRv.findContainingViewHolder(focus) ?: return false
                // An inner adapter that is not a MultiTypeAdapter gives 0, so any position counts
                // as last.
                val lastIndex = (bookingModuleRv.adapter as? MultiTypeAdapter)?.items?.lastIndex ?: 0
                return innerHolder.bindingAdapterPosition >= lastIndex
            }
        }
        val manager = rvRight?.layoutManager as? GridLayoutManager
        val spanSizeLookup = manager?.spanSizeLookup
        if (manager != null && rvRight?.focusedChild != null) {
            val position = manager.getPosition(rvRight?.focusedChild!!)
            // A type-25 card directly after the focused item takes the whole row in the span
            // lookup, so the current row ends here.
            if (isTitleType(position + 1)) {
                return true
            }
            // Example: position 6 with span index 2 counts as last only if it is the final adapter
            // item; position 7 in a full row has span index 3 and counts as last.
            val spanIndex = spanSizeLookup?.getSpanIndex(position, 4)
            if (spanIndex != 3) {
                val count = rvRight?.adapter?.itemCount
                if (position != count.nullOr(0) - 1) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Moves focus to the left column, trying in order the view of currentTab, the view tagged as
     * selected, then the first follow-type tab. Whichever takes focus is marked selected.
     * lastRightFocused is saved first so that a later right key can return to the grid.
     */
    private fun focusTab() {
        lastRightFocused = rvRight?.findFocus()
        logFocus37("focusTab_enter", lastRightFocused)
        val currentTabView = getCurrentLeftTabView()
        if (currentTabView != null && currentTabView.requestFocus()) {
            logFocus37("focusTab_current_before_select", currentTabView)
            selectTab(currentTabView)
            logFocus37("focusTab_current_after_select", currentTabView)
            return
        }
        val select = rvLeft?.getTag(IdRes.select_view) as? View
        logFocus37("focusTab_select_tag_clear_before", select)
        // The tagged view is unmarked before the focus attempt; selectTab marks it again if focus
        // succeeds.
        select?.isSelected = false
        logFocus37("focusTab_select_tag_clear_after", select)
        if (select != null && select.requestFocus()) {
            logFocus37("focusTab_select_tag_before_select", select)
            selectTab(select)
            logFocus37("focusTab_select_tag_after_select", select)
            return
        }
        // If no candidate accepts focus, focus stays where it was.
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
    private fun focusUpOrTab(keepLastRightFocusedCache: Boolean = false) {
        // Saved only on request; when the column is unusable, focusTab below saves it anyway.
        if (keepLastRightFocusedCache) {
            lastRightFocused = rvRight?.findFocus()
        }
        // The filter column counts as usable only when it is visible and has attached children.
        val upListVisible = rvUp?.visible == true && (rvUp?.childCount ?: 0) > 0
        if (!upListVisible) {
            focusTab()
            return
        }

        val activeUpMid = currentUp?.upMid
        val adapter = rvUp?.adapter as? MultiTypeAdapter
        // Adapter position of the current avatar, or 0 when none matches.
        val targetPosition = adapter?.items
            ?.indexOfFirst { (it as? MineUpAvatarViewData)?.raw?.upMid == activeUpMid }
            ?.takeIf { it >= 0 }
            ?: 0

        // The target may not be attached yet. Scrolling first and posting the focus request lets
        // it be laid out; if it is still not attached, focus does not move.
        rvUp?.scrollToPosition(targetPosition)
        rvUp?.post {
            val vh = rvUp?.layoutManager?.findViewByPosition(targetPosition)
            vh?.requestFocus()
        }
    }

    /**
     * Builds the report map for any card. region_scene_card comes from booking or follow raw data,
     * from an AutoPlayCard or from a PlayHistory, and is "" otherwise, including for null data;
     * page, module and scmid come from fragment state.
     */
    internal fun getCardReportParam(data: Any?): Map<String, String> {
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

    /**
     * Builds the from string for detail jumps: the card id only for OGV or class cards, the
     * category tid (0 without meta) as the second id, and the spmid appended at the end.
     */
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

    /**
     * Attached rvLeft child whose Tab has the same type as currentTab. Null without a currentTab,
     * or when that tab's view is off-screen.
     */
    private fun getCurrentLeftTabView(): View? {
        val comparedList = rvLeft ?: return null
        val targetType = currentTab?.type ?: return null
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
    private fun getFirstFocusableCard(index: Int = 0): View? {
        // index is a child index of rvRight, not an adapter position.
        val child = rvRight?.getChildAt(index)
        if (child != null && child.id == IdRes.ll_booking_module) {
            val bookingList = child.findViewById<RecyclerView>(IdRes.rv_booking_module)
            if (bookingList != null) {
                val position = (bookingList.layoutManager as? LinearLayoutManager)
                    ?.findFirstCompletelyVisibleItemPosition()
                if (position != null) {
                    // Only the first completely visible inner card is used. If there is none, the
                    // module view itself is checked by the code below.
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
            // Non-focusable children are skipped recursively. For example, a non-focusable title
            // at index 0 and a card at index 1 return the card; running past the last child
            // returns null.
            return if (!view.isFocusable) getFirstFocusableCard(index + 1) else view
        }
        return null
    }

    /**
     * First attached tab of one of the four follow types, in on-screen order.
     */
    private fun getPreferredFollowSecondaryTab(): View? {
        val list = rvLeft ?: return null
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

    /**
     * Returns the view tagged as selected after unmarking it, or else the first attached tab.
     * Callers such as getRequestFocus and restoreFocusFromFakeView then focus it.
     */
    private fun getSelectCircle(): View? {
        val select = rvLeft?.getTag(IdRes.select_view) as? View
        if (select != null) {
            logFocus37("getSelectCircle_clear_before", select)
            select.isSelected = false
            logFocus37("getSelectCircle_clear_after", select)
            return select
        }
        return rvLeft?.takeIf { it.childCount != 0 }?.getChildAt(0)
    }

    /**
     * Counts real content cards per follow type. Booking counts published items other than type
     * 24, where null items also count. update_remind counts AutoPlayCards of type 1 or 2 in items.
     * follow_anime and follow_drama count follow entries of type 1. Any other type or missing data
     * gives 0.
     */
    private fun getFollowPrimaryContentCardCount(
        data: MineTabRes?,
        tabType: String?,
        items: List<*>
    ): Int {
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

    /**
     * Inflates the login wall once into rightContentLocal: hidden, full width, fixed height, fixed
     * start and top margins, and wired to the layout listener and click handlers. It needs
     * rightContentLocal, so onInflateFragmentLayout finds that frame first.
     */
    private fun initFollowLoginWallView() {
        val parent = rightContentLocal ?: return
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(LayoutIds.tab_my_follow_login_wall_item, parent, false)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            res2Dimension(DimenRes.px_300)
        ).apply {
            marginStart = res2Dimension(DimenRes.px_27)
            topMargin = res2Dimension(DimenRes.px_487)
        }
        view.layoutParams = layoutParams
        // Stays hidden and out of focus search until updateFollowLoginWallView receives data.
        view.visibility = View.GONE
        parent.addView(view)
        followLoginWallView = view
        followLoginWallButton = view.findViewById(IdRes.tv_login_wall_button)
        // Every relayout of the wall goes through logLoginWallPosition, which also moves an
        // aligned loading view.
        view.addOnLayoutChangeListener(loginWallLayoutChangeListener)
        followLoginWallButton?.setOnClickListener {
            // Both handlers return early while meta is null; otherwise they start the login jump.
            val meta = meta ?: return@setOnClickListener
            followLoginWallClickFirst(view)
        }
        view.setOnClickListener { clickView ->
            val meta = meta ?: return@setOnClickListener
            followLoginWallClickSecond(clickView)
        }
        logLoginWallPosition("init")
    }

    /**
     * Sets up the left, upper and right lists of the my tab: their adapters, layout managers,
     * item decorations, focus interception and exposure handling.
     */
    private fun initRecyclerView() {
        // The tab binder gets the fragment twice and the category metadata.
        tabItemBinder = TabItemBinder(this, this, meta)
        
        // bringToFront moves rvLeft to the end of its parent's drawing order. The start margin is
        // reset to 0 when the params support margins.
        rvLeft?.bringToFront()
        rvLeft?.let {
            it.layoutParams = it.layoutParams?.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    leftMargin = 0
                }
            }
        }
        
        // Tab items start empty; refreshData fills them after a load.
        rvLeft?.adapter = SupportStableIdAdapter(null).apply {
            register(Tab::class.java, tabItemBinder!!)
            items = arrayListOf()
        }
        rvLeft?.layoutManager = object : LinearLayoutManager(context) {
            // Focus rules for the tab column, checked before normal focus search.
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                logFocus37("left_intercept_focus_search_enter", focused, "direction=$direction")
                // Right from a tab goes straight to a shown login button when one exists, ahead of
                // any card.
                if (direction == View.FOCUS_RIGHT && rvLeft != null) {
                    val btn = findFollowLoginWallButtonInRight()
                    if (btn != null) {
                        logFocus37("left_intercept_focus_search_to_login_button", focused)
                        return btn
                    }
                }
                // Down on the last tab returns the same view, which keeps focus inside the column.
                if (direction == View.FOCUS_DOWN && rvLeft != null) {
                    val next = FocusFinder.getInstance().findNextFocus(rvLeft, focused, direction)
                    if (next == null) {
                        logFocus37("left_intercept_focus_search_lock_down", focused)
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }

        // Checked so that running this setup twice does not stack decorations.
        if (rvLeft?.itemDecorationCount == 0) {
            rvLeft?.addItemDecoration(LeftItemDecoration())
        }

        // Avatar items use MineUpAvatarDelegate, which is given this fragment; the list stays
        // empty until bindUpList fills it.
        rvUp?.adapter = SupportStableIdAdapter(null).apply {
            register(MineUpAvatarViewData::class.java, MineUpAvatarDelegate(this@MyTabFragment))
            items = arrayListOf()
        }
        // Exposure keys are "all_0" for the "all" entry and "up_<mid>_<position>" otherwise. For
        // example, mid 12 at position 3 gives "up_12_3", so the same UP at another position counts
        // as a new exposure.
        upExposeHelper.setKeyGetter(object : IExposeKeyGetter {
            override fun getKey(position: Int): String {
                val data = (rvUp?.adapter as? MultiTypeAdapter)?.items?.getOrNull(position) as? MineUpAvatarViewData
                return if (data?.raw?.isAll == true) {
                    "all_0"
                } else {
                    "up_${data?.raw?.upMid}_$position"
                }
            }
        })
        // Each newly exposed avatar position goes to initRecyclerViewUpExposure.
        upExposeHelper.setRecyclerItemExposeListener(rvUp) { position ->
            initRecyclerViewUpExposure(position)
        }
        // Up on the first avatar and down on the last return the focused view, so focus search
        // does not leave the column vertically. dispatchKeyEvent also handles up and down inside
        // rvUp itself.
        rvUp?.layoutManager = object : LinearLayoutManager(context) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val curPos = getPosition(focused)
                val lastPos = (rvUp?.adapter?.itemCount ?: 0) - 1
                if (direction == View.FOCUS_UP) {
                    if (curPos <= 0) {
                        return focused
                    }
                }
                if (direction == View.FOCUS_DOWN) {
                    if (curPos >= lastPos) {
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        if (rvUp?.itemDecorationCount == 0) {
            rvUp?.addItemDecoration(UpItemDecoration())
        }

        rvRight?.enableFrescoScrollListener()
        // The card binders get a WeakReference to the fragment rather than a direct reference.
        myTabCardItemBinder = MyTabCardItemBinder(WeakReference(this))
        schemeCardItemBinderForNarrow = SchemeCardItemBinderForNarrow(WeakReference(this))
        schemeCardItemBinderForUpdateAll = SchemeCardItemBinderForUpdateAll(WeakReference(this))

        // Every ICardInfo item goes through MyTabCardBinderSelector, which picks one of the seven
        // binders from the item and its type. Booking, follow and login-wall view data have their
        // own delegates below.
        rvRight?.adapter = SupportStableIdAdapter(WeakReference(this)).apply {
            register(ICardInfo::class).to(
                    myTabCardItemBinder!!,
                    schemeCardItemBinderForNarrow!!,
                    schemeCardItemBinderForUpdateAll!!,
                    SchemeCardItemBinderForWide(WeakReference(this@MyTabFragment)),
                    SchemeCardItemBinderForLogin(WeakReference(this@MyTabFragment)),
                    SchemeCardItemBinderForFavourite(WeakReference(this@MyTabFragment)),
                    TitleItemBinder()
            ).withKotlinClassLinker { _i, type ->
                MyTabCardBinderSelector(_i, type)
            }
            register(BookingModuleViewData::class.java, BookingModuleDelegate(itemActionListener, subModuleExposeData))
            register(BookingTitleViewData::class.java, BookingTitleDelegate())
            // A booking card uses the new-style delegate when its newStyle flag is set.
            register(BookingCardViewData::class).to(BookingCardDelegate(), BookingCardNewStyleDelegate()).withKotlinClassLinker { _, data ->
                when (data) {
                    is BookingCardViewData -> if (data.newStyle) BookingCardNewStyleDelegate::class else BookingCardDelegate::class
                    else -> BookingCardDelegate::class
                }
            }
            register(FollowNothingTipViewData::class.java, FollowTipDelegate(followItemClickAction) {})
            register(FollowCardViewData::class.java, FollowCardDelegate(followItemClickAction))
            register(FollowTitleViewData::class.java, FollowTitleDelegate())
            register(FollowLoginViewData::class.java, FollowLoginDelegate() {})
            register(FollowAllViewData::class.java, FollowAllDelegate(followItemClickAction))
            // The in-list login wall item starts the same login jump as the overlay button.
            register(MyTabFollowLoginWallViewData::class.java, MyTabFollowLoginWallDelegate {
                jumpMyFollowLogin("ott-platform.ott-me.login-button.0.click", true)
            })
            items = arrayListOf()
        }
        // Four columns; the span lookup below decides which items span the full row.
        rvRight?.layoutManager = object : GridLayoutManager(context, 4) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                // A focused view whose parent is not the grid itself, such as a card inside a
                // booking row, keeps focus here; dispatchKeyEvent moves it instead.
                if (focused.parent !is RecyclerView) {
                    return focused
                }
                val curPos = getPosition(focused)
                if (direction == View.FOCUS_DOWN) {
                    val next = FocusFinder.getInstance().findNextFocus(rvRight, focused, direction)
                    // With no view below, the list scrolls toward one row plus one item past the
                    // focus so the next row gets laid out, and focus stays put for now. For
                    // example, position 9 scrolls to 14.
                    if (next == null) {
                        rvRight?.smoothScrollToPosition(curPos + 4 + 1)
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        (rvRight?.layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Booking titles and modules, empty tips, follow titles, the in-list login wall and
            // type-25 cards take all four columns; everything else takes one. Positions outside
            // the items also get 1.
            override fun getSpanSize(position: Int): Int {
                val data = (rvRight?.adapter as? MultiTypeAdapter)?.items?.getOrNull(position)
                if (data is AutoPlayCard && data.cardType == 25) {
                    return 4
                } else if (
                        (data is BookingTitleViewData) ||
                        (data is BookingModuleViewData) ||
                        (data is FollowNothingTipViewData) ||
                        (data is FollowTitleViewData)
                ) {
                    return 4
                } else if (data is MyTabFollowLoginWallViewData) {
                    return 4
                }
                return 1
            }
        }
        if (rvRight?.itemDecorationCount == 0) {
            // Offsets depend on the kind of item. Headers at position 0 get a small top gap. In
            // filter mode, ordinary cards get a smaller left offset and bottom gap.
            rvRight?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.left = px_18
                    val filter = showUpFilter
                    // bindingAdapterPosition may be NO_POSITION, which getOrNull turns into null
                    // data and the default offsets.
                    val pos = parent.findContainingViewHolder(view)?.bindingAdapterPosition
                    val data = if (pos != null) (rvRight?.adapter as? MultiTypeAdapter)?.items?.getOrNull(pos) else null
                    if (data is BookingTitleViewData) {
                        outRect.bottom = DimenRes.px_11.res2Dimension()
                        outRect.left = DimenRes.px_27.res2Dimension()
                        // pos is non-null here, because data is looked up only when pos is known.
                        if ((pos!!) <= 0) {
                            outRect.top = DimenRes.px_9.res2Dimension()
                        }
                    } else if (data is BookingModuleViewData) {
                        outRect.bottom = DimenRes.px_60.res2Dimension()
                    } else if (data is FollowTitleViewData) {
                        outRect.bottom = DimenRes.px_21.res2Dimension()
                        outRect.left = DimenRes.px_27.res2Dimension()
                        if ((pos!!) <= 0) {
                            outRect.top = DimenRes.px_9.res2Dimension()
                        }
                    } else if (data is AutoPlayCard) {
                        if (data.cardType == 25) {
                            outRect.bottom = DimenRes.px_21.res2Dimension()
                            outRect.left = DimenRes.px_27.res2Dimension()
                            if ((pos!!) <= 0) {
                                outRect.top = DimenRes.px_9.res2Dimension()
                            }
                        } else if (filter) {
                            outRect.left = DimenRes.px_17.res2Dimension()
                            outRect.bottom = DimenRes.px_42.res2Dimension()
                        } else {
                            outRect.bottom = px_72
                        }
                    } else if (data is FollowNothingTipViewData) {
                        outRect.bottom = DimenRes.px_6.res2Dimension()
                    } else if (data is MyTabFollowLoginWallViewData) {
                        outRect.left = DimenRes.px_27.res2Dimension()
                        // The in-list login wall item is pushed down by a large top offset and
                        // aligned with the section titles.
                        outRect.top = DimenRes.px_467.res2Dimension()
                        outRect.bottom = DimenRes.px_20.res2Dimension()
                    } else if (data is FollowCardViewData || data is FollowLoginViewData) {
                        outRect.bottom = DimenRes.px_48.res2Dimension()
                    } else {
                        outRect.bottom = px_72
                    }
                }
            })
        }
        // Newly exposed rvRight positions go to initRecyclerViewExposure.
        exposeHelper.setRecyclerItemExposeListener(rvRight) { position ->
            initRecyclerViewExposure(position)
        }
        // Booking modules are exempt from the visibility check; their inner cards report through
        // the module's holder.
        exposeHelper.setIgnoreStrategy(object : IgnoreVisibilityStrategy {
            override fun ignore(position: Int): Boolean {
                val data = (rvRight?.adapter as? MultiTypeAdapter)?.items?.getOrNull(position)
                return data is BookingModuleViewData
            }
        })
    }

    // Exposure report for the item at the given position of the right list.
    private fun initRecyclerViewExposure(position: Int) {
        // Reports one rvRight position. Type-25 cards are skipped, booking items hand off to the
        // module holder, and follow items use FollowReportHelper. Any other item sends a card show
        // event, with filter fields added in filter mode.
        val items = (rvRight?.adapter as? MultiTypeAdapter)?.items ?: return
        if (position !in items.indices) return

        val item = items.getOrNull(position)
        val isPlayCard = item is AutoPlayCard
        val cardData = item as? AutoPlayCard
        if (cardData?.cardType == 25) return

        when (item) {
            is BaseBookingViewData -> {
                // Only a BookingModuleViewHolder reports, for its visible inner cards. Booking
                // titles reach this branch too, but the cast fails for them and nothing is sent.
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
                // In filter mode, play cards other than types 25 and 22 get filter_type "all" with
                // an empty mid when nothing or the "all" entry is selected, and "up" with the
                // selected mid otherwise.
                if (showUpFilter && itemTemp != null && cardReportData != null &&
                    cardReportData.cardType != 25 &&
                    cardReportData.cardType != 22
                ) {
                    var filterTypeStr =
                        if (currentUp?.isAll == true || currentUp == null) "all" else "up"
                    var filterUpMid =
                        if (filterTypeStr == "all") "" else currentUp?.upMid?.toString() ?: ""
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
        // Reports an avatar only while the page is visible, filter mode is on and rvUp is visible.
        if (!userVisibleHint || !showUpFilter) return
        if (rvUp?.visibility != View.VISIBLE) return

        val adapter = rvUp?.adapter as? MultiTypeAdapter
        val upItem = adapter?.items?.getOrNull(position) as? MineUpAvatarViewData ?: return

        val itemType = if (upItem.raw.isAll) "all" else "up"
        val upMid = if (upItem.raw.isAll) "" else (upItem.raw.upMid?.toString() ?: "")
        // The "all" entry always reports "0" for the red dot.
        val hasRedDot = if (upItem.raw.isAll || !upItem.raw.redDot) "0" else "1"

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
     * Guest on the booking tab with a login wall in the response.
     */
    internal fun isBookingPrimaryExpGuestScene(tabType: String?, res: MineTabRes?): Boolean {
        val isExpHit = isFollowGuestExperimentHit(res)
        val isLogin = BiliAccount.get(fapp).isLogin
        return isExpHit && !isLogin && tabType == "booking"
    }

    /**
     * Guest on the booking tab with no login wall in the response; appendFollowLoginWallIfNeed
     * skips the wall in this case.
     */
    internal fun isBookingPrimaryGuestLegacyScene(tabType: String?, res: MineTabRes?): Boolean {
        val isExpHit = isFollowGuestExperimentHit(res)
        val isLogin = BiliAccount.get(fapp).isLogin
        return !isExpHit && !isLogin && tabType == "booking"
    }

    /**
     * Returns a pair: the first value tells dispatchKeyEvent to shake the focused view, and the
     * second is passed to the shake and is true only for the down-key cases. A null event or null
     * focus gives (false, false).
     */
    private fun isEdgeReached(event: KeyEvent?, focused: View?): Pair<Boolean, Boolean> {
        if (event == null || focused == null) return false to false

        // From the tabs: left always reports an edge, down does so on the last tab, and right does
        // so when rvRight has no children.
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
                    if (next == null || next == focused) return true to true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val childCount = rvRight?.childCount ?: 0
                    if (childCount <= 0) return true to false
                }
            }
        }

        // From the grid: down reports an edge when nothing is below, left when the tab column is
        // empty, and right on the last item of a row.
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
                    if (focusInRightLast()) return true to false
                }
            }
        }
        return false to false
    }

    /**
     * True when the focus is under rvLeft (found by walking up the parents), or when rvLeft
     * reports focus.
     */
    private fun isFocusOnLeftTabs(focused: View?): Boolean {
        return isViewInContainer(focused, rvLeft) || rvLeft?.hasFocus() == true || isViewInContainer(
            rvLeft?.findFocus(),
            rvLeft
        )
    }

    /**
     * The login button counts as right content only in the login-wall scene. Otherwise any focus
     * under rvRight or the right content frame counts.
     */
    private fun isFocusOnRightContentOrLogin(focused: View?): Boolean {
        val isFollowLoginWallNode = isFollowLoginWallFocusScene()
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
     * Guest on update_remind, follow_anime or follow_drama (not booking) with no login wall data.
     * dispatchKeyEvent sends the down key to dispatchFollowGuestLegacyContentDown in this case.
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

    /**
     * True when the focus is the shown login button, any view with the button's id, or a group
     * whose focused descendant is such a view. False whenever no shown button exists.
     */
    private fun isFollowLoginWallButtonFocused(focused: View?): Boolean {
        val targetButton = findFollowLoginWallButtonInRight() ?: return false
        return when {
            focused == null -> false
            focused === targetButton -> true
            focused.id == IdRes.tv_login_wall_button -> true
            focused is ViewGroup -> {
                val descendantFocus = focused.findFocus()
                descendantFocus === targetButton || descendantFocus?.id == IdRes.tv_login_wall_button
            }
            else -> false
        }
    }

    /**
     * Guest on a follow-type tab, with login wall data and a shown, focusable button. Most
     * login-button key handling checks this first.
     */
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

    /**
     * Same four types as isFollowSecondaryTabView and isFollow37Tab; the three lists have to be
     * kept in step.
     */
    private fun isFollowPrimaryTabType(type: String?): Boolean {
        return type == "update_remind" ||
            type == "follow_anime" ||
            type == "follow_drama" ||
            type == "booking"
    }

    /**
     * Reads the Tab from the view's item_data tag; a null view gives false.
     */
    private fun isFollowSecondaryTabView(view: View?): Boolean {
        val originTab = view?.getTag(IdRes.item_data) as? Tab
        return originTab?.type == "update_remind" ||
            originTab?.type == "follow_anime" ||
            originTab?.type == "follow_drama" ||
            originTab?.type == "booking"
    }

    /**
     * True only for an AutoPlayCard of type 25 at a valid position.
     */
    private fun isTitleType(position: Int): Boolean {
        val list = (rvRight?.adapter as? MultiTypeAdapter)?.items
        val item = if (list != null && position in list.indices) {
            list[position]
        } else {
            null
        }
        val card = item as? AutoPlayCard
        return card?.cardType == 25
    }

    /**
     * Walks parents from view upward; the container itself counts as inside.
     */
    private fun isViewInContainer(view: View?, container: View?): Boolean {
        if (view == null || container == null) return false
        var current: View? = view
        while (current != null) {
            if (current == container) return true
            current = current.parent as? View
        }
        return false
    }

    /**
     * For OGV cards, the card's jump info is replaced with the first cid's videoId before
     * navigating, when such an id exists.
     */
    private fun jump2Detail(card: AutoPlayCard, context: Context) {
        val jumpFrom = getJumpFrom(card)
        if (AutoPlayUtils.isOGV(card.cardType)) {
            val videoId = card.autoPlay?.cidList?.firstOrNull()?.videoId
            if (videoId != null) {
                card.jump = AbstractPlayCard.JumpInfo().apply {
                    VideoId = videoId
                }
            }
        }

        with(AutoPlayUtils) { card.goto(context, false, jumpFrom, meta?.spmid ?: "") }
    }

    @Suppress("UNCHECKED_CAST")
    private fun jump2Feed(card: AutoPlayCard, context: Context) {
        // Hands the whole rvRight item list and the clicked card to DataHolder, then routes to the
        // feed page with this page's spmid. An empty list only logs; a missing adapter list still
        // goes ahead with an empty list.
        val list = (rvRight?.adapter as? MultiTypeAdapter)?.items
        if (list is List<*> && list.isEmpty()) {
            BLog.e(TAG, "jump2Feed: fail list is null")
            return
        }
        val firstCid = card.autoPlay?.cidList?.firstOrNull()
        val lastCid = card.autoPlay?.cidList?.lastOrNull()
        BLog.d(
            "OgvPlayItemTrace",
            "myTab.entry cardId=${card.cardId}, cardIdentity=${System.identityHashCode(
                card
            )}, listSize=${card.autoPlay?.cidList?.size}, firstCid=${firstCid?.playurlArgs?.cid}, firstEpid=${firstCid?.videoId}, lastCid=${lastCid?.playurlArgs?.cid}, lastEpid=${lastCid?.videoId}, watchProgressVideoId=${card.watchProgress?.videoId}, watchProgress=${card.watchProgress?.progress}"
        )
        DataHolder.setData(
            DataHolder.PlayDatas(
                dataList = list.orEmpty() as List<AutoPlayCard>,
                currentData = card
            )
        )
        val request = RouteRequest.Builder(schemeUri("/my_tab_feed"))
            .extras { put("from_spmid", getPageSpmid()) }.build()
        BLRouter.routeTo(request, context)
    }

    /**
     * With isAlreadyLogin true, the login-card click is reported, which also marks the pending
     * result; otherwise only the pending result is marked. Both paths then open login with
     * faceUrl, or "" when it is null.
     */
    private fun jumpMyFollowLogin(faceUrl: String?, isAlreadyLogin: Boolean) {
        if (isAlreadyLogin) {
            reportMyFollowLoginCardClickIfNeed()
        } else {
            markPendingMyFollowLoginResultForCurrentTab()
        }
        FollowViewHelper.jumpLogin(requireContext(), faceUrl.orEmpty())
    }

    /**
     * Starts a content load for tab. It resets login-card reports, exposure and submodule data,
     * empties rvRight, hides the login wall and shows v as refreshing, then cancels earlier calls
     * and enqueues the request with the account key, the resolved tab type and the optional UP
     * mid.
     */
    private fun loadData(v: LoadingImageView?, tab: Tab?, cb: ILoadDataCallback, visitorHost: Long? = null) {
        resetMyFollowLoginCardShowReport()
        exposeHelper.clean()
        subModuleExposeData.clear()

        val adapter = rvRight?.adapter as? MultiTypeAdapter
        adapter?.clear()
        followLoginWallViewData = null
        updateFollowLoginWallView(null)
        v?.setRefreshing()
        updateLoadingEmptyPlaceholderPosition(false)

        // currentTab's type at the moment the load starts; it is passed to the callback.
        val tabName = currentTab?.type

        cancelCall()

        // A missing tab is requested with "" as its type.
        var realTab = tab?.type ?: ""
        // A pending favType overrides the requested tab.
        val newTab = checkNeedOverrideDefaultTab()
        if (newTab.isNotEmpty()) {
            realTab = newTab
        }

        val mineTab = ServiceGenerator.createService(BiliTabApiService::class.java)
        mineTabCall = mineTab.mineTab(
            BiliAccount.get(fapp).accessKey
                ?: "", realTab, visitorHost
        )?.apply {
            // The callback gets the loading view, the fragment, the old tab type, the resolved
            // type (in a Ref holder), the emptied adapter and cb.
            enqueueSafe(MyTabFragmentLoadDataCallback(v, this@MyTabFragment, tabName, Ref.ObjectRef<String>().apply { element = realTab }, adapter, cb))
        }
    }

    /**
     * One trace line per decision step of the down-key handling.
     */
    private fun logDownFocusTrace(reason: String, current: View?, candidate: View?, next: View?) {
        BLog.i(
            "MyTabFragment",
            "[focus15][down][$reason] tab=${currentTab?.type},login=${BiliAccount.get(fapp).isLogin()},followScene=${isFollowLoginWallFocusScene()},current=${focusDebugDesc(current)},candidate=${focusDebugDesc(candidate)},next=${focusDebugDesc(next)}"
        )
    }

    /**
     * Focus trace, written only when shouldLogFocus37 finds a follow-type tab involved.
     */
    internal fun logFocus37(reason: String, target: View? = null, s1: String = "") {
        if (!shouldLogFocus37(target)) return
        BLog.i(
            "MyTabFragment",
            "[focus37_trace][$reason] login=${BiliAccount.get(fapp).isLogin()},target=${focus37ViewInfo(target)},$s1,snapshot=${focus37LeftSnapshot()}"
        )
    }

    /**
     * Trace for the legacy down path; positions print as -1 for views outside rvRight.
     */
    private fun logFollowGuestLegacyDownTrace(reason: String, current: View?, next: View? = null) {
        val adapter = rvRight?.adapter as? MultiTypeAdapter
        val currentPos = current?.let { rvRight?.findContainingViewHolder(it)?.bindingAdapterPosition } ?: -1
        val currentItem = adapter?.items?.getOrNull(currentPos)
        val nextPos = next?.let { rvRight?.findContainingViewHolder(it)?.bindingAdapterPosition } ?: -1
        val nextItem = adapter?.items?.getOrNull(nextPos)
        BLog.i(
            "MyTabFragment",
            "[focus27][legacy_down][$reason] tab=${currentTab?.type},login=${BiliAccount.get(fapp).isLogin()},expHit=${isFollowGuestExperimentEnabled()},rvLeftFocus=${rvLeft?.hasFocus()},rvRightFocus=${rvRight?.hasFocus()},rightChildCount=${rvRight?.childCount},adapterCount=${adapter?.itemCount},focusInRight=${isViewInContainer(current, rvRight)},focus=${focusDebugDesc(current)},focusPos=$currentPos,focusItem=${currentItem?.javaClass?.simpleName},next=${focusDebugDesc(next)},nextPos=$nextPos,nextItem=${nextItem?.javaClass?.simpleName}"
        )
    }

    /**
     * Records the wall's screen position. When the wall is visible and has a size, current Y is
     * updated, the base Y is set once, and the loading offset is applied again. A snapshot is then
     * logged, skipped when unchanged unless force is set.
     */
    private fun logLoginWallPosition(reason: String, force: Boolean = false) {
        val loginWallView = followLoginWallView ?: return
        val loginWallButton = followLoginWallButton
        loginWallView.getLocationOnScreen(loginWallViewLocation)
        if (loginWallButton != null) {
            loginWallButton.getLocationOnScreen(loginWallButtonLocation)
        } else {
            // -1 marks a missing button in the snapshot.
            loginWallButtonLocation[0] = -1
            loginWallButtonLocation[1] = -1
        }
        val lp = loginWallView.layoutParams as? FrameLayout.LayoutParams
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
        if (!force && snapshot == lastLoginWallPositionSnapshot) return
        lastLoginWallPositionSnapshot = snapshot
        BLog.i(TAG, "[focus21][login_wall_pos][$reason] $snapshot")
    }

    /**
     * Acts only if target still holds focus when the posted check runs.
     */
    private fun restoreFocusIfFocused(target: View) {
        if (!target.isFocused) {
            return
        }
        restoreFocusFromFakeView()
    }

    /**
     * Starts a new login session id and records the tab for onLoginChanged. Returns false and
     * changes nothing when the tab name is blank.
     */
    private fun markPendingMyFollowLoginResultForCurrentTab(): Boolean {
        val primaryTab = currentPrimaryTabNameForReport()
        if (primaryTab.isBlank()) {
            return false
        }
        // A new session id per login attempt, later reported as login_session_id.
        AccountHelper.buildLoginSessionId()
        pendingMyFollowLoginResultReport = true
        pendingMyFollowLoginPrimaryTab = primaryTab
        return true
    }

    /**
     * Sends the login-card click only while the wall is bound or visible and a tab name exists.
     * Marking happens first, so the click uses the same tab name as the later result.
     */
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

    /**
     * When no tab is tagged as selected, marks the child at currentTab's index in tabList. That
     * index is used directly as a child index of rvLeft.
     */
    private fun onResumeReselectTab() {
        // 左侧没有记录选中的tab时，按 currentTab 重新选中
        val selectedView = rvLeft?.getTag(ViewIds.select_view) as? View
        if (selectedView == null) {
            BLog.d(TAG, "onResume: 常看回来：${currentTab}")
            BLog.d(TAG, "onResume: 常看回来：${tabList}")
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

    /**
     * Asks the server for a fresh version of the clicked card and puts it at the same adapter
     * position, keeping the old region_scene_card. A failure, empty data or a position no longer
     * in range leaves the list untouched.
     */
    private fun refreshCard(clickRecord: ClickRecord) {
        val cardInfo = clickRecord.cardInfo
        val cardId = (cardInfo as? AutoPlayCard)?.cardId ?: (cardInfo as? PlayHistory)?.kid ?: ""
        val cardType = (cardInfo as? AutoPlayCard)?.cardType ?: ""
        val business = (cardInfo as? PlayHistory)?.business ?: ""
        mineTabCardRefreshCall?.cancel()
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
                // The play card is preferred over the history card; with neither, nothing changes.
                val res = response.body()?.data?.run { card ?: hisCard } ?: return
                val adapter = rvRight?.adapter as? MultiTypeAdapter
                val items = adapter?.items as? MutableList<Any>
                if (items == null || clickRecord.position !in 0 until items.size) {
                    return
                }
                // The scene value of the replaced item is carried over, so reports for this slot
                // stay the same.
                val cardBefore = getSceneCard(items[clickRecord.position])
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
     * Reloads only when the account key differs from the last one seen, for example after a login
     * or logout. The stored key is updated in both branches, and the result says whether a reload
     * was started.
     */
    private fun refreshDataIfNeed(function: () -> Unit = {}): Boolean {
        return if (lastAccessKey != BiliAccount.get(BiliContext.application()).accessKey) {
            refreshData(afterRefreshAction = function)
            lastAccessKey = BiliAccount.get(BiliContext.application()).accessKey
            true
        } else {
            lastAccessKey = BiliAccount.get(BiliContext.application()).accessKey
            false
        }
    }

    /**
     * Sends one show event per tab type until resetMyFollowLoginCardShowReport runs. It needs the
     * wall bound or visible, a non-blank tab type and a report name.
     */
    private fun reportMyFollowLoginCardShowIfNeed() {
        if (!shouldReportMyFollowLoginEvent()) {
            return
        }
        val tabType = currentTab?.type ?: ""
        if (tabType.isBlank() || loginWallShowReportedTabType == tabType) {
            return
        }
        val primaryTab = currentPrimaryTabNameForReport()
        if (primaryTab.isBlank()) {
            return
        }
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

    /**
     * white_up_num is the value from calculateWhiteUpNum.
     */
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
     * An empty request type falls through to the response's type, then to currentTab, and finally
     * to "".
     */
    private fun resolveFollowLoginWallTabType(requestTabType: String?, res: MineTabRes?): String = when {
        !requestTabType.isNullOrEmpty() -> requestTabType
        res?.curTabType != null -> res?.curTabType.orEmpty()
        else -> currentTab?.type.orEmpty()
    }
    /**
     * Focus target order: the last valid focus if it is still attached, shown, focusable and not
     * the fake view; then the current tab; then the saved grid focus; then the first focusable
     * card; then the selected or first tab.
     */
    private fun restoreFocusFromFakeView() {
        val target = lastValidFocus?.takeIf { it != fakeView && it.isAttachedToWindow && it.isShown && it.isFocusable }
            ?: getCurrentLeftTabView()
            ?: lastRightFocused?.takeIf { it.isAttachedToWindow && it.isShown && it.isFocusable }
            ?: getFirstFocusableCard()
            ?: getSelectCircle()
        logFocus37("restore_from_fake_view", target)
        target?.requestFocus()
    }

    /**
     * Unmarks every attached tab; the select_view tag is left unchanged.
     */
    fun resetTabs() {
        logFocus37("resetTabs_before")
        rvLeft?.let { recyclerView ->
            for (i in 0 until recyclerView.childCount) {
                recyclerView.getChildAt(i).isSelected = false
            }
        }
        logFocus37("resetTabs_after")
    }

    /**
     * Scrolls rvUp to position and focuses that item once scrolling stops. The listener removes
     * itself at the first idle state; if the holder is not there by then, focus does not move.
     */
    private fun scrollToPositionAndFocus(position: Int) {
        // 滚动停止后移除监听并让目标位置获得焦点
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.removeOnScrollListener(this)
                    recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus()
                }
            }
        }
        rvUp?.addOnScrollListener(scrollListener)
        rvUp?.smoothScrollToPosition(position)
    }

    /**
     * Stores the view as rvLeft's select_view tag and marks it selected; a null view clears the
     * tag. Previously selected views are not unmarked here, which is why callers use resetTabs or
     * unmark them first.
     */
    fun selectTab(selectedTab: View?) {
        logFocus37("selectTab_before", selectedTab)
        rvLeft?.setTag(ViewIds.select_view, selectedTab)
        selectedTab?.isSelected = true
        logFocus37("selectTab_after", selectedTab)
    }

    /**
     * Selects an avatar. Selection flags are updated at once with partial refreshes; 400 ms later
     * the click is reported and the content is reloaded filtered by that UP, unless another avatar
     * has become current in between.
     */
    private fun selectUp(item: MineUpFilterItem?) {
        // Filter state before the change, used in the report: "none" when nothing was selected.
        val fromFilter = currentUp?.let { if (it.isAll) "all" else "up" } ?: "none"
        currentUp = item
        val adapter = rvUp?.adapter as? MultiTypeAdapter ?: return
        val list = adapter.items as? MutableList<Any>
        val currentMid = item?.upMid
        list?.forEachIndexed { idx, data ->
            if (data is MineUpAvatarViewData) {
                val shouldSelect = data.raw.upMid == currentMid || (data.raw.isAll && item?.isAll == true)
                if (data.isSelected != shouldSelect) {
                    list[idx] = data.copy(isSelected = shouldSelect)
                    adapter.notifyItemChanged(idx, "payload_selected_changed")
                }
            }
        }

        val isAll = item?.isAll == true
        myTabCardItemBinder?.isAllFilter = isAll

        // Any earlier pending request is dropped, so only the last selection within the delay
        // loads.
        pendingUpFilterRequest?.let { rvUp?.removeCallbacks(it) }
        // The "all" entry queries without a mid.
        val upMidToQuery: Long? = if (isAll) null else item?.upMid
        val reportClickedMid = item?.upMid
        val r = Runnable {
            // 切换期间已经切走则不触发接口
            if (this.currentUp?.upMid != reportClickedMid) return@Runnable
            val refreshedAdapter = rvUp?.adapter as? MultiTypeAdapter
            val refreshedList = refreshedAdapter?.items?.filterIsInstance<MineUpAvatarViewData>() ?: emptyList()
            // Position among the current avatars; the "all" entry reports 0, and a missing mid
            // also falls back to 0.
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
            // Filtered loads use loadingView, not the root loader, and keep the current tab.
            loadData(loadingView, currentTab, MyTabFragmentSelectUpCallback(), upMidToQuery)
        }
        pendingUpFilterRequest = r
        // 防刷：给一个短延迟，合并快速连增的点击/焦点变化。
        rvUp?.postDelayed(r, 400L)
    }

    /**
     * Logs only when currentTab, the given view, the tagged selected tab or the focused tab is a
     * follow type.
     */
    private fun shouldLogFocus37(child: View?): Boolean {
        val selectView = rvLeft?.getTag(ViewIds.select_view) as? View
        val focusedChild = rvLeft?.focusedChild
        return isFollow37Tab(currentTab) ||
            isFollowSecondaryTabView(child) ||
            isFollowSecondaryTabView(selectView) ||
            isFollowSecondaryTabView(focusedChild)
    }

    /**
     * The wall shows for a guest on a follow tab when the response carries a login wall, the list
     * does not already contain one, and there are fewer than five content cards.
     */
    private fun shouldShowFollowLoginWall(
        res: MineTabRes?,
        tabType: String?,
        cardList: List<*>,
    ): Boolean {
        val isExperimentHit = isFollowGuestExperimentHit(res)
        val isLogin = BiliAccount.get(fapp).isLogin()
        val isPrimaryTab = isFollowPrimaryTabType(tabType)
        val hasLoginWall = res?.loginWall != null
        // Prevents a second wall when the list already holds the in-list login wall item.
        val hasLoginWallView = cardList.any { it is MyTabFollowLoginWallViewData }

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
        // For example, 4 published booking cards show the wall and 5 do not; 0 cards also show it.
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
        // Counts as visible only in filter mode, with rvUp visible and at least one real UP.
        val visible = showUpFilter && rvUp?.visibility == View.VISIBLE && upCount > 0
        // Reports only the change from hidden to visible.
        if (!lastUpFilterVisibleForReport && visible) {
            // Posted so the count is taken after layout, when calculateWhiteUpNum can measure the
            // first avatar.
            rvUp?.post { reportUpFilterShow(calculateWhiteUpNum(upCount)) }
        }
        lastUpFilterVisibleForReport = visible
    }

    /**
     * Null hides the overlay and makes it and its button unfocusable. Otherwise the overlay
     * becomes visible and focusable, the show is reported, the texts are filled and the background
     * is loaded, with the default drawable used when there is no URL.
     */
    internal fun updateFollowLoginWallView(loginWallData: MyTabFollowLoginWallViewData?) {
        val view = followLoginWallView ?: return
        if (loginWallData == null) {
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
        // bringToFront makes it draw above rvRight inside the shared frame.
        view.bringToFront()
        reportMyFollowLoginCardShowIfNeed()
        view.findViewById<TextView>(ViewIds.tv_login_wall_title)?.text = loginWallData.title
        view.findViewById<TextView>(ViewIds.tv_login_wall_subtitle)?.text = loginWallData.subtitle
        view.findViewById<TextView>(ViewIds.tv_login_wall_button)?.text = loginWallData.buttonText
        if (loginWallData.bgUrl.isNullOrBlank()) {
            view.findViewById<BiliImageView>(ViewIds.iv_login_wall_bg)?.setImageDrawable(null)
            view.setBackgroundResource(Drawables.ysttab_bg_my_follow_login_wall_default)
        } else {
            // The view background is cleared before the image is loaded into the child image view.
            view.setBackgroundResource(0)
            BiliImageLoader.with(view.context)
                .url(loginWallData.bgUrl)
                .into(view.findViewById<BiliImageView>(ViewIds.iv_login_wall_bg))
        }
        logLoginWallPosition("update_show", true)
        // Sizes are logged after layout, when width and height are known.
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

    /**
     * Stores the flag and applies the offset at once; later wall movements apply it again from
     * logLoginWallPosition.
     */
    internal fun updateLoadingEmptyPlaceholderPosition(alignWithLoginWall: Boolean) {
        loadingEmptyAlignWithLoginWall = alignWithLoginWall
        applyLoadingEmptyPlaceholderPosition()
    }

    /**
     * Every key passes through menu animation, focus tracking, back handling, key throttling, edge
     * shaking and per-key focus moves, in that order. Returning true consumes the key; anything
     * left over goes to the default IMainPagerFragment handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, focus: View?): Boolean {
        // 0. Smooth menu animation (Keep existing logic)
        MenuAnimatorHelper.dispatchKeyEvent(event, rvRight, ShowTabReference(this))

        // 1. Get current focus
        var currentFocus = view?.findFocus() ?: focus
        // Update lastValidFocus
        if (currentFocus != null && currentFocus != fakeView) {
            // Only focus inside rvLeft, rvUp or rvRight is remembered; the overlay button and the
            // fake view are not.
            if (isViewInContainer(currentFocus, rvLeft) || isViewInContainer(currentFocus, rvUp) || isViewInContainer(currentFocus, rvRight)) {
                lastValidFocus = currentFocus
            }
        }
        // Follow-type tabs that get the special down-key handling.
        val mainPageTypes = setOf("update_remind", "follow_anime", "follow_drama", "booking")
        // Traces only key-down of navigation and back keys.
        if (event != null && event.action == KeyEvent.ACTION_DOWN &&
            setOf(
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_ESCAPE,
                KeyEvent.KEYCODE_1
            ).contains(event.keyCode)
        ) {
            logFocus37(
                "dispatch_key_down",
                currentFocus,
                "key=${focus37KeyName(event.keyCode)},paramFocus=${focus37ViewInfo(focus)}"
            )
        }

        // 1.5 Global Back Handling
        if (event != null && (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE || event.keyCode == KeyEvent.KEYCODE_1)) {
            // Back order: from the grid or the login button to the avatars or tabs, from the
            // avatars to the tabs, from the tabs to the title, with the tab bar shown again.
            if (event.action == KeyEvent.ACTION_DOWN) {
                // 1. If on Right RV (Content), go to Tab
                if (isFocusOnRightContentOrLogin(currentFocus)) {
                    focusUpOrTab()
                    return true
                }
                // 2. If on Top Tab RV, go to Left Tab
                if (rvUp?.hasFocus() == true) {
                    focusTab()
                    return true
                }
                // 3. If on Left Tab RV, go to Menu (Title)
                if (isFocusOnLeftTabs(currentFocus)) {
                    showTab(true, 0L)
                    (context as? IMain)?.go2Title()
                    return true
                }
            }

            // Key-up is consumed in the same places, so the default handling does not react to the
            // release.
            if (event.action == KeyEvent.ACTION_UP) {
                if (isFocusOnRightContentOrLogin(currentFocus) || rvUp?.hasFocus() == true || isFocusOnLeftTabs(currentFocus)) {
                     return true
                }
            }
        }

        // 2. Event Processing & Reduce Speed
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            // While KeyReduceHelper.reduceSpeed(220) returns true, the key-down is dropped
            // entirely, before any edge shake or focus move.
            if (KeyReduceHelper.reduceSpeed(220)) {
                return true
            }
            // Detect KEY edge
            val judgeView = currentFocus ?: focus
            val isEdge = isEdgeReached(event, judgeView)
            // The edge shake comes in addition to the moves below; the key still goes on to
            // section 3.
            if (isEdge.first) {
                val target = judgeView
                val holder = if (target != null) rvRight?.findContainingViewHolder(target) else null
                // Login cards shake their holder's llLogin view instead of the focused view.
                if (holder is SchemeCardItemHolderForLogin) {
                    ViewShakable.get().shake(holder.llLogin, isEdge.second)
                } else {
                    ViewShakable.get().shake(judgeView, isEdge.second)
                }
            }
        }

        // 3. Key Dispatch
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (rvRight?.hasFocus() == true) {
                        focusUpOrTab()
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up from the login button goes to the first focusable card, or to the top
                    // when the grid offers none.
                    if (isFollowLoginWallFocusScene() &&
                        (
                            isFollowLoginWallButtonFocused(currentFocus) ||
                                isFollowLoginWallButtonFocused(focus) ||
                                followLoginWallButton?.hasFocus() == true
                            )
                    ) {
                        val firstCard = getFirstFocusableCard()
                        if (firstCard != null) {
                            firstCard.requestFocus()
                        } else {
                            go2Top()
                        }
                        return true
                    }
                    // Up inside the avatars moves to the item above and centres it; on the first
                    // item it calls go2Top.
                    if (rvUp?.hasFocus() == true) {
                        val child = rvUp?.focusedChild
                        val layoutManager = rvUp?.layoutManager as? LinearLayoutManager
                        if (child != null && layoutManager != null) {
                            val pos = layoutManager.getPosition(child)
                            if (pos > 0) {
                                 val newPos = pos - 1
                                 var targetFocus = FocusFinder.getInstance()
                                     .findNextFocus(rvUp, child, View.FOCUS_UP)

                                 if (targetFocus != null) {
                                     targetFocus.requestFocus()
                                     // Center the found view.
                                     val targetCenter = targetFocus.bottom - targetFocus.height / 2
                                     val listCenter = (rvUp?.height ?: 0) / 2
                                     val dy = listCenter - targetCenter
                                     // Scrolls by targetCenter - listCenter. For example, a target
                                     // at top 300 with height 100 (centre 350) in a 600-pixel list
                                     // gives dy = 300 - 350 = -50, so the list scrolls 50 pixels
                                     // down.
                                     rvUp?.smoothScrollBy(0, -dy)
                                 } else {
                                     // No focusable view found, fall back to the position
                                     scrollToPositionAndFocus(newPos)
                                 }
                            } else {
                                // Position 0, go to the top
                                go2Top()
                                return true
                            }
                        }
                        // Consumed even when the focused child or the layout manager could not be
                        // found.
                        return true
                    }
                    // Up inside the booking module
                    val focused = rvRight?.findFocus()
                    // From inside a booking row, up searches the whole grid and centres the result
                    // the same way as down does.
                    if (focused != null) {
                        val holder = rvRight?.findContainingViewHolder(focused)
                        if (holder != null) {
                            val rvBooking = holder.itemView.findViewById<RecyclerView>(R.id.rv_booking_module)
                            if (rvBooking != null) {
                                var nextView = FocusFinder.getInstance().findNextFocus(rvRight, focused, View.FOCUS_UP)
                                if (nextView != null) {
                                    nextView.requestFocus()
                                    // Center the target
                                    val centerY = nextView.getTopInAncestor(rvRight) + nextView.height / 2
                                    val listCenter = (rvRight?.height ?: 0) / 2
                                    rvRight?.smoothScrollBy(0, centerY - listCenter)
                                    return true
                                }
                            }
                        }
                    }

                    // FallBack
                    var targetContainer: ViewGroup? = null
                    // With nothing above in the focused container (the tab column, a booking row
                    // or the grid), the page goes to the top. When something is above, the default
                    // handling moves focus.
                    if (rvLeft?.focusedChild != null) targetContainer = rvLeft
                    else if (rvUp?.focusedChild != null) targetContainer = null
                    else if (rvRight?.focusedChild != null) {
                        val child = rvRight?.focusedChild
                        val holder = child?.let { rvRight?.findContainingViewHolder(it) }
                        targetContainer = holder?.itemView?.findViewById<RecyclerView>(R.id.rv_booking_module) ?: rvRight
                    }

                    if (targetContainer != null) {
                        val currentChild = targetContainer.focusedChild
                        val nextView = FocusFinder.getInstance().findNextFocus(targetContainer, currentChild, View.FOCUS_UP)
                        if (nextView == null) {
                            go2Top()
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Guests on follow tabs without a wall use only the legacy down path.
                    if (isFollowGuestLegacyContentFocusScene()) {
                        logFollowGuestLegacyDownTrace("enter", currentFocus ?: focus)
                        return dispatchFollowGuestLegacyContentDown(event, focus)
                    }
                    logDownFocusTrace("enter", currentFocus, currentFocus, null)
                    val isFollowLoginScene = isFollowLoginWallFocusScene()
                    val followLoginWallButton = if (isFollowLoginScene) findFollowLoginWallButtonInRight() else null
                    // Down on the login button shakes it and keeps focus.
                    if (isFollowLoginScene &&
                        (
                            isFollowLoginWallButtonFocused(currentFocus) ||
                                isFollowLoginWallButtonFocused(focus) ||
                                followLoginWallButton?.hasFocus() == true
                            )
                    ) {
                        logDownFocusTrace("login_button_consume", currentFocus, currentFocus, null)
                        ViewShakable.get().shake(followLoginWallButton ?: currentFocus ?: focus ?: rvRight, true)
                        return true
                    }
                    // Login scene: down from grid content moves to the next view below, or to the
                    // login button when there is none, and stops any running scroll so the button
                    // stays in place.
                    if (isFollowLoginScene &&
                        followLoginWallButton != null &&
                        currentTab?.type in mainPageTypes
                    ) {
                        val sourceView = when {
                            currentFocus != null && isViewInContainer(currentFocus, rvRight) -> currentFocus
                            else -> rvRight?.findFocus()
                        }
                        if (sourceView != null && sourceView != followLoginWallButton && !isViewInContainer(sourceView, rvLeft)) {
                            val nextView = FocusFinder.getInstance().findNextFocus(rvRight, sourceView, View.FOCUS_DOWN)
                            logDownFocusTrace("login_scene_primary", currentFocus, sourceView, nextView)
                            if (nextView != null && nextView != sourceView) {
                                nextView.requestFocus()
                            } else {
                                followLoginWallButton.requestFocus()
                            }
                            rvRight?.stopScroll()
                            return true
                        }
                    }
                    if (isFollowLoginWallFocusScene() &&
                        (
                            currentFocus == this.followLoginWallButton ||
                                currentFocus?.id == R.id.tv_login_wall_button
                            )
                    ) {
                        val firstCard = getFirstFocusableCard()
                        if (firstCard != null) {
                            firstCard.requestFocus()
                            return true
                        }
                    }
                    val sourceView = when {
                        currentFocus != null && isViewInContainer(currentFocus, rvRight) -> currentFocus
                        else -> rvRight?.findFocus()
                    }
                    // Follow tabs: when the next view below is missing, is the same view, or is
                    // the login button, focus goes to the login button. Without a button, the
                    // source view shakes.
                    if (currentTab?.type in mainPageTypes && sourceView != null && !isViewInContainer(sourceView, rvLeft)) {
                        val nextView = FocusFinder.getInstance().findNextFocus(rvRight, sourceView, View.FOCUS_DOWN)
                        logDownFocusTrace("follow_tab_branch", currentFocus, sourceView, nextView)
                        if (followLoginWallButton != null && followLoginWallButton != sourceView &&
                            (nextView == null || nextView == sourceView || nextView == followLoginWallButton)
                        ) {
                            logDownFocusTrace("follow_tab_to_login_button", currentFocus, sourceView, nextView)
                            followLoginWallButton.requestFocus()
                            rvRight?.stopScroll()
                            return true
                        }
                        if (nextView == null || nextView == sourceView) {
                            if (followLoginWallButton != null && followLoginWallButton != sourceView) {
                                logDownFocusTrace("follow_tab_next_null_to_login_button", currentFocus, sourceView, nextView)
                                followLoginWallButton.requestFocus()
                                rvRight?.stopScroll()
                                return true
                            }
                            if (followLoginWallButton == null) {
                                logDownFocusTrace("follow_tab_shake", currentFocus, sourceView, nextView)
                                ViewShakable.get().shake(sourceView, true)
                                return true
                            }
                        }
                    }
                    // Down in the tabs moves within the column and is always consumed.
                    if (rvLeft?.hasFocus() == true) {
                        val nextView = FocusFinder.getInstance().findNextFocus(rvLeft, focus, View.FOCUS_DOWN)
                        if (nextView != null && nextView != focus) {
                            nextView.requestFocus()
                        }
                        return true
                    }
                    if (isFollowLoginWallFocusScene() &&
                        (
                            currentFocus == this.followLoginWallButton ||
                                currentFocus?.id == R.id.tv_login_wall_button
                            )
                    ) {
                        return true
                    }
                    // Down in the avatars moves to the next item and centres it. On the last item
                    // nothing moves, but the key is still consumed.
                    if (rvUp?.hasFocus() == true) {
                        val child = rvUp?.focusedChild
                        val layoutManager = rvUp?.layoutManager as? LinearLayoutManager
                        if (child != null && layoutManager != null) {
                            val pos = layoutManager.getPosition(child)
                            val count = rvUp?.adapter?.itemCount ?: 0
                            if (pos < count - 1) {
                                val newPos = pos + 1

                                // Try to find focus in the item first (for header items)
                                val targetFocus = FocusFinder.getInstance().findNextFocus(rvUp, child, View.FOCUS_DOWN)

                                if (targetFocus != null) {
                                    targetFocus.requestFocus()
                                    // Center the found item
                                    val targetCenter = targetFocus.top + targetFocus.height / 2
                                    val listCenter = (rvUp?.height ?: 0) / 2
                                    val dy = targetCenter - listCenter
                                    rvUp?.smoothScrollBy(0, dy)
                                } else {
                                    // No focusable found in next item, fall back to the position
                                    scrollToPositionAndFocus(newPos)
                                }
                            }
                        }
                        return true
                    }
                    // Booking rows: down searches the whole grid. Landing on the login button
                    // stops scrolling; any other target is centred.
                    val current = when {
                        currentFocus != null && isViewInContainer(currentFocus, rvRight) -> currentFocus
                        else -> rvRight?.findFocus()
                    }
                    if (current != null) {
                        val holder = rvRight?.findContainingViewHolder(current)
                        if (holder != null) {
                            val rvBooking = holder.itemView.findViewById<RecyclerView>(R.id.rv_booking_module)
                            if (rvBooking != null) {
                                val nextView = FocusFinder.getInstance().findNextFocus(rvRight, current, View.FOCUS_DOWN)
                                logDownFocusTrace("booking_module_branch", currentFocus, current, nextView)
                                if (nextView != null) {
                                    nextView.requestFocus()

                                    if (nextView == this.followLoginWallButton || nextView.id == R.id.tv_login_wall_button) {
                                        rvRight?.stopScroll()
                                        return true
                                    }

                                    // Center the target view
                                    val centerY = nextView.getTopInAncestor(rvRight) + nextView.height / 2
                                    val listCenter = (rvRight?.height ?: 0) / 2

                                    rvRight?.smoothScrollBy(0, centerY - listCenter)

                                    return true
                                }
                            }
                        }
                    }
                    // Final check: when nothing is below, the source shakes and the key is
                    // consumed; otherwise the default handling moves focus.
                    val fallbackView = when {
                        currentFocus != null && isViewInContainer(currentFocus, rvRight) -> currentFocus
                        else -> rvRight?.findFocus()
                    }
                    if (fallbackView != null && !isViewInContainer(fallbackView, rvLeft)) {
                        val nextFocus = FocusFinder.getInstance().findNextFocus(rvRight, fallbackView, View.FOCUS_DOWN)
                        logDownFocusTrace("final_fallback", currentFocus, fallbackView, nextFocus)
                        if (nextFocus == null || nextFocus == fallbackView) {
                            logDownFocusTrace("final_fallback_shake", currentFocus, fallbackView, nextFocus)
                            ViewShakable.get().shake(fallbackView, true)
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left from the login button returns to the tabs. Only the focus parameter is
                    // checked here.
                    if (isFollowLoginWallFocusScene() &&
                        (
                            focus == followLoginWallButton ||
                                focus?.id == R.id.tv_login_wall_button
                            )
                    ) {
                        focusTab()
                        return true
                    }
                    // Left in the avatars goes to the tabs.
                    if (rvUp?.hasFocus() == true) {
                        focusTab()
                        return true
                    }
                    val current = rvRight?.findFocus()
                    if (current != null) {
                        val holder = rvRight?.findContainingViewHolder(current)
                        val rvBooking = holder?.itemView?.findViewById<RecyclerView>(R.id.rv_booking_module)

                        if (rvBooking != null) {
                            val focused = rvBooking.focusedChild
                            val nextView = FocusFinder.getInstance().findNextFocus(rvBooking, focused, View.FOCUS_LEFT)

                            if (nextView != null) {
                                nextView.requestFocus()
                                // Centres the previous inner card horizontally. For example, a
                                // card centre at 900 in a 1200-pixel row scrolls by 900 - 600 =
                                // 300.
                                val centerX = nextView.getLeftInAncestor(rvBooking) + nextView.width / 2
                                val listCenterX = rvBooking.width / 2
                                rvBooking.smoothScrollBy(centerX - listCenterX, 0)
                                return true
                            }
                        }
                    }
                    if (rvRight?.hasFocus() == true) {
                        // Search inside the booking module if focus is there, otherwise in the right list
                        val recyclerViewParent = current?.getRecyclerViewParent()
                        val container: ViewGroup? =
                            if (recyclerViewParent?.id == R.id.rv_booking_module) recyclerViewParent else rvRight
                        // At the left edge of the grid or of a booking row, focus goes to the
                        // avatars or the tabs.
                        if (FocusFinder.getInstance().findNextFocus(container, current, View.FOCUS_LEFT) == null) {
                            focusUpOrTab()
                            return true
                        }
                    } else if (rvLeft?.hasFocus() == true) {
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Right on the login button shakes it and consumes the key.
                    if (isFollowLoginWallFocusScene() &&
                        (
                            isFollowLoginWallButtonFocused(currentFocus) ||
                                isFollowLoginWallButtonFocused(focus) ||
                                followLoginWallButton?.hasFocus() == true
                            )
                    ) {
                        ViewShakable.get().shake(currentFocus ?: focus ?: followLoginWallButton ?: rvRight, false)
                        return true
                    }
                    if (rvLeft?.hasFocus() == true) {
                        val currentChild = rvLeft?.focusedChild
                        // Login scene on a follow tab: right goes to the first card, or else to
                        // the login button, and marks the tab as selected.
                        if (isFollowLoginWallFocusScene() && isFollowSecondaryTabView(currentChild)) {
                            val firstCard = getFirstFocusableCard()
                            if (firstCard != null) {
                                logFocus37("right_key_before_select_first_card", currentChild)
                                selectTab(currentChild)
                                firstCard.requestFocus()
                                logFocus37("right_key_after_focus_first_card", currentChild)
                                return true
                            }
                            val followLoginWallButton = findFollowLoginWallButtonInRight()
                            if (followLoginWallButton != null) {
                                logFocus37("right_key_before_select_login_button", currentChild)
                                selectTab(currentChild)
                                followLoginWallButton.requestFocus()
                                logFocus37("right_key_after_focus_login_button", currentChild)
                                return true
                            }
                        }
                        // With avatars shown, right from the tabs goes to the current avatar.
                        val topRvVisible = rvUp?.getVisible() == true
                        if (topRvVisible && rvUp?.childCount != 0) {
                            selectTab(rvLeft?.focusedChild)
                            focusUpOrTab(false)
                            return true
                        }
                        // Otherwise focus goes to the saved grid focus or the first card. The key
                        // is consumed even when the grid is empty.
                        if ((rvRight?.childCount ?: 0) != 0) {
                            logFocus37("right_key_before_select", currentChild)
                            selectTab(currentChild)
                            var targetFocus = lastRightFocused ?: getFirstFocusableCard()
                            targetFocus?.requestFocus()
                            logFocus37("right_key_after_focus_right", currentChild)
                        }
                        return true
                    }
                    // Right from the avatars goes to the first card, or is just consumed when the
                    // grid is empty.
                    if (rvUp?.hasFocus() == true) {
                        if ((rvRight?.childCount ?: 0) != 0) {
                            val firstItem = getFirstFocusableCard()
                            firstItem?.requestFocus()
                        }
                        return true
                    }
                    if (rvRight?.hasFocus() == true) {
                        // Priority 1: Horizontal navigation inside NestedRV (Booking Module)
                        val focusedChild = rvRight?.focusedChild
                        // Booking row: the next inner card is focused and centred. When none is
                        // attached yet, the row scrolls to the next position and
                        // MyTabFragmentScrollListener receives that target position.
                        if (focusedChild != null) {
                            val holder = rvRight?.findContainingViewHolder(focusedChild)
                            val rvBooking = holder?.itemView?.findViewById<RecyclerView>(R.id.rv_booking_module)
                            if (rvBooking != null) {
                                val currentFocus = rvBooking.focusedChild
                                val nextView = FocusFinder.getInstance().findNextFocus(rvBooking, currentFocus, View.FOCUS_RIGHT)

                                if (nextView != null) {
                                    nextView.requestFocus()
                                    val centerX = nextView.getLeftInAncestor(rvBooking) + nextView.width / 2
                                    val listCenterX = rvBooking.width / 2
                                    rvBooking.smoothScrollBy(centerX - listCenterX, 0)
                                    return true
                                } else {
                                    // No next view in the booking list: scroll to the next item
                                    val pos = rvBooking.findContainingViewHolder(currentFocus)?.bindingAdapterPosition ?: -1
                                    // Last inner index, or 0 for other adapters, in which case no
                                    // scroll starts.
                                    val total = (rvBooking.adapter as? MultiTypeAdapter)?.items?.lastIndex ?: 0
                                    if (pos != -1 && pos < total) {
                                        val targetPos = pos + 1
                                        rvBooking.addOnScrollListener(MyTabFragmentScrollListener(targetPos))
                                        rvBooking.smoothScrollToPosition(targetPos)
                                        return true
                                    }
                                }
                            }
                        }

                        // Right on the last item of a row is consumed, so focus does not wrap to
                        // the next row.
                        if (focusInRightLast()) {
                            return true
                        }
                    }
                }
            }
        }
        // Every key not consumed above.
        return super<IMainPagerFragment>.dispatchKeyEvent(event, focus)
    }

    /**
     * Tab clicks start a jump with a new ClickRecord that has position -1, no card and the last
     * flag false.
     */
    override fun onClick(view: View?) {
        clickRecord = ClickRecord(-1, null, currentTab, view, false)
        when (val tag = view?.getTag(IdRes.item_data)) {
            is Tab ->  {
                jump(tag, activity, clickRecord, meta?.spmid)
            }
        }
    }

    /**
     * Page-view extras. With meta missing, regionid becomes the text "null".
     */
    override fun getPvExtra(): Bundle {
        val extra = Bundle()
        extra.putString("region", meta?.name)
        extra.putString("chidfrom", (activity as? IMain)?.getFrom())
        extra.putString("regionid", meta?.tid.toString())
        extra.putString("is_vip", AccountHelper.isTvVip().toString())
        return extra
    }

    /**
     * Keeps the base behaviour.
     */
    override fun fixTopBar(): Boolean {
        return super.fixTopBar()
    }

    /**
     * Reads meta, finds the views (the content frame before the login wall needs it), attaches
     * both loading views, and records the account key as the baseline for refreshDataIfNeed.
     */
    override fun onInflateFragmentLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        meta = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)?.getParcelable("content_page_category")

        val inflate = inflater.inflate(LayoutIds.fragment_my_tab, container, false)

        fakeView = inflate.findViewById(IdRes.fake_view)
        fakeView?.setOnFocusChangeListener(this::onInflateFragmentFocus)

        rvLeft = inflate.findViewById(IdRes.rv_left)

        rvUp = inflate.findViewById(IdRes.rv_up)

        rightContentLocal = inflate.findViewById<FrameLayout>(IdRes.fl_right_content)
        rvRight = inflate.findViewById<TvRecyclerView>(IdRes.rv_right)
        rvRight?.addOnScrollListener(loginWallScrollListener)
        initFollowLoginWallView()

        // Both loaders attach to the inflated root, so the layout root must be a ViewGroup.
        loadingView = LoadingImageView.attachTo(inflate as ViewGroup, false)
        rootLoadingView = LoadingImageView.attachTo(inflate as ViewGroup, true)

        lastAccessKey = BiliAccount.get(BiliContext.application()).accessKey
        return inflate
    }

    /**
     * Back hint shown while the grid or the login button holds focus.
     */
    override fun getBackTip(): String? {
        if (rvRight?.hasFocus() == true || followLoginWallButton?.hasFocus() == true) {
            return getString(StringResources3.back_left_side)
        }
        return super.getBackTip()
    }

    /**
     * Shows the tab bar, scrolls the grid to its start, marks the current tab's view again and
     * hands focus to the title.
     */
    override fun go2Top() {
        showTab(true, 0L)
        rvRight?.scrollToPosition(0)
        val selectedTab = currentTab
        if (selectedTab != null) {
            val adapter = rvLeft?.adapter as? MultiTypeAdapter
            val tabIndex = adapter?.items?.indexOf(selectedTab)
            if (tabIndex != null && tabIndex in 0 until (rvLeft?.childCount ?: 0)) {
                selectTab(rvLeft?.getChildAt(tabIndex))
            }
        }
        (activity as? IMain)?.showTopBarBg(true)
        if (context is IMain) {
            (context as IMain).go2Title()
        }
    }

    /**
     * Initial focus: nothing while the root loader runs, then the first card, then the login
     * button in the login scene, then the selected or first tab.
     */
    override fun getRequestFocus(): View? {
        if (rootLoadingView?.isRefreshing() == true) {
            return null
        }
        getFirstFocusableCard()?.let { return it }
        return if (isFollowLoginWallFocusScene()) {
            findFollowLoginWallButtonInRight() ?: getSelectCircle()
        } else {
            getSelectCircle()
        }
    }

    /**
     * Registered for MessageEvent until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
    }

    /**
     * Removes listeners, cancels requests and drops a pending filter load, so none of them runs
     * after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
        followLoginWallView?.removeOnLayoutChangeListener(loginWallLayoutChangeListener)
        rvRight?.removeOnScrollListener(loginWallScrollListener)
        cancelCall()

        pendingUpFilterRequest?.let { rvUp?.removeCallbacks(it) }
        pendingUpFilterRequest = null
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        // Event type "1" flags the pending click for a full page reload on resume; without a
        // clickRecord it has no effect.
        if (event.type == "1") {
            // 返回我的tab时需刷新
            BLog.i(TAG, "返回我的tab时需刷新")
            clickRecord?.refreshPage = true
        }
    }

    /**
     * Sends one login result event for a login started from this page, then clears the pending
     * state. Logged in means the type is not LOGOUT and the account reports a login.
     */
    override fun onLoginChanged(loginType: LoginType) {
        if (!pendingMyFollowLoginResultReport) {
            return
        }

        val primaryTab = pendingMyFollowLoginPrimaryTab
        pendingMyFollowLoginResultReport = false
        pendingMyFollowLoginPrimaryTab = ""
        if (primaryTab.isBlank()) {
            return
        }

        val isLoggedIn = loginType != LoginType.LOGOUT && BiliAccount.get(FoundationAlias.getFapp()).isLogin
        NeuronReportHelper.reportClick(
            "ott-platform.myfollow.all-page.login-result.click",
            mutableMapOf(
                "primary_tab" to primaryTab,
                "secondary_tab" to "",
                "session_id" to ApplicationTracer.initialize(FoundationAlias.getFapp()).getSessionId(),
                "is_successful_logged" to if (isLoggedIn) "1" else "0",
                "login_session_id" to AccountHelper.mSessionId.toString()
            )
        )
    }

    /**
     * Handles a click on a grid item: login cards start login, play cards go to the feed or the
     * detail page, history and booking cards jump, and the booking "more" entry opens the booking
     * page. A click event follows for every tag, including null.
     */
    override fun onItemClick(position: Int, view: View?) {
        clickRecord = null
        val tag = view?.getTag(IdRes.item_data)
        if (tag is AutoPlayCard) {
            context?.let {
                val card = tag
                // A failed requireActivity is caught and logged, and no login starts.
                if (AutoPlayUtils.isLoginCardButton(card.cardType)) {
                    try {
                        markPendingMyFollowLoginResultForCurrentTab()
                        with(AutoPlayUtils) {
                            tag.login(
                                requireActivity(),
                                "ott-platform.ott-region.card.all.click",
                                "3"
                            )
                        }
                    } catch (e: Exception) {
                        BLog.d(TAG, "my tab fragment require activity error, message: ${e.message}")
                    }
                } else {
                    // The feed jump applies only when the tab allows it and the card is neither a
                    // jump card nor live.
                    if (currentTab != null && currentTab!!.isJumpToFeed() &&
                        !AutoPlayUtils.isJumpCard(card.cardType) &&
                        !AutoPlayUtils.isLive(card.cardType)
                    ) {
                        jump2Feed(card, it)
                    } else {
                        // 跳详情
                        jump2Detail(card, it)
                    }
                }
                // Recorded after the jump so that onResume can refresh this card.
                clickRecord = ClickRecord(position, tag as ICardInfo?, currentTab, view)
            }
        } else if (tag is PlayHistory) {
            context?.let {
                clickRecord = ClickRecord(position, tag as ICardInfo?, currentTab, view)
                // History "entrance" items open the history page instead of playing.
                if (tag.business == "entrance") {
                    jumpHistory(activity, clickRecord, meta?.spmid)
                } else {
                    tag.goto(it, meta?.spmid ?: "")
                }
            }
        } else if (tag is BookingCardViewData) {
            val raw = tag.raw
            // playStatus 1 only shows a toast and does not jump.
            if (raw?.playStatus == 1) {
                "已预约，敬请期待~".asShortToastShown()
            } else {
                jumpUri(tag.raw?.uri, activity, meta?.spmid ?: "")
            }
        } else if (tag is BookingMoreViewData) {
            // The section number from buildBookingViewData chooses the booking page.
            jumpBooking(tag.type, meta?.spmid)
        }

        // 上报点击
        NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", getCardReportParam(tag))
    }

    /**
     * First load: creates the tab animator, sets up the lists, and reloads with the activity's
     * requested focus type as the tab. Once the tab is selected, an empty grid shows the empty tip
     * and the focus request is cleared.
     */
    override fun onLazyLoad() {
        tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
        initRecyclerView()
        val focusType: String? = try {
            (requireActivity() as? IMain)?.requireFocusType()
        } catch (e: Exception) {
            BLog.d(TAG, "onLazyLoad require activity error, message: ${e.message}, stack: ${e.stackTraceToString()}")
            null
        }
        var tab: Tab? = null
        // A requested focus type becomes a bare Tab that carries only its type.
        if (!focusType.isNullOrEmpty()) {
            tab = Tab()
            tab.type = focusType
        }
        refreshData(tab) {
            // childCount counts attached views, so this checks what has been laid out by the time
            // the delayed action runs.
            if (rvRight?.childCount == 0) {
                loadingView?.setRefreshNothing()
                loadingView?.showEmptyTips(StringResources3.nothing_show)
            }
            disableRequireFocusType()
        }
    }

    /**
     * Returning from a click runs exposure again and then reloads, refreshes the clicked card, or
     * reloads because the account changed. Without a click, the exposure rerun is posted. A
     * pending favType after an earlier refresh hides the lists and reloads.
     */
    override fun onResume() {
        super.onResume()
        clickRecord?.let {
            lastUpFilterVisibleForReport = false
            tryReportUpFilterShow("onResume")
            upExposeHelper.clean()
            rvUp?.post { upExposeHelper.handleCurrentVisibleItemsAlways(0) }
            exposeHelper.clean()
            rvRight?.post { exposeHelper.handleCurrentVisibleItems(0) }
            // Flagged for refresh: reloads the current tab and then restores focus to the clicked
            // view.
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
                                it.clickView?.requestFocus()
                                logFocus37("onResume_refresh_after_request_focus", currentView)
                            }
                        }
                    },
                )
            } else {
                BLog.i("MyTabFragment", "onResume: $clickRecord")
                // Account changed: full reload, then focus on the first grid child.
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
                        // Play cards of type 22 and 24 are left as they are.
                        if (cardInfo.cardType == 22 || cardInfo.cardType == 24) {
                            // 22、24 类型卡片不刷新
                        } else {
                            refreshCard(clickRecord!!)
                        }
                    } else if ((cardInfo as? PlayHistory)?.business != "entrance") {
                        // Reached for any record that is not a play card and is not an "entrance"
                        // history item, including records without a card; it refreshes unless the
                        // recorded tab is booking.
                        if (clickRecord?.tab?.isBooking().orFalse()) {
                            // 预约卡片不刷新
                        } else {
                            refreshCard(clickRecord!!)
                        }
                    }
                }
            }
            // Cleared so that the next resume without a click takes the other path.
            clickRecord = null
        } ?: rvLeft?.post {
            // Resets the list key and the visibility flag so both show events are sent again.
            lastUpExposeListKey = ""
            lastUpFilterVisibleForReport = false
            tryReportUpFilterShow("onResume")

            upExposeHelper.clean()
            rvUp?.post { upExposeHelper.handleCurrentVisibleItemsAlways(0) }

            exposeHelper.clean()
            rvRight?.post { exposeHelper.handleCurrentVisibleItems(0) }
        }
        // A favType request after a refresh hides the lists until the reload succeeds.
        if (favType != 0 && hasRefreshDataCalled) {
            rvLeft?.setVisible(false)
            rightContentLocal?.setVisible(false)
            refreshData()
        }
    }

    /**
     * Ends the tab animation and resets hasRefreshDataCalled.
     */
    override fun onStop() {
        tabAnimator?.endAnimation()
        hasRefreshDataCalled = false
        super.onStop()
    }

    /**
     * Public reload with the default empty-tip action; always returns true.
     */
    override fun refreshData(): Boolean? {
        refreshData {
            if (rvRight?.childCount == 0) {
                loadingView?.setRefreshNothing()
                loadingView?.showEmptyTips(StringResources3.nothing_show)
            }
            disableRequireFocusType()
        }
        return true
    }

    /**
     * On becoming visible: reload if the account changed, run exposure after 500 ms and check the
     * filter show. On hiding: reset the visibility flag so the next show is reported.
     */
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
            lastUpFilterVisibleForReport = false
        }
    }

    /**
     * Animates the tab bar, and in filter mode moves rvUp with it. Hiding stretches rvUp by px_70
     * and slides it up; showing slides it back and restores the captured height. isTabHidden stops
     * repeated calls from stacking.
     */
    override fun showTab(
        show: Boolean,
        duration: Long,
    ) {
        tabAnimator?.setShowState(show, duration)
        (context as? IMain)?.revertOrFoldOnScroll(!show)
        // Without the filter column, only the tab bar and the activity fold change.
        if (!showUpFilter) return
        val fixedPx = TvUtils.getDimensionPixelSize(DimenRes.px_70)
        val upRecycler = rvUp ?: return
        if (show) {
            if (!isTabHidden) return
            isTabHidden = false
            val originalHeight = rvUpOriginalHeight
            // This show path keeps rvUpOriginalHeight, unlike applyLayoutMode, which resets it to
            // 0.
            upRecycler.animate().translationY(0f).setDuration(duration).start()
            if (originalHeight > 0) {
                upRecycler.layoutParams = upRecycler.layoutParams?.apply { height = originalHeight }
            }
        } else {
            if (isTabHidden) return
            isTabHidden = true
            if (rvUpOriginalHeight == 0) {
                // Only a positive measured or layout height is captured; 0 leaves the stretch at
                // just px_70.
                rvUpOriginalHeight = upRecycler.measuredHeight.takeIf { it > 0 }
                    ?: upRecycler.layoutParams?.height?.takeIf { it > 0 } ?: 0
            }
            val newHeight = rvUpOriginalHeight + fixedPx
            upRecycler.layoutParams = upRecycler.layoutParams?.apply { height = newHeight }
            upRecycler.animate().translationY(-fixedPx.toFloat()).setDuration(duration).start()
        }
    }

    /**
     * A focused tab different from currentTab resets the tab, filter and login-card state and
     * loads that tab. A focused avatar with another mid goes through selectUp.
     */
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        logFocus37(
            "onFocusChange_enter",
            v,
            "hasFocus=$hasFocus",
        )
        // Losing focus changes nothing.
        if (!hasFocus) return
        val tab = v?.getTag(IdRes.item_data) as? Tab
        val up = v?.getTag(IdRes.item_data) as? MineUpFilterItem
        // Compared by equality with currentTab, so refocusing the shown tab does not reload.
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
            loadData(loadingView, tab, MyTabFragmentFocusChangeCallback(v, this@MyTabFragment))
        } else if (up != null) {
            if (currentUp?.upMid != up.upMid) {
                lastRightFocused = null
                selectUp(up)
            }
        }
    }

    /**
     * Full reload: clears the focus caches, the filter state, the selected tag and the tab list,
     * then loads with the root loader. On success it shows the lists, sets scmid and the page
     * scene, picks currentTab, binds the tabs and, 200 ms later, marks the tab and runs
     * afterRefreshAction.
     */
    private fun refreshData(
        tab: Tab? = null,
        afterRefreshAction: () -> Unit,
    ) {
        hasRefreshDataCalled = true
        lastRightFocused = null
        currentUp = null
        rvUp?.scrollToPosition(0)
        // Avatars are cleared only in filter mode; otherwise the column is already empty.
        if (showUpFilter) {
            (rvUp?.adapter as? MultiTypeAdapter)?.clear()
            lastUpExposeListKey = ""
        }
        logFocus37("refreshData_clear_select_tag_before", s1 = "refreshTab=${focus37TabDesc(tab)}")
        // Clearing the tag makes the next selection start fresh.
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
                    // A new random scmid for each successful load groups the following card
                    // reports.
                    scmid = Random().nextLong().toString()
                    this@MyTabFragment.regionScenePage = regionScenePage
                    tabList?.let {
                        // Picks the tab matching defaultTab, or else the first tab.
                        currentTab = it.firstOrNull { it.type == defaultTab } ?: it[0]
                        (rvLeft?.adapter as? MultiTypeAdapter)?.set(it)
                        logFocus37(
                            "refreshData_adapter_set",
                            s1 = "tabs=${it.joinToString { tab -> focus37TabDesc(tab) }}",
                        )
                        // The delay lets rvLeft lay out the new tabs before its children are
                        // searched.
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

    /**
     * Clears the red dot by the current tab's name.
     */
    internal fun clearRedDot() {
        tabItemBinder?.clearRedDot(currentTab?.name)
    }

    /**
     * Prints "name/type", or "null".
     */
    private fun focus37TabDesc(tab: Tab?): String {
        return when (tab) {
            null -> "null"
            else -> "${tab.name}/${tab.type}"
        }
    }

    /**
     * Same four types as isFollowPrimaryTabType.
     */
    private fun isFollow37Tab(tab: Tab?): Boolean {
        return when (tab?.type) {
            "follow_anime", "follow_drama", "update_remind", "booking" -> true
            else -> false
        }
    }

    /**
     * Reads the A/B flag, defaulting to false; here it appears only in traces.
     */
    internal fun isFollowGuestExperimentEnabled(): Boolean {
        return ConfigManager.ab().get("ott_188_follow_tab_4_cards_limitation", false) == true
    }

    /**
     * Depends only on the login state and whether the response carries a login wall.
     */
    internal fun isFollowGuestExperimentHit(res: MineTabRes?): Boolean {
        return !BiliAccount.get(FoundationAlias.getFapp()).isLogin && res?.loginWall != null
    }

    /**
     * Lets the login-card show event fire again for the next tab or load.
     */
    private fun resetMyFollowLoginCardShowReport() {
        loginWallShowReportedTabType = ""
    }

    // Login wall events count while its data is bound or its view is visible.
    private fun shouldReportMyFollowLoginEvent(): Boolean {
        return followLoginWallViewData != null || followLoginWallView?.visibility == View.VISIBLE
    }

    /**
     * Both overlay click handlers start the login the same way, reporting the click first.
     */
    private fun followLoginWallClickFirst(view: View) {
        jumpMyFollowLogin("ott-platform.ott-me.login-button.0.click", true)
    }

    private fun followLoginWallClickSecond(view: View) {
        jumpMyFollowLogin("ott-platform.ott-me.login-button.0.click", true)
    }

    /**
     * Any layout change of the wall is logged and, when aligned, moves the loading view.
     */
    private fun onLoginWallLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        logLoginWallPosition("layout_change")
    }

    /**
     * The restore is posted so it runs after focus settles, and only redirects if the fake view
     * still has focus.
     */
    private fun onInflateFragmentFocus(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            return
        }
        view.post {
            restoreFocusIfFocused(view)
        }
    }

    /**
     * Runs avatar exposure at once, regardless of earlier reports.
     */
    private fun handleUpExposeOnResume() {
        upExposeHelper.handleCurrentVisibleItemsAlways(0L)
    }

    /**
     * Same as above for the grid.
     */
    private fun handleExposeOnResume() {
        exposeHelper.handleCurrentVisibleItemsAlways(0L)
    }

    /**
     * Logs the wall position under its own reason tag.
     */
    private fun logUpdateShowPost() {
        logLoginWallPosition("update_show_post")
    }

    /**
     * Expands the tab bar on resume when it is currently shown, or when there is no animator yet.
     */
    override fun shouldExpandTabOnResume(): Boolean {
        return tabAnimator?.getShowState() ?: true
    }

    override fun resumePagePlay(isVisibleToUser: Boolean): Boolean {
        return super.resumePagePlay(isVisibleToUser)
    }

    override fun onItemShow(position: Int, view: View?) {
        super.onItemShow(position, view)
    }

    override fun enableScreenOffAd(): Boolean {
        return super.enableScreenOffAd()
    }

    override fun isPollPlayState(): Boolean {
        return super.isPollPlayState()
    }

    /**
     * Does nothing for this page.
     */
    override fun pageRenderStart() {
    }

    override fun onItemLongClick(position: Int, view: View?): Boolean {
        return super.onItemLongClick(position, view)
    }

    /**
     * Does nothing for this page.
     */
    override fun onFirstItemAttached(itemView: View) {
    }

    override fun shouldReport(): Boolean {
        return super.shouldReport()
    }

    /**
     * Falls back to the base spmid when meta is missing.
     */
    override fun getPageSpmid(): String {
        return meta?.spmid ?: super.getPageSpmid()
    }

    /**
     * Fixed event id for this page's page view.
     */
    override fun getPvEventId(): String {
        return "ott-platform.ott-region.0.0.pv"
    }

    override fun pausePagePlay(isVisibleToUser: Boolean) {
        super.pausePagePlay(isVisibleToUser)
    }

    /**
     * Red dots are disabled for this page.
     */
    override fun redDotEnable(): Boolean {
        return false
    }

    override val deleteMode: Boolean get() {
        return super.deleteMode
    }

    override fun recoverContent() {
        super.recoverContent()
    }

    /**
     * The right content frame is the view returned as this page's translated content.
     */
    override fun getTranslationContent(): View? {
        return rightContentLocal
    }
}
