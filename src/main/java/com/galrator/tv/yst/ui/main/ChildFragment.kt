/*
 * Hosts the kids' mode home screen: a horizontal tab list over a view pager of child pages, a top
 * bar of entries, a clock and an optional two-second loading overlay. onLazyLoad fetches region
 * categories, and applyRegions turns them into tabs. applyRegions also blocks pager focus until
 * the initial tab has taken focus and kept it, through the scheduleTabFocus and
 * retrySettledTabFocus loop. dispatchKeyEvent routes keys between the tab list, the top bar
 * entries and the page on screen. Every start syncs the child settings, which may open first-time
 * setup. Leaving the mode goes through syncChildMode and ModeSwitchCallback, which refresh
 * categories and tabs.
 */
package com.galrator.tv.yst.ui.main

import bolts.Task
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.MutableBundleLike
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.api.history.HistoryDBStorage
import com.galrator.tv.yst.api.search.SearchWordUtils
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.search.SearchQueryData
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.tribe.IChildrenModeManager
import com.vallevan.lib.util.JumpChildModeUtil
import com.vallevan.lib.util.getTAG
import com.vallevan.lib.util.nullOr
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import tv.danmaku.android.log.BLog
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.CategoryList
import app.core.ChildFragmentViews
import app.core.ChildTopBarBinder
import app.core.ChildTopBarUpdater
import app.core.ClockTicker
import app.core.CommonIds
import app.core.ContentFocusRetryPolicy
import app.core.TopBarEntryViews
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.RegionApiCallback
import com.galrator.tv.yst.api.category.RegionResponse
import com.galrator.tv.yst.api.category.RegionService
import com.galrator.tv.yst.api.childSetting.ChildSettingApiService
import com.galrator.tv.yst.api.childSetting.ChildSettingUtil
import com.galrator.tv.yst.api.topbar.TopBarData
import com.galrator.tv.yst.api.topbar.TopBarType
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.event.Event
import com.galrator.tv.yst.event.join
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.search.SearchStoreManager
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.dialog.ChildExitDialog
import com.galrator.tv.yst.ui.main.dialog.DialogManager
import com.galrator.tv.yst.util.CenterLinearLayoutManager
import com.galrator.tv.yst.widget.FixedViewPager
import com.vallevan.lib.IChildMain
import com.vallevan.lib.IMain
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.setVisible
import java.util.ArrayList
import java.util.HashMap

/**
 * Adapts a child setting request to two lambdas: data, possibly null, goes to onSuccess, and an
 * error is logged before its message, possibly null, goes to onFailure.
 */
class ChildSettingSyncCallback(
    private val onSuccess: (ChildSettingData?) -> Unit,
    private val onFailure: (String?) -> Unit
) : BiliApiDataCallback<ChildSettingData>() {
    override fun onDataSuccess(data: ChildSettingData?) = onSuccess(data)

    override fun onError(throwable: Throwable?) {
        BLog.w(getTAG(), "Failed to sync child setting", throwable)
        onFailure(throwable?.message)
    }
}

/**
 * Reduces a child setting request to one boolean: true whenever data arrives, whatever it holds,
 * and false on any error.
 */
class ChildSettingUpdateCallback(
    private val onResult: (Boolean) -> Unit
) : BiliApiDataCallback<ChildSettingData>() {
    override fun onDataSuccess(data: ChildSettingData?) = onResult(true)

    override fun onError(throwable: Throwable?) = onResult(false)
}

/**
 * Predicate that is true for page listeners not currently loading.
 */
data object NotLoadingFilter : (IChildPageListener) -> Boolean {
    override fun invoke(it: IChildPageListener) = !it.isLoading()
}

/**
 * Handles the reply to the mode switch that syncChildMode sends, with Ref holders carrying the tab
 * refresh flag and the mode value that was sent. On success, mode 4 first changes to family and
 * then refreshes categories, while mode 1 stores the mode at once and then refreshes categories.
 * On error the tab refresh flag is cleared. Then either onComplete receives 1001 or, when there is
 * no onComplete, the network exit dialog is shown.
 */
class ModeSwitchCallback(
    private val onComplete: ((Int) -> Unit)?,
    private val fragment: ChildFragment,
    private val needRefreshTab: Ref.BooleanRef,
    private val currentMidMode: Ref.IntRef
) : BiliApiDataCallback<JSONObject>() {
    /**
     * Runs once the category refresh for mode 4 finishes. It clears watch history synchronously
     * and stores mode 4 for the account. It then forces a tab refresh, resets the popup scene,
     * shows the tab menu with no animation and passes -1 to the callback.
     */
    class ModeSwitchListener(
        private val currentMidMode: Ref.IntRef,
        private val fragment: ChildFragment,
        private val function: ((Int) -> Unit)?
    ) : CategoryManager.UpdateListener {
        override fun onFinished(list: List<CategoryMeta>) {
            HistoryDBStorage(FoundationAlias.getFapp()).clearHistorySync()
            HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), currentMidMode.element)
            MainFragmentHelper.needRefreshTab = true
            fragment.getIMain()?.refreshTab()
            ChildFragment.resetPopupSceneReady()
            fragment.showTab(true, 0L)
            function?.invoke(-1)
        }
    }

    /**
     * Same follow-up as ModeSwitchListener, but without clearing history or storing the mode,
     * since mode 1 is stored before its refresh starts.
     */
    class TabRefreshListener(
        private val fragment: ChildFragment,
        private val function: ((Int) -> Unit)?
    ) : CategoryManager.UpdateListener {
        override fun onFinished(list: List<CategoryMeta>) {
            MainFragmentHelper.needRefreshTab = true
            fragment.getIMain()?.refreshTab()
            ChildFragment.resetPopupSceneReady()
            fragment.showTab(true, 0L)
            function?.invoke(-1)
        }
    }

    /**
     * Continuation of changeToFamily on the UI thread executor. The task's result is not examined,
     * so categories are refreshed once the change completes, whatever its outcome; returning null
     * satisfies the continuation type.
     */
    private fun refreshCategoriesAfterSwitch(
        fragment: ChildFragment,
        currentMidMode: Ref.IntRef,
        function: ((Int) -> Unit)?,
        task: Task<Void?>
    ): Void? {
        CategoryManager.refresh(
            WeakReference(fragment.getActivity()),
            true,
            ModeSwitchListener(currentMidMode, fragment, function)
        )
        return null
    }

    override fun onDataSuccess(data: JSONObject?) {
        // Restores the flag that syncChildMode read and cleared before sending the request.
        MainFragmentHelper.needRefreshTab = needRefreshTab.element
        if (currentMidMode.element == 4) {
            AccountHelper.changeToFamily(false).continueWith(
                { task -> refreshCategoriesAfterSwitch(fragment, currentMidMode, onComplete, task) },
                Task.UI_THREAD_EXECUTOR
            )
        } else if (currentMidMode.element == 1) {
            // Mode 1 is stored with a third argument of false, unlike the two-argument store that
            // ModeSwitchListener uses for mode 4.
            HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), currentMidMode.element, false)
            CategoryManager.refresh(
                WeakReference(fragment.getActivity()),
                true,
                TabRefreshListener(fragment, onComplete)
            )
        }
        // Runs right after the switch reply for either mode, before any category refresh has
        // finished.
        BLRouter.get(IChildrenModeManager::class.java)?.clearOnceCost()
    }

    override fun onError(throwable: Throwable?) {
        BLog.e(getTAG(), "getCurrentHomeMode ERROR: Throwable:$throwable onFinished$onComplete")
        MainFragmentHelper.needRefreshTab = false
        // Without a completion callback, a failed switch shows the network error exit dialog
        // instead.
        if (onComplete == null) {
            fragment.showExitDialog(fragment.getActivity(), fragment.getChildFragmentManager(), null)
            return
        }
        // Callers receive 1001 on failure and -1 after a successful refresh.
        onComplete.invoke(1001)
    }
}

/**
 * Fills route extras that mark a navigation as coming from the kids' scene top bar; every value,
 * including the boolean-like flags, is put as a string.
 */
data object ChildSceneExtras : (MutableBundleLike) -> Unit {
    override fun invoke(map: MutableBundleLike) {
        map.put("scene", "child")
        map.put("from_topbar", "true")
        map.put("key_history_from", "in")
        map.put("bundle_back_home", "false")
    }
}

