/*
 * Runs a TV zone index screen with three panes side by side inside a horizontal scroll view: a
 * channel list, a category (label) list, and a result area that hosts a ZoneIndexFragment, with an
 * optional top bar fragment above them. Creation reads the intent extras, builds both lists and
 * sizes the panes. onPostCreate then requests the zone label data, and the response fills the
 * channels, the categories (with a synthetic first label) and the filter rows, which are handed to
 * the fragment. originDispatchKeyEvent intercepts D-pad presses to move focus between panes, slide
 * the scroll view, remember focus positions and shake views at edges. A shared view model drives
 * label switches and category reloads. Account, VIP and periodic refresh subscriptions start on
 * first window focus and are removed in onDestroy.
 */
package com.galrator.tv.yst.ui.index.v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes4
import app.core.IdRes3
import app.core.IdRes5
import app.core.KeyDownTracker
import app.core.LayoutRes6
import app.core.PlaySpmTracker
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.StringResIds
import app.core.ZoneCategoryBinder
import app.core.ZoneChannelBinder

import bolts.Task

import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.extra.findFragment
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.api.zone.IndexLabel
import com.galrator.tv.yst.api.zone.Label
import com.galrator.tv.yst.api.zone.ZoneData
import com.galrator.tv.yst.api.zone.ZoneLabel
import com.galrator.tv.yst.api.zone.ZoneName
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.topbar.CategoryGetter
import com.galrator.tv.yst.topbar.ITopBubbleFragment
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.index.v2.adapter.FilterHorizontalRvAdapter
import com.galrator.tv.yst.ui.index.v2.adapter.ZoneCategoryAdapter
import com.galrator.tv.yst.ui.index.v2.adapter.ZoneChannelAdapter
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.TvHorizontalScrollView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChildrenModeManager
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setStartMargin
import com.vallevan.lib.util.setVisible
import com.vallevan.secondary.databinding.ActivityZoneIndexBinding

import tv.danmaku.android.log.BLog

import java.lang.ref.WeakReference

@Keep
class ZoneIndexActivity : BaseActivity(), IPvTracker, CategoryGetter {
    /**
     * Bound lazily to the contentView; its only use is inflating the top bar stub when
     * makeSureTopBarFragment finds no container.
     */
    private val mBinding: ActivityZoneIndexBinding? by ViewBindingBinder(ActivityZoneIndexBinding::class.java) {
        findViewById<View>(IdRes5.contentView)
    }

    /**
     * Zone id from the intent, or -1 when the extra is absent. The value -2 hides both left panes
     * and gives the result area the full screen width. columnIndexLive can replace this value and
     * reload the data, and it is reported as category_id and as the indexid page-view extra.
     */
    private var mCategory: Int = 0

    /**
     * Matched against each label's customLabelId when labels arrive, to preselect the entry label.
     * resetOriginalId clears it.
     */
    private var mLabelId: String = "" // 原入口标签ID
    /**
     * Read as an int extra (default 0) and kept as text; it is passed only when a new fragment is
     * created.
     */
    private var mStyleId: String = ""
    private var mBackHome: Boolean = false
    /**
     * Both values are forwarded to newly created fragments; fromButton is also sent with every
     * exposure report.
     */
    private var searchParams: String = ""
    private var fromButton: String = ""

    // 埋点字段 ogv_copyright_index，根据入口跳转参数透传
    private var hasCopyright: String = ""
    /**
     * Null until the first window focus creates and subscribes it; onDestroy unsubscribes it and
     * sets it back to null.
     */
    private var accountListener: AccountChangeListener? = null
    /**
     * Starts as "0" and is replaced by PlaySpmTracker.parsePlayControl in extractIntent; it is
     * sent only with the page exposure report.
     */
    private var playControl: String = "0"

    /**
     * Read from the literal "categoryName" extra, which start() also writes; getCurrentCategory
     * returns it.
     */
    private var mCategoryName: String? = ""


    /**
     * The handler and runnable are always set and cleared together, so removeCallbacks can stop
     * the self-reposting refresh chain.
     */
    private var mRefreshAccountHandler: Handler? = null
    private var mRefreshAccountRunnable: Runnable? = null

    /**
     * Reports category rows as they become visible, tagged model_type "2"; it is attached once in
     * initZoneCategoryRecyclerView.
     */
    private val categoryRVExposeHelper by lazy {
        RecyclerViewItemExposeHelper()
    }

    /**
     * Reports channel rows, tagged model_type "3"; its listener is attached anew each time
     * showZoneView runs.
     */
    private val channelRVExposeHelper by lazy {
        RecyclerViewItemExposeHelper()
    }
    // VIP 信息变化时刷新顶部栏数据
    private var vipInfoListener: (TvVipInfo?) -> Unit = {
        mTopBubbleFragment?.requestTopBarRemoteData()
    }

    /**
     * Order matters here. extractIntent must set mCategory before the pane sizing code reads it,
     * and the containers must be looked up before the init functions add RecyclerViews into them.
     * mLabelCallback must also exist before onPostCreate calls loadData.
     */
    override fun continueCreate(bundle: Bundle?) {
        // Resets the tracker before extractIntent writes categoryId and fromSpmid into it.
        PlaySpmTracker.reset()
        extractIntent()
        initTopFragment()
        mContentLayout = findViewById(IdRes5.content_layout)
        val tipTextView = findViewById<TextView>(IdRes5.zone_sort_head_tip)
        // With category -2 the left panes are hidden and the result area spans the screen, so the
        // tip is given no start margin.
        if (mCategory == -2) {
            tipTextView.setStartMargin(0)
        }
        mTipTextView = tipTextView
        mIndexLayer = findViewById(IdRes5.zone_sort_head_container)
        mZoneChannelLayout = findViewById(IdRes5.zone_container)
        mHorizontalScrollView = findViewById(IdRes5.zone_scroll_view)
        mZoneCategoryLayout = findViewById(IdRes5.zone_category_container)
        mZoneResultContainer = findViewById(IdRes5.fragment_container)
        fakeView = findViewById(IdRes5.fake_view)
        // Focus rests on the fake view until real content can take it; requestFakeFocus can put it
        // back later.
        fakeView?.requestFocus()
        initHorizontalLayout()
        initZoneChannelRecyclerView()
        initZoneCategoryRecyclerView()
        // This is the first read of the lazy resultWidth, so the width is fixed using the
        // mCategory from the intent.
        initResultRecyclerViewWidth()
        mLabelCallback = LabelCallback(WeakReference(this))
        initDataObserver()
        ZoneIndexViewModel.forActivity(this).emitCopyRight(hasCopyright)
    }


    /**
     * The data request starts only after continueCreate has created the adapters and the callback.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        loadData()
    }

    /**
     * Starts the child-mode timer, which onPause stops again. It also rebinds every category row
     * so its selection state is redrawn.
     */
    override fun onResume() {
        super.onResume()
        BLRouter.get(IChildrenModeManager::class.java)?.startTimer()
        categoryRecyclerAdapter?.notifyDataSetChanged()
    }

