/*
 * Drives a TV search screen that slides sideways between three panes in one
 * TvFixedHorizontalScrollView: an on-screen keyboard, a default (suggestion/history) fragment and
 * a result host fragment. mCurrentPage names the active pane. Every move goes through switchPage
 * or showResultPage, which set busy, scroll, and post scrollRunnable so finishScrollUpdate clears
 * busy after the scroll delay; dispatchKeyEventOrigin swallows every key meanwhile. Typed text
 * asks the default fragment for suggestions, and a shown suggestion is searched in the result
 * fragment through a 500 ms debounced runnable. Intent extras are read in continueCreate and
 * onNewIntent, fragments are attached in onPostCreate, and a keyword extra opens the result pane
 * directly.
 */
package com.galrator.tv.yst.ui.search

import android.content.Context
import android.content.Intent
import android.content.SearchRecentSuggestionsProvider
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.SearchRecentSuggestions
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.Ids
import app.core.Layouts
import app.core.SearchMode
import app.core.SearchRecommendCallback
import app.core.Strings
import com.bilibili.base.MainThread
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.InputMethodManagerHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.search.SearchApiService
import com.galrator.tv.yst.api.search.SearchConfig
import com.galrator.tv.yst.api.search.SearchWordUtils
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.search.SearchStoreManager
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.main.search.SearchDefaultFragment
import com.galrator.tv.yst.ui.main.search.SearchKeyboardHost
import com.galrator.tv.yst.ui.main.search.my.SearchResultHostFragment
import com.galrator.tv.yst.ui.search.my.TvFixedHorizontalScrollView
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.tribe.IChildrenModeManager
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * UI: Search.
 *  - 搜索首页 & 搜索结果页面
 */
