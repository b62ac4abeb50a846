/*
 * Runs a two-pane booking screen: a left tab list drives a right ViewPager2 of BookingListFragment
 * pages, which are filled from BookingViewModel's view-data flow. Account events from the passport
 * observer mark or clear a pending page restore and then notify the view model. Its state-changed
 * flow then triggers a fresh request once the activity is started. When data arrives, the tabs are
 * preselected, the pages are set, and the pending page is restored in a posted pager task. A
 * login-mask attempt is then retried on the main handler a bounded number of times. While a mask
 * restore type is held, tab selections that point at another page are treated as stale and the tab
 * highlight is put back.
 */
package com.galrator.tv.yst.ui.booking.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.core.BookingPageViewData
import app.core.BookingState
import app.core.BookingTabItemData
import app.core.FocusController
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.booking.view.sub.BookingListFragment
import com.vallevan.lib.tab.BaseTabItemData
import com.vallevan.lib.tab.activity.BasePageViewData
import com.vallevan.lib.tab.activity.TabActivity
import com.vallevan.lib.util.getIntValue
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2String
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

class BookingActivity : TabActivity(), IPvTracker, FocusController {

    /**
     * NewInstanceFactory builds BookingViewModel through its no-argument constructor.
     */
    private val viewModel: BookingViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the single pending login-mask retry, so it can be removed before another is scheduled
     * and when the activity is destroyed.
     */
    private var loginMaskRunnable: Runnable? = null

    /**
     * Runs for the five topics passed to subscribe in subscribePassport. On sign-in, the page
     * shown now is kept as the page to return to after the reload. Sign-out and teenager mode drop
     * any pending restore. Personal and login-home mode changes drop it only when no account is
     * logged in.
     */
    private val passportObserver = PassportObserver { topic: Topic? ->
        logTrace(
            "passportObserver_before",
            "topic=$topic,isLogin=${BiliAccount.get(FoundationAlias.getFapp()).isLogin()}"
        )
        when (topic) {
            Topic.SIGN_IN -> {
                viewModel.markPendingRestore(viewModel.currentPageType)
            }

            Topic.SIGN_OUT,
            Topic.CHANGE_TO_TEENAGER_MODE -> {
                viewModel.clearPending()
            }

            Topic.CHANGE_TO_PERSONAL_MODE -> {
                if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
                    viewModel.clearPending()
                }
            }

            Topic.CHANGE_TO_LOGIN_HOME_MODE -> {
                if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin()) {
                    viewModel.clearPending()
                }
            }