    /**
     * Computed once, on first access. Example: on a 1920 px wide screen where px_412 resolves to
     * 412 px, the result area gets 1508 px. With category -2 it gets all 1920 px. A later category
     * change through columnIndexLive does not recompute it.
     */
    private val resultWidth by lazy {
        if (mCategory == -2) {
            TvUtils.getScreenWidth(WeakReference(this))
        } else {
            TvUtils.getScreenWidth(WeakReference(this)) - res2Dimension(DimenRes4.px_412)
        }
    }

    /**
     * Used both as the channel pane width and as the scroll offset that slides the view past the
     * channel pane.
     */
    private val leftChannelWidth by lazy {
        resources.getDimensionPixelSize(DimenRes4.px_288)
    }

    private var mHorizontalScrollView: TvHorizontalScrollView? = null
    private var mZoneCategoryLayout: FrameLayout? = null
    /**
     * Public; its hasFocus state decides whether key presses are routed to result-area handling.
     */
    var mZoneResultContainer: FrameLayout? = null
    private var mZoneChannelLayout: FrameLayout? = null
    private var fakeView: View? = null


    private var mContentLayout: FrameLayout? = null
    private var mIndexLayer: ViewGroup? = null
    private var mDefaultFragment: ZoneIndexFragment? = null
    private var mTopBubbleFragment: ITopBubbleFragment? = null // 顶部栏
    private var mTipTextView: TextView? = null

    private var channelRecyclerView: TvRecyclerView? = null //垂直的RecyclerView
    private var channelRecyclerAdapter: ZoneChannelAdapter? = null

    private var categoryRecyclerView: TvRecyclerView? = null
    private var categoryRecyclerAdapter: ZoneCategoryAdapter? = null
    /**
     * Full category pane width set by initResultRecyclerViewWidth. showZoneView narrows the pane
     * by px_40 and hideChannelAndShowCategory restores this width.
     */
    private var mZoneCategoryLayoutWidth = 0

    /**
     * The in-flight label request; loadData cancels it before starting a new one.
     */
    private var biliCall: BiliCall<GeneralResponse<ZoneData>>? = null
    private var mLabelCallback: LabelCallback? = null
    /**
     * requestSearchBarFocus and UP from the first filter row also set it; resetFocusPosition
     * clears it.
     */
    private var mLastFocusedView: View? = null // TopBubbleFragment聚焦前的最后一个焦点，按下键时用来恢复焦点
    /**
     * Focus position used when the synthetic first label (empty customLabelId) is selected;
     * handleLabelCallback resets it to 1 when it reuses an existing fragment.
     */
    private var mFirstCategoryFocusPosition = 0 // 默认分类下结果区的焦点位置
    /**
     * Saved whenever LEFT leaves the result area, and restored by RIGHT for labels other than the
     * first one.
     */
    private var mLastResultFragmentFocusPosition = 0 // 结果区的焦点位置

    /**
     * When the intent has no extras, shows an error toast and finishes. Otherwise each field takes
     * its extra or a default: -1 for the category, "0" for the style, "" for the strings and false
     * for back-home.
     */
    private fun extractIntent() {
        val bundle = intent.extras ?: run {
            TvToastHelper.showToastShort(this, StringResIds.loading_error)
            finish()
            return
        }
        mCategory = BundleUtil.getInteger(bundle, BUNDLE_CATEGORY, -1)
        mStyleId = BundleUtil.getInteger(bundle, BUNDLE_STYLE_ID, 0).toString() // int -> String
        searchParams = BundleUtil.getString(bundle, BUNDLE_SEARCH_PARAMS, "").toString()
        mLabelId = BundleUtil.getString(bundle, BUNDLE_LABEL_ID, "").toString()
        fromButton = BundleUtil.getString(bundle, BUNDLE_FROM_BUTTON, "").toString()
        mBackHome = BundleUtil.getBoolean(bundle, BUNDLE_BACK_HOME, false)
        hasCopyright = BundleUtil.getString(bundle, BUNDLE_HAS_COPYRIGHT, "").toString()
        playControl = PlaySpmTracker.parsePlayControl(bundle)
        mCategoryName = BundleUtil.getString(bundle, "categoryName", "")
        PlaySpmTracker.categoryId = mCategory.toString()
        PlaySpmTracker.fromSpmid = BundleUtil.getString(bundle, BUNDLE_FROM, "").toString()
    }



