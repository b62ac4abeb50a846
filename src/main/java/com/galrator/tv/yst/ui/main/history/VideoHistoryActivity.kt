/*
 * Runs a TV history screen where a left-side option list of history categories drives a view pager
 * of HistoryFragment pages. onCreate starts the content-filter request, and continueCreate reads
 * the intent extras, wires the header buttons, subscribes to account changes and requests the
 * category list. The category response builds both the pager adapter and the option list in the
 * same order, so option position i shows page i. The fragments property reads the adapter's pages
 * and is the state that clearing, delete mode, refresh and key routing all work through. Key
 * presses are routed by which region holds focus: a page child, the filter or login button, the
 * clear button or the option list.
 */
package com.galrator.tv.yst.ui.main.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.PlayStateHelper as AdHelper
import bl.FilterChangeCallback
import bl.IdRes2
import bl.KeyEventReporter
import bl.LayoutIds
import app.core.PvTrackerUtils as PageReportHelper
import bl.StringRes2
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.Business
import com.galrator.tv.yst.api.history.ContentFilter
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.base.LeftSideOptionComponent
import com.galrator.tv.yst.base.component.NoAnimViewPager
import com.galrator.tv.yst.base.findNextFocus
import com.galrator.tv.yst.base.inter.IOptionData
import com.galrator.tv.yst.base.inter.LeftSideCallback
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.util.shake.ViewShakable
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.tribe.IChildrenModeManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog
import java.util.HashMap

/**
 * 历史记录主页
 */
