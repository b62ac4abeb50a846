/*
 * Hosts the history sub-page: a left tab list, a right pager of history pages, a filter switch and
 * a management button. The fragment reads two view models: historyViewModel, owned by this
 * fragment, and favViewModel, shared with the activity. UI state from historyViewModel is rendered
 * into loading, error, empty or content views. Filter changes and account events drive refreshes,
 * and a filter change that arrives before the fragment is started is deferred to onResume through
 * pendingRefresh. Key, back and edge events go first to the login tip helper or the current child
 * page, then to HistoryKeyHandler.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.DimenRes4
import app.core.FilterItemListener
import app.core.HistoryFavFilterConfig
import app.core.HistoryFavHost
import app.core.HistoryFavTabItemData
import app.core.HistoryKeyHandler
import app.core.HistorySubPageViewData
import app.core.HistoryTabUiState
import app.core.KeyValueCallback
import app.core.LayoutRes6
import app.core.PlaybackViewCallback
import app.core.StringResIds
import app.core.TabFilterItem
import app.core.findFilterButton
import app.core.findSwitchLayout
import app.core.getSwitchFilterValue
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.history.FilterScopeDialog
import com.galrator.tv.yst.ui.historyfav.view.HistoryFavViewModel
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipHelper
import com.galrator.tv.yst.ui.historyfav.view.primary.PageType
import com.galrator.tv.yst.ui.historyfav.view.sub.BaseSubPageFragment
import com.galrator.tv.yst.ui.historyfav.view.sub.BaseSubPagerAdapter
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.newFilter.HisFavFilterPopup
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.util.MessageEvent
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.tab.BaseTabItemData
import com.vallevan.lib.tab.TabLayout
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.res2String
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setVisible
import com.vallevan.secondary.databinding.SecondaryFragmentHistorySubLayoutBinding
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

class HistoryFragment : BaseSubPageFragment(), PlaybackViewCallback, LoginTipHelper.LoginTipListener {

    // ==================== Private Fields ====================

    private val historyViewModel by viewModels<HistoryViewModel>()
    /**
     * Scoped to the activity, so the refresh triggered by filterChangeListener and the page title
     * used in reports reach the shared history/favourite host, not only this page.
     */
    private val favViewModel by activityViewModels<HistoryFavViewModel>()

    /**
     * Created in initView, so it is null before then and key handling falls back to false.
     */
    private var playHistoryPresenter: HistoryKeyHandler? = null
    /**
     * Declared before filterMode because filterMode reads it during construction; swapping the two
     * declarations would make filterMode always 1.
     */
    private var filterConfig: HistoryFavFilterConfig? = HistoryFavFilterConfig()

    // 2: new filter popup, 1: normal filter dialog
    private var filterMode = if (filterConfig?.isFollowButtonEnabled() == true) 2 else 1
    /**
     * Created in onCreate; its pending callbacks are removed in onDestroy so the delayed adapter
     * fill cannot run afterwards.
     */
    private var mainHandler: Handler? = null

    /**
     * Ignores both keys and refreshes the shared view model on any change; both the scope dialog
     * and onLoginWallFocus call it.
     */
    private var filterChangeListener: KeyValueCallback = object : KeyValueCallback {
        override fun onKeyValue(oldKey: String, newKey: String) {
            favViewModel.refresh()
        }
    }
    /**
     * Inflated by HistoryKeyHandler; every filter button and switch lookup goes through it, so
     * those lookups do nothing while it is null.
     */
    private var filterBinding: ViewDataBinding? = null
    /**
     * Non-null exactly while a subscription is active; the null check in bindPlayHistoryButton
     * keeps repeated view setup from subscribing twice.
     */
    private var passportListener: PassportListener? = null
    /**
     * Set when a filter change arrives before STARTED, and cleared when handleFilterChanged
     * finally runs or in onDestroy.
     */
    private var pendingRefresh = false
    /**
     * Filled lazily by the loginWall getter and cleared on every account topic so the next read
     * takes it again from the current page.
     */
    private var loginWallCache: LoginWall? = null

    /**
     * Bound to the content view and cleared in onDestroy; every use goes through a safe call, so
     * callbacks after that do nothing.
     */
    private var binding: SecondaryFragmentHistorySubLayoutBinding? by ViewBindingBinder(
        SecondaryFragmentHistorySubLayoutBinding::class.java
    ) { it.getContentView() }

    // ==================== Private Methods - View Initialization ====================

    private fun initPlayHistoryPresenter() {
        // Must run before the button binding in initView, because both filter binders read the
        // filterBinding produced here.
        playHistoryPresenter = HistoryKeyHandler(binding, context, this, filterMode)
        filterBinding = playHistoryPresenter?.inflateFilterLayout()
        playHistoryPresenter?.updateLayoutParams()
    }

    private fun bindManagerButton() {
        binding?.tvHistoryManager?.setOnClickListener { view ->
            this.onManagementButtonClick(view)
        }
    }

    private fun bindPlayHistoryButton() {
        binding?.tvPlayHistoryButton?.run {

            // Inside run, this is the button itself, so its own paint turns fake-bold while it
            // holds focus.
            setOnFocusChangeListener { v, hasFocus -> onPlayHistoryFocusChanged(this, v, hasFocus) }

            // Mode 2 removes the button's left margin.
            if (filterMode == 2) {
                setLeftMargin(0)
            }
        }

        // Bind corresponding listener based on filter mode
        when (filterMode) {
            // Any value other than 1 or 2 also gets the normal dialog button.
            1 -> bindNormalFilterButton()
            2 -> bindNewFilterButton()
            else -> bindNormalFilterButton()
        }

        binding?.tvPlayHistoryButton?.setOnClickListener { view ->
            onLoginSyncClick(view)
        }

        // Register global login listener if not already done
        if (passportListener == null) {
            passportListener = PassportListener()
            // Subscribed once per fragment and removed with unsubscribeAll in onDestroy;
            // PassportListener handles all five topics.
            BiliAccount.get(context).subscribe(
                passportListener,
                Topic.SIGN_IN,
                Topic.ACCOUNT_INFO_UPDATE,
                Topic.SIGN_OUT,
                Topic.CHANGE_TO_PERSONAL_MODE,
                Topic.CHANGE_TO_LOGIN_HOME_MODE
            )
        }

        // Sets the initial visibility of the login row and filter switch, treating a missing
        // current page as not in delete mode.
        onFocusChanged(
            (getCurrentFragment() as? HistoryEditControl)?.deleteMode.orFalse(),
        )
    }

    /**
     * ViewPager2 keeps its pages in a RecyclerView as its first child; the safe cast gives null if
     * that child is missing or of another type.
     */
    private fun getRightPageRecyclerView(): RecyclerView? =
        binding?.vpRightPage?.getChildAt(0) as? RecyclerView

    private fun setupViewPager() {
        // Keep the pager's inner RecyclerView from taking focus
        getRightPageRecyclerView()?.apply {
            setFocusable(false)
            setFocusableInTouchMode(false)
        }
    }

    // ==================== Private Methods - Refresh Logic ====================

    private fun refreshHistoryData() {
        // Runs the data refresh first, then a page refresh that keeps the current page (reloadPage
        // false) for the current page name.
        historyViewModel.refreshHistoryData()
        refreshHistory()
    }

    private fun refreshHistory(reloadPage: Boolean = false) {
        historyViewModel.refresh(reloadPage, historyViewModel.getPageViewData()?.pageName)
    }

    // Reloads the pages once the fragment is started, otherwise defers until onResume
    private fun handleFilterChanged() {
        // When STARTED, only the visible page reloads; the other history pages just have their
        // refreshing indicator turned off. Example: a filter change arriving while stopped sets
        // pendingRefresh, and onResume replays this method.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingRefresh = false
            BLog.d(TAG, "handleFilterChanged setFilterButtonText ")
            updateFilterButtonText()
            val primary = getCurrentFragment() as? HistoryEditControl
            primary?.reloadData()
            for (fragment in childFragmentManager.fragments) {
                if (fragment is HistoryEditControl && fragment != primary) {
                    fragment.setRefreshing(false)
                }
            }
        } else {
            pendingRefresh = true
        }
    }

    // ==================== Private Methods - UI Updates ====================

    // Uses the configured button text, falling back to the filter switch text
    private fun updateFilterButtonText() {
        // An empty configured title counts as missing. If both sources give empty text, the button
        // keeps its previous text.
        val switch = filterConfig?.getHistoryButtonTitle()?.takeIf { it.isNotEmpty() } ?: ContentFilterSwitch.getFilterButtonText()
        BLog.d(TAG, "setFilterButtonText $switch")
        if (switch.isNotEmpty()) {
            filterBinding?.findFilterButton()?.text = switch
        }
    }

    /**
     * The order of branches sets priority: a state that is loading and also carries a failure
     * shows loading. The error and empty branches clear the tabs and, if this view held focus,
     * hand focus to the host's fake view so it is not lost with the removed tabs.
     */
    private fun renderUiState(state: HistoryTabUiState) {
        val error = state.failure
        when {
            state.isLoading -> showLoading(false)
            error != null -> {
                if (view?.hasFocus().orFalse()) {
                    (activity as? HistoryFavHost)?.requestFakeFocus()
                }
                showError(false, error.message)
                getTabLayout()?.setTabData(null)
            }
            state.viewData.isNullOrEmpty() -> {
                if (view?.hasFocus().orFalse()) {
                    (activity as? HistoryFavHost)?.requestFakeFocus()
                }
                showNothing()
                getTabLayout()?.setTabData(null)
                // Only the empty branch shows the login tip at once; the content branch does so
                // after the pages are filled.
                showLoginTip()
            }
            else -> {
                showContent()
                renderSuccessState(state)
            }
        }
    }

    private fun renderSuccessState(state: HistoryTabUiState) {
        // Tabs are filled at once, while the pages are filled only after the new adapter is
        // attached.
        getTabLayout()?.setTabData(state.viewData)

        // Create a new SubPagerAdapter instance and attach it empty.
        val newAdapter = createPagerAdapter()
        // Attaching an empty adapter first replaces the old pages. The real list is set 50 ms
        // later, and the login tip is shown then too.
        newAdapter.setDataAndNotify(emptyList<HistorySubPageViewData>())
        getPager()?.adapter = newAdapter

        // Fill the adapter after a short delay
        mainHandler?.postDelayed({
            // Skips the fill if the fragment has left its activity during the delay; a null pages
            // list becomes an empty one.
            if (isAdded && !isDetached && activity != null) {
                newAdapter.setDataAndNotify(state.pages ?: emptyList())
                showLoginTip()
            }
        }, 50L)

        // Stored right away, so pagerAdapter already points at the new adapter while it is still
        // empty.
        pagerAdapter = newAdapter
    }

    private fun onManagementButtonClick(view: View) {
        // Nothing happens unless the visible page is a HistoryEditControl.
        val editControl = getCurrentFragment() as? HistoryEditControl ?: return

        // With the login wall on, the button shows the wall's toast, starts login and reports the
        // click, without entering delete mode.
        if (LoginTipHelper.isLoginWallEnabled()) {
            LoginTipHelper.showLongToast(loginWall?.toastText)
            LoginTipHelper.launchLogin(getCurrentFragment()!!, true)
            val primaryTabName = historyViewModel.getPageViewData()?.pageName
            val subTabName = (getTabLayout()?.selectedItem as? HistoryFavTabItemData)?.tabName ?: ""
            reportManagement(primaryTabName, subTabName)
            return
        }

        // This text is the one onHidden puts on the button, so a click in that state refreshes the
        // page instead of entering delete mode.
        if ((view as? TextView)?.text == "清空历史") {
            editControl.refreshData()
            return
        }

        // Delete mode starts only on a non-empty page, at position 0, and only that path or the
        // login-wall path is reported.
        if (editControl.getAdapter().getItemCount() != 0) {
            editControl.setDeleteHistoryMode(true)
            editControl.enterDeleteHistoryMode(0)
            val primaryTabName = historyViewModel.getPageViewData()?.pageName
            val subTabName = (getTabLayout()?.selectedItem as? HistoryFavTabItemData)?.tabName ?: ""
            reportManagement(primaryTabName, subTabName)
        }
    }

    private fun reportManagement(primaryTabName: String?, subTabName: String) {
        // A missing primary tab name is sent as an empty string.
        NeuronReportHelper.reportClick(
            "ott-platform.history-and-favourite.management-button.0.click",
            mapOf("primary_tab" to (primaryTabName ?: ""), "secondary_tab" to subTabName)
        )
    }

    private fun onLoginSyncClick(view: View) {
        // Builds a new session id before the login call; the report below is sent right after
        // login is started.
        AccountHelper.buildLoginSessionId()
        AccountHelper.login(
            this,
            200,
            "5",
            null,
            AccountHelper.buildLoginExtend(
                "ott-platform.history-and-favourite.login-syn-button.0.click"
            ),
            true,
        )
        val primaryTabName = historyViewModel.getPageViewData()?.pageName
        NeuronReportHelper.reportClick(
            "ott-platform.history-and-favourite.login-syn-button.0.click",
            mapOf("primary_tab" to (primaryTabName ?: ""), "spmid" to "ott-platform.history-and-favourite.0.0")
        )
    }

    /**
     * An empty filter list only logs, yet the show-range click is still reported.
     */
    private fun onNewFilterClick(view: View) {
        val options = historyViewModel.getFilterItems()
        if (options.isNullOrEmpty()) {
            BLog.e("content option is empty")
        } else {
            // The popup is anchored to the switch layout and, when it runs its callback, focus
            // returns to the clicked view.
            filterBinding?.findSwitchLayout()?.let { layout ->
                showFilterPopup(layout) { view.requestFocus() }
            }
        }
        reportFilterShowRange()
    }

    private fun onNormalFilterClick(view: View) {
        showFilterScopeDialog()
        reportFilterShowRange()
    }

    private fun reportFilterShowRange() {
        val primaryTabName = historyViewModel.getPageViewData()?.pageName
        NeuronReportHelper.reportClick(
            "ott-platform.history-and-favourite.show-range.0.click",
            mapOf("primary_tab" to (primaryTabName ?: ""), "spmid" to "ott-platform.history-and-favourite.0.0")
        )
    }

    private fun reportFilterChoose(type: String) {
        // Only the value "1" maps to the first label; any other option, including an empty one,
        // maps to the second.
        val chooseRange = if (type == "1") {
            "登录"
        } else {
            "游客"
        }

        val primaryTabName = historyViewModel.getPageViewData()?.pageName
        NeuronReportHelper.reportClick(
            "ott-platform.personal-info.show-range.choose.click",
            mapOf(
                "page_name" to favViewModel.pageTitle(),
                "choose_range" to chooseRange,
                "primary_tab" to (primaryTabName ?: "")
            )
        ) {
            // For one fixed page title, the callback passes false for primary_tab through
            // setParam.
            if (favViewModel.pageTitle() == "历史/收藏") {
                it.setParam("primary_tab", false)
            }
        }
    }

    private fun onPlayHistoryFocusChanged(textView: TextView, view: View, hasFocus: Boolean) {
        // This and the two focus handlers below behave the same: the text is fake-bold only while
        // focused.
        textView.paint?.isFakeBoldText = hasFocus
    }

    private fun onNewFilterFocusChanged(textView: TextView, view: View, hasFocus: Boolean) {
        textView.paint?.isFakeBoldText = hasFocus
    }

    private fun onNormalFilterFocusChanged(textView: TextView, view: View, hasFocus: Boolean) {
        textView.paint?.isFakeBoldText = hasFocus
    }

    /**
     * Only the switch layout gets the click listener here, unlike the normal mode, where the
     * button itself opens the dialog.
     */
    private fun bindNewFilterButton() {
        filterBinding?.let { fb ->
            val btnFilter = fb.findFilterButton() ?: return@let
            btnFilter.setOnFocusChangeListener { v, hasFocus -> onNewFilterFocusChanged(btnFilter, v, hasFocus) }

            BLog.d(btnFilter.TAG, "newFilterBtnClick setFilterButtonText ")
            updateFilterButtonText()
        }
        filterBinding?.findSwitchLayout()?.setOnClickListener { v -> onNewFilterClick(v) }
    }

    private fun bindNormalFilterButton() {
        filterBinding?.let { fb ->
            val btnFilter = fb.findFilterButton() ?: return@let
            btnFilter.setOnFocusChangeListener { v, hasFocus -> onNormalFilterFocusChanged(btnFilter, v, hasFocus) }

            BLog.d(btnFilter.TAG, "normalFilterBtnClick setFilterButtonText ")
            updateFilterButtonText()
            btnFilter.setOnClickListener { v -> onNormalFilterClick(v) }
        }
    }

    // ==================== Private Methods - Filter ====================

    private fun showFilterPopup(view: View, filterTabItems: () -> Unit) {
        // Child item clicks are the only popup events handled, and they pass the item's tab type
        // on as the new filter option.
        val popup = HisFavFilterPopup(context, view, 1, "10", filterTabItems)
        popup.setFilterListener(object : FilterItemListener {
            override fun onFavNewFilterItemClick(filterItem: TabFilterItem, position: Int) = Unit
            override fun onFavNewFilterItemChildClick(view: View?, filterItem: TabFilterItem, pos: Int) {
                onLoginWallFocus(filterItem.getTabType(), popup)
            }
        })
        popup.show()
    }

    private fun showFilterScopeDialog() {
        // No dialog is shown when the filter list is null or empty.
        val options = historyViewModel.getFilterItems()
        if (!options.isNullOrEmpty()) {
            FilterScopeDialog(
                historyViewModel.getFilterItems()!!,
                favViewModel.pageTitle(),
                filterChangeListener,
                historyViewModel.getPageViewData()?.pageName
            ).show(parentFragmentManager)
        }
    }

    // ==================== Override Methods - BaseSubPageFragment ====================

    override fun onDismiss() {
        // Gives focus back to the filter switch when a popup or dialog closes.
        filterBinding?.findSwitchLayout()?.requestFocus()
    }

    override fun onLoginWallFocus(option: String, popupWindow: HisFavFilterPopup?) {
        BLog.d(TAG, "filterChange $option")
        // The old value is read before switchFilter so the posted block can compare it with the
        // new option. Example: choosing the option already active dismisses the popup without an
        // event or refresh.
        val oldName = getSwitchFilterValue()
        ContentFilterSwitch.switchFilter(option)
        reportFilterChoose(option)

        // Runs after the current frame; the popup is dismissed whether or not the value changed,
        // but nothing is posted if the view is gone.
        view?.post {
            if (oldName != option) {
                EventBusUtil.sendNormalEvent(MessageEvent("1"))
                filterChangeListener.onKeyValue(oldName, option)
            }

            popupWindow?.dismiss()
        }
    }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        BLog.e(TAG, "delegateKeyEvent event=$event")
        // The login tip gets the event first, and a handled back key stops it from reaching the
        // presenter.
        if (LoginTipHelper.handleBackKey(event)) 
        {
            return true
        }
        // A missing presenter or an unhandled key both return false.
        return playHistoryPresenter?.handleKeyEvent(event) == true
    }

    override fun getContentLayoutId(): Int = LayoutRes6.secondary_fragment_history_sub_layout

    /**
     * Reads the login wall from the visible child page only on a cache miss. While no page is
     * visible, the value stays null and is looked up again on the next read.
     */
    override val loginWall: LoginWall? get() {
        if (loginWallCache == null) {
            getCurrentFragment()?.let { loginWallCache = (it as LoginTipHelper.LoginTipActions).loginWall }
            BLog.d(TAG, "loginWall ${loginWallCache?.focus}")
        }
        return loginWallCache
    }

    override fun initData() {
        // These three collectors run on lifecycleScope until the fragment is destroyed, and not
        // only while it is started; this is why handleFilterChanged checks the lifecycle itself.
        lifecycleScope.launch { 
            historyViewModel.state.collect { state ->
                renderUiState(state)
            }
        }
        lifecycleScope.launch { 
            historyViewModel.events.collect {
                handleFilterChanged()
            }
        }
        lifecycleScope.launch { 
            favViewModel.eventFlow.collect {
                updateFilterButtonText()
            }
        }
        // Starts the first load after the collectors are in place, so its first state is rendered.
        refreshHistoryData()
    }

    override fun initView() {
        // The base view setup runs first, and the bindings follow the presenter, which inflates
        // the filter layout they use.
        super.initView()
        initPlayHistoryPresenter()
        bindManagerButton()
        bindPlayHistoryButton()
        setupViewPager()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request 102 closes the activity, and it passes OK on to the
        // activity's caller.
        if (Activity.RESULT_OK == resultCode && requestCode == 102) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        // In delete mode, false is returned before any focus handling.
        val editControl = getCurrentFragment() as? HistoryEditControl
        if (editControl?.deleteMode.orFalse()) {
            return false
        }

        val primaryViewHasFocus = getCurrentFragment()?.view?.hasFocus().orFalse()
        val tabHasFocus = getTabLayout()?.hasFocus().orFalse()
        val selfHasFocus = view?.hasFocus().orFalse()

        // Focus is somewhere in this fragment but neither in the page nor on the tabs, so it moves
        // to the default target and the key is consumed.
        if (!primaryViewHasFocus && !tabHasFocus && selfHasFocus) {
            requestDefaultFocus()
            return true
        }

        if (tabHasFocus) {
            // From the tabs, Back moves focus to foreignAgent instead of leaving the page.
            foreignAgent?.requestDefaultFocus()
            return true
        }

        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posting on the main looper lets renderSuccessState's delayed fill run on the UI thread.
        mainHandler = Handler(Looper.getMainLooper())
        // Arguments are parsed before the view exists, so the page data read in initData and in
        // reports is already set.
        historyViewModel.parseArguments(arguments)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        passportListener?.let {
            BiliAccount.get(context).unsubscribeAll(it)
            passportListener = null
        }
        // Removing every callback and message drops any delayed adapter fill still waiting.
        mainHandler?.removeCallbacksAndMessages(null)
        pendingRefresh = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BLog.d(TAG, "onDestroyView")
    }

    override fun onResume() {
        super.onResume()
        // Retry loading after an error, otherwise apply a deferred filter change
        if (historyViewModel.state.value.failure != null) {
            refreshHistoryData()
        } else if (pendingRefresh) {
            handleFilterChanged()
        }
    }

    override fun onTabFocusChanged(tab: BaseTabItemData, position: Int, hasFocus: Boolean) {
        // Only focus gain is reported, with empty strings for missing tab, page or source names.
        if (hasFocus) {
            val subTabName = (tab as? HistoryFavTabItemData)?.tabName
            NeuronReportHelper.reportClick(
                "ott-platform.history-and-favourite.secondary-tab.0.click",
                mapOf(
                    "secondary_tab" to (subTabName ?: ""),
                    "primary_tab" to (historyViewModel.getPageViewData()?.pageName ?: ""),
                    "spmid" to "ott-platform.history-and-favourite.0.0",
                    "from_spmid" to (favViewModel.fromSpmid() ?: "")
                )
            )
        }
    }

    override fun onHidden() {
        // Switches the header to delete-mode form: login row hidden, hint shown, and a bold
        // manager button whose text onManagementButtonClick checks for, moved to the larger left
        // margin.
        binding?.apply {
            llPlayHistoryLogin.setVisible(false)
            tvHistoryHint.setVisible(true)
            tvHistoryManager.setVisible(true)
            tvHistoryHint.text = "按【返回键】退出历史管理"
            tvHistoryManager.boldStyle()
            tvHistoryManager.text = "清空历史"
            (tvHistoryManager.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.leftMargin = DimenRes4.px_438.res2Dimension()
                tvHistoryManager.layoutParams = params
            }
        }
    }

    override fun handleStartEdgeTouch(): Boolean {
        // Always consumes the event. In delete mode, edit mode is left first and the focus move is
        // posted so it runs after that exit.
        val primary = getCurrentFragment() as? HistoryEditControl
        if (primary != null) {
            if (primary.deleteMode) {
                primary.exitEditMode()
                view?.post {
                    foreignAgent?.requestDefaultFocus()
                }
            } else {
                foreignAgent?.requestDefaultFocus()
            }
        }
        return true
    }

    override fun onShown() {
        // Restores the normal header: hint hidden, regular button style, the management label and
        // the smaller left margin.
        binding?.apply {
            tvHistoryHint.setVisible(false)
            tvHistoryManager.setVisible(true)
            tvHistoryManager.normalStyle()
            tvHistoryManager.text = StringResIds.secondary_history_management.res2String()
            (tvHistoryManager.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.leftMargin = DimenRes4.px_82.res2Dimension()
                tvHistoryManager.layoutParams = params
            }
        }
    }

    override fun requestDefaultFocus(retryCount: Int): Boolean {
        // No default focus while loading or without tabs
        val state = historyViewModel.state.value
        // Refuses default focus while loading or while the tab list has no data, so focus is never
        // sent to an empty page.
        return if (!state.isLoading && !getTabLayout()?.getTabData().isNullOrEmpty()) {
            super.requestDefaultFocus(retryCount)
        } else {
            false
        }
    }

    override fun handleEndEdgeTouch(): Boolean {
        // Acts only when the pager page matches the selected tab. The page's own default focus is
        // tried first, then the presenter's initial focus; a missing presenter gives false.
        return if (getPager()?.currentItem == getTabLayout()?.selectedPosition) {
            val deleteMode = (getCurrentFragment() as? KeyDelegable)?.requestDefaultFocus().orFalse()
            if (!deleteMode) {
                playHistoryPresenter?.requestInitialFocus() ?: false
            } else {
                true
            }
        } else {
            false
        }
    }

    override fun onFocusChanged(deleteMode: Boolean) {
        // Logged in, the login row is hidden and the filter switch shows only outside delete mode,
        // and only when filter items exist and the button has text.
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            binding?.llPlayHistoryLogin?.setVisible(false)
            val hasFilterText = !historyViewModel.getFilterItems().isNullOrEmpty() &&
                filterBinding?.findFilterButton()?.text.isNullOrEmpty().not()
            if (hasFilterText && !deleteMode) {
                filterBinding?.findSwitchLayout()?.setVisible(true)
            } else {
                filterBinding?.findSwitchLayout()?.setVisible(false)
            }
            return
        }

        // Logged out, the filter switch is always hidden and the login row shows only when the
        // login wall is off and the page is not in delete mode.
        filterBinding?.findSwitchLayout()?.setVisible(false)
        when {
            LoginTipHelper.isLoginWallEnabled() -> binding?.llPlayHistoryLogin?.setVisible(false)
            deleteMode -> binding?.llPlayHistoryLogin?.setVisible(false)
            else -> binding?.llPlayHistoryLogin?.setVisible(true)
        }
    }

    fun showLoginTip() {
        // Anchors the mask to the filter switch, which may be null, and passes the current login
        // wall, which loads it into the cache if needed.
        LoginTipHelper.showMaskIfNeeded(this, filterBinding?.findSwitchLayout(), false, loginWall, this)
    }

    // ==================== Delegable Methods ====================

    override fun getTabLayout(): TabLayout? = binding?.rvLeftTab
    override fun getPager(): ViewPager2? = binding?.vpRightPage
    /**
     * A new adapter is created for each successful render rather than reused.
     */
    override fun createPagerAdapter(): BaseSubPagerAdapter = HistorySubPagerAdapter(this)
    override fun requestFakeFocus() {
        binding?.fakeView?.requestFocus()
    }

    private inner class PassportListener : PassportObserver {
        /**
         * Every topic clears the cached login wall and reads it again at once, so later reads
         * match the new account state.
         */
        override fun onChange(topic: Topic) {
            BLog.d(TAG, "BiliAccountListener topic$topic")
            loginWallCache = null
            loginWall
            if (Topic.SIGN_OUT == topic) {
                LoginTipHelper.reportLoginResult(this@HistoryFragment, false, 0)
            }
            if (Topic.SIGN_IN == topic) {
                // On sign-in, data is refreshed first. If the page is started and the home mode
                // switch is on, only the stored account mode is set; otherwise the page is
                // refreshed, reloading it only when the host shows the all-history page type.
                historyViewModel.refreshHistoryData()
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
                    BiliConfig.homeModeSwitch
                ) {
                    HomeModeStorage.getInstance()
                        .setCurrentAccountMode(FoundationAlias.getFapp(), 1)
                } else {
                    val reloadPage = (activity as? HistoryFavHost)
                        ?.pageViewData?.pageType == PageType.AllHistory.type
                    refreshHistory(reloadPage)
                }
                LoginTipHelper.reportLoginResult(this@HistoryFragment, false, 1)
            } else if (
                (Topic.CHANGE_TO_PERSONAL_MODE == topic || Topic.CHANGE_TO_LOGIN_HOME_MODE == topic)
                && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                && BiliConfig.homeModeSwitch
            ) {
                // The two mode topics store different account modes but then do the same thing:
                // update visibility for the current delete mode and refresh the page.
                if (Topic.CHANGE_TO_PERSONAL_MODE == topic) {
                    HomeModeStorage.getInstance()
                        .setCurrentAccountMode(FoundationAlias.getFapp(), 1)
                } else {
                    HomeModeStorage.getInstance()
                        .setCurrentAccountMode(FoundationAlias.getFapp(), 4)
                }
                val deleteMode = (getCurrentFragment() as? HistoryEditControl)?.deleteMode.orFalse()
                onFocusChanged(deleteMode)
                refreshHistory(
                    (activity as? HistoryFavHost)
                        ?.pageViewData?.pageType == PageType.AllHistory.type
                )
            }
        }
    }

    /**
     * Lets outside code reach the base key handling and skip this class's login tip and presenter
     * steps.
     */
    fun superDelegateKeyEvent(event: KeyEvent?): Boolean = super.delegateKeyEvent(event)
    /**
     * Returns null while the presenter is not yet created.
     */
    fun getPlayHistoryPresenterView(): View? = playHistoryPresenter?.findDefaultFocusView()
    /**
     * Returns the first visible child in the manager's order, or null when the fragment is not
     * added or no child is visible.
     */
    fun getCurrentFragment(): Fragment? {
        if (isAdded) {
            for (fragment in childFragmentManager.fragments) {
                if (fragment.isVisible) {
                    return fragment
                }
            }
        }
        return null
    }
}