            else -> Unit
        }
        logTrace(
            "passportObserver_after",
            "topic=$topic,isLogin=${BiliAccount.get(FoundationAlias.getFapp()).isLogin()}"
        )
        // Called after the when block for every topic, so any pending mark or clear is already in
        // place when the view model reacts.
        viewModel.onAccountChanged()
    }

    /**
     * Keeps viewModel.currentPageType in step with the page the pager shows, whether the change
     * came from a tab, a restore or a swipe.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val pageData = pageAdapter?.getItem(position) as? BookingPageViewData
            logTrace(
                "viewPager_onPageSelected_before",
                "position=$position,itemType=${pageTypeName(pageData?.type)},oldCurrent=${pageTypeName(viewModel.currentPageType)}"
            )
            // The type is read from the adapter item at this position, with BOOKING_TYPE_PUBLISHED
            // given to nullOr for when that item is missing or is not a BookingPageViewData.
            viewModel.updateCurrentPageType(pageData?.type.nullOr(BOOKING_TYPE_PUBLISHED))
            logTrace("viewPager_onPageSelected_after", "position=$position")
        }
    }

    /**
     * The intent is parsed first so that the first request and restore use its values. The page
     * callback, passport subscription and flow collectors are all attached before
     * requestBookingData starts the first load.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        super.continueCreate(savedInstanceState)
        viewModel.parseIntent(intent)
        initPageListeners()
        subscribePassport()
        observeViewModelFlows()
        requestBookingData()
    }

    /**
     * Page data that is not a BookingPageViewData still gets a list fragment, of the published
     * type.
     */
    override fun createFragment(pageViewData: BasePageViewData): Fragment {
        return pageViewData.let {
            if (it is BookingPageViewData) {
                BookingListFragment.create(it.type)
            } else {
                BookingListFragment.create(BOOKING_TYPE_PUBLISHED)
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // A visible login mask consumes keys before the tab layout sees them
        if (findLoginMaskFragment()?.interceptLoginMaskKey(event) == true) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * While loading, the keys the tab activity would route are swallowed by returning true.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        if (isLoading()) {
            return true
        }
        return super.delegateKeyEvent(event)
    }

    /**
     * Removing the pending retry keeps runLoginMaskTry from firing after destroy; the observer and
     * page callback are detached so they no longer refer to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelScheduledLoginMaskTry()
        BiliAccount.get(FoundationAlias.getFapp()).unsubscribeAll(passportObserver)
        binding?.vpRightPage?.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onTabClick(item: BaseTabItemData, position: Int) {
        logTrace(
            "onTabClick",
            "position=$position,item=${describeTabItem(item)},page=${pageTypeName(getPageTypeAt(position))}"
        )
        super.onTabClick(item, position)
    }

    override fun onTabFocusChanged(item: BaseTabItemData, position: Int, hasFocus: Boolean) {
        logTrace(
            "onTabFocusChanged",
            "position=$position,hasFocus=$hasFocus,item=${describeTabItem(item)},page=${pageTypeName(getPageTypeAt(position))}"
        )
        super.onTabFocusChanged(item, position, hasFocus)
    }

    /**
     * If a mask restore type is held and this position maps to another page, the selection is
     * dropped and the highlight is returned to the restore page. A focused left tab list clears
     * the held type, so later selections are no longer ignored. Only BookingTabItemData items
     * reach the click report after super has switched pages.
     */
    override fun onTabSelected(item: BaseTabItemData, position: Int, oldPosition: Int) {
        logTrace(
            "onTabSelected_entry",
            "position=$position,oldPosition=$oldPosition,item=${describeTabItem(item)},selectedPage=${pageTypeName(getPageTypeAt(position))}"
        )
        if (shouldIgnoreStaleTabSelection(position)) {
            logTrace("onTabSelected_ignore_stale", "position=$position")
            // When maskRestorePageType is null here, reset falls back to currentPageType for the
            // highlight.
            viewModel.maskRestorePageType?.let { restoreTabSelectedStyle(it) } ?: run {
                reset()
            }
            return
        }
        if (binding?.rvLeftTab?.hasFocus().orFalse()) {
            logTrace("onTabSelected_left_has_focus_clear_restore", "position=$position")
            viewModel.clearMaskRestore()
        }
        // Captured only so the trace can show whether super moved the pager.
        val beforeSelected = binding?.vpRightPage?.currentItem
        super.onTabSelected(item, position, oldPosition)
        logTrace(
            "onTabSelected_after_super",
            "position=$position,beforeVp=$beforeSelected,afterVp=${binding?.vpRightPage?.currentItem}"
        )
        val bookingItem = item as? BookingTabItemData ?: return
        NeuronReportHelper.reportClick(
            "ott-platform.booking.tab.all.click",
            mapOf(
                "is_default_tab" to bookingItem.isDefault.orFalse().getIntValue().toString(),
                "tab" to bookingItem.name.orEmpty()
            )
        )
    }

    /**
     * Puts the tab highlight back on the held mask restore page, or on the current page when none
     * is held. A held restore is cleared once applied, so a second reset uses currentPageType.
     */
    override fun reset() {
        val restorePage = viewModel.maskRestorePageType
        val pageType = restorePage ?: viewModel.currentPageType
        logTrace("restoreCurrentBookingTabSelectedStyle_callback", "targetPage=${pageTypeName(pageType)}")
        restoreTabSelectedStyle(pageType)
        if (restorePage != null) {
            logTrace("restoreCurrentBookingTabSelectedStyle_clear_restore", "targetPage=${pageTypeName(pageType)}")
            viewModel.clearMaskRestore()
        }
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-booking.0.0.pv"
    }

    override fun getPvExtra(): Bundle {
        return bundleOf()
    }

    private fun initPageListeners() {
        prepareViews()
        registerPageChangeCallback()
    }

    private fun prepareViews() {
    }

    private fun registerPageChangeCallback() {
        binding?.vpRightPage?.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun subscribePassport() {
        BiliAccount.get(FoundationAlias.getFapp()).subscribe(
            passportObserver,
            Topic.SIGN_IN,
            Topic.SIGN_OUT,
            Topic.CHANGE_TO_PERSONAL_MODE,
            Topic.CHANGE_TO_LOGIN_HOME_MODE,
            Topic.CHANGE_TO_TEENAGER_MODE
        )
    }

    private fun observeViewModelFlows() {
        lifecycleScope.launch {
            viewModel.viewDataFlow.collect {
                handleViewDataResponse(it)
            }
        }
        lifecycleScope.launch {
            viewModel.stateChangedFlow.collect {
                launchRefreshOnStateChanged()
            }
        }
    }

    /**
     * showLoading comes before the request. Results come back through viewDataFlow into
     * handleViewDataResponse, not through a return value.
     */
    private fun requestBookingData() {
        logTrace("request_start")
        showLoading(false)
        viewModel.startRequest()
        viewModel.requestViewData()
        logTrace("request_end")
    }

    /**
     * launchWhenStarted defers the reload until the lifecycle is at least STARTED, so a state
     * change while stopped reloads when the activity returns to the foreground.
     */
    private fun launchRefreshOnStateChanged() {
        logTrace("refreshOnStateChanged_entry")
        lifecycleScope.launchWhenStarted {
            logTrace("refreshOnStateChanged_launch_request")
            requestBookingData()
        }
    }

    /**
     * A failure or an empty tab list both clear the pending restore, because no page exists to
     * restore to. On success, tab flags are set before setTabData so the list is built with them.
     * Pages are set before restoreBookingPage so the adapter holds the new pages.
     */
    private fun handleViewDataResponse(state: BookingState) {
        logTrace("handleViewDataResp_entry", "failure=${state.isFailure},tabs=${state.formatTabs()},pagers=${state.formatPagers()}")
        if (state.isFailure) {
            logTrace("handleViewDataResp_failure_clear_pending")
            viewModel.clearPending()
            showError(false)
            return
        }
        if (state.tabs.isNullOrEmpty()) {
            logTrace("handleViewDataResp_empty_tabs_clear_pending")
            viewModel.clearPending()
            showNothing()
            return
        }
        showContent()
        setTitle(R.string.secondary_my_booking.res2String())
        applyTabSelection(state)
        logTrace("handleViewDataResp_before_setTabData", "tabs=${state.formatTabs()}")
        setTabData(state.tabs)
        logTrace("handleViewDataResp_after_setTabData")
        setFragmentPageData(state.pagers)
        logTrace("handleViewDataResp_after_setFragmentPageData", "pagers=${state.formatPagers()}")
        restoreBookingPage(state)
        logTrace("handleViewDataResp_end")
    }

    /**
     * Does nothing unless the view model has a pending restore. The target prefers
     * pendingRestorePageType and falls back to currentPageType. For example, pagers [UNPUBLISHED,
     * PUBLISHED] with target PUBLISHED give index 1; if the type is absent, index 0 is used for
     * published and 1 for unpublished.
     */
    private fun restoreBookingPage(state: BookingState) {
        if (!viewModel.hasPendingRestore()) {
            logTrace("restoreBookingPage_skip_no_pending")
            return
        }
        val targetPage = viewModel.pendingRestorePageType ?: viewModel.currentPageType
        val targetIndex = state.findPagerIndex(targetPage)
        logTrace(
            "restoreBookingPage_entry",
            "targetPage=${pageTypeName(targetPage)},targetIndex=$targetIndex,pagers=${state.formatPagers()}"
        )
        val viewPager = binding?.vpRightPage
        // Without a pager, the restore is still marked stable and the mask step is still
        // scheduled.
        if (viewPager == null) {
            logTrace("restoreBookingPage_no_viewPager")
            viewModel.markRestoreStable()
            scheduleLoginMaskTry()
            return
        }
        // Every path, whether no pager, the posted task or a failed post, ends by marking the
        // restore stable and scheduling the mask attempt. Posting lets the pager take in the new
        // page data before setCurrentItem runs.
        val posted = viewPager.post {
            val itemCount = pageAdapter?.itemCount ?: 0
            logTrace(
                "restoreBookingPage_post_start",
                "targetPage=${pageTypeName(targetPage)},targetIndex=$targetIndex,itemCount=$itemCount,vpCurrent=${viewPager.currentItem}"
            )
            // For example, targetIndex 1 with only one page takes the else branch and only records
            // the type.
            if (targetIndex in 0 until itemCount) {
                logTrace("restoreBookingPage_setCurrentItem_before", "targetIndex=$targetIndex")
                // Passing false jumps to the page without a smooth scroll.
                viewPager.setCurrentItem(targetIndex, false)
                val pageData = pageAdapter?.getItem(targetIndex) as? BookingPageViewData
                viewModel.updateCurrentPageType(pageData?.type.nullOr(targetPage))
                logTrace(
                    "restoreBookingPage_setCurrentItem_after",
                    "targetIndex=$targetIndex,itemType=${pageTypeName(pageData?.type)},vpCurrent=${viewPager.currentItem}"
                )
            } else {
                viewModel.updateCurrentPageType(targetPage)
                logTrace("restoreBookingPage_target_out_of_range", "targetIndex=$targetIndex,itemCount=$itemCount")
            }
            restoreTabSelectedStyle(targetPage)
            viewModel.markRestoreStable()
            logTrace("restoreBookingPage_mark_stable")
            scheduleLoginMaskTry()
        }
        logTrace("restoreBookingPage_post_result", "posted=$posted,targetIndex=$targetIndex")
        if (!posted) {
            logTrace("restoreBookingPage_post_failed_mark_stable")
            viewModel.markRestoreStable()
            scheduleLoginMaskTry()
        }
    }

    /**
     * Highlights the left tab for pageType without moving focus, treating the tab index as the
     * page index. An unknown type gives -1 and leaves the tabs unchanged.
     */
    private fun restoreTabSelectedStyle(pageType: Int) {
        val tabIndex = findTabIndexForPage(pageType)
        if (tabIndex < 0) {
            logTrace("restoreCurrentBookingTabSelectedStyle_skip", "pageType=${pageTypeName(pageType)}")
            return
        }
        logTrace("restoreCurrentBookingTabSelectedStyle_before", "pageType=${pageTypeName(pageType)},targetIndex=$tabIndex")
        binding?.rvLeftTab?.selectTabWithoutFocus(tabIndex)
        logTrace("restoreCurrentBookingTabSelectedStyle_after", "pageType=${pageTypeName(pageType)},targetIndex=$tabIndex")
    }

    /**
     * Each call cancels the earlier retry, so at most one is pending. Attempts 0 to 8 are
     * scheduled, and attempt 9 gives up and clears the pending restore. The first waits 120 ms and
     * later ones 160 ms, so the ninth runs about 120 + 8 × 160 = 1400 ms after the chain starts,
     * plus run time.
     */
    private fun scheduleLoginMaskTry(attempt: Int = 0) {
        logTrace("scheduleTryShowLoginMask_entry", "attempt=$attempt")
        cancelScheduledLoginMaskTry()
        if (!viewModel.canShowLoginMask()) {
            logTrace("scheduleTryShowLoginMask_skip_cannot_show", "attempt=$attempt")
            return
        }
        if (attempt > 8) {
            logTrace("scheduleTryShowLoginMask_give_up", "attempt=$attempt")
            viewModel.clearPending()
            return
        }
        val delayMillis = if (attempt == 0) 120L else 160L
        val runnable = Runnable { runLoginMaskTry(attempt) }
        loginMaskRunnable = runnable
        mainHandler.postDelayed(runnable, delayMillis)
        logTrace("scheduleTryShowLoginMask_posted", "attempt=$attempt,delay=$delayMillis")
    }

    private fun cancelScheduledLoginMaskTry() {
        if (loginMaskRunnable != null) {
            logTrace("cancelScheduledLoginMaskTry")
        }
        loginMaskRunnable?.let(mainHandler::removeCallbacks)
        loginMaskRunnable = null
    }

    /**
     * The field is cleared first because this runnable has already left the queue. After asking
     * the visible fragment to show the mask, the chain goes on only while canShowLoginMask stays
     * true.
     */
    private fun runLoginMaskTry(attempt: Int) {
        loginMaskRunnable = null
        if (!isFinishing && viewModel.canShowLoginMask()) {
            logTrace("scheduleTryShowLoginMask_runnable_try_show", "attempt=$attempt")
            findLoginMaskFragment()?.tryShowLoginMaskAfterSignInFromActivity()
            if (viewModel.canShowLoginMask()) {
                logTrace("scheduleTryShowLoginMask_runnable_retry", "attempt=$attempt")
                scheduleLoginMaskTry(attempt + 1)
            } else {
                logTrace("scheduleTryShowLoginMask_runnable_done", "attempt=$attempt")
            }
            return
        }
        logTrace("scheduleTryShowLoginMask_runnable_skip", "attempt=$attempt,isFinishing=$isFinishing")
    }

    /**
     * Returns true only when a mask restore type is held, the position maps to a page type, and
     * that type differs. For example, with UNPUBLISHED held and position 0 mapping to PUBLISHED,
     * the result is true. leftHasFocus is only logged.
     */
    private fun shouldIgnoreStaleTabSelection(position: Int): Boolean {
        val pendingType = viewModel.maskRestorePageType ?: return false.also {
            logTrace("shouldIgnoreStaleTabSelection_no_expected", "position=$position")
        }
        val selectedType = getPageTypeAt(position) ?: return false.also {
            logTrace("shouldIgnoreStaleTabSelection_no_selected_page", "position=$position")
        }
        if (selectedType == pendingType) {
            logTrace(
                "shouldIgnoreStaleTabSelection_same_page",
                "position=$position,expected=${pageTypeName(pendingType)},selected=${pageTypeName(selectedType)}"
            )
            return false
        }
        val leftHasFocus = binding?.rvLeftTab?.hasFocus().orFalse()
        logTrace(
            "shouldIgnoreStaleTabSelection_result",
            "position=$position,expected=${pageTypeName(pendingType)},selected=${pageTypeName(selectedType)},leftHasFocus=$leftHasFocus,ignore=true"
        )
        return true
    }

    /**
     * Snapshot appended to every trace line, so each log shows view-model and view state together.
     */
    private fun describeState(): String {
        return buildString {
            append("current=").append(pageTypeName(viewModel.currentPageType))
            append(",pending=").append(viewModel.hasPendingRestore())
            append(",canShow=").append(viewModel.canShowLoginMask())
            append(",pendingRestore=").append(pageTypeName(viewModel.pendingRestorePageType))
            append(",maskRestore=").append(pageTypeName(viewModel.maskRestorePageType))
            append(",vp=").append(binding?.vpRightPage?.currentItem)
            append(",leftHasFocus=").append(binding?.rvLeftTab?.hasFocus())
            append(",leftSelected=").append(binding?.rvLeftTab?.selectedPosition)
            append(",pageCount=").append(pageAdapter?.itemCount)
        }
    }

    /**
     * Gives an empty string when tabs is null, so traces never fail on missing data.
     */
    private fun BookingState.formatTabs(): String {
        return tabs?.mapIndexed { index, tab ->
            "$index:${tab.name},sel=${tab.selected},focus=${tab.focused},default=${tab.isDefault}"
        }?.joinToString(prefix = "[", postfix = "]", separator = ";").orEmpty()
    }

    private fun describeTabItem(item: BaseTabItemData): String {
        val bookingItem = item as? BookingTabItemData
        return "{name=${bookingItem?.name},selected=${item.selected},focused=${item.focused}}"
    }

    private fun BookingState.formatPagers(): String {
        return pagers?.mapIndexed { index, page ->
            "$index:${pageTypeName(page.type)}"
        }?.joinToString(prefix = "[", postfix = "]", separator = ";").orEmpty()
    }

    /**
     * Marks exactly one tab selected in the incoming state before setTabData, and clears every
     * focused flag. The target prefers the pending restore over the mask restore; with neither,
     * the tabs are left as they are. The tab index is taken from the pager index, so this relies
     * on tabs and pagers sharing order.
     */
    private fun applyTabSelection(state: BookingState) {
        val selectedType = viewModel.pendingRestorePageType ?: viewModel.maskRestorePageType ?: run {
            logTrace("applyTabSelection_skip_no_target", "tabs=${state.formatTabs()}")
            return
        }
        val selectedIndex = state.findPagerIndex(selectedType)
        if (selectedIndex < 0) {
            logTrace(
                "applyTabSelection_skip_bad_index",
                "targetPage=${pageTypeName(selectedType)},tabs=${state.formatTabs()},pagers=${state.formatPagers()}"
            )
            return
        }
        logTrace(
            "applyTabSelection_before",
            "targetPage=${pageTypeName(selectedType)},targetIndex=$selectedIndex,tabs=${state.formatTabs()}"
        )
        state.tabs?.forEachIndexed { index, tab ->
            tab.selected = index == selectedIndex
            tab.focused = false
        }
        logTrace("applyTabSelection_after", "tabs=${state.formatTabs()}")
    }

    /**
     * Falls back to fixed positions, 0 for published and 1 for unpublished, even when pagers is
     * null; any other type gives -1.
     */
    private fun BookingState.findPagerIndex(pageType: Int): Int {
        val index = pagers?.indexOfFirst { it.type == pageType } ?: -1
        if (index >= 0) {
            return index
        }
        return if (pageType == BOOKING_TYPE_PUBLISHED) 0 else if (pageType == BOOKING_TYPE_UNPUBLISHED) 1 else -1
    }

    /**
     * Reads the live adapter rather than a state, so with an empty adapter published still gives 0
     * and unpublished gives 1.
     */
    private fun findTabIndexForPage(pageType: Int): Int {
        val total = pageAdapter?.itemCount ?: 0
        for (index in 0 until total) {
            val pageData = pageAdapter?.getItem(index) as? BookingPageViewData
            if (pageData?.type == pageType) {
                return index
            }
        }
        return when (pageType) {
            BOOKING_TYPE_PUBLISHED -> 0
            BOOKING_TYPE_UNPUBLISHED -> 1
            else -> -1
        }
    }

    /**
     * Does the reverse of findTabIndexForPage. When no booking item exists at index, 0 maps to
     * PUBLISHED, 1 to UNPUBLISHED, and anything else to null.
     */
    private fun getPageTypeAt(index: Int): Int? {
        val total = pageAdapter?.itemCount ?: 0
        val pageData = if (index in 0 until total) {
            pageAdapter?.getItem(index) as? BookingPageViewData
        } else {
            null
        }
        return pageData?.type ?: when (index) {
            0 -> BOOKING_TYPE_PUBLISHED
            1 -> BOOKING_TYPE_UNPUBLISHED
            else -> null
        }
    }

    /**
     * Takes the first BookingListFragment that is visible and not hidden; null means both key
     * interception and the mask attempt are skipped.
     */
    private fun findLoginMaskFragment(): BookingListFragment? {
        return supportFragmentManager.fragments.firstNotNullOfOrNull { fragment ->
            (fragment as? BookingListFragment)?.takeIf { it.isVisible && !it.isHidden }
        }
    }

    /**
     * Names are for log text only; an unknown value keeps its number, as in UNKNOWN(5).
     */
    private fun pageTypeName(pageType: Int?): String {
        return when (pageType) {
            BOOKING_TYPE_PUBLISHED -> "PUBLISHED"
            BOOKING_TYPE_UNPUBLISHED -> "UNPUBLISHED"
            null -> "null"
            else -> "UNKNOWN($pageType)"
        }
    }

    /**
     * The extra part is added only when non-empty, while the state snapshot is always added.
     */
    private fun logTrace(action: String, extra: String = "") {
        val message = buildString {
            append("[booking_tab_refresh] ")
            append(action)
            if (extra.isNotEmpty()) {
                append(" | ").append(extra)
            }
            append(" | ").append(describeState())
        }
        BLog.i("BookingTask41Trace", message)
    }
}

/**
 * These are the page types used in the fallbacks: published maps to position 0 and unpublished to
 * position 1 when the adapter or pagers lack a matching item.
 */
private const val BOOKING_TYPE_PUBLISHED = 1
private const val BOOKING_TYPE_UNPUBLISHED = 2
