/*
 * Runs a TV search screen with three panes laid side by side in a horizontal scroll view: an
 * on-screen keyboard, a default fragment for suggestions and history, and a host fragment for
 * results. currentPage records which pane owns the D-pad. Moving between panes sets isScrolling,
 * animates the scroll view to that pane's left edge, and posts scrollRunnable to hand focus over
 * and release the lock. Key events pass through the static hooks into originDispatchKeyEvent,
 * which turns left, right and back presses into slideLeft, slideRight or switchPage calls. Intent
 * extras are read in continueCreate and again in onNewIntent. A non-empty keyword hides the
 * keyboard and default panes and jumps straight to results.
 */
package com.galrator.tv.yst.ui.main.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.SearchRecentSuggestions
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.PlayStateHelper as AdHelper
import bl.IdRes
import bl.KeyEventReporter
import bl.LayoutRes2
import app.core.PvTrackerUtils as PageReportHelper
import bl.RecommendCallback
import bl.StringIds
import com.bilibili.base.MainThread
import com.bilibili.droid.OTT_InputMethodManagerHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.search.SearchWordUtils
import com.galrator.tv.yst.performance.keyevent.KeyEventHookRegistry
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.search.SearchStoreManager
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.main.api.search.SearchApiService
import com.galrator.tv.yst.ui.main.api.search.SearchConfig
import com.galrator.tv.yst.ui.main.api.search.TvSuggestResult
import com.galrator.tv.yst.ui.main.search.my.SearchResultHostFragment
import com.galrator.tv.yst.ui.main.search.my.TvFixedHorizontalScrollView
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.vallevan.lib.BundleUtil
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class SearchActivity : BaseActivity(), SearchKeyboardHost.SearchListener, IPvTracker,
    TvFixedHorizontalScrollView.ScrollFinishListener {
    /**
     * The left pane. It is assigned to currentPage, so it is also a SearchKeyboardHost, and it is
     * matched by identity in switchPage and the key handling.
     */
    var keyboardView: SearchKeyboardView? = null
        private set
    /**
     * An empty focusable view added to the content root. scrollToFocus and requestFakeFocus park
     * focus on it, so no pane keeps focus while the scroll runs.
     */
    var fakeView: View? = null
    private var resultContainer: View? = null
    private var defaultContainer: View? = null
    private var tid = 0
    /**
     * Keyword from the intent. When non-empty, initFragments hides the keyboard and default panes,
     * and loadInitialSearch searches it at once.
     */
    private var keyword: String? = null
    var defaultFragment: SearchDefaultFragment? = null
        private set
    var resultFragment: SearchResultHostFragment? = null
        private set

    /**
     * Pane that currently receives keys. It is always compared with === against the three pane
     * fields, so it must hold the same instance as one of them.
     */
    private var currentPage: SearchKeyboardHost? = null
    private var backToHome = false
    private var scrollView: TvFixedHorizontalScrollView? = null
    /**
     * True from the start of a pane switch until scrollRunnable runs. While set,
     * originDispatchKeyEvent swallows every key and both slide methods refuse to move.
     */
    private var isScrolling = false
    private var recommendEnabled = true
    private var historyFlag: Boolean? = false
    /**
     * Starts true. A non-empty "bundle_send_history_change" extra of "1" keeps it true, and any
     * other non-empty value turns it false. It gates both the broadcast and the recent-query save
     * in saveSearchRecord.
     */
    private var sendHistoryChange = true
    /**
     * Shared by the delayed search and the delayed clear. onDestroy removes both runnables from
     * it.
     */
    private val handler = HandlerThreads.getHandler(0)
    private var query: String? = null
    private var searchQuery: String? = null
    private var queryType: Int? = null
    private var hintQuery: String? = null
    /**
     * Result of SearchWordUtils.isSearchValid on the intent's query and type. It picks the
     * keyboard's initial focus, lets setInitialPage take effect, and drives the first back press
     * on the default page.
     */
    private var queryValid = false
    /**
     * Lets setInitialPage set currentPage only once after create. It stays true if the query is
     * invalid.
     */
    private var pendingInitial = true

    // Stays true until the first key press; the first back press on the default page then returns to the keyboard.
    private var keyHandled = true

    /**
     * Posted after each pane switch, with a delay matching the 500 ms scroll animation or 0 when
     * nothing scrolled. It focuses the new page and ends the input lock.
     */
    private val scrollRunnable = Runnable {
        currentPage?.focusWrapper()
        isScrolling = false
    }

    /**
     * One instance is reused for every delayed search, so update overwrites the previous
     * arguments. A post still pending when update runs will search the newest keyword.
     */
    private val delayedSearchRunnable = object : Runnable {
        private var searchKeyword: String? = null
        private var reportType: String = ""
        private var extraInfo: String? = null

        fun update(keyword: String?, reportType: String, extra: String?) {
            searchKeyword = keyword
            this.reportType = reportType
            extraInfo = extra
        }

        override fun run() {
            performSearch(searchKeyword, reportType, extraInfo)
        }
    }

    /**
     * Despite its name, this only clears the keyboard's search text. It is posted 500 ms after
     * returning to the keyboard, so the clear happens after the scroll.
     */
    private val delayedFocusRunnable = Runnable { clearInput() }

    /**
     * Returns the default fragment's index for the text, or 0 when no default fragment exists
     * (keyword mode).
     */
    fun getMatchCount(searchText: String): Int {
        return defaultFragment?.indexOfSuggestion(searchText) ?: 0
    }

    /**
     * Scrolls to the default pane's left edge only when it shows history. Otherwise it scrolls to
     * 0, the keyboard's start. For example, history shown and defaultContainer.left = 640 gives a
     * 500 ms scroll to x = 640. Returns whether the scroll view started an animation, which sets
     * switchPage's delay.
     */
    private fun scrollToFocus(defaultFocus: Boolean): Boolean {
        if (!defaultFocus) {
            fakeView?.requestFocus()
        }
        val left =
            if (defaultFragment?.isHistoryShown() == true) defaultContainer?.left ?: 0 else 0
        return scrollView?.animateScrollTo(left, 500) == true
    }

    /**
     * Overwrites every intent-derived field, so a new intent fully replaces the previous one.
     * Missing string extras become "".
     */
    private fun readIntentExtras() {
        if (intent == null) {
            return
        }
        tid = BundleUtil.getInteger(intent.extras, EXTRA_TID).toInt()
        BLog.i("SearchActivity", "search tid is $tid")
        backToHome = BundleUtil.getBoolean(intent.extras, "bundle_back_home", false)
        keyword = BundleUtil.getString(intent.extras, "bundle_keyword", "")
        // An absent or empty extra leaves the current value of sendHistoryChange unchanged.
        if (!TextUtils.isEmpty(intent.getStringExtra("bundle_send_history_change"))) {
            sendHistoryChange = intent.getStringExtra("bundle_send_history_change") == "1"
        }
        query = BundleUtil.getString(intent.extras, "bundle_query", "")
        searchQuery = BundleUtil.getString(intent.extras, "bundle_search_query", "")
        queryType = BundleUtil.getInteger(
            intent.extras,
            "bundle_query_type",
            SearchWordUtils.getDefaultType()
        )
        hintQuery = BundleUtil.getString(intent.extras, "bundle_hint_query", "")
        queryValid = SearchWordUtils.isSearchValid(queryType, query)
    }

    /**
     * Jumps with no animation past the keyboard and default panes. For example, a keyboard width
     * of 480 and a default width of 800 give x = 1280.
     */
    private fun scrollToResultPage(): Boolean {
        resultFragment?.updateScrolling(false)
        val left = (keyboardView?.layoutParams?.width ?: 0) + (defaultFragment?.width ?: 0)
        return scrollView?.animateScrollTo(left, 0) == true
    }

    fun isKeywordEmpty(): Boolean {
        return TextUtils.isEmpty(keyword)
    }

    fun isSwitching(): Boolean {
        return isScrolling
    }

    /**
     * Used for the result pane. It animates over 500 ms to resultContainer's left edge rather than
     * the summed widths used by scrollToResultPage.
     */
    private fun scrollToDefault(): Boolean {
        resultFragment?.updateScrolling(false)
        return scrollView?.animateScrollTo(resultContainer?.left ?: 0, 500) == true
    }

    /**
     * The order matters: lock input, let the old page hide its keyboard, set the new page, scroll,
     * then post the unlock. Any target other than keyboardView or defaultFragment, including
     * resultFragment, takes the result-pane scroll.
     */
    private fun switchPage(
        target: SearchKeyboardHost?,
        defaultFocus: Boolean = false,
    ) {
        isScrolling = true
        currentPage?.onKeyboardHidden()
        currentPage = target
        val scrolled = when (target) {
            keyboardView -> scrollToStart()
            defaultFragment -> scrollToFocus(defaultFocus)
            else -> scrollToDefault()
        }
        // If no scroll happened, focus moves on the next message. Otherwise it waits for the 500
        // ms animation.
        scrollView?.postDelayed(scrollRunnable, if (scrolled) 500L else 0L)
    }

    /**
     * Fetches recommendations for the stored query fields, falling back to the default query type.
     * The callback gets only a weak reference, so a pending call does not hold the activity.
     */
    private fun requestRecommendData() {
        val apiService = ServiceGenerator.createService(SearchApiService::class.java)
        apiService.getRecommendData(
            null,
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            null,
            query,
            searchQuery,
            queryType ?: SearchWordUtils.getDefaultType(),
            hintQuery,
        ).enqueue(RecommendCallback(WeakReference(this)))
    }

    /**
     * Fetches the keyboard configuration. Success passes the data and failure passes null to
     * refreshView, and both are skipped once the activity is finishing or destroyed.
     */
    private fun loadSearchConfig() {
        val apiService = ServiceGenerator.createService(SearchApiService::class.java)
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        apiService.getSearchConfig(accessKey).enqueue(object : BiliApiDataCallback<SearchConfig>() {
            override fun onDataSuccess(data: SearchConfig?) {
                if (!isDestroyed && !isFinishing) {
                    keyboardView?.refreshView(data)
                }
            }

            override fun onError(throwable: Throwable?) {
                if (!isDestroyed && !isFinishing) {
                    keyboardView?.refreshView(null)
                }
            }

            override fun isCancel(): Boolean {
                return TvUtils.isActivityDestroy(this@SearchActivity)
            }
        })
    }

    /**
     * Makes the default fragment the current page without scrolling, only for a valid query and
     * only while pendingInitial is set. A null page, as in keyword mode, does nothing.
     */
    private fun setInitialPage(page: SearchKeyboardHost?) {
        page ?: return
        if (!pendingInitial) {
            return
        }
        if (queryValid) {
            currentPage = page
            pendingInitial = false
        }
    }

    /**
     * An idle handler that returns false runs once, at the first idle moment after layout, when
     * pane widths are known. It then re-applies the result offset and asks the result page for
     * focus 300 ms later.
     */
    private fun postFocusOnIdle() {
        Looper.myQueue().addIdleHandler {
            val left = (keyboardView?.layoutParams?.width ?: 0) + (defaultFragment?.width ?: 0)
            scrollView?.animateScrollTo(left, 0)
            HandlerThreads.getHandler(0).postDelayed({
                resultFragment?.requestDefaultFocus(false)
            }, 300)
            false
        }
    }

    /**
     * Like switchPage to the result pane, but it jumps instead of animating, so scrollRunnable is
     * posted with no delay. Always returns true.
     */
    private fun showResultPage(): Boolean {
        isScrolling = true
        currentPage?.onKeyboardHidden()
        currentPage = resultFragment
        scrollToResultPage()
        scrollView?.postDelayed(scrollRunnable, 0)
        return true
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process get it.
     */
    private fun broadcastHistoryChanged(context: Context) {
        val intent = Intent()
        intent.action = "search_history_changed"
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Extras are read before the views are set up because the keyboard's default focus depends on
     * queryValid and keyword. initFragments later relies on the containers looked up here.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        SearchStoreManager.getInstance().setIsFromSearchPage(false)
        InfoEyesReportHelper.reportVisit("tv_search_view", intent.getStringExtra("from"))
        readIntentExtras()
        pendingInitial = true
        keyHandled = true
        // If the content root is not a FrameLayout, fakeView is created but never attached.
        val root = findViewById<View>(android.R.id.content) as? FrameLayout
        fakeView = View(this).apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        root?.addView(fakeView)
        scrollView = findViewById(IdRes.scrollView)
        keyboardView = findViewById(IdRes.keyboardView)
        resultContainer = findViewById(IdRes.resultContainer)
        defaultContainer = findViewById(IdRes.defaultContainer)
        keyboardView?.setSlideController(this)
        scrollView?.setScrollFinishListener(this)
        // The keyboard takes default focus only when the query is invalid and no keyword was
        // passed.
        if (!queryValid) {
            keyboardView?.requestDefaultFocus = TextUtils.isEmpty(keyword)
        } else {
            keyboardView?.requestDefaultFocus = false
        }

        // Each callback re-enables the default list's layout first. A blank submit shows a toast,
        // a submit searches with ALL_WORDS_TYPE, a change searches with an empty report type, and
        // an emptied text only updates the current text.
        keyboardView?.setSearchCallback(object : SearchKeyboardView.SearchCallback {
            override fun onSearchSubmit(query: String) {
                defaultFragment?.setListLayoutSuppressed(false)
                if (query.isBlank()) {
                    ToastHelper.showToastShort(
                        FoundationAlias.getFapp(),
                        getString(StringIds.searchKeywordEmpty)
                    )
                    return
                }
                searchWithText(query, TvSuggestResult.ALL_WORDS_TYPE)
            }

            override fun onSearchChanged(query: String) {
                defaultFragment?.setListLayoutSuppressed(false)
                BLog.d("SearchActivity", "get suggestion for $query")
                defaultFragment?.setCurrentText(query)
                if (TextUtils.isEmpty(query)) return
                searchWithText(query, "")
            }

            override fun onSearchCleared() {
                defaultFragment?.setListLayoutSuppressed(false)
                defaultFragment?.reloadQuery()
                defaultFragment?.setCurrentText("")
            }
        })
        // Initial page. setInitialPage, called from onPostCreate, may replace it with the default
        // fragment.
        currentPage = keyboardView
        loadSearchConfig()
        SearchTraceHelper.resetTrace()
    }

    /**
     * Sends the text to the default fragment. Empty text is ignored.
     */
    fun searchWithText(query: String, reportType: String) {
        if (query.length > 0) {
            defaultFragment?.startSearch(query, reportType)
        }
    }

    /**
     * Fragments are looked up by tag first, so existing instances are reused after recreation. The
     * default fragment exists only when there is no keyword; in keyword mode it stays null and the
     * keyboard and default panes are gone. The result container is sized to the screen width so
     * that, once scrolled to, it fills the screen.
     */
    private fun initFragments() {
        val fm = supportFragmentManager
        resultContainer?.layoutParams?.width = TvUtils.getScreenWidth(WeakReference(this))
        if (isKeywordEmpty()) {
            defaultFragment = fm.findFragmentByTag("SearchDefaultFragment") as?
                SearchDefaultFragment
            if (defaultFragment == null) {
                defaultFragment =
                    SearchDefaultFragment.newInstance(query, searchQuery, queryType, hintQuery)
                // Only a newly created default fragment gets this callback. It brings focus back
                // to the default pane and clears the keyboard's focus.
                defaultFragment?.setFocusCallback(object : SearchDefaultFragment.FocusRestoreCallback {
                    override fun onFocusRestore() {
                        switchPage(defaultFragment, true)
                        keyboardView?.clearFocus()
                        keyboardView?.clearFocusedView()
                    }
                })
            }
            if (defaultFragment?.isAdded == false) {
                defaultFragment?.let {
                    fm.beginTransaction().add(IdRes.defaultContainer, it, "SearchDefaultFragment")
                        .commitAllowingStateLoss()
                }
            }
            defaultFragment?.controller = this
        } else {
            keyboardView?.visibility = View.GONE
            defaultContainer?.visibility = View.GONE
        }
        resultFragment = fm.findFragmentByTag("SearchResultHostFragment") as?
            SearchResultHostFragment
        if (resultFragment == null) {
            resultFragment = SearchResultHostFragment.newInstance()
            resultFragment?.let {
                fm.beginTransaction().replace(IdRes.resultContainer, it, "SearchResultHostFragment")
                    .commitAllowingStateLoss()
            }
        }
        resultFragment?.setController(this)
        setInitialPage(defaultFragment)
    }

    private fun scrollToStart(): Boolean {
        return scrollView?.animateScrollTo(0, 500) == true
    }

    /**
     * Entry point from SearchKeyboardHost. It searches results directly, ignoring blank queries,
     * and passes no extra info.
     */
    override fun onSearch(query: String, reportType: String) {
        if (query.isBlank()) {
            return
        }
        resultFragment?.search(query, reportType, null)
    }

    /**
     * Always builds the suggestion list. It moves to the default pane only when not already
     * scrolling and more than one suggestion exists, then waits a fixed 500 ms before handing
     * focus over. Returns true only when it moved.
     */
    fun handleSuggestion(result: TvSuggestResult): Boolean {
        defaultFragment?.buildSuggestList(result)
        if (isScrolling) {
            return false
        }
        if (defaultFragment?.hasMultipleSuggestions() == true) {
            isScrolling = true
            keyboardView?.onKeyboardHidden()
            currentPage = defaultFragment
            scrollToFocus(false)
            scrollView?.postDelayed(scrollRunnable, 500)
            return true
        }
        return false
    }

    fun refreshResultPage() {
        if (!isFinishing && !isDestroyed) {
            resultFragment?.resetState()
        }
    }

    /**
     * Moving from default to keyboard needs the keyboard's search to be enabled and returns true.
     * From results it goes to the default pane when there are several suggestions, otherwise to
     * the keyboard, and returns false in both cases.
     */
    override fun slideLeft(defaultFocus: Boolean): Boolean {
        if (isScrolling) {
            return false
        }
        if (currentPage === defaultFragment && keyboardView?.isSearchEnabled() == true) {
            switchPage(keyboardView, false)
            return true
        }
        if (currentPage === resultFragment) {
            if (defaultFragment?.hasMultipleSuggestions() == true) {
                switchPage(defaultFragment, defaultFocus)
            } else {
                switchPage(keyboardView, false)
            }
        }
        return false
    }

    /**
     * Saves the query with SearchRecentSuggestions using mode 1, the query-only database mode, and
     * no second display line.
     */
    fun saveSearchRecord(query: String) {
        if (sendHistoryChange) {
            broadcastHistoryChanged(applicationContext)
            SearchRecentSuggestions(
                this, "com.galrator.tv.yst.provider.TvSearchSuggestionProvider",
                1,
            ).saveRecentQuery(query, null)
        }
    }

    /**
     * From the keyboard it moves to the default pane when several suggestions exist. From the
     * default pane it moves to results only when the result page is not loading and the default
     * fragment allows focus, refreshing hot words first. It returns false anywhere else.
     */
    override fun slideRight(): Boolean {
        if (isScrolling) {
            return false
        }
        if (currentPage === keyboardView && defaultFragment?.hasMultipleSuggestions() == true) {
            switchPage(defaultFragment, false)
            return true
        }
        if (currentPage !== defaultFragment) {
            return false
        }
        val shouldShowResults =
            resultFragment?.isNotLoading() == true && defaultFragment?.allowFocus() == true
        return if (shouldShowResults) {
            defaultFragment?.refreshHotWords()
            switchPage(resultFragment, false)
            true
        } else {
            false
        }
    }

    /**
     * Only an empty string returns early. If an EditText holds focus, it is cleared and the soft
     * keyboard hidden so the IME does not cover the results.
     */
    fun performSearch(keyword: String?, reportType: String?, extraInfo: String? = null) {
        BLog.i("SearchActivity", "search $keyword")
        if (keyword?.length == 0) {
            return
        }
        val focusedView = currentFocus
        if (focusedView is EditText) {
            focusedView.clearFocus()
            OTT_InputMethodManagerHelper.tryHideSoftInput(this)
        }
        resultFragment?.search(keyword!!, reportType ?: "", extraInfo)
    }

    /**
     * Searches after 500 ms on the shared handler, using the arguments stored in the reused
     * runnable.
     */
    fun postDelayedSearch(keyword: String?, reportType: String, extraInfo: String?) {
        delayedSearchRunnable.update(keyword, reportType, extraInfo)
        handler?.postDelayed(delayedSearchRunnable, 500)
    }

    /**
     * Removes the pending search and clear so neither runs against a destroyed activity.
     */
    override fun onDestroy() {
        SearchStoreManager.getInstance().setIsFromSearchPage(false)
        super.onDestroy()
        fakeView = null
        handler?.removeCallbacks(delayedSearchRunnable)
        handler?.removeCallbacks(delayedFocusRunnable)
        SearchTraceHelper.resetTrace()
        SearchTraceHelper.resetSessionTraceId()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        BiliImageLoader.clearMemoryCaches()
    }

    /**
     * Replaces the stored intent so readIntentExtras sees the new extras. Fragments are not
     * rebuilt; only the keyword search is re-run.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntentExtras()
        loadInitialSearch()
    }

    /**
     * Set true while paused; continueCreate and onDestroy set it false.
     */
    override fun onPause() {
        super.onPause()
        SearchStoreManager.getInstance().setIsFromSearchPage(true)
    }

    /**
     * Runs after onCreate, so the views found in continueCreate exist before fragments are added.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initFragments()
        loadInitialSearch()
    }

    /**
     * When returning to this screen, it clears the typed text if results are shown. Otherwise it
     * reloads recommendations, unless setRecommendEnabled(false) turned them off.
     */
    override fun onRestart() {
        super.onRestart()
        SearchTraceHelper.resetTrace()
        if (defaultFragment?.isResultsShown() == true) {
            keyboardView?.clearSearchText()
        } else if (recommendEnabled) {
            requestRecommendData()
        }
    }

    /**
     * Called by the scroll view at the end of a scroll. It marks the result page ready only when
     * results are the current page.
     */
    override fun onScrollFinished() {
        if (currentPage is SearchResultHostFragment) {
            resultFragment?.markSearchReady()
        }
    }

    /**
     * 60 is ComponentCallbacks2.TRIM_MEMORY_MODERATE, so the image memory caches are dropped at
     * that level and above.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level >= 60) {
            BiliImageLoader.clearMemoryCaches()
        }
    }

    fun focusFirstKey() {
        keyboardView?.findItemView(1)?.requestFocus()
    }

    private fun clearInput() {
        keyboardView?.clearSearchText()
    }

    // A keyword passed in the intent skips the keyboard and searches right away.
    private fun loadInitialSearch() {
        // Posted to the main thread so it runs after the current setup work. A null or empty
        // keyword does nothing.
        MainThread.postOnMainThread {
            if (keyword != null && keyword!!.isNotEmpty()) {
                showResultPage()
                performSearch(keyword, "")
                postFocusOnIdle()
            }
        }
    }

    fun hasKeyword(): Boolean {
        return !TextUtils.isEmpty(keyword)
    }

    /**
     * The base context is passed through Hooks.hookAttachContext before reaching the superclass.
     */
    override fun attachBaseContext(base: Context?) {
        attachWrappedContext(Hooks.hookAttachContext(this, base))
    }

    private fun attachWrappedContext(newContext: Context?) {
        super.attachBaseContext(newContext)
    }

    /**
     * Every key event goes through the static hook chain, which reports it and then calls
     * originDispatchKeyEvent.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookYstPageKeyEvent(this, event)
    }

    /**
     * Handles pane switching for D-pad and back on ACTION_DOWN. Anything not consumed there clears
     * keyHandled, goes to the current page, then to BaseActivity. All keys are swallowed while a
     * switch is running.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (isSwitching()) {
            return true
        }
        if (keyboardView == null) {
            return super.dispatchKeyEvent(event)
        }
        val action = event?.action
        val keyCode = event?.keyCode
        if (action == KeyEvent.ACTION_DOWN) {
            val focusedView = currentFocus ?: return super.dispatchKeyEvent(event)
            when (keyCode) {
                // Right moves on only when the focused view's parent is tagged "search_layout" and
                // the cursor is at the end of the input. For example, text "abc" with selectionEnd
                // 3 tries slideRight.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    keyHandled = false
                    val layout = focusedView.parent as? View
                    if (TextUtils.equals(layout?.tag as? CharSequence, "search_layout")) {
                        val input = layout?.findViewById<EditText>(IdRes.searchInput)
                        if (input?.selectionEnd == input?.text?.length && slideRight()) {
                            return true
                        }
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    keyHandled = false
                    // Left presses are swallowed while scrolling when
                    // KeyReduceHelper.reduceSpeed(300) returns true. Otherwise, on the default
                    // pane with empty text and a default pane that is not full width, focus goes
                    // back to the keyboard and the text is cleared 500 ms later.
                    if (!isScrolling || !KeyReduceHelper.reduceSpeed(300)) {
                        if (currentPage === defaultFragment) {
                            val textLength = keyboardView?.searchText?.text?.length
                            if (textLength == 0 && defaultFragment?.isFullWidth() == false) {
                                switchPage(keyboardView, false)
                                handler?.postDelayed(delayedFocusRunnable, 500)
                                keyboardView?.clearFocusedView()
                            }
                        }
                    } else {
                        return true
                    }
                }

                KeyEvent.KEYCODE_BACK -> {
                    // On results, the page handles back first. If it does not, the view slides
                    // left with default focus. Back is always consumed here.
                    if (currentPage === resultFragment) {
                        keyHandled = false
                        val handled = currentPage?.dispatchKeyEvent(event, focusedView) ?: false
                        if (handled) {
                            return true
                        }
                        slideLeft(true)
                        return true
                    }
                    if (currentPage === defaultFragment) {
                        // Runs only for the first back press after create when the query is valid.
                        // It focuses keyboard item 16 and switches to the keyboard.
                        if (keyHandled && queryValid) {
                            keyboardView?.clearFocusedView()
                            keyboardView?.focusItemAt(16)
                            switchPage(keyboardView, false)
                            keyHandled = false
                            return true
                        }
                        switchPage(keyboardView, false)
                        val textLength = keyboardView?.searchText?.text?.length
                        if (textLength == 0) {
                            handler?.postDelayed(delayedFocusRunnable, 500)
                            keyboardView?.clearFocusedView()
                        }
                        return true
                    }
                    // Back with text clears the input. With empty text it falls through to the
                    // page and BaseActivity.
                    if (currentPage === keyboardView) {
                        keyHandled = false
                        val text = keyboardView?.searchText?.text
                        if (text.toString().isNotEmpty()) {
                            clearInput()
                            return true
                        }
                    }
                }
            }
        }
        // Any key reaching this point ends the first-press state used by the back handling.
        keyHandled = false
        return currentPage?.dispatchKeyEvent(event, currentFocus) ?: false ||
                super<BaseActivity>.dispatchKeyEvent(event)
    }

    override fun enableScreenOffAd(): Boolean {
        return AdHelper.enableScreenOffAd(this)
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes2.activitySearch
    }

    override fun getPageSpmid(): String? {
        return PageReportHelper.getPageName(this)
    }

    /**
     * Page-view event id, matched by the spmid-style value passed as the pv extra.
     */
    override fun getPvEventId(): String {
        return "ott-platform.ott-search.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-platform.ott-search.0.0")
    }

    override fun isPollPlayState(): Boolean {
        return AdHelper.isPollPlayState(this)
    }

    override fun shouldReport(): Boolean {
        return PageReportHelper.isTrackable(this)
    }

    fun getSearchText(): String? {
        return keyboardView?.searchText?.text?.toString()
    }

    /**
     * Returns the same text as getSearchText.
     */
    fun getInputText(): String? {
        return keyboardView?.searchText?.text?.toString()
    }

    fun setHistoryFlag(isShown: Boolean) {
        historyFlag = isShown
    }

    fun setRecommendEnabled(enabled: Boolean) {
        recommendEnabled = enabled
    }

    fun requestFakeFocus() {
        fakeView?.requestFocus()
    }

    override fun resetResultState() {
        resultFragment?.resetState()
    }

    companion object {
        /**
         * Key for the tid extra, which readIntentExtras reads and logs.
         */
        private const val EXTRA_TID = "com.galrator.tv.yst.ui.main.search.SearchActivity.EXTRA_TID"

        // Key event hooks woven in by Ghost; they report the event before the original dispatch runs.
        @JvmStatic
        @Insertion(
            isStatic = false,
            name = "dispatchKeyEvent",
            owner = ["com.galrator.tv.yst.**Activity"],
        )
        private fun hookDispatchKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            KeyEventReporter.report(event)
            return (instance as SearchActivity).originDispatchKeyEvent(event)
        }

        @JvmStatic
        @Insertion(
            isStatic = false,
            name = "dispatchKeyEvent",
            owner = [
                "com.galrator.tv.yst.ui.main.MainActivity",
                "com.galrator.tv.yst.videodetail.VideoPlayActivity",
                "com.galrator.tv.yst.ui.index.IndexActivity",
                "com.galrator.tv.yst.ui.continuous.activity.CtsActivity",
                "com.galrator.tv.yst.livedetail.EgLiveActivity",
                "com.galrator.tv.yst.ui.main.live.EgLiveListActivity",
                "com.galrator.tv.yst.ui.favorite.FavoriteActivity",
                "com.galrator.tv.yst.ui.feed.FeedActivityV2",
                "com.galrator.tv.yst.ui.personal.MainMyActivity",
                "com.galrator.tv.yst.livedetail.NormalLiveActivity",
                "com.galrator.tv.yst.ui.main.search.SearchActivity",
                "com.galrator.tv.yst.ui.continuous.smartchannel.SmartChannelActivity",
                "com.galrator.tv.yst.ui.bangumi.timetable.TimeTableActivity",
                "com.galrator.tv.yst.ui.timeline.TimelineActivity",
                "com.galrator.tv.yst.ui.history.VideoHistoryActivity",
                "com.galrator.tv.yst.ui.index.v2.ZoneIndexActivity",
                "com.galrator.tv.yst.ui.main.topic.VodTopicActivity",
                "com.galrator.tv.yst.ui.setting.SettingActivity",
                "com.galrator.tv.yst.ui.rank.RankLevelActivity.dispatchKeyEvent",
            ],
        )
        /**
         * Only ACTION_DOWN events mark a key down in KeyEventHookRegistry. Every event, down or
         * up, then goes on to hookDispatchKeyEvent.
         */
        private fun hookYstPageKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            if (event?.action == KeyEvent.ACTION_DOWN) {
                KeyEventHookRegistry.markKeyDown()
            }
            return hookDispatchKeyEvent(instance, event)
        }
    }
}