    /**
     * Counts only ACTION_DOWN events before delegating; key-up events pass through without being
     * counted.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            KeyDownTracker.incrementKeyDownCount()
        }
        return hookDispatchKeyEvent(event)
    }

    /**
     * Lets KeyEventTransmitter see every event first, then applies this screen's own focus
     * routing.
     */
    private fun hookDispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        return originDispatchKeyEvent(event)
    }

    /**
     * Handles only ACTION_DOWN while some view has focus. Returning true consumes the press, and
     * any case that breaks out falls through to the default dispatch at the end. Throughout, the
     * boolean passed to shake is false for left and right presses and true for up and down
     * presses.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        val action = event?.action
        val keyCode = event?.keyCode

        if (action == KeyEvent.ACTION_DOWN) {
            val currentFocus = currentFocus ?: return super.dispatchKeyEvent(event)
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // When reduceSpeed(200) returns true, the press is consumed without moving
                    // focus.
                    if (KeyReduceHelper.reduceSpeed(200)) {
                        return true
                    }
                    // LEFT is swallowed while the fragment is loading, so focus cannot leave a
                    // half-built result area.
                    if (mDefaultFragment?.isLoading() == true) {
                        return true
                    }
                    // A view counts as being in the right-hand area when it, or its parent,
                    // carries the tag "right".
                    val parentView = currentFocus.parent as? View
                    val expectTag = parentView?.tag
                    if (TextUtils.equals(expectTag as? CharSequence, "right")
                        || TextUtils.equals(currentFocus.getTag() as? CharSequence, "right")) {
                        // A view tagged "left_edge" under tag_index_left_edge sits at the left
                        // edge of a filter row, so LEFT jumps to the selected category.
                        val tag = currentFocus.getTag(IdRes5.tag_index_left_edge)
                        when {
                            TextUtils.equals(tag as? CharSequence, "left_edge") -> {
                                handleLeftKey(currentFocus, parentView)
                                return true
                            }
                            // For a result card: when both left panes are gone (category -2), the
                            // press only shakes the card. Otherwise the card's position is saved
                            // and focus moves to the selected category row.
                            currentFocus.tag == TAG_INDEX_CARD_IMAGE -> {
                                if (mZoneChannelLayout?.visibility == View.GONE && mZoneCategoryLayout?.visibility == View.GONE) {
                                    ViewShakable.get().shake(currentFocus, false)
                                    return true
                                }

                                mLastResultFragmentFocusPosition =
                                    mDefaultFragment?.getPositionOf(currentFocus) ?: 0

                                // The synthetic first label has an empty id, so its result
                                // position is also kept separately for a later RIGHT press.
                                if (getCurrentCustomLabel()?.customLabelId == "") {
                                    mFirstCategoryFocusPosition = mLastResultFragmentFocusPosition
                                }

                                // 获取分类中选中的元素
                                categoryRecyclerAdapter?.items?.forEachIndexed { index, item ->
                                    if (item is ZoneLabel && item.selected == 1) {
                                        // When the selected row has no laid-out view holder (for
                                        // example, it is scrolled off screen), default dispatch
                                        // handles the press.
                                        val targetView =
                                            categoryRecyclerView?.findViewHolderForAdapterPosition(
                                                index
                                            )?.itemView ?: return super.dispatchKeyEvent(event)
                                        return targetView.requestFocus()
                                    }
                                }
                            }
                        }
                    } else {
                        // LEFT inside the category pane reposts the selected flag and slides the
                        // channel pane in. In account mode 5 it only shakes the view.
                        if (mZoneCategoryLayout?.hasFocus() == true) {
                            if (HomeModeStorage.getInstance().currentAccountMode != 5) {
                                handleCategoryFocus()
                                showZoneView()
                            } else {
                                ViewShakable.get().shake(currentFocus, false)
                            }
                            return true
                        }
                        // When the top bar lacks focus and the scroll view is scrolled more than
                        // 10 px, as after slideTo(leftChannelWidth), LEFT is consumed.
                        if (!mTopBubbleFragment?.hasFocus().orFalse() && isScrollViewScrolled()) {
                            return true
                        }
                    }
                    // The channel pane is the leftmost pane, so LEFT there shakes the view and
                    // then still reaches default dispatch.
                    if (mZoneChannelLayout?.hasFocus() == true) {
                        ViewShakable.get().shake(currentFocus, false)
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (KeyReduceHelper.reduceSpeed(200)) {
                        return true
                    }
                    // RIGHT is blocked while the activity's own label request is in flight, as
                    // well as while the fragment loads.
                    if (isLoading) {
                        return true
                    }
                    if (mDefaultFragment?.isLoading() == true) {
                        return true
                    }
                    // RIGHT from the channel pane never moves focus directly; it slides back to
                    // the category pane instead.
                    if (mZoneChannelLayout?.hasFocus() == true) {
                        hideChannelAndShowCategory()
                        return true
                    }

                    // Moves focus into the fragment only when it has content and is not loading,
                    // using getRightFocusPosition. If focusItem declines, default dispatch
                    // decides. If the fragment is empty or loading, the press is consumed so focus
                    // stays on the category row.
                    if (mZoneCategoryLayout?.hasFocus() == true) {
                        if (mDefaultFragment?.isEmptyState() != true &&
                            mDefaultFragment?.isLoading() != true
                        ) {
                            handleCategoryFocus()
                            val handleRightKey = mDefaultFragment?.focusItem(getRightFocusPosition()) ?: false
                            if (handleRightKey) {
                                return true
                            }
                            return super.dispatchKeyEvent(event)
                        }
                        return true
                    }
                    // Passes the focused view to shakeAtTopEdge on the fragment; the press still
                    // falls through to default dispatch.
                    if (mZoneResultContainer?.hasFocus() == true) {
                        mDefaultFragment?.shakeAtTopEdge(currentFocus)
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // getChildAt(0) is the first attached child rather than adapter position 0, so
                    // this holds only when that child itself is focused. UP from there goes to the
                    // top bar if it is visible and is consumed either way.
                    if (mZoneChannelLayout?.hasFocus() == true &&
                        channelRecyclerView?.getChildAt(0)?.isFocused == true
                    ) {
                        if (mTopBubbleFragment?.isVisibleState().orFalse()) {
                            mLastFocusedView = currentFocus
                            mTopBubbleFragment?.requestDefaultFocus()
                        }
                        return true
                    }

                    if (mZoneCategoryLayout?.hasFocus() == true &&
                        categoryRecyclerView?.getChildAt(0)?.isFocused == true
                    ) {
                        if (mTopBubbleFragment?.isVisibleState().orFalse()) {
                            mLastFocusedView = currentFocus
                            // With post set to false, handleCategoryFocus only returns the
                            // selected index. The wrapper listener runs once: on the adapter's
                            // next callback it restores the old listener, forwards the position,
                            // and then reposts the selected flag for the saved index.
                            val selectedIndex = handleCategoryFocus(false)
                            val oldListener = categoryRecyclerAdapter?.getListener()
                            categoryRecyclerAdapter?.setListener { position ->
                                categoryRecyclerAdapter?.setListener(oldListener)
                                oldListener?.invoke(position)
                                if (selectedIndex >= 0) {
                                    postSelected(selectedIndex)
                                }
                            }
                            mTopBubbleFragment?.requestDefaultFocus()
                        }
                        return true
                    }
                    if (mZoneResultContainer?.hasFocus() == true) {
                        // UP inside the result area uses a longer 400 ms throttle than the other
                        // keys.
                        if (KeyReduceHelper.reduceSpeed(400)) {
                            return true
                        }
                        val filterRv = mZoneResultContainer?.findViewById<RecyclerView>(IdRes5.filter_rv)
                        if (filterRv != null) {
                            val manager = filterRv.layoutManager as? LinearLayoutManager
                            val firstRow = manager?.findViewByPosition(0)
                            // Applies only when the first filter row (adapter position 0) holds
                            // focus, meaning UP would leave the filters.
                            if (manager != null && firstRow?.hasFocus() == true) {
                                // Without child lock and outside account mode 5, the selected chip
                                // of the row is remembered, taken from its IdRes5.selected tag or
                                // position 0. After 300 ms the top bar is shown, the filter rows'
                                // focus is reset, the top bar is focused and the fragment layout
                                // is recovered. Otherwise the press only shakes the view.
                                if (!ChildModeManager.isChildLock() &&
                                    HomeModeStorage.getInstance().currentAccountMode != 5
                                ) {
                                    ((firstRow as? RecyclerView)?.adapter as? FilterHorizontalRvAdapter)?.resetFocus()
                                    (firstRow as? RecyclerView)?.let { rowView ->
                                        val selectedPosition = rowView.getTag(IdRes5.selected)?.toString()?.toInt() ?: 0
                                        mLastFocusedView = rowView.findViewHolderForAdapterPosition(selectedPosition)?.itemView
                                    }
                                    HandlerThreads.getHandler(0).postDelayed({
                                        toggleSearchVisibility(true)
                                        disposeExceptionFocus(manager)
                                        mTopBubbleFragment?.requestDefaultFocus()
                                        mDefaultFragment?.recoveryLayout()
                                    }, 300L)
                                    return true
                                }
                                ViewShakable.get().shake(currentFocus, true)
                                return true
                            }
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (KeyReduceHelper.reduceSpeed(200)) {
                        return true
                    }
                    // DOWN is ignored while the fragment reports a request in progress.
                    if (mDefaultFragment?.isRequesting() == true) {
                        return true
                    }
                    // Leaving the top bar downward returns to mLastFocusedView when one was saved.
                    // Otherwise focus goes to the selected category row, and the result reports
                    // whether that row took focus.
                    if (mTopBubbleFragment?.hasFocus().orFalse()) {
                        if (mLastFocusedView != null) {
                            return mLastFocusedView!!.requestFocus()
                        }
                        var focused = false
                        categoryRecyclerAdapter?.items?.forEachIndexed { index, item ->
                            if (item is ZoneLabel && item.selected == 1) {
                                focused = categoryRecyclerView?.findViewHolderForAdapterPosition(index)
                                    ?.itemView?.requestFocus() ?: false
                            }
                        }
                        return focused
                    }
                    if (mZoneResultContainer?.hasFocus() == true) {
                        mDefaultFragment?.shakeAtBottomEdge(currentFocus)
                    }
                    // Within either list, if no focusable view exists below inside the parent
                    // RecyclerView, the view shakes; the press still reaches default dispatch.
                    if (mZoneCategoryLayout?.hasFocus() == true || mZoneChannelLayout?.hasFocus() == true) {
                        if (FocusFinder.getInstance()
                                .findNextFocus(currentFocus.parent as? RecyclerView, currentFocus, View.FOCUS_DOWN) == null
                        ) {
                            ViewShakable.get().shake(currentFocus, true)
                        }
                    }
                }
                // BACK from the category pane leaves the screen, and BACK from the channel pane
                // returns to the categories. In the result area it leaves only when handleUpKey on
                // the fragment returns true, and it is consumed in every case.
                KeyEvent.KEYCODE_BACK -> {
                    if (mDefaultFragment?.isLoading() == true) {
                        return true
                    }
                    if (mZoneCategoryLayout?.hasFocus() == true) {
                        onBackPressed()
                        return true
                    }
                    if (mZoneChannelLayout?.hasFocus() == true) {
                        hideChannelAndShowCategory()
                        return true
                    }
                    if (mZoneResultContainer?.hasFocus() == true) {
                        if (mDefaultFragment?.handleUpKey() == true) {
                            onBackPressed()
                        }
                        return true
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Resets focus state on the filter rows at positions 0 until max(3, childCount). For example,
     * with 2 rows attached, positions 0, 1 and 2 are tried; positions with no laid-out view are
     * skipped.
     */
    private fun disposeExceptionFocus(manager: LinearLayoutManager) {
        val max = maxOf(3, manager.childCount)
        for (i in 0 until max) {
            ((manager.findViewByPosition(i) as? RecyclerView)?.adapter as? FilterHorizontalRvAdapter)?.resetFocus()
        }
    }

    /**
     * Does the same as the card-image branch, but also resets focus on the filter row being left.
     * When the selected row's view is missing, the call does nothing instead of falling back.
     */
    fun handleLeftKey(currentFocus: View, view: View?) {
        if (mZoneChannelLayout?.visibility == View.GONE && mZoneCategoryLayout?.visibility == View.GONE) {
            ViewShakable.get().shake(currentFocus, false)
            return
        }
        mLastResultFragmentFocusPosition = mDefaultFragment?.getPositionOf(currentFocus) ?: 0
        if (getCurrentCustomLabel()?.customLabelId == "") {
            mFirstCategoryFocusPosition = mLastResultFragmentFocusPosition
        }
        ((view as? RecyclerView)?.adapter as? FilterHorizontalRvAdapter)?.resetFocus()
        categoryRecyclerAdapter?.items?.forEachIndexed { index, item ->
            if (item is ZoneLabel && item.selected == 1) {
                categoryRecyclerView?.findViewHolderForAdapterPosition(index)?.itemView?.requestFocus()
            }
        }
    }

    /**
     * 获取当前的Zone信息, ZoneId
     */
    private fun getCurrentZoneId(): Int {
        return mCategory
    }

    /**
     * Returns the first ZoneLabel marked selected, or null when none is selected or there is no
     * adapter. The synthetic first label has customLabelId "".
     */
    private fun getCurrentCustomLabel() =
        (categoryRecyclerAdapter?.items as? MutableList<*>)?.asSequence()?.filterIsInstance<ZoneLabel>()
            ?.find { it.selected == 1 }

    /**
     * Example: with the first label selected and mFirstCategoryFocusPosition at 1, RIGHT focuses
     * result item 1; any other label uses the last saved result position.
     */
    private fun getRightFocusPosition(): Int {
        return if (getCurrentCustomLabel()?.customLabelId == "") {
            mFirstCategoryFocusPosition
        } else {
            mLastResultFragmentFocusPosition
        }
    }

    /**
     * With post set to true, it posts the selected flag for every selected label and returns -1.
     * With post set to false, it returns the index of the first selected label without posting, or
     * -1 when none is selected.
     */
    private fun handleCategoryFocus(post: Boolean = true): Int {
        categoryRecyclerAdapter?.items?.forEachIndexed { index, item ->
            if (item is ZoneLabel && item.selected == 1) {
                if (!post) {
                    return index
                }
                postSelected(index)
            }
        }
        return -1
    }

    /**
     * Posted to HandlerThreads queue 0. The non-null empty Bundle payload makes RecyclerView
     * deliver a partial rebind with payloads instead of a full rebind.
     */
    private fun postSelected(index: Int) {
        HandlerThreads.post(0) {
                (categoryRecyclerAdapter?.items?.get(index) as? ZoneLabel)?.selected = 1
                categoryRecyclerAdapter?.notifyItemChanged(index, Bundle())
        }
    }


    /**
     * A scrollX of 10 px or less counts as not scrolled, which tolerates small offsets.
     */
    private fun isScrollViewScrolled(): Boolean {
        return (mHorizontalScrollView?.scrollX ?: 0) > 10
    }

    /**
     * Reports the double-arrow click using the first label's name, or "null" when that name is
     * missing. It then widens the channel pane, narrows the category pane by px_40 and slides the
     * scroll view to 0 over 200.
     */
    private fun showZoneView() {
        val buttonName = if ((categoryRecyclerAdapter?.items?.size ?: 0) > 0) {
            (categoryRecyclerAdapter?.items?.get(0) as? ZoneLabel)?.customLabelName
        } else {
            ""
        }
        NeuronReportHelper.reportClick("ott-platform.ott-index.double-arrow.0.click", mutableMapOf(
            "button_name" to buttonName.toString(),
            "spmid" to "ott-platform.ott-index.0.0",
            "from_spmid" to PlaySpmTracker.fromSpmid
        ))
        mZoneChannelLayout?.layoutParams?.width = leftChannelWidth
        mZoneCategoryLayout?.layoutParams?.width = mZoneCategoryLayoutWidth - resources.getDimensionPixelSize(DimenRes4.px_40)
        mHorizontalScrollView?.slideTo(0, 200)

        // Focuses the channel whose pgcZoneId matches mCategory as text, and the last match wins.
        // Example: mCategory 5 with channels "1" and "5" gives position 1; with no match, position
        // 0.
        val currentZoneId = getCurrentZoneId()
        var channelRecyclerViewPosition = 0
        (channelRecyclerAdapter?.items as? MutableList<*>)?.filterIsInstance<ZoneName>()?.forEachIndexed { index, zoneName ->
            if (currentZoneId.toString() == zoneName.pgcZoneId) {
                channelRecyclerViewPosition = index
            }
        }
        channelRecyclerView?.findViewHolderForAdapterPosition(channelRecyclerViewPosition)?.itemView?.requestFocus()

        // Installs the channel exposure listener and reports the rows visible right now; positions
        // outside the list report an empty label name.
        channelRVExposeHelper.setRecyclerItemExposeListener(channelRecyclerView) { position ->
            val labelName = if (channelRecyclerAdapter?.items?.indices?.contains(position) == true) {
                (channelRecyclerAdapter?.items?.get(position) as? ZoneName)?.pgcZoneName ?: ""
            } else {
                ""
            }
            NeuronReportHelper.reportExposure("ott-platform.ott-index.screening-condition.all.show", mutableMapOf(
                "category_id" to mCategory.toString(),
                "model_type" to "3",
                "spmid" to "ott-platform.ott-index.0.0",
                "from_spmid" to PlaySpmTracker.fromSpmid,
                "label_name" to labelName,
                "from_button" to fromButton,
                "ogv_copyright_index" to hasCopyright
            ))
        }
        channelRVExposeHelper.handleCurrentVisibleItems()
        // After 50 ms, clears focusChild on every label and rebinds all rows with the
        // KEY_REFRESH_LAYOUT payload; hideChannelAndShowCategory does the reverse.
        HandlerThreads.getHandler(0).postDelayed({
            categoryRecyclerAdapter?.items?.filterIsInstance<ZoneLabel>()?.forEach {
                it.focusChild = false
            }
            val itemNum = categoryRecyclerAdapter?.items?.size ?: 0
            categoryRecyclerAdapter?.notifyItemRangeChanged(0, itemNum, Bundle().also {
                it.putString(KEY_REFRESH_LAYOUT, "")
            })
        }, 50L)
    }

    /**
     * Vertical list with no item animator, where each ZoneLabel is bound by ZoneCategoryBinder and
     * items have stable ids. It fills the category container and starts with an empty list until
     * labels arrive.
     */
    private fun initZoneCategoryRecyclerView() {
        categoryRecyclerView = TvRecyclerView(this)
        categoryRecyclerView?.itemAnimator = null
        categoryRecyclerView?.allowVerticalTouch = true
        categoryRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        categoryRecyclerAdapter = ZoneCategoryAdapter()
        categoryRecyclerAdapter?.register(ZoneLabel::class)?.to(ZoneCategoryBinder())?.withKotlinClassLinker { _, _ ->
            ZoneCategoryBinder::class
        }
        categoryRecyclerAdapter?.items = ArrayList()
        categoryRecyclerAdapter?.setHasStableIds(true)
        categoryRecyclerView?.adapter = categoryRecyclerAdapter
        mZoneCategoryLayout?.addView(categoryRecyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        categoryRVExposeHelper.setRecyclerItemExposeListener(categoryRecyclerView) { position ->
            val labelName = if (categoryRecyclerAdapter?.items?.indices?.contains(position) == true) {
                (categoryRecyclerAdapter?.items?.get(position) as? ZoneLabel)?.customLabelName ?: ""
            } else {
                ""
            }

            NeuronReportHelper.reportExposure("ott-platform.ott-index.screening-condition.all.show", mutableMapOf(
                "category_id" to mCategory.toString(),
                "model_type" to "2",
                "spmid" to "ott-platform.ott-index.0.0",
                "from_spmid" to PlaySpmTracker.fromSpmid,
                "label_name" to labelName,
                "from_button" to fromButton,
                "ogv_copyright_index" to hasCopyright
            ))
        }
    }

    /**
     * The result container gets resultWidth and the category pane gets the remainder, which is
     * also saved to mZoneCategoryLayoutWidth. Example: 1920 − 1508 = 412 px; with category -2 the
     * remainder is 0.
     */
    private fun initResultRecyclerViewWidth() {
        // 动态换算布局参数
        (mZoneResultContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.width =
            resultWidth
        (mZoneCategoryLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.width = TvUtils.getScreenWidth(WeakReference(this)) - resultWidth
            mZoneCategoryLayoutWidth = it.width
        }
    }

    /**
     * Skipped for category -2. Otherwise the view starts slid by the channel width, so the
     * category pane is the leftmost visible pane.
     */
    private fun initHorizontalLayout() {
        if (mCategory == -2) {
            return
        }
        mZoneChannelLayout?.layoutParams?.let {
            it.width = leftChannelWidth
            mHorizontalScrollView?.slideTo(leftChannelWidth, 200)
        }
    }

    /**
     * Built like the category list, but with ZoneName items bound by ZoneChannelBinder; it starts
     * empty until handleLabelCallback fills it.
     */
    private fun initZoneChannelRecyclerView() {
        channelRecyclerView = TvRecyclerView(this)
        channelRecyclerView?.itemAnimator = null
        channelRecyclerView?.allowVerticalTouch = true
        channelRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        channelRecyclerAdapter = ZoneChannelAdapter()
        channelRecyclerAdapter?.setHasStableIds(true)
        channelRecyclerAdapter?.register(ZoneName::class)?.to(ZoneChannelBinder())?.withKotlinClassLinker { _, _ ->
            ZoneChannelBinder::class
        }
        channelRecyclerAdapter?.items = ArrayList()
        channelRecyclerView?.adapter = channelRecyclerAdapter
        mZoneChannelLayout?.addView(channelRecyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Any earlier request is cancelled first, so only the newest response reaches mLabelCallback.
     * isLoading stays true until the success or error handler resets it.
     */
    private fun loadData() {
        try {
            biliCall?.cancel()
        } catch (e: Exception) {
            // ignore
        }
        isLoading = true
        biliCall = ServiceGenerator.createService(YstSecondaryApiService::class.java).getZoneIndexLabel(
            BiliAccount.get(FoundationAlias.getFapp()).accessKey, mCategory
        )
        biliCall?.enqueue(mLabelCallback)
    }

    /**
     * True while the label request is in flight; it blocks RIGHT presses.
     */
    private var isLoading = false

    /**
     * Holds the activity through a WeakReference so a pending request does not keep it alive.
     * isCancel reports true once the activity is gone, finishing or destroyed, and each callback
     * checks again before calling back into the activity.
     */
    private class LabelCallback(private val activityRef: WeakReference<Activity>) : BiliApiCallback<GeneralResponse<ZoneData>>() {
        override fun isCancel(): Boolean {
            val activity = activityRef.get()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onError(t: Throwable?) {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity) && activity is ZoneIndexActivity) {
                activity.handleLabelCallbackError()
            }
        }

        override fun onSuccess(response: GeneralResponse<ZoneData>?) {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity) && activity is ZoneIndexActivity) {
                activity.handleLabelCallback(response)
            }
        }
    }

    /**
     * Used when the response or its filter list is missing: shows a long toast and closes the
     * screen.
     */
    private fun handleError() {
        isLoading = false
        if (!this.isFinishing && !TvUtils.isActivityDestroy(this)) {
            TvToastHelper.showToastLong(this, StringResIds.loading_error)
            finish()
        }
    }

    /**
     * A failed request keeps the screen open and shows an error dialog instead.
     */
    private fun handleLabelCallbackError() {
        isLoading = false
        TvUtils.showErrorDialog(WeakReference(this), true, StringResIds.loading_error)
    }

    /**
     * For category -2, hides both left panes and fills only the fragment. Otherwise the channel
     * list is filled only while it is empty, so reloads for another category keep the existing
     * channels. The category list is replaced on each response that has labels.
     */
    private fun handleLabelCallback(response: GeneralResponse<ZoneData>?) {
        if (mCategory == -2) {
            mZoneChannelLayout?.setVisible(false)
            mZoneCategoryLayout?.setVisible(false)
        } else {
            mZoneChannelLayout?.setVisible(true)
            mZoneCategoryLayout?.setVisible(true)
            response?.data?.zones?.takeIf { it.isNotEmpty() }?.let { zones ->
                val channelList = channelRecyclerAdapter?.items?.toMutableList()
                if (channelList != null && channelList.isEmpty()) {
                    channelList.addAll(zones)
                    channelRecyclerAdapter?.items = channelList
                    channelRecyclerAdapter?.notifyDataSetChanged()
                }
            }

            response?.data?.customLabels?.takeIf { it.isNotEmpty() }?.let { data ->
                val cloneList = categoryRecyclerAdapter?.items?.toMutableList()

                var selectedPosition = -1
                if (cloneList != null) {
                    cloneList.clear()
                    cloneList.addAll(data)
                    // A label whose customLabelId equals mLabelId is marked selected;
                    // selectedPosition counts positions among ZoneLabel items before the synthetic
                    // label is inserted.
                    if (!TextUtils.isEmpty(mLabelId)) {
                        cloneList.filterIsInstance<ZoneLabel>()
                            .forEachIndexed { index, labelData ->
                                if (mLabelId == labelData.customLabelId) {
                                    labelData.selected = 1
                                    selectedPosition = index
                                }
                            }
                    }

                    // 没有匹配的标签时，默认选中首项
                    val defaultId = if (selectedPosition == -1) 1 else 0
                    // Example: when mLabelId matches a label, the synthetic label is added
                    // unselected (0). When nothing matches, it is added selected (1) with the
                    // response title as its name.
                    cloneList.add(
                        0,
                        ZoneLabel(
                            "",
                            response?.data?.title ?: "",
                            defaultId,
                        )
                    )
                    categoryRecyclerAdapter?.items = cloneList
                }
                if (selectedPosition == -1) {
                    selectedPosition = 0
                }
                // While the channel pane still holds focus, the rows are bound with focusChild set
                // to false, matching what showZoneView sets.
                if (mZoneChannelLayout?.hasFocus() == true && cloneList != null) {
                    cloneList.toList().filterIsInstance<ZoneLabel>().forEach { label ->
                        label.focusChild = false
                    }
                }
                categoryRecyclerAdapter?.notifyDataSetChanged()

                // Clearing the helper lets the visible rows of the new list be reported again.
                categoryRVExposeHelper.clean()
                categoryRVExposeHelper.handleCurrentVisibleItems()
                if (selectedPosition > -1) {
                    categoryRecyclerView?.smoothScrollToPosition(selectedPosition)
                }
            }
        }

        // The filter list is required; without it, or without a response, handleError closes the
        // screen.
        val zoneItems = response?.data?.filters
        if (response != null && zoneItems != null) {
            // Builds a "sort" filter row from the order items, each marked sort = 1, and inserts
            // it at orderPos − 1 only when 1 ≤ orderPos ≤ filter count. Example: with 3 filters,
            // orderPos 2 inserts it at index 1; orderPos 0 or 4 leaves it out.
            response.data?.orders?.let { orders ->
                val orderItems = orders.orderItems?.takeIf { it.isNotEmpty() }?.let {
                    IndexLabel().apply {
                        field = "sort"
                        values = ArrayList()
                        it.forEach { orderItem ->
                            (values as? MutableList<Label>)?.add(Label(name = orderItem.name, keyword = orderItem.keyword).apply {
                                sort = 1
                            })
                        }
                    }
                }
                if (orderItems != null && orders.orderPos > 0 && orders.orderPos <= zoneItems.size) {
                    val insertIndex = if (orders.orderPos >= 1) orders.orderPos - 1 else 0
                    (zoneItems as? MutableList<IndexLabel>)?.add(insertIndex, orderItems)
                }
            }

            (supportFragmentManager.findFragmentByTag(TAG_FRAGMENT) as? ZoneIndexFragment)?.let { fragment ->
                mDefaultFragment = fragment
                // Reuses a fragment already registered under TAG_FRAGMENT, reloading it with the
                // new filters and label; otherwise creates one and commits it allowing state loss.
                fragment.reloadWithData(zoneItems, mCategory, getCurrentCustomLabel()?.customLabelId ?: "")
                mFirstCategoryFocusPosition = 1
            } ?: run {
                mDefaultFragment = ZoneIndexFragment.newZoneInstance(
                    zoneItems,
                    mCategory,
                    getCurrentCustomLabel()?.customLabelId ?: "",
                    mStyleId,
                    searchParams,
                    fromButton = fromButton
                )
                mDefaultFragment?.let {
                    supportFragmentManager.beginTransaction().replace(IdRes5.fragment_container, it, TAG_FRAGMENT).commitAllowingStateLoss()
                }
            }
            // isLoading is reset here only on the success path; the failure path resets it in
            // handleError.
            isLoading = false
            PlaySpmTracker.categoryId = mCategory.toString()
            NeuronReportHelper.reportExposure("ott-platform.ott-index.0.0.show", mutableMapOf(
                "category_id" to mCategory.toString(),
                "spmid" to "ott-platform.ott-index.0.0",
                "from_spmid" to PlaySpmTracker.fromSpmid,
                "play_control" to playControl,
                "from_button" to fromButton,
                "ogv_copyright_index" to hasCopyright
            ))
        } else {
            handleError()
        }
    }

    /**
     * 隐藏频道列表，显示分类列表
     */
    private fun hideChannelAndShowCategory() {
        // Reverses showZoneView: slides back past the channel pane, restores the full category
        // width and focuses the selected row. After 50 ms it sets focusChild to true and rebinds
        // all rows.
        mHorizontalScrollView?.slideTo(leftChannelWidth, 200)
        mZoneCategoryLayout?.layoutParams?.width = mZoneCategoryLayoutWidth
        categoryRecyclerAdapter?.items?.forEachIndexed { index, item ->
            if (item is ZoneLabel && item.selected == 1) {
                categoryRecyclerView?.findViewHolderForAdapterPosition(index)?.itemView?.requestFocus()
            }
        }
        HandlerThreads.getHandler(0).postDelayed({
            categoryRecyclerAdapter?.items?.filterIsInstance<ZoneLabel>()?.forEach {
                it.focusChild = true
            }

            val itemNum = categoryRecyclerAdapter?.items?.size ?: 0
            categoryRecyclerAdapter?.notifyItemRangeChanged(0, itemNum, Bundle().also {
                it.putString(KEY_REFRESH_LAYOUT, "")
            })
        }, 50L)
    }

    /**
     * On sign-in, the top bar switches mode; on account info update or sign-out, it reloads its
     * remote data. Every change also logs the cached account info.
     */
    private inner class AccountChangeListener : PassportObserver {
        override fun onChange(topic: Topic) {
            HomeModeStorage.getInstance().currentAccountMode
            if (Topic.SIGN_IN == topic) {
                mTopBubbleFragment?.onSignInForModeSwitch()
            } else if (Topic.ACCOUNT_INFO_UPDATE == topic ||
                Topic.SIGN_OUT == topic
            ) {
                mTopBubbleFragment?.requestTopBarRemoteData()
            }
            BLog.i(
                "BiliAccount onChange accountInfo=${
                    BiliAccount.get(FoundationAlias.getFapp())?.accountInfoFromCache
                }"
            )

        }
    }

    /**
     * isFirst limits this setup to the first window focus change. It subscribes to the account
     * topics, replaces any earlier refresh runnable and registers the VIP listener. Handler()
     * binds to the looper of the calling thread, which here is the UI thread.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (isFirst) {
            isFirst = false
            if (accountListener == null) {
                accountListener = AccountChangeListener()
                accountListener?.let {
                    BiliAccount.get(this)
                        .subscribe(it, Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT)
                }
            }
            if (mRefreshAccountHandler != null && mRefreshAccountRunnable != null) {
                mRefreshAccountHandler?.removeCallbacks(mRefreshAccountRunnable!!)
                mRefreshAccountHandler = null
                mRefreshAccountRunnable = null
            }
            mRefreshAccountHandler = Handler()
            // 30 × 60 × 1000 = 1,800,000 ms between refreshes.
            val refreshTime: Long = 30 * 60 * 1000 //每半个小时刷新一次
            mRefreshAccountRunnable = object : Runnable {
                private fun refreshAccountInfo() {
                    val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
                    // Without an access key, the refresh only logs that the user is not signed in.
                    if (accessKey != null) {
                        val accountInfo = BiliAccount.get(FoundationAlias.getFapp())
                            .requestForAccountInfoByAccessKey(accessKey)
                        AccountHelper.requestForAccountInfoByTvVip(BiliAccount.get(FoundationAlias.getFapp()), accessKey)
                        BLog.i("BiliAccount accountInfo=$accountInfo")
                    } else {
                        BLog.i("BiliAccount not login")
                    }
                }

                override fun run() {
                    // The account requests run on a bolts background thread; the repost below
                    // stays on the handler.
                    Task.callInBackground {
                        refreshAccountInfo()
                    }
                    // Each run schedules the next one, so the chain stops only when onDestroy
                    // removes the callbacks.
                    mRefreshAccountHandler?.postDelayed(this, refreshTime)
                    BLog.i("refresh account info per $refreshTime")
                }
            }
            // The first refresh is posted right away rather than after the first interval.
            mRefreshAccountHandler?.post(mRefreshAccountRunnable!!)

            // 订阅 TV VIP 状态，VIP 变化时刷新顶部栏数据
            AccountHelper.addTvVipInfoListener(vipInfoListener)
        }
    }

    /**
     * Undoes what onWindowFocusChanged set up: the account subscription, the VIP listener and the
     * refresh chain.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (accountListener != null) {
            BiliAccount.get(applicationContext)
                .unsubscribe(accountListener, Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT)
            accountListener = null
        }
        AccountHelper.removeTvVipInfoListener(vipInfoListener)
        if (mRefreshAccountHandler != null && mRefreshAccountRunnable != null) {
            mRefreshAccountHandler?.removeCallbacks(mRefreshAccountRunnable!!)
            mRefreshAccountHandler = null
            mRefreshAccountRunnable = null
        }
    }

    /**
     * Stops the child-mode timer started in onResume.
     */
    override fun onPause() {
        super.onPause()
        BLRouter.get(IChildrenModeManager::class.java)?.stopTimer()
    }

    /**
     * The top bar is created only without child lock and outside account mode 5. Otherwise
     * mTopBubbleFragment stays null and every top bar call through ?. does nothing.
     */
    private fun initTopFragment() {
        if (!ChildModeManager.isChildLock() && HomeModeStorage.getInstance().currentAccountMode != 5) {
            makeSureTopBarFragment()
        }
    }

    /**
     * channelLive carries a label id and is ignored when it equals the selected label's id.
     * Otherwise the existing fragment switches to it, or a new fragment is created with an empty
     * filter list and committed. columnIndexLive reloads labels only for a different category,
     * mapping null to 0; resultWidth keeps its first value.
     */
    private fun initDataObserver() {

        val model = ZoneIndexViewModel.forActivity(this)
        model.channelLive.observe(this) { categoryId ->
            if (categoryId == getCurrentCustomLabel()?.customLabelId) {
                return@observe
            }
            val fragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT) as? ZoneIndexFragment
            if (fragment != null) {
                fragment.switchToZoneIndex(categoryId ?: "", getCurrentZoneId())
            } else {
                mDefaultFragment = ZoneIndexFragment.newZoneInstance(
                    ArrayList(),
                    mCategory,
                    categoryId ?: "",
                    mStyleId,
                    searchParams,
                    fromButton = fromButton
                )
                mDefaultFragment?.let {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(IdRes5.fragment_container, it, TAG_FRAGMENT)
                        .commit()
                }
            }
        }

        model.columnIndexLive.observe(this) { category ->
            // 如果同一个Index进来，不用跳转
            if (mCategory != category) {
                mCategory = category ?: 0
                loadData()
            }
        }
    }

    /**
     * TAG_FRAGMENT is the key used to find the result fragment. TAG_INDEX_CARD_IMAGE is compared
     * with the focused view's tag, and KEY_REFRESH_LAYOUT is the payload key used for row rebinds.
     */
    companion object {
        const val KEY_NONE_LABEL = ""

        const val KEY_REFRESH_LAYOUT = "key_refresh_layout"
        const val CONST_REFRESH_TIME = 200
        const val TAG_INDEX_CARD_IMAGE = "CardImageVH"
        private const val BUNDLE_CATEGORY = "bundle_category"
        private const val BUNDLE_STYLE_ID = "bundle_style_id"
        private const val BUNDLE_LABEL_ID = "bundle_custom_style_id"
        private const val BUNDLE_FROM_BUTTON = "bundle_from_button"
        private const val BUNDLE_BACK_HOME = "bundle_back_home"
        private const val BUNDLE_FROM = "bundle_from"
        const val BUNDLE_SEARCH_PARAMS = "bundle_search_params"

        // 分集copyright状态
        const val BUNDLE_HAS_COPYRIGHT = "bundle_has_copyright"
        const val TAG_FRAGMENT = "zoneIndexFragment"

        @JvmStatic
        fun start(
            context: Context,
            category: Int,
            styleId: Int,
            from: String,
            requestCode: Int,
            backHome: Boolean,
            categoryName: String?
        ) {
            ActivityStackManager.getInstance().killActivity(ZoneIndexActivity::class.java)
            val intent = Intent(context, ZoneIndexActivity::class.java).apply {
                putExtra(BUNDLE_CATEGORY, category)
                putExtra(BUNDLE_STYLE_ID, styleId)
                putExtra(BUNDLE_FROM, from)
                putExtra(BUNDLE_BACK_HOME, backHome)
                putExtra("categoryName", categoryName)
            }
            if (requestCode == -1 || context !is Activity) {
                context.startActivity(intent)
            } else {
                context.startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * After this, later label responses no longer preselect the entry label, and the synthetic
     * first label is selected instead.
     */
    fun resetOriginalId() {
        mLabelId = ""
    }

    /**
     * Moves focus back to the fake view, for example while the result area has nothing focusable.
     */
    fun requestFakeFocus() {
        fakeView?.let {
            ViewUtils.requestFocus(it)
        }
    }

    /**
     * Saving the view lets a DOWN press from the top bar return focus to it.
     */
    fun requestSearchBarFocus(focusView: View) {
        mTopBubbleFragment?.requestDefaultFocus()
        mLastFocusedView = focusView
    }

    /**
     * Resets so the next RIGHT press from a non-first label starts at result item 0 and DOWN from
     * the top bar falls back to the selected category.
     */
    fun resetFocusPosition() {
        mLastResultFragmentFocusPosition = 0
        mLastFocusedView = null
    }

    /**
     * Shows or hides the top bar; it does nothing when no top bar was created.
     */
    fun toggleSearchVisibility(visible: Boolean) {
        mTopBubbleFragment?.setVisible(visible)
    }

    /**
     * A non-empty result is shown after the filter-result prefix; an empty result clears the tip.
     */
    fun setSortTip(result: String) {
        if (!TextUtils.isEmpty(result)) {
            mTipTextView?.text = "筛选结果：$result"
        } else {
            mTipTextView?.text = ""
        }
    }

    /**
     * 切换筛选头部区域是否可见
     */
    fun toggleLayerVisibility(visible: Boolean) {
        // Changes visibility only when it differs. GONE collapses the header's space, unlike
        // INVISIBLE.
        val targetLayer = mIndexLayer ?: return
        if (visible) {
            if (targetLayer.visibility != View.VISIBLE) {
                mIndexLayer?.visibility = View.VISIBLE
            }
        } else {
            if (targetLayer.visibility == View.VISIBLE) {
                mIndexLayer?.visibility = View.GONE
            }
        }
    }


    /**
     * Guards the one-time setup in onWindowFocusChanged.
     */
    private var isFirst: Boolean = true
    private fun makeSureTopBarFragment() {
        // Reuses a fragment already in the container, for example after recreation. Otherwise it
        // inflates the stub when the container is missing, resolves the "/main/topbar" route and
        // instantiates it with the route arguments. commitNowAllowingStateLoss adds it
        // synchronously, so mTopBubbleFragment can be used as soon as this returns.
        val existFragment = supportFragmentManager.findFragmentById(IdRes3.top_bubble_fragment_container)
        if (existFragment != null) {
            mTopBubbleFragment = existFragment as? ITopBubbleFragment
        } else {
            if (findViewById<FragmentContainerView>(IdRes3.top_bubble_fragment_container) == null) {
                mBinding?.stubTopBarFragmentContainer?.inflate()
            }
            val topBarFragmentInfo = BLRouter.findFragment(
                RouteRequest.Builder(schemeUri("/main/topbar"))
                    .extras { }
                    .build()
            )
            val fragment = topBarFragmentInfo?.let {
                Fragment.instantiate(
                    FoundationAlias.getFapp(), it.clazz.name, it.args
                )
            }
            val trasition = supportFragmentManager.beginTransaction()
            trasition.setReorderingAllowed(true)
            trasition.add(IdRes3.top_bubble_fragment_container, fragment!!, "top_bubble_fragment_container")
                .commitNowAllowingStateLoss()
            mTopBubbleFragment = fragment as? ITopBubbleFragment
        }
    }


    override fun getCurrentCategory(): String? {
       return mCategoryName
    }

    /**
     * The page-view extra carries the current category id under "indexid".
     */
    override fun getPvExtra(): Bundle {
        return Bundle().apply {
            putString("indexid", mCategory.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return for request code 2341 moves focus to the top bar's history and
        // favorites bubble.
        if (requestCode == 2341 && resultCode == RESULT_OK) {
            mTopBubbleFragment?.requestHistoryFavBubbleFocus()
        }
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes6.activity_zone_index
    }
    /**
     * Passing 0 and 0 removes the exit transition animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
    /**
     * The base context first goes through Hooks.hookAttachContext, and the result is handed to the
     * super implementation.
     */
    override fun attachBaseContext(base: Context?) {
        _attachBaseContext(Hooks.hookAttachContext(this, base))
    }
    private fun _attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }


    /**
     * pv 是否需要上报， true -> 需要上报， false -> 不需要上报
    */
    override fun shouldReport(): Boolean {
      return PvTrackerUtils.isTrackable(this)
    }

    /**
     * The page-view event id is fixed; the spmid and the reporting decision come from
     * PvTrackerUtils for this activity.
     */
    override fun getPvEventId(): String {
        return "ott-platform.ott-index.0.0.pv"
    }


    override fun getPageSpmid(): String {
        return PvTrackerUtils.getPageName(this)
    }

    /**
     * Both playback-related flags are decided by PlayStateHelper for this activity.
     */
    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.screenOffAdEnabled(this)
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.pollPlayStateEnabled(this)
    }
}