/**
 * Copies the search query fields into route extras, using an empty string when the data or a field
 * is null. The query type is passed to nullOr together with SearchWordUtils' default type, and the
 * result is stored as text.
 */
data class SearchQueryExtras(
    private val searchQueryData: SearchQueryData?
) : (MutableBundleLike) -> Unit {
    override fun invoke(map: MutableBundleLike) {
        map.put("bundle_query", searchQueryData?.query ?: "")
        map.put("bundle_search_query", searchQueryData?.searchQuery ?: "")
        map.put("bundle_query_type", "${nullOr(searchQueryData?.queryType, SearchWordUtils.getDefaultType())}")
        map.put("bundle_hint_query", searchQueryData?.hintQuery ?: "")
        map.put("bundle_focus_position", searchQueryData?.focusPosition ?: "")
    }
}

/**
 * Passes JumpChildModeUtil's current spmid as the source of the child setting page.
 */
data object ChildSpmidExtras : (MutableBundleLike) -> Unit {
    override fun invoke(map: MutableBundleLike) {
        map.put("child_setting_from_spmid", JumpChildModeUtil.mSpmid)
    }
}

/**
 * Also serves as the player key callback by forwarding each player call to the page currently on
 * screen, and as the exit dialog listener through onBackToPersonal.
 */