class VideoHistoryActivity : BaseActivity(), IPvTracker, ViewPager.OnPageChangeListener,
        LeftSideCallback {
    /**
     * Readable from outside, but only assigned here, in continueCreate.
     */
    var titleView: TextView? = null
        private set
    /**
     * Its text decides what a click does, and key handling only moves focus to it while it is
     * VISIBLE, which the content-filter response sets.
     */
    var clearButton: TextView? = null
        private set
    private var loadingView: LoadingImageView? = null
    private var viewPager: NoAnimViewPager? = null
    private var optionComponent: LeftSideOptionComponent? = null
    /**
     * Kept so onDestroy can unsubscribe the same instance; null means not subscribed, which
     * initViews checks so it subscribes only once.
     */
    private var accountObserver: AccountObserver? = null
    /**
     * Shown only while logged out and the current page is not in delete mode; see
     * updateLoginViews.
     */
    var historyLoginView: View? = null
    private var loginButton: TextView? = null
    private var filterButton: TextView? = null
    private var filterLayout: View? = null
    /**
     * Category key from the intent; indexOfBusiness matches it against each Business.business to
     * pick the default tab and falls back to 0 when it is empty or not found.
     */
    private var business: String = ""
    /**
     * Sent with the category request and also handed to every pager adapter built from the
     * response.
     */
    private var scene: String? = ""
    /**
     * Latest category list from the server, in pager order; null until the first response, and
     * replaced each time loadBusinesses succeeds.
     */
    private var businesses: List<Business>? = null
    private var historyFrom: String? = null
    private var backHome: Boolean? = null
    /**
     * Set when the category response arrives while the activity is not resumed; onResume consumes
     * it and clears it.
     */
    private var needsFocusRestore: Boolean = false
    /**
     * Held so onDestroy can cancel the pending request; each loadContentFilter call replaces it.
     */
    private var contentFilterCall: BiliCall<GeneralResponse<List<ContentFilter>>>? = null
    /**
     * Null before the first response, or when the server sends no data; while null or empty the
     * filter row stays hidden and the filter button click only logs.
     */
    private var contentFilters: List<ContentFilter>? = null

    public override fun getContentLayoutId(): Int {
        return LayoutIds.yst_activity_history
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-history.0.0.pv"
    }

    /**
     * Uses the page id without the ".pv" suffix, plus the historyFrom value read from the intent.
     */
    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(historyFrom, "ott-platform.ott-history.0.0")
    }

    override fun getPageSpmid(): String? {
        return PageReportHelper.getPageName(this)
    }

    override fun enableScreenOffAd(): Boolean {
        return AdHelper.enableScreenOffAd(this)
    }

    override fun isPollPlayState(): Boolean {
        return AdHelper.isPollPlayState(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Extras fall back to empty strings and false, so a missing "bundle_business" gives an empty
     * business and the default tab becomes index 0. The views are looked up before initViews and
     * loadBusinesses run, because both read viewPager, loadingView and optionComponent.
     */
    public override fun continueCreate(savedInstanceState: Bundle?) {
        historyFrom = BundleUtil.getString(intent.extras, "key_history_from", "")
        backHome = BundleUtil.getBoolean(intent.extras, "bundle_back_home", false)
        business = intent?.getStringExtra("bundle_business") ?: ""
        scene = BundleUtil.getString(intent.extras, "scene", "")
        InfoEyesReportHelper.reportVisit("tv_history_view", historyFrom)
        titleView = findViewById(IdRes2.title)
        titleView?.text = getString(StringRes2.yst_string_history)
        clearButton = findViewById(IdRes2.clear_button)
        NeuronReportHelper.reportExposure("ott-platform.ott-history.history-management.0.show")
        // A click branches on the button's current text: the fixed label opens the current page's
        // clear dialog, and any other text puts the current page into delete mode.
        clearButton?.setOnClickListener { view ->
            if ((view as? TextView)?.text == "清空历史") {
                fragments?.let {
                    // Falls back to -1 when there is no pager, so the bounds check fails and the
                    // click does nothing.
                    val index = viewPager?.currentItem ?: -1
                    if (index >= 0 && index < it.size) {
                        it[index]?.showClearDialog()
                    }
                }
            } else {
                fragments?.let {
                    val index = viewPager?.currentItem ?: -1
                    if (index >= 0 && index < it.size) {
                        // itemCount is compared with 0, so a page whose recycler view or adapter
                        // is null counts as not empty and still enters delete mode.
                        val isEmpty = it[index]?.recyclerView?.adapter?.itemCount == 0
                        if (!isEmpty) {
                            it[index]?.setInDeleteMode(true)
                            // Passes the flag that was just set, so the items take a selection
                            // state matching delete mode (true).
                            it[index]?.updateItemsSelection(
                                it[index]?.isInDeleteMode ?: false
                            )
                        }
                    }
                }

                NeuronReportHelper.reportClick("ott-platform.ott-history.history-management.0.click")
            }
        }
        // The loading view is driven by loadBusinesses: refreshing on request, then complete,
        // nothing or error by outcome.
        loadingView = LoadingImageView.attachTo(findViewById<ViewGroup>(IdRes2.loading_container))

        optionComponent = findViewById(IdRes2.option)

        viewPager = findViewById(IdRes2.viewpager)
        // Page changes are only used to send the tab click report in onPageSelected.
        viewPager?.addOnPageChangeListener(this)

        initViews()

        loadBusinesses()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request code 102 passes RESULT_OK back to the caller and finishes;
        // super is still called for every result.
        if (RESULT_OK == resultCode && requestCode == 102) {
            setResult(RESULT_OK)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun shouldReport(): Boolean = PageReportHelper.isTrackable(this)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts right after the base create, separately from the category request made in
        // continueCreate.
        loadContentFilter()
    }

    public override fun onDestroy() {
        super.onDestroy()

        // Cancels any pending content-filter request and drops the reference.
        contentFilterCall?.cancel()
        contentFilterCall = null

        if (accountObserver != null) {
            // Unsubscribes from the same five topics that initViews subscribed to, then nulls the
            // field so this runs once.
            BiliAccount.get(applicationContext)
                    .unsubscribe(accountObserver, Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE,
                            Topic.SIGN_OUT, Topic.CHANGE_TO_PERSONAL_MODE,
                            Topic.CHANGE_TO_LOGIN_HOME_MODE)
            accountObserver = null
        }
    }

    override fun onFocus(optionData: IOptionData?, prevOptionData: IOptionData?) {
        // Focus moving in the left option list switches the pager to that option's position, so
        // pages follow focus, not a click.
        optionData?.let { data -> viewPager?.setCurrentItem(data.position) }
    }

    override fun onPageSelected(position: Int) {
        // Example: with businesses [a, b, c] and business "b", selecting position 1 reports tab=b
        // and is_default_tab=1, and position 0 reports tab=a and is_default_tab=0; a position past
        // the list gets no tab entry.
        val params = mutableMapOf<String, String>()
        if (position in 0 until ((businesses?.size) ?: 0)) {
            params["tab"] = businesses?.get(position)?.business ?: ""
        }
        params["is_default_tab"] = if (indexOfBusiness(businesses) == position) "1" else "0"

        NeuronReportHelper.reportClick("ott-platform.ott-history.tab.all.click", params)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPause() {
        // The router lookup may return null, so the timer calls are optional; it stops on pause
        // and starts again on resume.
        val childrenModeManager = BLRouter.get(IChildrenModeManager::class.java)
        childrenModeManager?.stopTimer()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val childrenModeManager = BLRouter.get(IChildrenModeManager::class.java)
        childrenModeManager?.startTimer()

        // Posted to the component so the focus request runs after pending layout; the flag is
        // cleared whether or not it was set.
        if (needsFocusRestore) {
            optionComponent?.let { component ->
                component.post { component.requestFocusByPosition(indexOfBusiness(businesses)) }
            }
        }
        needsFocusRestore = false
    }

    //登录后，更改历史记录可见性
    fun updateLoginViews() {
        // Null when there is no current page; the == true checks below treat that as not in delete
        // mode.
        val inDeleteMode = currentFragment?.isInDeleteMode
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            historyLoginView?.visibility = View.GONE

            if (filterLayout != null) {
                filterLayout!!.visibility = if (contentFilters.isNullOrEmpty() ||
                        filterButton?.text.isNullOrEmpty() ||
                        inDeleteMode == true
                ) View.GONE else View.VISIBLE
            }

        } else {
            if (inDeleteMode == true) {
                historyLoginView?.visibility = View.GONE
            } else {
                historyLoginView?.visibility = View.VISIBLE
            }
            filterLayout?.visibility = View.GONE
        }
    }

    /**
     * Only SIGN_IN and the two mode-change topics trigger work here; ACCOUNT_INFO_UPDATE and
     * SIGN_OUT are subscribed to but reach no branch.
     */
    private inner class AccountObserver : PassportObserver {
        override fun onChange(topic: Topic) {
            if (Topic.SIGN_IN == topic) {
                // Filters are reloaded on every sign-in. If the activity is not stopped and the
                // home-mode switch is on, the account mode is stored and the handler returns
                // without reloading categories; otherwise focus moves to the default view and
                // categories reload.
                loadContentFilter()
                if (!isStop && BiliConfig.homeModeSwitch) {
                    HomeModeStorage.getInstance()
                            .setCurrentAccountMode(FoundationAlias.getFapp(), 1)
                    return
                }
                findViewById<View>(IdRes2.default_focus)?.requestFocus()
                loadBusinesses()
            } else if ((Topic.CHANGE_TO_PERSONAL_MODE == topic || Topic.CHANGE_TO_LOGIN_HOME_MODE == topic) && !isStop) {
                if (BiliConfig.homeModeSwitch) {
                    if (Topic.CHANGE_TO_PERSONAL_MODE == topic) {//切换到个人模式
                        HomeModeStorage.getInstance()
                                .setCurrentAccountMode(FoundationAlias.getFapp(), 1)
                    } else if (Topic.CHANGE_TO_LOGIN_HOME_MODE == topic) {
                        HomeModeStorage.getInstance()
                                .setCurrentAccountMode(FoundationAlias.getFapp(), 4)
                    }
                    updateLoginViews()
                    findViewById<View>(IdRes2.default_focus)?.requestFocus()
                    loadBusinesses()
                }
            }
        }
    }

    /**
     * The page at the pager's current item; null when there is no pager or adapter, or the index
     * is out of range.
     */
    private val currentFragment: HistoryFragment?
        get() {
            return viewPager?.let { vp ->
                fragments?.let { fragments ->
                    if (vp.currentItem in 0 until fragments.size) fragments[vp.currentItem]
                    else null
                }
            }
        }

    private fun initViews() {
        historyLoginView = findViewById(IdRes2.history_login_view)
        loginButton = findViewById(IdRes2.login_button)
        // Focus toggles fake bold on the login button; the filter button below does the same.
        loginButton?.setOnFocusChangeListener { _, b ->
            loginButton?.paint?.isFakeBoldText = b
        }

        filterLayout = findViewById(IdRes2.history_filter)
        filterButton = findViewById(IdRes2.filter_button)
        filterButton?.setOnFocusChangeListener { _, b ->
            filterButton?.paint?.isFakeBoldText = b
        }

        // The layout's text is kept when the stored filter text is empty, and updateLoginViews
        // hides the filter row while the button text is empty.
        updateFilterButtonText()

        // Opens a FilterScopeDialog over the current filters; its FilterChangeListener refreshes
        // the pages when the choice changes.
        filterButton?.setOnClickListener {
            if (contentFilters == null || contentFilters!!.isEmpty()) {
                BLog.e("content option is empty")
                return@setOnClickListener
            }
            val newFilterInstance = FilterScopeDialog(
                    contentFilters!!,
                    "我的历史",
                    FilterChangeListener(this))
            newFilterInstance.show(supportFragmentManager)
        }

        loginButton?.setOnClickListener {
            // The session id is built before the extend map and the login call, and login uses
            // request code 200.
            AccountHelper.buildLoginSessionId()
            val extend = AccountHelper.buildLoginExtend("ott-platform.ott-history.history-list.login.click")
            NeuronReportHelper.reportClick("ott-platform.ott-history.history-list.login.click")
            AccountHelper.login(
                    this,
                    200,
                    "5",
                    null, extend,
                    true
            )
        }

        // Subscribes once per activity; onDestroy removes the subscription.
        if (accountObserver == null) {
            accountObserver = AccountObserver()
            BiliAccount.get(this)
                    .subscribe(accountObserver, Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE,
                            Topic.SIGN_OUT, Topic.CHANGE_TO_PERSONAL_MODE,
                            Topic.CHANGE_TO_LOGIN_HOME_MODE)
        }

        // If the filter response has not arrived yet, contentFilters is null and the filter row
        // stays hidden until that response calls updateLoginViews again.
        updateLoginViews()

        // The login exposure is reported only while logged out, with the tourist id or an empty
        // string as session id.
        if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            val extend = HashMap<String, String>()
            extend["spm_id"] = "ott-platform.ott-history.history-list.login.click"
            extend["login_session_id"] = BiliConfig.touristId ?: ""
            NeuronReportHelper.reportExposure("ott-platform.ott-history.history-list.login.show", extend)

        }
    }

    /**
     * Each call starts a new request and overwrites contentFilterCall. On a response with null or
     * empty data the filter switch is set to "0"; the data, possibly null, is stored, the header
     * views are refreshed and the clear button is shown. A failure changes nothing, so earlier
     * filters and the clear button state remain.
     */
    private fun loadContentFilter() {
        contentFilterCall =
                ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
                        .contentFilter(BiliAccount.get(this).accessKey)
        contentFilterCall?.enqueueSafe(object : Callback<GeneralResponse<List<ContentFilter>>> {
            override fun onResponse(
                    call: Call<GeneralResponse<List<ContentFilter>>>,
                    response: Response<GeneralResponse<List<ContentFilter>>>
            ) {
                if (response.body()?.data == null || response.body()?.data!!.isEmpty()) {
                    ContentFilterSwitch.switchFilter("0")
                }
                contentFilters = response.body()?.data
                updateLoginViews()
                clearButton?.visibility = View.VISIBLE
            }

            override fun onFailure(call: Call<GeneralResponse<List<ContentFilter>>>, t: Throwable) {

            }
        })
    }

    private fun loadBusinesses() {
        // Each call shows the refreshing state first, then replaces the whole pager and option
        // list on a response.
        loadingView?.setRefreshing()

        ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
                .businesses(BiliAccount.get(this).accessKey, "", scene)
                .enqueue(object : Callback<GeneralResponse<List<Business>>> {
                    override fun onResponse(
                            call: Call<GeneralResponse<List<Business>>>, response: Response<GeneralResponse<List<Business>>>
                    ) {
                        // Stored even when null, so onPageSelected and onResume see the latest
                        // list.
                        val data = response.body()?.data

                        businesses = data

                        if (data?.isNotEmpty() == true) {
                            loadingView?.setRefreshComplete()
                        } else {
                            loadingView?.setRefreshNothing()
                        }

                        // Names are collected in server order, matching the adapter's page order,
                        // so option i maps to page i.
                        val businessNames = mutableListOf<String?>()
                        if (data != null) {
                            for (info in data) {
                                businessNames.add(info.name)
                            }
                        }

                        // A new adapter is built on every response; from now on fragments returns
                        // its pages. Null or empty data still builds an adapter.
                        viewPager?.adapter =
                                HistoryFragmentAdapter(supportFragmentManager, data, scene)

                        optionComponent?.let {
                            it.renderSingle(
                                    "我的历史",
                                    businessNames,
                                    this@VideoHistoryActivity
                            )
                            // Posted so it runs after renderSingle's views exist; when not
                            // resumed, focus is deferred to onResume through needsFocusRestore.
                            it.post {
                                if (isResume) {
                                    it.requestFocusByPosition(indexOfBusiness(data))
                                } else {
                                    needsFocusRestore = true
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<GeneralResponse<List<Business>>>, t: Throwable) {
                        // On failure only the error state is shown; businesses, the adapter and
                        // the option list keep their previous values.
                        loadingView?.setRefreshError(false)
                    }
                })
    }

    override fun attachBaseContext(newBaseContext: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBaseContext))
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every key event the activity dispatches is reported before it is handled.
        KeyEventReporter.report(event)
        return originDispatchKeyEvent(event)
    }

    private fun updateFilterButtonText() {
        // Applied only when the stored text is non-empty, so an empty value leaves the current
        // text in place.
        val buttonName = ContentFilterSwitch.getFilterButtonText()
        if (buttonName.isNotEmpty()) {
            filterButton?.text = buttonName
        }
    }

    /**
     * Returns focus to the last selected option; nothing happens when no option has been selected
     * yet.
     */
    fun focusLastOption() {
        optionComponent?.let {
            it.getLastSelectedOption()?.position?.let { position ->
                optionComponent?.requestFocusByPosition(position)
            }
        }
    }

    /**
     * Example: with business "b" and keys [a, b], the result is 1; a null list or no match returns
     * 0.
     */
    private fun indexOfBusiness(businesses: List<Business>?): Int {
        if (businesses != null) {
            val index = businesses.indexOfFirst { business == it.business }
            if (index >= 0) {
                return index
            }
        }
        return 0
    }

    /**
     * On a change it refreshes the current page at once, then posts a refresh of every page, so
     * the current page gets refreshHistory twice; the old and new values are not read.
     */
    class FilterChangeListener(private val activity: VideoHistoryActivity) : FilterChangeCallback {

        override fun onFilterChanged(old: String, new: String) {
            activity.updateFilterButtonText()

            activity.currentFragment?.refreshHistory()

            activity.filterButton?.post {
                activity.fragments?.let { fragments ->
                    for (fragment in fragments) {
                        fragment?.refreshHistory()
                    }
                }
            }
        }
    }

    /**
     * Called only while a pager child holds focus; true consumes the key, false lets
     * originDispatchKeyEvent pass it on.
     */
    private fun handleRemoteKey(event: KeyEvent?): Boolean {
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // When nothing focusable lies to the left inside the pager, focus goes back to the
                // option list.
                if (findNextFocus(viewPager, event) == null) {
                    focusLastOption()
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                // isAnyFragmentEmpty reads the current page's isFocusAtTopRow; when true, up goes
                // to the clear button if visible.
                if (isAnyFragmentEmpty) {
                    if (clearButton?.visibility == View.VISIBLE) {
                        clearButton?.requestFocus()
                        return true
                    }
                } else {
                    // At the top row in delete mode, up goes only to the clear button; if it is
                    // hidden the key is not consumed and the checks below are skipped.
                    if (isFocusAtTopRow && currentFragment?.isInDeleteMode == true) {
                        if (clearButton?.visibility == View.VISIBLE) {
                            clearButton?.requestFocus()
                            return true
                        }
                        return false
                    }

                    // Order matters: the login hint takes priority over the filter row at the top
                    // row.
                    if (historyLoginView?.visibility == View.VISIBLE && isFocusAtTopRow) {
                        loginButton?.requestFocus()
                        return true
                    }

                    if (filterLayout?.visibility == View.VISIBLE && isFocusAtTopRow) {
                        filterButton?.requestFocus()
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (findNextFocus(viewPager, event) == null) {
                    // Shakes the focused view at the edge. Across this file the second argument is
                    // false for horizontal presses and true for vertical ones.
                    ViewShakable.get().shake(currentFocus, false)
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (findNextFocus(viewPager, event) == null) {
                    ViewShakable.get().shake(currentFocus, true)
                    return true
                }
            }

            // Unlike the clear button path, menu enters delete mode even on an empty page; it is
            // consumed only when the current index is in range.
            KeyEvent.KEYCODE_MENU -> {
                fragments?.let { fragments ->
                    val index = viewPager?.currentItem ?: -1
                    if (index >= 0 && index < fragments.size) {
                        fragments[index]?.setInDeleteMode(true)
                        fragments[index]?.updateItemsSelection(
                            fragments[index]?.isInDeleteMode ?: false
                        )
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * hasFocus is true when the button itself or a descendant holds focus.
     */
    private val isClearButtonFocused: Boolean
        get() = (clearButton != null
                && clearButton!!.visibility == View.VISIBLE
                && clearButton!!.hasFocus())

    private val isOptionComponentFocused: Boolean
        get() = optionComponent?.hasFocus() ?: false

    private val hasFocusedPageChild: Boolean
        get() = viewPager?.focusedChild != null

    /**
     * Checks the header target from getFocusTargetView, so this is also true while the login
     * button is focused.
     */
    private val isFilterFocused: Boolean
        get() {
            val currentFocus = getFocusTargetView()
            return currentFocus?.isFocused ?: false
        }

    /**
     * The filter button wins when the filter row is visible; otherwise the login button when its
     * hint is visible; null when neither is shown.
     */
    private fun getFocusTargetView(): View? {
        var currentFocus: View? = null
        if (filterLayout != null && filterLayout!!.visibility == View.VISIBLE) {
            currentFocus = filterButton
        } else if (historyLoginView != null && historyLoginView!!.visibility == View.VISIBLE) {
            currentFocus = loginButton
        }

        return currentFocus
    }

    /**
     * Delegates to the current page's focusInTop; false when there is no current page.
     */
    private val isFocusAtTopRow: Boolean
        get() {
            var isTopRow = false
            viewPager?.let { pager ->
                val currentItem = pager.currentItem
                val fragments = fragments
                if (currentItem in 0 until (fragments?.size ?: 0)) {
                    val fragment = fragments?.get(currentItem)
                    if (fragment != null && fragment.focusInTop()) {
                        isTopRow = true
                    }
                }
            }
            return isTopRow
        }

    /**
     * Only the current page is consulted, and the value is that page's isFocusAtTopRow flag.
     */
    private val isAnyFragmentEmpty: Boolean
        get() {
            var isEmpty = false
            viewPager?.let { pager ->
                val currentItem = pager.currentItem
                val fragments = fragments
                if (currentItem in 0 until (fragments?.size ?: 0)) {
                    val fragment = fragments?.get(currentItem)
                    if (fragment != null && fragment.isFocusAtTopRow) {
                        isEmpty = true
                    }
                }
            }
            return isEmpty
        }

    /**
     * Null when there is no pager or its adapter is not a HistoryFragmentAdapter, as before the
     * first category response.
     */
    private val fragments: Array<HistoryFragment?>?
        get() = if (viewPager != null) {
            val adapter = viewPager!!.adapter as? HistoryFragmentAdapter
            adapter?.fragments
        } else {
            null
        }

    /**
     * While any page has isUpdateFlag set, every key is consumed, back included. Otherwise
     * non-back key-down events are routed by focus in this order: pager child, header target,
     * clear button, option list. Anything not consumed reaches super.dispatchKeyEvent.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        fragments?.let { fragments ->
            for (fragment in fragments) {
                if (fragment?.isUpdateFlag == true) {
                    return true
                }
            }
        }

        if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode != KeyEvent.KEYCODE_BACK) {
            if (hasFocusedPageChild) {
                if (handleRemoteKey(event)) {
                    return true
                }
            } else if (isFilterFocused) {
                when {
                    // Left goes to the clear button if visible, else to the option list, and is
                    // always consumed.
                    event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (clearButton?.visibility == View.VISIBLE) {
                            clearButton?.requestFocus()
                        } else {
                            focusLastOption()
                        }

                        return true
                    }
                    // Down is blocked with a shake only when the page list is empty or loading;
                    // otherwise default navigation runs.
                    event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (currentFragment?.isListEmpty == true) {
                            ViewShakable.get().shake(currentFocus, true)
                            return true
                        }

                        if (currentFragment?.isLoading == true) {
                            ViewShakable.get().shake(currentFocus, true)
                            return true
                        }
                    }
                    // Right and up only shake and are not consumed, so the default focus search
                    // still runs.
                    event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        ViewShakable.get().shake(currentFocus, false)
                    }
                    event.keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                        ViewShakable.get().shake(currentFocus, true)
                    }
                }
            } else if (isClearButtonFocused) {
                // Left returns to the option list and up is blocked with a shake; both are
                // consumed.
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    focusLastOption()

                    return true
                }

                if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    ViewShakable.get().shake(currentFocus, true)

                    return true
                }

                if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    val fragment = currentFragment
                    val adapter = fragment?.historyAdapter
                    val items = adapter?.items

                    // Blocks down only when the adapter has an item list of size 0; a null adapter
                    // or list does not block it.
                    if (items != null && items.size == 0) {
                        ViewShakable.get().shake(currentFocus, true)

                        return true
                    }

                    if (currentFragment != null && currentFragment!!.isLoading) {
                        ViewShakable.get().shake(currentFocus, true)

                        return true
                    }
                }
            } else if (isOptionComponentFocused) {
                // Right on an empty page selects the focused option (or position 0) and jumps to
                // the clear button or header target; it is consumed even when no target is found.
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && currentFragment?.isListEmpty == true) {
                    optionComponent?.let { component ->
                        component.selectByPosition(component.getFocusOption()?.position ?: 0)
                    }

                    if (clearButton?.visibility == View.VISIBLE) {
                        clearButton?.requestFocus()
                    } else {
                        val targetView = getFocusTargetView()
                        targetView?.requestFocus()
                    }

                    return true
                }

                if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Left only shakes and is not consumed.
                    ViewShakable.get().shake(currentFocus, false)
                }

                if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // Up or down inside a RecyclerView shakes at the list edge; neither is
                    // consumed, so default handling still runs.
                    val parent = currentFocus?.parent
                    if (parent is RecyclerView) {
                        val nextFocus = FocusFinder.getInstance()
                                .findNextFocus(parent, currentFocus, View.FOCUS_UP)
                        if (nextFocus == null) {
                            ViewShakable.get().shake(currentFocus, true)
                        }
                    }
                }

                if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    val parent = currentFocus?.parent
                    if (parent is RecyclerView) {
                        val nextFocus = FocusFinder.getInstance()
                                .findNextFocus(parent, currentFocus, View.FOCUS_DOWN)
                        if (nextFocus == null) {
                            ViewShakable.get().shake(currentFocus, true)
                        }
                    }
                }
            }
        }

        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leaves delete mode only on its key-down; the matching key-up, and back outside
            // delete mode, go to super.
            if (currentFragment?.isInDeleteMode == true && event.action == KeyEvent.ACTION_DOWN) {
                currentFragment?.setInDeleteMode(false)
                currentFragment?.updateItemsSelection(currentFragment?.isInDeleteMode ?: false)

                return true
            }
        }

        return super.dispatchKeyEvent(event)
    }

    companion object
}