class SearchActivity : BaseActivity(),
    SearchEventListener.SearchController,
    SearchKeyboardHost.SearchListener,
    IPvTracker,
    TvFixedHorizontalScrollView.ScrollFinishListener {
    /**
     * Used both as a view and as a SearchEventListener page; continueCreate makes it the first
     * mCurrentPage.
     */
    private var mKeyboardView: SearchKeyboardView? = null
    /**
     * Focusable blank view added to the content frame; scrollToSuggest and requestFakeFocus move
     * focus onto it so no pane control keeps focus while panes slide.
     */
    private var mFakeView: View? = null
    private var resultContainer: View? = null
    private var suggestContainer: View? = null
    private var tid = 0
    internal var keyword: String? = null
    private var mDefaultFragment: SearchDefaultFragment? = null
    private var mResultFragment: SearchResultHostFragment? = null
    /**
     * Active pane, compared by identity with the three pane fields to decide what left, right and
     * Back do.
     */
    private var mCurrentPage: SearchEventListener? = null
    private var mBackToHome = false
    private var scrollView: TvFixedHorizontalScrollView? = null
    /**
     * Set by every pane switch and cleared only in finishScrollUpdate; while true, keys are
     * swallowed and setCanSearch, selectSuggestion and hasResults refuse to move.
     */
    private var busy = false
    /**
     * True from the moment searchSuggestionsFor queues reportRunnable until that runnable fires.
     */
    private var reportPending = false
    /**
     * Remembers a right move or a cancelled result search made while the debounced search waits;
     * DelayedSearchReport.run replays hasResults once when it is set, and setCanSearch clears it
     * on the way back to the keyboard.
     */
    private var searchPending = false
    private var query: String? = null
    private var searchQuery: String? = null
    private var queryType: Int? = null
    private var hintQuery: String? = null
    private var focusPosition: String? = null
    /**
     * Outcome of SearchWordUtils.isSearchValid for the intent's queryType and query; it decides
     * the starting page, which pane asks for first focus and where Back from the default pane
     * goes.
     */
    private var searchValid = false
    private var historyChanged: Boolean? = false
    /**
     * Gates saveSearchRecord; only the intent extra in readIntentExtras can turn it off.
     */
    private var sendHistoryChange = true
    /**
     * When false, onRestart skips reloading recommendations.
     */
    private var mAutoRecommend = true
    /**
     * Carries reportRunnable and clearRunnable; both are removed from it in onDestroy.
     */
    private val handler: Handler? = HandlerThreads.getHandler(0)
    /**
     * Lets setInitialPage choose the starting page at most once; continueCreate re-arms it.
     */
    private var firstFocusPending = true
    /**
     * Starts true and is cleared by every key event that reaches the final page dispatch or the
     * right, left and Back branches, so only a Back press before any other handled key sees it
     * true.
     */
    private var focusFromKeyboard = true
    /**
     * Posted on scrollView after each pane switch, with a delay matching the scroll duration, to
     * end the busy period.
     */
    private val scrollRunnable = Runnable { finishScrollUpdate() }

    // Debounced search: each request replaces the pending one and runs after 500 ms.
    private val reportRunnable = DelayedSearchReport()
    /**
     * Posted 500 ms after Back or left brings an empty keyboard back, so the text is cleared once
     * the scroll is done.
     */
    private val clearRunnable = Runnable { clearKeyboardInput() }

    override fun continueCreate(savedInstanceState: Bundle?) {
        SearchStoreManager.instance.setIsFromSearchPage(false)
        InfoEyesReportHelper.reportVisit(
            "tv_search_view",
            intent.getStringExtra("from")
        )
        // Must run before the focus setup below, which reads keyword and searchValid.
        readIntentExtras()
        firstFocusPending = true
        focusFromKeyboard = true
        // The fake view is added only when the content root is a FrameLayout; otherwise it exists
        // but is never attached.
        val viewById = findViewById<View>(android.R.id.content)
        val fl = if (viewById is FrameLayout) viewById else null
        mFakeView = View(this)
        mFakeView!!.isFocusable = true
        mFakeView!!.isFocusableInTouchMode = true
        fl?.addView(mFakeView)
        scrollView = findViewById(Ids.tv_search_sv)
        mKeyboardView = findViewById(Ids.keyboard_view)
        resultContainer = findViewById(Ids.fragment_container_result)
        suggestContainer = findViewById(Ids.fragment_container_suggest)
        mKeyboardView?.setSlideController(this)
        scrollView?.setScrollFinishListener(this)
        // Example: with an invalid search word, focus goes to the keyboard when keyword is empty
        // or in child mode; with a valid one, only in child mode.
        if (!searchValid) {
            mKeyboardView?.requestDefaultFocus = TextUtils.isEmpty(keyword) || SearchMode.isChildMode()
        } else {
            mKeyboardView?.requestDefaultFocus = SearchMode.isChildMode()
        }
        // Keyboard events unblock the default fragment's list layout first, then route text into
        // the default fragment's suggestion search.
        mKeyboardView?.setSearchCallback(object : SearchKeyboardView.SearchCallback {
            override fun onSearch(text: String) {
                mDefaultFragment?.setListLayoutSuppressed(false)
                // A blank submit shows a toast and searches nothing.
                if (text.isBlank()) {
                    ToastHelper.showToastShort(FoundationAlias.getFapp(), getString(Strings.search_none_word))
                    return
                }
                searchSuggestion(text, TvSuggestResult.ALL_WORDS_TYPE)
            }

            // The fragment's current text is updated even for empty input, but an empty string
            // starts no suggestion search.
            override fun onTextChanged2(text: String) {
                mDefaultFragment?.setListLayoutSuppressed(false)
                BLog.d(TAG, "get suggestion for $text")
                mDefaultFragment?.setCurrentText(text)
                if (TextUtils.isEmpty(text)) {
                    return
                }
                searchSuggestion(text, "")
            }

            override fun onClear() {
                mDefaultFragment?.setListLayoutSuppressed(false)
                mDefaultFragment?.reloadQuery()
                mDefaultFragment?.setCurrentText("")
            }
        })
        // The keyboard is the starting page; setInitialPage may replace it once the fragments
        // exist.
        mCurrentPage = mKeyboardView
        // The keyboard view is refreshed with the fetched config, or with null on error, so it is
        // refreshed either way unless the activity is finishing or destroyed.
        loadSearchConfig()
        SearchTraceHelper.resetTrace()
    }

    /**
     * Requests recommendations with the query fields read from the intent, falling back to the
     * default query type when queryType is null; the callback reaches the activity only through a
     * WeakReference.
     */
    private fun loadRecommend() {
        val service = ServiceGenerator.createService(SearchApiService::class.java)
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        service.getRecommendData(
            null,
            accessKey,
            null,
            query,
            searchQuery,
            queryType ?: SearchWordUtils.getDefaultType(),
            hintQuery
        ).enqueue(SearchRecommendCallback(WeakReference(this)))
    }

    private fun loadSearchConfig() {
        ServiceGenerator.createService(SearchApiService::class.java)
            .getSearchConfig(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
            .enqueue(object : BiliApiDataCallback<SearchConfig>() {
                override fun onDataSuccess(data: SearchConfig?) {
                    if (!isDestroyed && !isFinishing) {
                        getKeyboardView()?.refreshView(data)
                    }
                }

                override fun onError(t: Throwable?) {
                    if (!isDestroyed && !isFinishing) {
                        getKeyboardView()?.refreshView(null)
                    }
                }

                // Lets the request framework drop the response once TvUtils reports this activity
                // destroyed.
                override fun isCancel(): Boolean {
                    return TvUtils.isActivityDestroy(this@SearchActivity)
                }
            })
    }

    /**
     * Handles a move to the left, named by its SearchEventListener role. From the default pane
     * (with full keyboard support) it drops the pending replay, cancels the result search and
     * returns true after switching to the keyboard. From the result pane it goes to the default
     * pane when it holds several suggestions, else to the keyboard, then still returns false.
     */
    override fun setCanSearch(scroll: Boolean): Boolean {
        if (busy) {
            return false
        }
        if (mCurrentPage === mDefaultFragment && mKeyboardView?.isFullKeyboardSupported() == true) {
            searchPending = false
            mResultFragment?.cancelSearch()
            switchPage(mKeyboardView)
            return true
        }
        if (mCurrentPage === mResultFragment) {
            if (mDefaultFragment?.hasMultipleSuggestions() == true) {
                switchPage(mDefaultFragment, scroll)
            } else {
                switchPage(mKeyboardView)
            }
        }
        return false
    }

    private fun clearKeyboardInput() {
        mKeyboardView?.clearSearchText()
    }

    fun hasKeyword(): Boolean {
        return !TextUtils.isEmpty(keyword)
    }

    fun isKeywordEmpty(): Boolean {
        return TextUtils.isEmpty(keyword)
    }

    /**
     * Called when a suggestion result arrives; the list is rebuilt even while busy, but the pane
     * only moves when not busy and more than one suggestion exists.
     */
    fun selectSuggestion(suggest: TvSuggestResult): Boolean {
        mDefaultFragment?.buildSuggestList(suggest)
        if (busy) {
            return false
        }
        if (mDefaultFragment?.hasMultipleSuggestions() == true) {
            busy = true
            mKeyboardView?.hideKeyboard()
            mCurrentPage = mDefaultFragment
            scrollToSuggest(false)
            // Fixed 500 ms to match scrollToSuggest's smooth-scroll duration before busy is
            // cleared.
            scrollView?.postDelayed(scrollRunnable, 500)
            return true
        }
        return false
    }

    /**
     * The only general pane switch: marks busy, closes the old pane's keyboard, scrolls to the
     * pane that matches the target, then schedules finishScrollUpdate.
     */
    private fun switchPage(targetPage: SearchEventListener?, scroll: Boolean = false) {
        busy = true
        mCurrentPage?.hideKeyboard()
        mCurrentPage = targetPage
        val result = when (targetPage) {
            mKeyboardView -> scrollToStart()
            mDefaultFragment -> scrollToSuggest(scroll)
            else -> scrollToResult()
        }
        // Example: smoothScrollToX returning true waits 500 ms; false, or null with no scroll
        // view, settles at once.
        scrollView?.postDelayed(scrollRunnable, if (result == true) 500L else 0L)
    }

    /**
     * Clears the result fragment's results.
     */
    override fun requestRefresh() {
        mResultFragment?.clearResults()
    }

    // SearchKeyboardHost.SearchListener: the default and result pages slide through the same
    // moves as the keyboard (left = setCanSearch, right = hasResults).
    override fun setSearchMode(enabled: Boolean): Boolean = setCanSearch(enabled)

    /**
     * A right slide from the default or result page is handled exactly like a right move from the
     * keyboard.
     */
    override fun slideToRight(): Boolean = hasResults()

    override fun onFocusRequest(defaultFocus: Boolean): Boolean = setCanSearch(defaultFocus)

    // The first suggestion shown is searched after the usual 500 ms debounce.
    override fun onSuggestShown(keyword: String?, reportType: String) {
        searchSuggestionsFor(keyword, reportType, null)
    }

    // Once the default list is laid out, focus goes to the position passed in the intent.
    override fun onDefaultListShown() {
        mDefaultFragment?.scheduleFocusRestore()
    }

    /**
     * Handles a move to the right, returning true when the move is taken or deferred. Keyboard to
     * default needs several suggestions; default to result needs the default fragment to allow
     * focus.
     */
    override fun hasResults(): Boolean {
        if (busy) {
            return false
        }
        if (mCurrentPage === mKeyboardView) {
            if (mDefaultFragment?.hasMultipleSuggestions() == true) {
                switchPage(mDefaultFragment)
                return true
            }
        } else if (mCurrentPage === mDefaultFragment && mDefaultFragment?.getAllowFocus() == true) {
            // A search is still waiting in the debounce, so the move is recorded and replayed by
            // DelayedSearchReport.run instead of showing stale results.
            if (reportPending) {
                searchPending = true
                return true
            }
            val host = mResultFragment ?: return false
            // While the result host is loading the move is consumed but the pane stays put.
            if (host.isNotLoading()) {
                mDefaultFragment?.refreshHotWords()
                switchPage(host)
            }
            return true
        }
        return false
    }

    /**
     * Never returns null: a missing keyboard or any exception reading the text yields an empty
     * string, unlike getInputText.
     */
    fun getSearchText(): String? {
        return try {
            mKeyboardView?.searchText?.text?.toString() ?: ""
        } catch (ignored: Throwable) {
            ""
        }
    }

    fun getInputText(): String? {
        return mKeyboardView?.searchText?.text?.toString()
    }

    /**
     * Empty text is ignored; otherwise the default fragment runs the suggestion search with the
     * given type.
     */
    fun searchSuggestion(text: String, type: String) {
        if (text.isNotEmpty()) {
            mDefaultFragment?.startSearch(text, type)
        }
    }

    /**
     * Returns 0 when no default fragment exists, as when the activity was opened with a keyword.
     */
    fun getSuggestionCount(searchText: String): Int {
        return mDefaultFragment?.indexOfSuggestion(searchText) ?: 0
    }

    /**
     * Notifies local listeners, then stores the query in the recent-suggestions provider. Example:
     * in child mode "cat" is stored as "child:cat", so child and normal history entries are kept
     * apart, and the default list is reloaded.
     */
    fun saveSearchRecord(entry: String) {
        if (sendHistoryChange) {
            val context = applicationContext
            sendSearchHistoryChanged(context)
            val content = if (SearchMode.isChildMode()) "child:$entry" else entry
            val suggestions = SearchRecentSuggestions(
                this,
                "com.galrator.tv.yst.provider.TvSearchSuggestionProvider",
                SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES
            )
            suggestions.saveRecentQuery(content, null)
            if (SearchMode.isChildMode()) {
                mDefaultFragment?.reloadQuery()
            }
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process registered for this
     * action see it.
     */
    private fun sendSearchHistoryChanged(context: Context) {
        val intent = Intent()
        intent.action = "search_history_changed"
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Only query, queryType and recType reach the result fragment; a null or empty query does
     * nothing.
     */
    fun performSearch(
        query: String?,
        queryType: String?,
        recType: String? = null,
        hintQuery: String? = "",
        tab: Int = -1,
        keepFocus: Boolean = false
    ) {
        BLog.i(TAG, "search $query")
        if (query.isNullOrEmpty()) {
            return
        }
        val focus = currentFocus
        // Unless keepFocus is set, a focused text field loses focus and the soft keyboard is
        // hidden before results load.
        if (focus is EditText && !keepFocus) {
            focus.clearFocus()
            InputMethodManagerHelper.tryHideSoftInput(this)
        }
        mResultFragment?.search(
            query,
            queryType.orEmpty(),
            recType
        )
    }

    /**
     * Debounce: each call cancels any running result search, replaces the queued request with
     * these arguments and restarts the 500 ms wait, so only the last call within that window runs.
     */
    fun searchSuggestionsFor(keyword: String?, reportType: String, desc: String?) {
        // A cancelled search is remembered so the right move it may have served is replayed after
        // the new search starts.
        if (mResultFragment?.cancelSearch() == true) {
            searchPending = true
        }
        reportPending = true
        handler?.removeCallbacks(reportRunnable)
        reportRunnable.update(keyword, reportType, desc)
        handler?.postDelayed(reportRunnable, 500)
    }

    /**
     * Skipped once the activity is finishing or destroyed.
     */
    fun refreshResults() {
        if (!isFinishing && !isDestroyed) {
            mResultFragment?.clearResults()
        }
    }

    fun focusKeyboardDefault() {
        mKeyboardView?.findViewAtPosition(1)?.requestFocus()
    }

    fun isBusy(): Boolean {
        return busy
    }

    /**
     * The store flag is reset and the trace and session ids cleared so the next search screen
     * starts fresh.
     */
    override fun onDestroy() {
        SearchStoreManager.instance.setIsFromSearchPage(false)
        super.onDestroy()
        mFakeView = null
        handler?.removeCallbacks(reportRunnable)
        handler?.removeCallbacks(clearRunnable)
        val traceHelper = SearchTraceHelper
        traceHelper.resetTrace()
        traceHelper.resetSessionTraceId()
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is passed through Hooks.hookAttachContext before the activity attaches
        // it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun onLowMemory() {
        super.onLowMemory()
        BiliImageLoader.clearMemoryCaches()
    }

    /**
     * 60 is ComponentCallbacks2.TRIM_MEMORY_MODERATE, so image memory caches are cleared at that
     * level and above.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level >= 60) {
            BiliImageLoader.clearMemoryCaches()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent must be stored first because readIntentExtras reads the activity's intent
        // property.
        setIntent(intent)
        readIntentExtras()
        // Fragments are not rebuilt here; only the keyword search runs again.
        postInitialSearch()
    }

    override fun onPause() {
        super.onPause()
        SearchStoreManager.instance.setIsFromSearchPage(true)
        // When the account mode reads 5, the IChildrenModeManager timer is stopped here and
        // restarted in onResume.
        if (HomeModeStorage.getInstance().currentAccountMode == 5) {
            val manager = BLRouter.get(IChildrenModeManager::class.java)
            manager?.stopTimer()
        }
    }

    /**
     * Fragments are attached after onCreate's views exist, and the initial search is queued only
     * after that.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupFragments()
        postInitialSearch()
    }

    /**
     * If the default fragment is showing results, the input is cleared and recommendations are not
     * reloaded.
     */
    override fun onRestart() {
        super.onRestart()
        SearchTraceHelper.resetTrace()
        if (mDefaultFragment?.isResultsShown() == true) {
            mKeyboardView?.clearSearchText()
            return
        }
        if (mAutoRecommend) {
            loadRecommend()
        }
    }

    private fun postInitialSearch() {
        // Queued on the main thread rather than run inline, and does nothing when the keyword
        // extra is null or empty.
        MainThread.postOnMainThread {
            val initialKeyword = keyword
            if (initialKeyword != null && initialKeyword.isNotEmpty()) {
                showResultPage()
                performSearch(keyword, "")
                setupIdleFocus()
            }
        }
    }

    /**
     * The idle handler returns false so it runs once, the first time the main queue goes idle.
     */
    private fun setupIdleFocus() {
        Looper.myQueue().addIdleHandler {
            val keyboardWidth = mKeyboardView?.layoutParams?.width ?: 0
            // Same target as scrollToDefault: keyboard width plus default fragment width, jumped
            // to with no animation.
            scrollView?.smoothScrollToX(keyboardWidth + (mDefaultFragment?.getWidth() ?: 0), 0)
            HandlerThreads.getHandler(0)
                .postDelayed({ mResultFragment?.setRequestDefaultFocus(false) }, 300)
            false
        }
    }

    override fun onResume() {
        super.onResume()
        if (HomeModeStorage.getInstance().currentAccountMode == 5) {
            val manager = BLRouter.get(IChildrenModeManager::class.java)
            manager?.startTimer()
        }
    }

    /**
     * The result pane is sized to the full screen width. The default fragment exists only when no
     * keyword was passed; otherwise the keyboard and suggestion container are hidden.
     */
    private fun setupFragments() {
        val fm = supportFragmentManager
        resultContainer?.layoutParams?.width = TvUtils.getScreenWidth(WeakReference(this))
        if (isKeywordEmpty()) {
            mDefaultFragment =
                fm.findFragmentByTag(FRAGMENT_TAG_SUGGEST) as? SearchDefaultFragment
            if (mDefaultFragment == null) {
                mDefaultFragment = SearchDefaultFragment.newInstance(
                    query,
                    searchQuery,
                    queryType,
                    hintQuery,
                    focusPosition
                )
                // The focus callback is attached only to a freshly created fragment, not to one
                // found again by tag.
                mDefaultFragment?.setFocusCallback(object : SearchDefaultFragment.FocusRestoreCallback {
                    override fun onFocusRestored() {
                        switchPage(mDefaultFragment, true)
                        mKeyboardView?.clearFocus()
                        mKeyboardView?.clearLastFocusedView()
                    }
                })
            }
            val defaultFragment = mDefaultFragment
            // Checking isAdded keeps a restored fragment from being added a second time.
            if (defaultFragment != null && !defaultFragment.isAdded) {
                fm.beginTransaction()
                    .add(Ids.fragment_container_suggest, defaultFragment, FRAGMENT_TAG_SUGGEST)
                    .commitAllowingStateLoss()
            }
            mDefaultFragment?.setListener(this)
        } else {
            mKeyboardView?.visibility = View.GONE
            suggestContainer?.visibility = View.GONE
        }
        mResultFragment =
            fm.findFragmentByTag(FRAGMENT_TAG_RESULT) as? SearchResultHostFragment
        if (mResultFragment == null) {
            mResultFragment = SearchResultHostFragment.create()
            val resultFragment = mResultFragment
            if (resultFragment != null) {
                fm.beginTransaction()
                    .replace(Ids.fragment_container_result, resultFragment, FRAGMENT_TAG_RESULT)
                    .commitAllowingStateLoss()
            }
        }
        mResultFragment?.setController(this)
        // The default fragment is passed as it stands, so with a keyword (no default fragment) the
        // page stays as set in continueCreate.
        setInitialPage(mDefaultFragment)
    }

    /**
     * Blank queries are ignored; otherwise query, tab and from go to the result fragment.
     */
    override fun search(
        query: String,
        tab: String,
        from: String?,
        newPage: Int,
        callback: SearchEventListener.ActionCallback
    ) {
        if (query.isBlank()) {
            return
        }
        mResultFragment?.search(query, tab, from)
    }

    /**
     * Makes the default fragment the starting page only once, and only for a valid search word
     * outside child mode.
     */
    private fun setInitialPage(defaultFragment: SearchEventListener?) {
        defaultFragment ?: return
        if (firstFocusPending && searchValid && !SearchMode.isChildMode()) {
            this.mCurrentPage = defaultFragment
            firstFocusPending = false
        }
    }

    private fun readIntentExtras() {
        intent ?: return
        tid = BundleUtil.getInteger(
            intent.extras,
            EXTRA_TID
        ).toInt()
        BLog.i(TAG, "search tid is $tid")
        mBackToHome = BundleUtil.getBoolean(intent.extras, BUNDLE_BACK_HOME, false)
        keyword = BundleUtil.getString(intent.extras, BUNDLE_KEYWORD, "")
        // An extra of "1" enables history notifications and any other non-empty value disables
        // them; a missing or empty extra keeps the earlier value.
        if (!TextUtils.isEmpty(intent.getStringExtra(BUNDLE_SEND_HISTORY_CHANGE))) {
            sendHistoryChange = intent.getStringExtra(BUNDLE_SEND_HISTORY_CHANGE).equals("1")
        }
        query = BundleUtil.getString(intent.extras, BUNDLE_QUERY, "")
        searchQuery = BundleUtil.getString(intent.extras, BUNDLE_SEARCH_QUERY, "")
        queryType =
            BundleUtil.getInteger(
                intent.extras,
                BUNDLE_QUERY_TYPE,
                SearchWordUtils.getDefaultType()
            )
        hintQuery = BundleUtil.getString(intent.extras, BUNDLE_HINT_QUERY, "")
        focusPosition = BundleUtil.getString(intent.extras, BUNDLE_FOCUS_POSITION, "")
        // Computed from the values just read, so every later check of searchValid follows the
        // latest intent.
        searchValid = SearchWordUtils.isSearchValid(queryType, query)
    }

    /**
     * Jumps straight to the result pane; because scrollToDefault uses no animation, busy is
     * released on the next handler turn.
     */
    private fun showResultPage(): Boolean {
        busy = true
        mCurrentPage?.hideKeyboard()
        mCurrentPage = mResultFragment
        scrollToDefault()
        scrollView?.postDelayed(scrollRunnable, 0L)
        return true
    }

    private fun scrollToStart(): Boolean? {
        return scrollView?.smoothScrollToX(0, 500)
    }

    /**
     * Example: a keyboard 600 px wide and a default fragment 800 px wide give X = 1400, the start
     * of the result pane.
     */
    private fun scrollToDefault(): Boolean? {
        mResultFragment?.setHeaderVisible(false)
        return scrollView?.smoothScrollToX(
            (mKeyboardView?.layoutParams?.width ?: 0) + (mDefaultFragment?.getWidth() ?: 0),
            0
        )
    }

    /**
     * Unless scroll is true, focus first moves to the fake view so nothing on the keyboard keeps
     * focus during the slide.
     */
    private fun scrollToSuggest(scroll: Boolean): Boolean? {
        if (!scroll) {
            mFakeView?.requestFocus()
        }
        // Scrolls to the suggestion container only when history is shown; otherwise it scrolls
        // back to 0.
        val suggestX = if (mDefaultFragment?.isHistoryShown() == true) {
            suggestContainer?.left ?: 0
        } else {
            0
        }
        return scrollView?.smoothScrollToX(suggestX, 500)
    }

    private fun scrollToResult(): Boolean? {
        mResultFragment?.setHeaderVisible(false)
        return scrollView?.smoothScrollToX(resultContainer?.left ?: 0, 500)
    }

    /**
     * Runs after every pane switch: lets the new pane settle, tells the result fragment when the
     * default pane became active, and only then clears busy.
     */
    private fun finishScrollUpdate() {
        mCurrentPage?.onScrollSettled()
        if (mCurrentPage == mDefaultFragment) {
            mResultFragment?.onSuggestShown()
        }
        busy = false
    }

    /**
     * Called by the scroll view when scrolling stops; the result fragment is marked ready only
     * while it is the active pane.
     */
    override fun onScrollFinished() {
        if (mCurrentPage is SearchResultHostFragment) {
            mResultFragment?.markSearchReady()
        }
        mResultFragment?.onScrollStopped()
    }

    /**
     * Holds the arguments of the latest debounced request; searchSuggestionsFor overwrites them
     * before each post, so one instance serves every request.
     */
    private inner class DelayedSearchReport : Runnable {
        private var mKeyword: String? = null
        private var mReportType: String = ""
        private var mDesc: String? = null
        fun update(keyword: String?, reportType: String, desc: String?) {
            mKeyword = keyword
            mReportType = reportType
            mDesc = desc
        }

        override fun run() {
            // Cleared before searching so a replayed hasResults takes the normal path instead of
            // deferring again.
            reportPending = false
            performSearch(mKeyword, mReportType, mDesc)
            // Replays at most one deferred right move, now that the search has been issued.
            if (searchPending) {
                searchPending = false
                hasResults()
            }
        }
    }

    override fun getPvExtra(): Bundle? {
        // Falls back to an empty bundle when the helper returns null, then adds the current search
        // mode.
        var bundle = NeuronAttributeUtil.generatePvBundle(null, "ott-platform.ott-search.0.0")
        if (bundle == null) {
            bundle = Bundle()
        }
        bundle.putString("mode", SearchMode.currentMode())
        return bundle
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-search.0.0.pv"
    }

    override fun getContentLayoutId(): Int {
        return Layouts.activity_search
    }

    /**
     * The transmitter sees every key before the activity's own handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        return dispatchKeyEventOrigin(event)
    }

    private fun dispatchKeyEventOrigin(event: KeyEvent?): Boolean {
        if (isBusy()) {
            // 滚动过程中屏蔽所有按键
            return true
        }
        if (mKeyboardView == null) {
            return super.dispatchKeyEvent(event)
        }

        val action = event?.action
        val keyCode = event?.keyCode

        if (action == KeyEvent.ACTION_DOWN) {
            // With nothing focused, the event goes straight to the default handling.
            val focus = currentFocus ?: return super.dispatchKeyEvent(event)
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // 输入框光标在末尾时按右键，切换到右侧页面
                    focusFromKeyboard = false
                    // Only when the focused view sits in the layout tagged "search_layout" does
                    // the cursor position decide the move; if the text field is not found, both
                    // values are null, compare equal, and hasResults is still tried.
                    val parent = (focus.parent as? View)
                    if (TextUtils.equals(parent?.tag as? CharSequence, "search_layout")) {
                        val tv = parent?.findViewById<EditText?>(Ids.search_text)
                        val start = tv?.selectionEnd
                        val length = tv?.text?.length
                        if (start == length) {
                            // If hasResults declines, the event falls through to the current page.
                            if (hasResults()) {
                                return true
                            }
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    focusFromKeyboard = false
                    if (busy && KeyReduceHelper.reduceSpeed(300)) {
                        return true
                    }
                    // Left from the default pane with empty input returns to the keyboard, unless
                    // the default fragment spans the full width or child mode is on.
                    if (mCurrentPage === mDefaultFragment
                        && mKeyboardView?.searchText?.text.toString().isEmpty()
                    ) {
                        val defaultFragment = mDefaultFragment
                        if (defaultFragment != null
                            && !defaultFragment.isFullWidth()
                            && !SearchMode.isChildMode()
                        ) {
                            switchPage(mKeyboardView)
                            handler?.postDelayed(clearRunnable, 500)
                            mKeyboardView?.clearLastFocusedView()
                        }
                    }
                }
                // Back walks the panes in reverse: result to an earlier pane, default to keyboard,
                // and keyboard clears its text before the default handling gets the event.
                KeyEvent.KEYCODE_BACK -> {
                    if (mCurrentPage == mResultFragment) {
                        focusFromKeyboard = false
                        // The result pane may use Back itself; otherwise setCanSearch picks the
                        // pane to return to and the event is consumed.
                        val handled = mCurrentPage?.dispatchKeyEvent(event, focus)
                        if (handled == true) {
                            return true
                        }
                        setCanSearch(true)
                        return true
                    } else if (mCurrentPage == mDefaultFragment) {
                        // On a first Back from a default pane that opened focused, the keyboard
                        // key at position 16 takes focus.
                        if (focusFromKeyboard && searchValid && !SearchMode.isChildMode()) {
                            mKeyboardView?.clearLastFocusedView()
                            mKeyboardView?.focusKeyAt(16)
                            switchPage(mKeyboardView)
                            focusFromKeyboard = false
                            return true
                        }
                        switchPage(mKeyboardView)
                        val text = mKeyboardView?.searchText?.text
                        // Empty input outside child mode is cleared again after the 500 ms slide.
                        if (text.toString().isEmpty() && !SearchMode.isChildMode()) {
                            handler?.postDelayed(clearRunnable, 500)
                            mKeyboardView?.clearLastFocusedView()
                        }
                        // 焦点切回默认
                        mDefaultFragment?.resetFocus(true)
                        return true
                    } else if (mCurrentPage == mKeyboardView) {
                        focusFromKeyboard = false
                        val text = mKeyboardView?.searchText?.text
                        if (text.toString().isNotEmpty()) {
                            clearKeyboardInput()
                            return true
                        }
                    }
                }
            }
        }

        focusFromKeyboard = false

        // 其他情况交给当前页面处理
        val page = mCurrentPage
        // The page gets first refusal; the activity's default dispatch runs only when the page
        // does not return true.
        return if (page != null) {
            page.dispatchKeyEvent(event, currentFocus) == true || super.dispatchKeyEvent(event)
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    fun getFakeView(): View? {
        return mFakeView
    }

    fun requestFakeFocus() {
        mFakeView?.requestFocus()
    }

    fun getKeyboardView(): SearchKeyboardView? {
        return mKeyboardView
    }

    fun getDefaultFragment(): SearchDefaultFragment? {
        return mDefaultFragment
    }

    fun getResultFragment(): SearchResultHostFragment? {
        return mResultFragment
    }

    /**
     * Replaces the view that requestFakeFocus and scrollToSuggest move focus onto.
     */
    fun setFakeView(view: View?) {
        mFakeView = view
    }

    /**
     * Turns the scroll view's scrolling on or off.
     */
    fun setScrollEnabled(enabled: Boolean) {
        scrollView?.scrollEnabled = enabled
    }

    fun setHistoryChanged(changed: Boolean) {
        historyChanged = changed
    }

    fun setAutoRecommend(enabled: Boolean) {
        mAutoRecommend = enabled
    }

    /**
     * Intent extra keys read by readIntentExtras; the fragment tags let setupFragments find
     * fragments already added to the fragment manager.
     */
    companion object {
        private const val TAG = "SearchActivity"

        const val EXTRA_TID = "com.galrator.tv.yst.ui.main.search.SearchActivity.EXTRA_TID"
        const val BUNDLE_BACK_HOME = "bundle_back_home"
        const val BUNDLE_KEYWORD = "bundle_keyword"
        const val BUNDLE_SEND_HISTORY_CHANGE = "bundle_send_history_change"
        const val BUNDLE_QUERY = "bundle_query"
        const val BUNDLE_SEARCH_QUERY = "bundle_search_query"
        const val BUNDLE_QUERY_TYPE = "bundle_query_type"
        const val BUNDLE_HINT_QUERY = "bundle_hint_query"
        const val BUNDLE_FOCUS_POSITION = "bundle_focus_position"

        private const val FRAGMENT_TAG_SUGGEST = "SearchDefaultFragment"
        private const val FRAGMENT_TAG_RESULT = "SearchResultHostFragment"
    }
}