class ChildFragment : BaseLazyFragment(), View.OnClickListener, IMainPagerFragment, IChildMain,
    PlayerKeyEventDelegate.Callback, ChildExitDialog.ChildExitListener {
    //Widget
    private var rootFrame: FrameLayout? = null
    /**
     * Looked up in initViews and exposed read-only for the top bar helpers.
     */
    var topBarContainer: View? = null
        private set
    var leftContainer: LinearLayout? = null
        private set
    private var backgroundImage: BiliImageView? = null
    private var staticLoadingView: ImageView? = null
    private var lottieLoadingView: LottieAnimationView? = null
    private var contentPager: FixedViewPager? = null
    var indicator: RecyclerView? = null
        private set
    var timeView: TextView? = null
        private set
    var alignment: String = "center"

    //Data
    var tabsLoaded: Boolean = false
    var pendingTabIndex: Int? = null
    /**
     * Index of the tab the user is on, set to the default category by applyRegions and changed
     * only through changeSelectedTab. Delayed focus work compares against it to tell whether the
     * selection changed meanwhile.
     */
    var selectedTab: Int = 0
        private set

    // 保存原始焦点
    private var savedDescendantFocusability: Int? = null
    /**
     * The pager whose descendant focusability was replaced. It is restored together with
     * savedDescendantFocusability, which is non-null exactly while a block is in place.
     */
    private var blockedPager: FixedViewPager? = null
    /**
     * While true, restoreDescendantFocus leaves the pager blocked. suppressContentFocus sets it;
     * scheduleContentFocus, hiding and view destruction clear it.
     */
    private var focusSuppressed = false

    private var tabAdapter: ChildTabAdapter? = null
    var pagerAdapter: ChildFragmentAdapter? = null
        private set
    /**
     * Tab index to title map built by applyRegions; its size bounds left and right navigation and
     * the initial focus checks.
     */
    private var titles: HashMap<Int, MainTitle>? = null

    var topBarData: List<TopBarData> = emptyList()
    var tabViews: MutableList<View> = mutableListOf()
        private set
    /**
     * Whether the tab list had focus when the current key first went down. It is taken on the
     * first down only, so a held key that has just moved focus there does not carry DPAD_UP into
     * the top bar.
     */
    private var hasKeyFocus = false
    /**
     * Set on every key down and cleared on the matching up. An up whose down was not seen here is
     * swallowed, so a key pressed before this fragment received keys does not act on release.
     */
    private var keyDownHandled = false
    /**
     * Index of the default category. BACK from another tab returns here, and BACK on this tab
     * opens the exit dialog.
     */
    private var defaultTabIndex = 0
    /**
     * Stays -1 when no category is marked as the child's mine tab; focus2Mine and hasMineTab rely
     * on that.
     */
    private var mineTabIndex = -1
    private var tabMenuConfig = CategoryList.create()
    private var tabMenuAnimator: TabMenuAnimator? = null

    /**
     * True while the initial tab focus is still wanted. Every path that succeeds or gives up ends
     * it through clearTabFocusState.
     */
    private var focusPending = false
    /**
     * Shared by scheduleTabFocus and the settle check, each giving up once it reaches 20; tab
     * polling waits 100 ms between tries.
     */
    private var focusRetryCount = 0
    /**
     * The delayed content focus retry posted on the tab list, kept so that cancelPendingFocus can
     * remove it.
     */
    private var pendingFocusRunnable: Runnable? = null
    /**
     * True while retrySettledTabFocus waits for its 500 ms check, so focusCurrentTabIfReady does
     * not start a second attempt.
     */
    private var settling = false

    /**
     * Pages whose tab was clicked while the tab list had focus. Such a page, while still loading,
     * holds back DPAD_DOWN from moving into its content.
     */
    private val pageListeners = mutableSetOf<IChildPageListener>()
    private var childAttachListener: RecyclerView.OnChildAttachStateChangeListener? = null

    /**
     * regionLoaded, tabsReady and childSettingBlocked must all be true, together with account mode
     * 5, before the homepage popup is requested.
     */
    private var regionLoaded = false
    private var tabsReady = false
    /**
     * Set when the settings report first == 0, and cleared on first == 1 or on a failed sync.
     */
    private var childSettingBlocked = false
    /**
     * Once first == 0 has been seen, a later failed settings sync no longer switches the mode
     * back.
     */
    private var childModeDisabled = false
    /**
     * When true, syncChildSetting returns without sending a request, for the rest of this
     * instance's life.
     */
    private var firstSettingCanceled = false
    /**
     * Keeps first-time setup from being opened twice; cleared when request 2006 returns.
     */
    private var jumpingToFirstSetting = false
    /**
     * elapsedRealtime taken after the parent-verified jump to settings; checkChildLockAndVerify
     * ignores presses within 1000 ms of it.
     */
    private var lastSettingJumpTime = 0L

    /**
     * Whether showLoadingView should still show the overlay; the first show consumes it.
     */
    private var loadingPending = false
    /**
     * Whether the Lottie animation was started, so pausePlayback does nothing when it was not.
     */
    private var playing = false
    private var loadingTimer: CountDownTimer? = null
    private var loadingHelper: ClockTicker? = null
    var loadingContainer: ViewGroup? = null
        private set

    /**
     * The single fallback category used when the region request fails or its filtered list is
     * empty.
     */
    var defaultCategories: ArrayList<CategoryMeta> = arrayListOf(CategoryMeta(428, "精选", 428, 25, true))
        private set

    private fun initViews(view: View) {
        // The loading overlay is used only inside MainActivity, and only when that activity asks
        // for it.
        val hasLocalSplash = (activity as? MainActivity)?.isNeedLoadingView ?: false
        if (activity is MainActivity) {
            loadingPending = hasLocalSplash
            showLoadingView(view)
        }
        // Without a splash there is no loading timer to mark the popup scene and the tabs ready,
        // so both are set here; popupReady is shared by every instance.
        if (!hasLocalSplash) {
            popupReady = true
            tabsReady = true
        }

        backgroundImage = view.findViewById(R.id.iv_bg)
        contentPager = view.findViewById(R.id.child_view_pager)
        topBarContainer = view.findViewById(R.id.top_bar_container)
        leftContainer = view.findViewById(R.id.left_container)
        indicator = view.findViewById(R.id.indicator)
        timeView = view.findViewById(R.id.tvTime)

        ChildTopBarBinder.bind(this)
    }

    private fun updateTopBarData() {
        // The background follows the selected tab's category, and a missing title or a blank URL
        // hides it.
        val region = titles?.get(selectedTab)?.categoryMeta
        setBackgroundImage(region?.areaBg)
    }

    // Keeps the pager's descendants from taking focus until the initial tab focus settles
    private fun blockFocusOnPager(pager: FixedViewPager) {
        // Only the first block is recorded, so the saved value stays the pager's own original even
        // when this is called twice.
        if (savedDescendantFocusability != null) return
        val original = pager.descendantFocusability
        blockedPager = pager
        savedDescendantFocusability = original
        pager.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        BLog.i("ChildModeFocusTrace", "BLOCK original=$original selectedTab=$selectedTab focus=${describeFocusedView(activity?.currentFocus)}")
    }

    override fun dispatchKeyEvent(event: KeyEvent?, source: View?): Boolean {
        // Once detached, every key is consumed so that none reaches the views of a removed
        // fragment.
        if (!isAdded) {
            return true
        }

        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            keyDownHandled = true
            if (event.repeatCount == 0) {
                hasKeyFocus = indicator?.hasFocus() == true
            }
        }

        if (event != null && event.action == KeyEvent.ACTION_UP) {
            if (!keyDownHandled) return true
            keyDownHandled = false
        }

        val currentPage = pagerAdapter?.getPrimaryFragment()
        // The page on screen gets the first chance at the key unless the tab list or the top bar
        // holds focus.
        if (!hasNavigationFocus() && currentPage is IChildPageListener && currentPage.dispatchKeyEvent(event, source)) {
            return true
        }

        // With navigation focused, every key down except HOME is consumed so the system focus
        // search cannot move focus. The actual moves are made on key up below.
        if (event != null && event.action == KeyEvent.ACTION_DOWN && hasNavigationFocus() && event.keyCode != KeyEvent.KEYCODE_HOME) {
            BLog.d(TAG, "return eventCode = ${event.keyCode}, action = ${event.action}")
            return true
        }

        // Navigation acts on release. For example, DPAD_RIGHT on tab 2 of 5 selects tab 3, while
        // on the last tab the key is consumed with no move.
        if (event != null && event.action == KeyEvent.ACTION_UP) {
            BLog.i(TAG, "mIndicator has focus =  ${indicator?.hasFocus()} topbar entry focus = ${ChildFragmentViews.hasEntryFocus(this)} current index = ${selectedTab}")
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                    if (ChildFragmentViews.hasEntryFocus(this)) {
                        TopBarEntryViews.onLeaveTopBar(this)
                        selectTab(selectedTab)
                        return true
                    }

                    // BACK on the default tab opens the exit dialog; on any other tab the first
                    // BACK returns to the default tab.
                    if (indicator?.hasFocus() == true && selectedTab == defaultTabIndex) {
                        requestExitDialog()
                        return true
                    }

                    if (indicator?.hasFocus() == true) {
                        changeSelectedTab(defaultTabIndex)
                        return true
                    }

                    // From content, BACK scrolls the page to its top and puts focus back on the
                    // selected tab.
                    if (currentPage is IChildPageListener) {
                        currentPage.go2Top()
                        selectTab(selectedTab)
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (ChildFragmentViews.hasEntryFocus(this)) {
                        TopBarEntryViews.onLeaveTopBar(this)
                        selectTab(selectedTab)
                        return true
                    }

                    // Content focus is attempted only from the tab list, and scheduleContentFocus
                    // may keep focus there while the page is loading.
                    if (indicator?.hasFocus() == true) {
                        scheduleContentFocus(selectedTab)
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    if (indicator?.hasFocus() == true) {
                        val focusedHolder = indicator?.findViewHolderForAdapterPosition(selectedTab)
                        (focusedHolder as? ChildTabAdapter.TabHolder)?.reportTabClick(selectedTab, "click")

                        if (currentPage is IChildPageListener) {
                            // A pending content focus is dropped, pages that finished loading are
                            // pruned, and this page is recorded so DPAD_DOWN waits while it
                            // reloads.
                            cancelPendingFocus()

                            pageListeners.removeAll { !it.isLoading() }
                            pageListeners.add(currentPage)
                            currentPage.onTabClicked()
                        }
                        return true
                    }

                    if (ChildFragmentViews.hasEntryFocus(this)) {
                        val focusedEntry = tabViews.firstOrNull { it.hasFocus() }
                        // Each entry view's tag holds its top bar type, which picks the matching
                        // entry data; an entry without a match is consumed silently.
                        val entryType = focusedEntry?.tag as? Int
                        val entry = topBarData.firstOrNull { it.type == entryType }
                        if (entry != null) {
                            ChildFragmentViews.onEntryClick(this, entry)
                        }
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (indicator?.hasFocus() == true && selectedTab < (titles?.size ?: 0) - 1) {
                        changeSelectedTab(selectedTab + 1)
                        return true
                    }

                    // On the last tab DPAD_RIGHT is consumed, so focus cannot leave the list to
                    // the right.
                    if (indicator?.hasFocus() == true) return true

                    if (ChildFragmentViews.hasEntryFocus(this)) {
                        ChildFragmentViews.moveEntryFocus(this, 1)
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (indicator?.hasFocus() == true && selectedTab != 0) {
                        changeSelectedTab(selectedTab - 1)
                        return true
                    }

                    // On the first tab DPAD_LEFT is consumed, so focus cannot leave the list to
                    // the left.
                    if (indicator?.hasFocus() == true && selectedTab == 0) {
                        return true
                    }

                    if (ChildFragmentViews.hasEntryFocus(this)) {
                        ChildFragmentViews.moveEntryFocus(this, -1)
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (ChildFragmentViews.hasEntryFocus(this)) {
                        return true
                    }

                    if (indicator?.hasFocus() == true) {
                        // A key that went down while focus was outside the tab list does not carry
                        // on into the top bar.
                        if (!hasKeyFocus) {
                            return true
                        }

                        // The preferred entry is tried first, then the entry nearest the focused
                        // tab.
                        val entryView = ChildFragmentViews.getPreferredEntry(this)
                                ?: ChildFragmentViews.findEntryNear(this, indicator?.focusedChild)

                        if (entryView != null) {
                            tabAdapter?.tabSelected = true
                            TopBarEntryViews.onEnterTopBar(this)
                            // The initial tab focus state is cleared only if the top bar entry
                            // actually took focus.
                            if (entryView.requestFocus()) {
                                clearTabFocusState("explicit_top_bar_focus")
                            }
                        }
                        return true
                    }

                    if (currentPage is IChildPageListener) {
                        currentPage.go2Top()
                        selectTab(selectedTab)
                        return true
                    }
                }
            }
        }
        // Keys not handled above fall to IMainPagerFragment's default dispatch.
        return super<IMainPagerFragment>.dispatchKeyEvent(event, source)
    }

    /**
     * Installs a horizontal centring layout manager and a new adapter over the given pager and the
     * current titles. It also adds the attach listener, only once per view, since onDestroyView
     * removes it and nulls it.
     */
    fun setupTabList(viewPager: ViewPager) {
        indicator?.apply {
            layoutManager = CenterLinearLayoutManager(FoundationAlias.getFapp(), RecyclerView.HORIZONTAL, false)
            if (childAttachListener == null) {
                // When the selected tab's view attaches while initial focus is pending, focus is
                // tried on the next frame. The popup scene must be ready and the loading overlay
                // hidden, and success starts the settle check.
                childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(child: View) {
                        val view = indicator ?: return
                        val position = view.getChildAdapterPosition(child)
                        if (!focusPending || position != selectedTab) {
                            return
                        }

                        child.post {
                            // Both conditions are checked again after the post, since the
                            // selection or the pending state may have changed.
                            if (focusPending && position == selectedTab) {
                                if (!isTabsReadyForFocus()) {
                                    return@post
                                }
                                if (child.requestFocus()) {
                                    retrySettledTabFocus(position)
                                }
                            }
                        }
                    }

                    override fun onChildViewDetachedFromWindow(v: View) {}
                }
                addOnChildAttachStateChangeListener(childAttachListener!!)
            }

            tabAdapter = ChildTabAdapter(this@ChildFragment, viewPager, titles)
            adapter = tabAdapter
        }
    }

    /**
     * Tries to focus the selected tab's view, polling every 100 ms for up to 20 tries, about 2
     * seconds, while its holder is not bound. Success hands over to retrySettledTabFocus. A
     * changed selection, a detached fragment, an out-of-range index or a missing list ends the
     * attempt through clearTabFocusState.
     */
    private fun scheduleTabFocus(tabIndex: Int) {
        if (!focusPending) {
            return
        }
        if (!isAdded || view == null || tabIndex != selectedTab) {
            clearTabFocusState("focus_request_interrupted")
            return
        }
        if (tabIndex < 0 || tabIndex >= (tabAdapter?.getItemCount() ?: 0)) {
            clearTabFocusState("no_valid_tab")
            return
        }
        val view = indicator
        if (view == null) {
            clearTabFocusState("indicator_missing")
            return
        }
        // Scrolling first lets the holder be bound for a later try when it is not yet on screen.
        view.scrollToPosition(tabIndex)
        val holder = view.findViewHolderForAdapterPosition(tabIndex)
        if (holder != null && holder.itemView.requestFocus()) {
            retrySettledTabFocus(tabIndex)
            return
        }
        if (focusRetryCount >= 20) {
            BLog.w(TAG, "request initial tab focus failed, index=$tabIndex")
            clearTabFocusState("focus_retry_exhausted")
            return
        }
        focusRetryCount++

        view.postDelayed({ scheduleTabFocus(tabIndex) }, 100)
    }

    // Moves focus from the tab list into the page of the given tab, retrying while the page is not ready
    private fun scheduleContentFocus(index: Int, count: Int = 0) {
        // Any earlier retry is cancelled, so only one chain of content focus attempts runs.
        cancelPendingFocus()
        val tabList = indicator ?: return
        // Stops when the user has moved to another tab or focus has left the tab list meanwhile.
        if (!isAdded || view == null || selectedTab != index || !tabList.hasFocus()) {
            return
        }

        val page = pagerAdapter?.getCachedFragment(index) as? IChildPageListener
        // A clicked page that is still loading keeps focus on the tabs. Once it has loaded it is
        // removed, so later moves are not held back.
        if (page != null && page in pageListeners) {
            if (page.isLoading()) {
                return
            }
            pageListeners.remove(page)
        }

        // Explicit content focus ends any suppression and releases the pager block before
        // focusing.
        focusSuppressed = false
        clearTabFocusState("explicit_content_focus")

        val defaultView = page?.getDefaultView()
        if (defaultView != null) {
            // tabSelected is set before the focus request and reset when the request fails.
            tabAdapter?.tabSelected = true
            if (defaultView.requestFocus()) {
                return
            }
            tabAdapter?.tabSelected = false
        }

        // ContentFocusRetryPolicy decides from the index, the selection, the list focus and the
        // attempt count whether to try again 100 ms later.
        if (ContentFocusRetryPolicy.shouldRetry(index, selectedTab, tabList.hasFocus(), count)) {
            val runnable = Runnable {
                pendingFocusRunnable = null
                scheduleContentFocus(index, count + 1)
            }
            pendingFocusRunnable = runnable
            tabList.postDelayed(runnable, 100)
        }
    }

    /**
     * Entry point for the pending initial tab focus, called from resume, the loading timer,
     * applyRegions and focusCurrentTab. It does nothing until the popup scene is ready and the
     * overlay hidden, or while a settle check runs. If the tab already has focus, only the settle
     * check runs; otherwise polling restarts from zero.
     */
    private fun focusCurrentTabIfReady() {
        if (!focusPending || !isTabsReadyForFocus()) {
            return
        }
        if (selectedTab < 0 || selectedTab >= (titles?.size ?: 0)) {
            clearTabFocusState("no_valid_tab")
            return
        }
        if (settling) {
            return
        }
        if (isTabViewFocused()) {
            retrySettledTabFocus(selectedTab)
        } else {
            focusRetryCount = 0
            scheduleTabFocus(selectedTab)
        }
    }

    private fun isTabsReadyForFocus(): Boolean {
        // popupReady lives in the companion object, so it is shared by every instance.
        return popupReady && loadingContainer?.visibility != View.VISIBLE
    }

    // True when the tab list or a top bar entry has focus
    fun hasNavigationFocus(): Boolean {
        return indicator?.hasFocus() == true || ChildFragmentViews.hasEntryFocus(this)
    }

    /**
     * The single exit point of the initial focus attempt; it also gives the pager back its
     * focusability unless content focus is suppressed.
     */
    private fun clearTabFocusState(reason: String) {
        focusPending = false
        settling = false
        focusRetryCount = 0
        restoreDescendantFocus(reason)
    }

    private fun restoreDescendantFocus(reason: String) {
        // While suppressed, the pager stays blocked and the saved value is kept for a later
        // restore.
        if (focusSuppressed) return
        val original = savedDescendantFocusability ?: return
        val pager = blockedPager
        // Cleared before restoring, so a second call finds nothing to do.
        savedDescendantFocusability = null
        blockedPager = null
        pager?.descendantFocusability = original

        BLog.i("ChildModeFocusTrace", "RESTORE reason=$reason original=$original selectedTab=$selectedTab focus=${describeFocusedView(activity?.currentFocus)} firstVisible=${findMineOrFirstTabView()}")
    }

    private fun describeFocusedView(view: View?): String {
        // Class name plus identity hash, used only in focus trace logs.
        return if (view == null) "null" else view.javaClass.simpleName + "@" + System.identityHashCode(view)
    }

    private fun isTabViewFocused(): Boolean {
        val holder = indicator?.findViewHolderForAdapterPosition(selectedTab)
        return holder?.itemView?.hasFocus() == true
    }

    // Checks again after a delay that the focused tab kept its focus
    private fun retrySettledTabFocus(tabIndex: Int) {
        // The background switches to the selected tab's category as soon as focus lands.
        updateTopBarData()
        settling = true
        val tabList = indicator
        if (tabList == null) {
            clearTabFocusState("indicator_missing")
            return
        }
        // After 500 ms the tab is checked again. If it is still focused, the attempt ends. If it
        // lost focus, polling restarts under the same 20-try limit. If the selection changed or
        // the view is gone, the attempt is given up.
        tabList.postDelayed({
            if (focusPending && tabIndex == selectedTab && isAdded && view != null) {
                if (isTabViewFocused()) {
                    clearTabFocusState("tab_focus_settled")
                } else {
                    settling = false
                    if (focusRetryCount >= 20) {
                        BLog.w(TAG, "request initial tab focus lost after settled retry, index=$tabIndex")
                        clearTabFocusState("settle_retry_exhausted")
                        return@postDelayed
                    }
                    focusRetryCount++
                    scheduleTabFocus(tabIndex)
                }
                return@postDelayed
            }
            clearTabFocusState("settle_interrupted")
        }, 500L)
    }

    private fun cancelPendingFocus() {
        // The retry was posted on indicator, so it is removed from the same view.
        pendingFocusRunnable?.let { indicator?.removeCallbacks(it) }
        pendingFocusRunnable = null
    }

    /**
     * Blocks the pager's descendants from focus and drops any pending content focus. The block
     * outlasts clearTabFocusState until scheduleContentFocus, hiding or view destruction lifts the
     * suppression.
     */
    fun suppressContentFocus() {
        focusSuppressed = true
        cancelPendingFocus()
        contentPager?.let { blockFocusOnPager(it) }
    }

    private fun selectTab(index: Int) {
        // Out-of-range indices are ignored, including every index before the adapter exists.
        if (index < 0 || index >= (tabAdapter?.getItemCount() ?: 0)) {
            return
        }
        // If the holder is not bound yet, it is tried again one frame later; failing that, the
        // pager page is set directly.
        indicator?.smoothScrollToPosition(index)
        val holder = indicator?.findViewHolderForAdapterPosition(index)
        if (holder != null) {
            holder.itemView.requestFocus()
        } else {
            indicator?.post {
                val postedHolder = indicator?.findViewHolderForAdapterPosition(index)
                if (postedHolder != null) {
                    postedHolder.itemView.requestFocus()
                } else {
                    contentPager?.setCurrentItem(index)
                }
            }
        }
    }

    private fun changeSelectedTab(index: Int) {
        cancelPendingFocus()
        // selectedTab changes before the focus move, so delayed focus work already sees the new
        // tab.
        selectedTab = index
        selectTab(index)
    }

    fun resetTabSelection(focusedIndex: Int) {
        // Only a bound TabHolder can be restyled; tabs that are off screen are left as they are.
        val holder = indicator?.findViewHolderForAdapterPosition(focusedIndex) as? ChildTabAdapter.TabHolder ?: return
        val title = holder.itemView.findViewById<TextView>(R.id.tv_title)
        val tabLine = holder.itemView.findViewById<View>(R.id.child_tab_selected)

        holder.itemView.isSelected = false
        title?.setTextColor(getColorSafe(holder.itemView.context, R.color.white_text_70))
        title?.normalStyle()
        tabLine?.setVisible(false)
    }

    @ColorInt
    private fun getColorSafe(context: Context, @ColorRes index: Int): Int {
        // Returns -1 when the colour resource cannot be found.
        return try {
            ContextCompat.getColor(context, index)
        } catch (ignored: Resources.NotFoundException) {
            -1
        }
    }

    fun setBackgroundImage(url: String?) {
        val image = backgroundImage ?: return
        // The tag holds the URL last loaded, so the same URL is not loaded twice; a null or blank
        // URL clears the tag and hides the image.
        val currentUrl = image.tag as? String
        if (url == null || url.isBlank()) {
            image.tag = null
            image.setVisible(false)
        } else {
            if (url == currentUrl) {
                return
            }
            image.setVisible(true)
            BiliImageLoader.with(this).url(url).useOrigin().into(image)
            image.tag = url
        }
    }

    fun checkConnectivityAndSync(onResult: (Boolean) -> Unit) {
        // Without an active, connected network the result is false with no request. Otherwise the
        // outcome of the child setting request decides, and its data is not used.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        if (info != null && info.isConnected) {
            ServiceGenerator.createService(ChildSettingApiService::class.java)
                    .childSettingData(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
                    .enqueueSafe(object : BiliApiDataCallback<ChildSettingData>() {
                        override fun onDataSuccess(data: ChildSettingData?) {
                            onResult(true)
                        }

                        override fun onError(t: Throwable?) {
                            onResult(false)
                        }
                    })
        } else {
            onResult(false)
        }
    }

    /**
     * Asks the server to switch the account's mode and passes the reply to ModeSwitchCallback with
     * the caller's callback. That callback receives -1 after a refresh or 1001 on error.
     */
    fun syncChildMode(callback: ((Int) -> Unit)? = null) {
        // The flag is taken and cleared up front; ModeSwitchCallback puts it back on success.
        val needRefreshTab = MainFragmentHelper.needRefreshTab
        MainFragmentHelper.needRefreshTab = false
        // A missing access key becomes an empty string, which is then compared with the tourist
        // key.
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: ""
        // Mode 4 is sent when the account's access key equals the tourist key, and 1 otherwise.
        val currentMidMode = if (BiliConfig.touristAccessKey == accessKey) 4 else 1
        BLog.e(TAG, "currentMidMode :$currentMidMode")
        // Ref holders carry the refresh flag and the mode into the callback.
        ServiceGenerator.createService(BiliApiApiService::class.java)
                .commonSwitchMode(accessKey, BiliConfig.touristAccessKey, currentMidMode.toString())
                .enqueue(ModeSwitchCallback(callback, this, Ref.BooleanRef().apply { element = needRefreshTab }, Ref.IntRef().apply { element = currentMidMode }))
    }

    /**
     * Also stores the index in defaultTabIndex, and the first default category wins: defaults at
     * indices 2 and 4 give 2. A null list, or one with no default, returns 0 and leaves
     * defaultTabIndex unchanged.
     */
    fun findDefaultCategoryIndex(categories: ArrayList<CategoryMeta>?): Int {
        if (categories == null) {
            return 0
        }
        for ((index, cat) in categories.withIndex()) {
            if (cat.isDefault) {
                defaultTabIndex = index
                return index
            }
        }
        return 0
    }

    /**
     * Same scan for isChildMine, storing the index in mineTabIndex. When nothing matches it
     * returns -1 without touching the field, and applyRegions then assigns -1.
     */
    fun findMineCategoryIndex(categories: ArrayList<CategoryMeta>?): Int {
        if (categories == null) {
            return -1
        }
        for ((index, cat) in categories.withIndex()) {
            if (cat.isChildMine) {
                mineTabIndex = index
                return mineTabIndex
            }
        }
        return -1
    }

    /**
     * Leaving the mode for the host is a mode sync that carries the caller's callback.
     */
    override fun exitWithCallback(callback: ((Int) -> Unit)?) {
        syncChildMode(callback)
    }

    override fun isHistoryBtnVisible(): Boolean =
        ChildFragmentViews.findEntry(this, TopBarType.HISTORY_FAV.type)?.visibility == View.VISIBLE ||
            ChildFragmentViews.findEntry(this, TopBarType.HISTORY_RECORD.type)?.visibility == View.VISIBLE

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        BLog.i(TAG, "requestCode = $requestCode, resultCode $resultCode")
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes match the routes opened here: 2004 is the lock check before settings, 2003
        // the lock check on exit, 2006 first-time setup and 2005 the settings page.
        when (requestCode) {
            2004 -> if (resultCode == Activity.RESULT_OK) {
                jumpToChildSetting()
                // Recorded after the jump, so a repeated press within a second is ignored by
                // checkChildLockAndVerify.
                lastSettingJumpTime = SystemClock.elapsedRealtime()
            }
            2003 -> {
                if (resultCode == Activity.RESULT_OK) {
                    ChildModeManager.setChildLock(false)
                    // As after a cancelled first setting: the kids' settings synced on the next
                    // start would turn the lock on again on the way out.
                    firstSettingCanceled = true
                    syncChildMode()
                } else if (resultCode == 1001) {
                    showExitDialog(activity, childFragmentManager, null)
                }
            }
            2006 -> {
                BLog.d(TAG, "onActivityResult from first setting, resultCode: $resultCode")
                jumpingToFirstSetting = false
                // Both finishing and cancelling setup sync the settings again, which reopens setup
                // while the server still reports first == 1.
                if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                    syncChildSetting()
                } else if (resultCode == 1001) {
                    // A result of 1001 stops further setting syncs and switches the mode back.
                    firstSettingCanceled = true
                    syncChildMode()
                }
            }
            2005 -> {
                if (resultCode == Activity.RESULT_OK) {
                    syncChildMode()
                }
            }
        }
    }

    /**
     * Requests the homepage popup once per reset of popupRequested. The fragment must be resumed,
     * the account mode 5, the regions loaded, the tabs ready, the settings reporting first == 0
     * and the popup scene ready. It is called from each path that can make one of these true.
     */
    private fun requestChildHomepagePopupIfReady() {
        val currentAccountMode = HomeModeStorage.getInstance().currentAccountMode
        val activity = activity ?: return
        if (!isAdded || !isResumed || currentAccountMode != 5 || !regionLoaded || !tabsReady || !childSettingBlocked) {
            return
        }
        if (!popupReady || popupRequested) {
            return
        }

        BLog.d(TAG, "requestChildHomepagePopupIfReady: 触发 popup 请求")
        // Set before the request, so a later call from another readiness path does not request
        // again until resetPopupSceneReady clears it.
        popupRequested = true
        DialogManager.requestFiringPopups(WeakReference(activity), 1)
    }

    /**
     * Returns the first visible item position in the current page's list, or -1 when there is
     * none; the restore trace log prints it.
     */
    private fun findMineOrFirstTabView(): Int {
        val recyclerView = pagerAdapter?.getCachedFragment(selectedTab)?.view?.findViewById<RecyclerView>(CommonIds.recycler_view)
        val manager = recyclerView?.layoutManager as? LinearLayoutManager
        return manager?.findFirstVisibleItemPosition() ?: -1
    }

    override fun getCurrentRegionPos(): Int {
        // -1 until the pager exists.
        return contentPager?.currentItem ?: -1
    }

    override fun inFullPlay(): Boolean {
        // Only the page on screen is asked; with no page, or a page that is not a player page, the
        // answer is false.
        val fragment = pagerAdapter?.getPrimaryFragment() as? PlayerKeyEventDelegate.Callback
        return fragment != null && fragment.inFullPlay()
    }

    // The player keys go to the page on screen, as inFullPlay does; without one there is no
    // player to act on.
    private fun primaryPlayerPage(): PlayerKeyEventDelegate.Callback? =
        pagerAdapter?.getPrimaryFragment() as? PlayerKeyEventDelegate.Callback

    override fun getCompactPlayer(): ICompatiblePlayer? = primaryPlayerPage()?.getCompactPlayer()

    override fun playNext(perfParams: BusinessPerfParams?) {
        primaryPlayerPage()?.playNext(perfParams)
    }

    override fun playPrev(perfParams: BusinessPerfParams?) {
        primaryPlayerPage()?.playPrev(perfParams)
    }

    /**
     * With no player page, 0 and an empty map are returned.
     */
    override fun getFrom(): Int = primaryPlayerPage()?.getFrom() ?: 0

    override fun getNeuronMap(): Map<String, String?> = primaryPlayerPage()?.getNeuronMap() ?: emptyMap()

    override fun go2Top() = Unit

    override fun needShowBackTip(): Boolean = false

    override fun onClick(view: View?) = Unit

    override fun onLoginChanged(loginType: LoginType) = Unit

    override fun refreshData(): Boolean? {
        return false
    }

    override fun onExitApp() {
        ActivityStackManager.getInstance().AppExit(activity)
    }

    override fun getRequestFocus(): View? {
        val titles = titles ?: return null
        // Returns the selected tab's view only when it is bound, so callers get null while the tab
        // list is still laid out.
        if (titles.size > selectedTab) {
            val view = indicator?.findViewHolderForAdapterPosition(selectedTab)
            if (view != null) {
                return view.itemView
            }
        }
        return null
    }

    override fun focusCurrentTab() {
        // Marks the initial focus as wanted; if it is not ready now, resume, the loading timer or
        // applyRegions take it up later.
        focusPending = true
        focusCurrentTabIfReady()
    }

    override fun focus2Mine() {
        // Ignored when there is no mine tab or the adapter has fewer tabs; the old tab is restyled
        // as unselected before the move.
        if (mineTabIndex >= 0 && mineTabIndex < (tabAdapter?.getItemCount() ?: 0)) {
            resetTabSelection(selectedTab)
            changeSelectedTab(mineTabIndex)
        }
    }

    override fun onLazyLoad() {
        loadTopBar()
        // The menu animator comes from the parent fragment, and a shown menu is collapsed at once
        // with no animation.
        tabMenuAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter).apply {
            if (getShowState()) {
                setShowState(false, 0L)
            }
        }
    }

    override fun pausePagePlay(pauseOtherVideo: Boolean) {
        val currentPage = pagerAdapter?.getPrimaryFragment()
        if (currentPage is IChildPageListener) {
            currentPage.pausePagePlay(pauseOtherVideo)
        }
    }

    override fun shouldExpandTabOnResume(): Boolean {
        // In mode 5 a collapsed menu stays collapsed on resume; in every other case the menu
        // expands.
        if (HomeModeStorage.getInstance().currentAccountMode == 5) {
            if (tabMenuAnimator?.getShowState() == false) {
                return false
            }
        }
        return true
    }

    override fun resumePagePlay(pauseOtherVideo: Boolean): Boolean {
        val currentPage = pagerAdapter?.getPrimaryFragment()
        return if (currentPage is IChildPageListener) {
            currentPage.resumePagePlay(pauseOtherVideo)
        } else false
    }

    override fun onInflateFragmentLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with rootFrame only for its layout params and is not attached to
        // it.
        rootFrame = FrameLayout(inflater.context).apply {
            id = CommonIds.frame
            isFocusable = false
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return inflater.inflate(R.layout.fragment_child, rootFrame, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Page views on the pager are tracked from view creation, and onHiddenChanged turns the
        // tracking on and off.
        contentPager?.let { PageViewTracker.getInstance().observePageChange(it) }
        // 初始化时间视图
        initLoadingHelper()
    }

    private fun initLoadingHelper() {
        // Each tick's time text is posted to the UI thread before the clock view is set.
        loadingHelper = ClockTicker { time: String? ->
            activity?.runOnUiThread { timeView?.text = time }
        }
    }

    override fun onResume() {
        super.onResume()
        // On resume the kids' timer and the clock restart, and the entries follow the stored
        // preferences. The pending tab focus and the homepage popup then get another chance.
        updateSearchVisibility()

        // 开启倒计时
        val manager = BLRouter.get(IChildrenModeManager::class.java)
        if (manager != null) {
            manager.startTimer()
        }

        // 恢复 ClockTicker
        loadingHelper?.start()

        // 初始化按钮可见性
        updateHistoryButtons()
        ChildTopBarUpdater.refresh(this)
        focusCurrentTabIfReady()
        requestChildHomepagePopupIfReady()
    }

    fun updateSearchVisibility() {
        // Search stays visible when the preference has no value.
        val enableSearch = TvPreferenceHelper.getChildEnableSearch(FoundationAlias.getFapp()) ?: true
        val searchBtn = ChildFragmentViews.findEntry(this, TopBarType.SEARCH.type)
        searchBtn?.visibility = if (enableSearch) View.VISIBLE else View.GONE
    }

    fun updateHistoryButtons() {
        // History entries stay hidden when the preference has no value.
        val showHistory = TvPreferenceHelper.getChildShowHistory(FoundationAlias.getFapp()) ?: false
        val historyBtn1 = ChildFragmentViews.findEntry(this, TopBarType.HISTORY_FAV.type)

        historyBtn1?.visibility = if (showHistory) View.VISIBLE else View.GONE

        val historyBtn2 = ChildFragmentViews.findEntry(this, TopBarType.HISTORY_RECORD.type)
        if (historyBtn2 != null) {
            historyBtn2.visibility = if (showHistory) View.VISIBLE else View.GONE
        }
    }

    override fun onPause() {
        // The timer and the clock stop while paused, and onResume restarts both.
        super.onPause()

        // 关闭倒计时
        val manager = BLRouter.get(IChildrenModeManager::class.java)
        if (manager != null) {
            manager.stopTimer()
        }

        // 停止 ClockTicker
        stopLoadingHelper()
    }

    private fun stopLoadingHelper() {
        loadingHelper?.stop()
    }

    override fun onStart() {
        super.onStart()
        // Settings are synced on every start unless an earlier result has set
        // firstSettingCanceled.
        syncChildSetting()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding ends any initial focus attempt and gives the pager back its focusability,
        // overriding suppression.
        if (hidden) {
            focusSuppressed = false
            clearTabFocusState("fragment_hidden")
        }
        contentPager?.let { PageViewTracker.getInstance().observeCurPageChange(it, !hidden) }
    }

    override fun onDestroyView() {
        // Suppression is lifted first, so clearTabFocusState can give the pager back its
        // focusability.
        focusSuppressed = false
        clearTabFocusState("view_destroyed")
        super.onDestroyView()
        loadingTimer?.cancel()
        cancelPendingFocus()
        // The attach listener is removed and nulled, so setupTabList installs a fresh one on a new
        // view.
        childAttachListener?.let { indicator?.removeOnChildAttachStateChangeListener(it) }
        pageListeners.clear()
        childAttachListener = null
        pagerAdapter?.clearCache()
        loadingHelper?.release()
        loadingHelper = null
    }

    override fun onDestroy() = super.onDestroy()

    fun loadTopBar() {
        // The device id from preferences is sent only for logged-out users.
        var buvid: String? = null
        if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
            buvid = TvPreferenceHelper.getBuvidSmart(FoundationAlias.getFapp())
        }

        // 2 when super speed is in effect, 1 for top speed, otherwise 0.
        val speedType = when {
            TopSpeedHelper.isSuperSpeedTakeEffect() -> 2
            TopSpeedHelper.isTopSpeed() -> 1
            else -> 0
        }

        val service = ServiceGenerator.createService(RegionService::class.java)
        val account = BiliAccount.get(FoundationAlias.getFapp())
        service.getChildRegions(
            account?.accessKey,
            buvid,
            HwIdHelper.getDid(FoundationAlias.getFapp()),
            5,
            speedType
        ).enqueue(object : RegionApiCallback<ArrayList<CategoryMeta>>() {
            override fun onDataSuccess(response: RegionResponse<ArrayList<CategoryMeta>>?) {
                // The reply may arrive after the fragment has gone, and nothing is applied then.
                if (!isAdded) {
                    BLog.w(TAG, "Fragment not attached, skipping UI update.")
                    return
                }
                BLog.i(TAG, "get child region data = ${response?.data}")
                // Only categories of the listed types are kept, and a null data list stays null.
                val filtered = response?.data?.filter { cat ->
                    cat.type in setOf(
                        24, 25, 26, 28, 29
                    )
                }?.toCollection(ArrayList())
                // A null list reaches applyRegions as null and gives no tabs, while an empty
                // filtered list falls back to the single default category.
                if (filtered != null && filtered.isEmpty()) {
                    applyRegions(defaultCategories)
                } else {
                    applyRegions(filtered)
                }
            }

            override fun onError(e: Throwable?) {
                BLog.e(TAG, "get region failed", e)
                if (!isAdded) {
                    BLog.w(TAG, "Fragment not attached, skipping UI update.")
                    return
                }
                // Any request error also falls back to the default category.
                applyRegions(defaultCategories)
            }
        })
    }

    /**
     * Builds tabs from the categories and starts the initial focus. It picks the default and mine
     * tabs, maps each index to a title, creates the pager adapter and blocks pager focus when the
     * default tab is valid. It then wires the tab list and the pager, and sets the current item
     * and focus one frame later, after the adapter is attached.
     */
    fun applyRegions(categories: ArrayList<CategoryMeta>?) {
        BLog.i(TAG, "on get region data = $categories")
        regionLoaded = true

        TopBarEntryViews.onTabsLoaded(this, categories?.size ?: 0)

        // Find default category and mine category
        selectedTab = findDefaultCategoryIndex(categories)
        mineTabIndex = findMineCategoryIndex(categories)

        // Build titles map
        val map = HashMap<Int, MainTitle>(categories?.size ?: 0)
        titles = map
        categories?.forEachIndexed { index, category ->
            map[index] = MainTitle(1, category)
        }

        // Initialize ViewPager and adapter
        pagerAdapter = ChildFragmentAdapter(childFragmentManager, titles)
        val pager = contentPager
        // False for a null or empty list, where findDefaultCategoryIndex still gives 0.
        val hasValidInitialTab = selectedTab in 0 until (titles?.size ?: 0)

        // Block pager focus until the initial tab is focused
        if (hasValidInitialTab && pager != null) {
            focusPending = true
            blockFocusOnPager(pager)
        } else {
            clearTabFocusState(if (pager == null) "view_pager_missing" else "no_valid_tab")
        }

        // Set up pager
        if (pager != null) {
            setupTabList(pager)
            pager.adapter = pagerAdapter
            // One page on each side of the current one is kept alive.
            pager.offscreenPageLimit = 1
        }
        pager?.post {
            // Stops when the fragment was detached, or its pager replaced, before this frame ran.
            if (!isAdded || view == null || contentPager !== pager) {
                clearTabFocusState("initialization_interrupted")
                return@post
            }
            // Set current item
            if (selectedTab in 0 until (titles?.size ?: 0)) {
                pager.setCurrentItem(selectedTab)

                // Focus handling
                if (focusPending) {
                    focusCurrentTabIfReady()
                }
                requestChildHomepagePopupIfReady()
            } else {
                clearTabFocusState("no_valid_tab")

                // Fallback focus
                indicator?.requestFocus()
                requestChildHomepagePopupIfReady()
            }
        }
    }

    /**
     * Shows the loading overlay at most once: a static image on high speed devices, otherwise a
     * Lottie animation that falls back to the image if it fails. Until the two-second timer hides
     * the overlay, isTabsReadyForFocus stays false. When it fires, the popup scene and the tabs
     * become ready, and tab focus and the popup are tried again.
     */
    fun showLoadingView(view: View) {
        if (!loadingPending || !isAdded) {
            return
        }
        loadingPending = false
        val container = view.findViewById<ViewGroup>(R.id.loading_container).also { loadingContainer = it }
        container?.setVisible(true)
        if (isHighSpeedDevice()) {
            view.findViewById<ImageView>(R.id.static_loading_view).also { this.staticLoadingView = it }
                    ?.setVisible(true)
        } else {
            view.findViewById<LottieAnimationView>(R.id.lottie_loading_view).also { this.lottieLoadingView = it }
                    ?.run {
                        visibility = View.VISIBLE
                        // resumePlayback does nothing while a tab refresh is pending, and playing
                        // then stays false.
                        resumePlayback()
                        setFailureListener {
                            visibility = View.GONE
                            staticLoadingView = view.findViewById(R.id.static_loading_view)
                            staticLoadingView?.setVisible(true)
                        }
                    }
        }

        // A single 2000 ms interval, so onTick has nothing to do and only onFinish acts.
        loadingTimer = object : CountDownTimer(2000L, 2000L) {

            override fun onFinish() {
                pausePlayback()
                loadingContainer?.setVisible(false)
                (activity as? MainActivity)?.isNeedLoadingView = false
                setPopupSceneReady(true)
                tabsReady = true
                focusCurrentTabIfReady()
                requestChildHomepagePopupIfReady()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }.start()
        reportLoadingExposure()
    }

    fun isHighSpeedDevice(): Boolean = TopSpeedHelper.isSuperSpeedTakeEffect() || TopSpeedHelper.isTopSpeed()

    fun reportLoadingExposure() {
        // The exposure is skipped while a tab refresh is pending.
        if (MainFragmentHelper.needRefreshTab) {
            return
        }

        val reportData = JumpChildModeUtil.getReportData()
        // spmid is removed from the report data before sending.
        reportData.remove("spmid")
        NeuronReportHelper.reportExposure("ott-platform.kids-loading.loading.0.show", reportData)
    }

    fun pausePlayback() {
        if (!playing) {
            return
        }
        BLog.d(TAG, "on pause")
        lottieLoadingView?.pauseAnimation()
        playing = false
    }

    fun resumePlayback() {
        if (MainFragmentHelper.needRefreshTab) {
            return
        }
        BLog.d(TAG, "on play")
        lottieLoadingView?.playAnimation()
        playing = true
    }

    fun syncChildSetting(
        onSuccess: (ChildSettingData?) -> Unit = this::onSyncChildSettingSuccess,
        onFailure: (String?) -> Unit = this::onSyncChildSettingFailure
    ) {
        // Once first-time setup returned 1001, or the lock check let the user leave, settings are
        // never synced again by this instance.
        if (firstSettingCanceled) {
            BLog.d(TAG, "mFirstSettingCanceled is true, syncChildSetting() cancel")
            return
        }

        // The default handlers route the result to onSyncChildSettingSuccess and
        // onSyncChildSettingFailure.
        val apiService = ServiceGenerator.createService(ChildSettingApiService::class.java)
        apiService.childSettingData(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
                .enqueueSafe(object : BiliApiDataCallback<ChildSettingData>() {
                    override fun onDataSuccess(data: ChildSettingData?) {
                        onSuccess(data)
                    }

                    override fun onError(t: Throwable?) {
                        onFailure(t?.message)
                    }
                })
    }

    /**
     * Acts on the first field. A value of 1 opens first-time setup and stops. A value of 0 marks
     * child mode disabled and blocked, then saves the settings like any other value. After saving,
     * entry visibility is refreshed, the timer restarts if the fragment is resumed and the popup
     * is tried again. Null data is ignored.
     */
    fun onSyncChildSettingSuccess(childSettingData: ChildSettingData?) {
        if (childSettingData == null) {
            return
        }
        if (childSettingData.first == 1) {
            childSettingBlocked = false
            jumpToFirstTimeSetting()
            return
        }
        if (childSettingData.first == 0) {
            childModeDisabled = true
            childSettingBlocked = true
        }
        ChildSettingUtil.saveAndApplyChildSettingData(childSettingData)
        updateSearchVisibility()
        updateHistoryButtons()
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            BLRouter.get(IChildrenModeManager::class.java)?.startTimer()
        }
        requestChildHomepagePopupIfReady()
    }

    fun jumpToFirstTimeSetting() {
        val activityStackManager = ActivityStackManager.getInstance()
        val activity = activityStackManager?.topActivity
        // Skips when setup is already the top activity, or when a jump to it is already under way.
        if (activity?.componentName?.className?.contains("ChildSettingFirstTimeActivity") == true) {
            return
        }
        if (jumpingToFirstSetting) {
            BLog.d(TAG, "jumpToChildFirstSetting: already jumping, skip")
            return
        }
        jumpingToFirstSetting = true
        // Opened with request code 2006, whose result onActivityResult handles.
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/child/setting/first_time"))
                .requestCode(2006).build(), this)
    }

    fun onSyncChildSettingFailure(message: String?) {
        // A failure unblocks the popup. Unless child mode was disabled, the mode is switched back,
        // but only when the manager exists and is not in rest.
        childSettingBlocked = false
        if (!childModeDisabled) {
            val manager = BLRouter.get(IChildrenModeManager::class.java)
            if (manager != null && !manager.isInRest()) {
                syncChildMode()
            }
        }
    }

    /**
     * Reports the click, then needs a network. Without one the exit dialog shows. With a child
     * lock the parent must verify first, under request 2003; otherwise the mode is switched at
     * once.
     */
    override fun onBackToPersonal() {
        NeuronReportHelper.reportClick(
            "ott-platform.kid-homepage.exit-popup-back.0.click",
            mapOf(
                "click_type" to "back_personal",
                "spmid" to JumpChildModeUtil.mSpmid,
                "from_spmid" to JumpChildModeUtil.mSpmid
            )
        )

        checkConnectivityAndSync { hasNetwork ->
            if (!hasNetwork) {
                showExitDialog(activity, childFragmentManager, null)
                return@checkConnectivityAndSync
            }
            if (ChildModeManager.isChildLock()) {
                verifyToUnlock()
            } else {
                syncChildMode()
            }
        }
    }

    private fun verifyToUnlock() {
        val route = ChildModeManager.verifyChildLockByLevel(
            2003,
            mapOf(
                "teenager_action" to "4",
                "from_spmid" to JumpChildModeUtil.mSpmid,
                "showExitDialog" to "1",
                "triggerType" to "exit"
            )
        )
        BLRouter.routeTo(route, activity)
    }

    /**
     * Null when not attached; an activity that is not an IMain fails this cast.
     */
    internal fun getIMain(): IMain? = activity as IMain?

    override fun showTab(show: Boolean, duration: Long) {
        // Besides the tab menu, the host's fold state is set opposite to show, its top bar is
        // hidden and the home top bar follows show.
        tabMenuAnimator?.setShowState(show, duration)
        getIMain()?.revertOrFoldOnScroll(!show)
        getIMain()?.showTopBar(false, false)
        getIMain()?.changeHomeTopBarVisibility(show)
    }

    /**
     * Opens settings with request code 2005, and a routing error is only logged.
     */
    fun jumpToChildSetting() {
        try {
            val request = RouteRequest.Builder(schemeUri("/child/setting"))
                    .requestCode(2005)
                    .extras { put("from_spmid", JumpChildModeUtil.mSpmid) }
                    .build()
            BLRouter.routeTo(request, this)
        } catch (e: Exception) {
            BLog.e(TAG, "jump to setting error, message: ${e.message}")
        }
    }

    override fun jumpToHistory() {
        // Logged-out users get neither the history page nor the click report.
        if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
            return
        }
        reportTopBarClick(isHistory = true)
        try {
            val request = RouteRequest.Builder(schemeUri("/video/history"))
                    .extras { put("from_spmid", JumpChildModeUtil.mSpmid) }
                    .build()
            BLRouter.routeTo(request, context)
        } catch (e: Exception) {
            BLog.e(TAG, "jump to history error, message: ${e.message}")
        }
    }

    fun reportTopBarClick(isSearch: Boolean = false, isHistory: Boolean = false) {
        // login is reported as 1 for every top bar click.
        val reportData = JumpChildModeUtil.getReportData().apply {
            put("login", "1")
        }
        val base =
            Event.create("ott-platform.topbar.element.0.click", reportData)
                .join("status" to "1")
                .join("local" to "0")
        val items = JSONArray().apply {
            // Position 14, 13 or 12 marks history, search or the settings center; history wins
            // when both flags are set.
            val item = JSONObject().apply {
                if (isHistory) {
                    put("position", 14)
                    put("name", "历史")
                    put("status", 1)
                } else if (isSearch) {
                    put("position", 13)
                    put("name", "搜索")
                    put("status", 1)
                } else {
                    put("position", 12)
                    put("name", "家长设置中心")
                    put("status", 1)
                }
            }
            add(item)
        }
        NeuronReportHelper.reportClick(
            base.join("items" to items.toString())
        )
    }

    fun requestExitDialog() {
        showChildExitDialog()
    }

    fun showChildExitDialog() {
        // The tag check keeps a second exit dialog from being added.
        if (childFragmentManager.findFragmentByTag("child_exit_dialog") != null) {
            return
        }
        val dialog = ChildExitDialog.newInstance()
        dialog.show(childFragmentManager, "child_exit_dialog")
        NeuronReportHelper.reportExposure(
            "ott-platform.kid-homepage.exit-popup.0.show",
            mapOf(
                "mode" to "kid",
                "spmid" to JumpChildModeUtil.mSpmid,
                "from_spmid" to JumpChildModeUtil.mSpmid
            )
        )
    }

    fun jumpToSearch() {
        reportTopBarClick(isSearch = true)
        val qdata = SearchStoreManager.getInstance().getSearchQueryDataFromList(0)
        // The first stored search query goes to the search page as JSON.
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/search"))
                .extras { put("search_query_data", JSON.toJSONString(qdata)) }
                .requestCode(2341).build(), context)
    }

    fun jumpToSettingOrParent() {
        reportTopBarClick(isSearch = false)
        // With a child lock set, the settings page opens only after verification, which returns as
        // request 2004.
        if (ChildModeManager.isChildLock()) {
            checkChildLockAndVerify()
        } else {
            jumpToChildSetting()
        }
    }

    private fun checkChildLockAndVerify() {
        // Presses within a second of the last verified jump are ignored.
        if (SystemClock.elapsedRealtime() - lastSettingJumpTime < 1000L) {
            return
        }

        val route = ChildModeManager.verifyChildLockByLevel(
            2004,
            mapOf(
                "teenager_action" to "4",
                "triggerType" to "parent_center"
            )
        )
        BLRouter.routeTo(route, activity)
    }

    override fun hasMineTab(): Boolean = mineTabIndex >= 0

    override fun showExitDialog(
        activity: Activity?,
        fm: FragmentManager,
        cancelListener: DialogInterface.OnClickListener?
    ) {
        // The positive button dismisses the dialog, calls the optional listener and then exits the
        // app; the negative button only dismisses it.
        val builder = YstDialog.Builder().apply {
            setCancelable(true)
            setTitle("网络错误，当前无法回到个人模式")
            setPositiveButton(getString(R.string.introduction_cancel), { dialogInterface, i ->
                dialogInterface.dismiss()
                BLog.d(this@ChildFragment.TAG, "showExitDialog$activity")
                cancelListener?.onClick(dialogInterface, i)
                ActivityStackManager.getInstance().AppExit(activity)
            })
            setNegativeButton("知道了", { dialogInterface, _ ->
                dialogInterface.dismiss()
            })
        }
        val isFinish = activity?.isFinishing

        // Shown only when the activity exists, is not finishing and is not destroyed.
        if (isFinish == false && !TvUtils.isActivityDestroy(activity)) {
            builder.build().show(fm)
        }
    }

    override fun exitApp() {
        BLog.d(TAG, "exitApp$activity")

        // Only a MainActivity host exits this way; with any other host nothing happens.
        if (activity is MainActivity) {
            (activity as MainActivity).exitApp()
            BLog.d(TAG, "exitApp main.exitApp()")
        }
    }

    /**
     * Popup state lives in the companion object, so it is shared by every instance and outlives
     * any one fragment.
     */
    companion object {
        private var popupRequested = false

        private var popupReady = false

        /**
         * Lets the popup be requested again, but only after the scene has been marked ready once
         * more.
         */
        fun resetPopupSceneReady() {
            popupRequested = false
            setPopupSceneReady(false)
        }

        fun setPopupSceneReady(isReady: Boolean) {
            popupReady = isReady
        }

        fun isPopupSceneReady(): Boolean {
            return popupReady
        }
    }
}
