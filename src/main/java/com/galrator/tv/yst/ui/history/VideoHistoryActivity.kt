/*
 * Shows viewing history as one ViewPager page per business category, with a left-side option list
 * that mirrors the pages in the same order. continueCreate reads the intent extras, wires the
 * views and starts the category request, and onCreate separately starts the content-filter
 * request. updateViewVisibility is where the login prompt, the filter row and the manager button
 * come together, using the login state, the loaded filters and the current page's delete mode.
 * dispatchKeyEvent moves D-pad focus between the left side, the header buttons, the manager button
 * and the current page, and shakes the focused view at edges. An account observer reloads data
 * after sign-in or home-mode changes.
 */
package com.galrator.tv.yst.ui.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.core.LayoutResIds
import app.core.StringResIds
import app.core.ViewIds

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
import com.galrator.tv.yst.base.findNextFocus
import com.galrator.tv.yst.base.LeftSideOptionComponent
import com.galrator.tv.yst.base.component.NoAnimViewPager
import com.galrator.tv.yst.base.inter.IOptionData
import com.galrator.tv.yst.base.inter.LeftSideCallback
import com.galrator.tv.yst.player.utils.ViewUtils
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

/**
 * The page-change callbacks report tab clicks, and the LeftSideCallback focus events switch the
 * visible page, so the left list and the pager stay in step.
 */
class VideoHistoryActivity : BaseActivity(), IPvTracker, ViewPager.OnPageChangeListener, LeftSideCallback {
    private var switchLayout: View? = null
    private var filterButton: TextView? = null
    private var loginView: View? = null
    private var historyFrom: String? = null
    private var fromSpmid: String? = null
    private var backHome: Boolean? = null
    private var hintView: TextView? = null
    private var managerView: TextView? = null
    private var playButton: TextView? = null

    private var loadingView: LoadingImageView? = null
    private var viewPager: NoAnimViewPager? = null
    private var leftSideComponent: LeftSideOptionComponent? = null
    private var accountObserver: AccountChangeObserver? = null
    /**
     * Categories from the last successful load, in adapter order, so page i and left option i both
     * stand for businesses[i]; onPageSelected and onResume read it.
     */
    private var businesses: List<Business>? = null
    /**
     * Set when the category load finishes while the activity is not resumed; onResume consumes it
     * and then clears it.
     */
    private var pendingFocusRestore = false

    /**
     * Kept so a later loadContentFilter or onDestroy can cancel a request that is still running.
     */
    private var contentFilterCall: BiliCall<GeneralResponse<MutableList<ContentFilter>>>? = null
    /**
     * Null until the filter request answers; null or empty keeps the filter row hidden and makes
     * the filter button only log.
     */
    private var contentFilters: MutableList<ContentFilter>? = null

    /**
     * Business key from the intent used to choose the initial tab; businessIndex falls back to
     * page 0 when no category matches it.
     */
    private var businessName: String = ""
    /**
     * Passed both to the categories request and to the page adapter.
     */
    private var scene: String? = ""

    override fun getContentLayoutId(): Int {
        return LayoutResIds.activity_play_history
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // Each extra has a default, so a missing extra gives an empty string or false.
        historyFrom = BundleUtil.getString(this.intent.extras, "key_history_from", "")
        fromSpmid = BundleUtil.getString(this.intent.extras, "from_spmid", "")
        backHome = BundleUtil.getBoolean(this.intent.extras, "bundle_back_home", false)
        businessName = intent?.getStringExtra("bundle_business") ?: ""
        scene = BundleUtil.getString(this.intent.extras, "scene", "")

        InfoEyesReportHelper.reportVisit("tv_history_view", historyFrom)

        hintView = findViewById(ViewIds.history_hint)
        hintView?.setText(getString(StringResIds.manage_history))
        managerView = findViewById(ViewIds.history_manager)
        NeuronReportHelper.reportExposure("ott-platform.ott-history.history-management.0.show")
        // The branch depends on the button's current label: the fixed clear-all label opens the
        // current page's delete-all dialog; any other label puts the current page into delete
        // mode.
        managerView?.setOnClickListener { v: View ->
            if ((v as? TextView)?.text == "清空历史") {
                // The index check also returns early while the pager has no
                // HistoryFragmentAdapter, because fragmentArray is null then.
                viewPager?.currentItem?.let { index ->
                    fragmentArray()?.takeIf { index in it.indices }?.let { fragments ->
                        fragments[index]?.showDeleteAllDialog()
                    }

                }
            } else {
                viewPager?.currentItem?.let { index ->
                    fragmentArray()?.takeIf { index in it.indices }?.let { fragments ->
                        val hasVideos = fragments[index]?.recyclerView?.adapter?.itemCount != 0
                        // Delete mode is entered only on a page whose adapter reports items, so an
                        // empty list never shows the delete UI.
                        if (hasVideos) {
                            fragments[index]?.deleteHistoryMode = true
                            fragments[index]?.enterDeleteHistoryMode()
                        }
                    }

                }
                // Only the delete-mode branch reports a click; opening the clear-all dialog
                // reports nothing here.
                NeuronReportHelper.reportClick("ott-platform.ott-history.history-management.0.click")
            }
        }
        loadingView = LoadingImageView.attachTo(findViewById(ViewIds.loading_view_content))

        leftSideComponent = findViewById(ViewIds.left_side_component)
        viewPager = findViewById(ViewIds.viewpager)
        // This activity is the listener, which routes page changes to onPageSelected.
        viewPager?.addOnPageChangeListener(this)

        // Must run before the from_topbar check below, because initViews is what assigns
        // switchLayout; earlier, the check would act on null.
        initViews()

        // Opened from the top bar, the filter row stays hidden; updateViewVisibility applies the
        // same extra on every later refresh.
        if (BundleUtil.getBoolean(this.intent.extras, "from_topbar", false)) {
            switchLayout?.visibility = View.INVISIBLE
        }

        // Started last because its callback writes to viewPager and leftSideComponent, which are
        // looked up above.
        loadBusinesses()
    }

    /**
     * Logged in: the login prompt is gone, and the filter row is visible only when the activity
     * was not opened from the top bar, filters are loaded, the button has text and the page is not
     * editing. Example: two filters and a labelled button, but delete mode on, give INVISIBLE.
     * Logged out: the row is GONE, and the prompt shows unless the page is editing.
     */
    fun updateViewVisibility() {
        val isFromTopNav = BundleUtil.getBoolean(this.intent.extras, "from_topbar", false)
        // Null when there is no current page; the == true checks below treat that as not editing.
        val editingHistory = currentFragment()?.deleteHistoryMode
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            loginView?.visibility = View.GONE
            switchLayout?.apply {
                visibility = when {
                    isFromTopNav -> View.INVISIBLE
                    contentFilters.isNullOrEmpty() -> View.INVISIBLE
                    filterButton?.text.isNullOrEmpty() || editingHistory == true -> View.INVISIBLE
                    else -> View.VISIBLE
                }
            }
        } else {
            if (editingHistory == true) {
                loginView?.visibility = View.GONE
            } else {
                loginView?.visibility = View.VISIBLE
            }

            switchLayout?.visibility = View.GONE
        }
    }

    private fun initViews() {
        loginView = findViewById(ViewIds.play_history_login)
        playButton = findViewById(ViewIds.play_history_button)
        // The focused button is drawn with fake bold text, and losing focus removes it.
        playButton?.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean -> playButton?.paint?.isFakeBoldText = hasFocus }

        switchLayout = findViewById(ViewIds.ll_switch)
        filterButton = findViewById(ViewIds.filter_button)
        filterButton?.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean -> filterButton?.paint?.isFakeBoldText = hasFocus }
        // Applies the stored filter label before any request; an empty stored label leaves the
        // layout's text in place.
        updateFilterButtonText()
        filterButton?.setOnClickListener { _: View? ->
            val options = contentFilters
            // The dialog opens only after filters have loaded; before that, a click just logs.
            if (options.isNullOrEmpty()) {
                BLog.e("content option is empty")
            } else {
                FilterScopeDialog(options, "我的历史", ContentFilterCallback(this@VideoHistoryActivity))
                        .show(supportFragmentManager)
            }
        }
        playButton?.setOnClickListener { _: View? ->
            AccountHelper.buildLoginSessionId()
            val loginExtend = AccountHelper.buildLoginExtend("ott-platform.ott-history.history-list.login.click")
            NeuronReportHelper.reportClick("ott-platform.ott-history.history-list.login.click")
            AccountHelper.login(this@VideoHistoryActivity, 200, "5", null, loginExtend, true)
        }
        // The null guard keeps to one subscription per activity; onDestroy unsubscribes the same
        // five topics.
        if (accountObserver == null) {
            accountObserver = AccountChangeObserver()
            BiliAccount.get(this).subscribe(accountObserver,
                    Topic.SIGN_IN,
                    Topic.ACCOUNT_INFO_UPDATE,
                    Topic.SIGN_OUT,
                    Topic.CHANGE_TO_PERSONAL_MODE,
                    Topic.CHANGE_TO_LOGIN_HOME_MODE)
        }

        // Runs before the filter request answers, so a signed-in user starts with the filter row
        // hidden, since contentFilters is still null.
        updateViewVisibility()

        // When logged out, the login prompt is on screen, so its exposure is reported with the
        // tourist id as session id.
        if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            val params: MutableMap<String, String> = HashMap()
            params["spm_id"] = "ott-platform.ott-history.history-list.login.click"
            params["login_session_id"] = BiliConfig.touristId ?: ""
            NeuronReportHelper.reportExposure("ott-platform.ott-history.history-list.login.show", params)
        }
    }

    private fun loadBusinesses() {
        // 加载类目
        loadingView?.setRefreshing()
        ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
                .businesses(BiliAccount.get(this).accessKey, "", scene)
                .enqueue(object : Callback<GeneralResponse<MutableList<Business>>> {
                    override fun onResponse(call: Call<GeneralResponse<MutableList<Business>>>, response: Response<GeneralResponse<MutableList<Business>>>) {
                        // Retrofit gives a null body for unsuccessful HTTP responses, so
                        // businesses becomes null then and the nothing state is shown.
                        businesses = response.body()?.data
                        val bList = businesses
                        if (bList.isNullOrEmpty()) {
                            loadingView?.setRefreshNothing()
                        } else {
                            loadingView?.setRefreshComplete()
                        }
                        val names = mutableListOf<String>()
                        bList?.forEach {
                            names.add(it.name)
                        }
                        // The adapter is rebuilt on every load, even for an empty or null list,
                        // and the names passed below come from the same list in the same order, so
                        // option position equals page index.
                        viewPager?.adapter = HistoryFragmentAdapter(supportFragmentManager, bList, scene, fromSpmid ?: "")
                        leftSideComponent?.apply {
                            renderSingle("我的历史", names, this@VideoHistoryActivity)
                            // Posted so focus is requested after the new options are laid out; if
                            // the activity is not resumed then, onResume restores focus instead.
                            post {
                                if (isResume()) {
                                    requestFocusByPosition(businessIndex(bList))
                                } else {
                                    pendingFocusRestore = true
                                }
                            }
                        }
                    }

                    // On failure only the error state changes; the previous businesses and adapter
                    // stay in place.
                    override fun onFailure(call: Call<GeneralResponse<MutableList<Business>>>, t: Throwable) {
                        loadingView?.setRefreshError(false)
                    }
                })
    }

    /**
     * Returns null when the adapter is not set or the current index lies outside the fragment
     * list; a null index is never in the range, so the -1 fallback is never used to index.
     */
    private fun currentFragment(): HistoryFragment? {
        val index = viewPager?.currentItem
        return fragmentArray()?.takeIf {
            index in it.indices
        }?.let { fragments ->
            fragments[index?:-1]
        }
    }

    /**
     * Null until the first category load installs a HistoryFragmentAdapter; entries themselves may
     * be null.
     */
    private fun fragmentArray() = (viewPager?.adapter as? HistoryFragmentAdapter)?.getFragments()

    private fun loadContentFilter() {
        // Any request still running is cancelled before a new one starts, so a repeated call after
        // sign-in replaces the earlier one.
        contentFilterCall?.cancel()
        contentFilterCall = ServiceGenerator.createService(BiliPlayerHistoryService::class.java).contentFilter(BiliAccount.get(this).accessKey)
        contentFilterCall?.enqueueSafe(object : Callback<GeneralResponse<MutableList<ContentFilter>>> {
            override fun onResponse(call: Call<GeneralResponse<MutableList<ContentFilter>>>, response: Response<GeneralResponse<MutableList<ContentFilter>>>) {
                // A null or empty filter list writes "0" to the stored filter switch before the
                // list is kept.
                if (response.body()?.data.isNullOrEmpty()) {
                    ContentFilterSwitch.switchFilter("0")
                }
                contentFilters = response.body()?.data
                // The result is kept even when null, then visibility is recomputed; the manager
                // button is made visible only by this callback.
                updateViewVisibility()
                managerView?.visibility = View.VISIBLE
            }

            override fun onFailure(call: Call<GeneralResponse<MutableList<ContentFilter>>>, t: Throwable) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter request starts here, while the category request starts in continueCreate;
        // each callback updates the views by itself, so they may finish in either order.
        loadContentFilter()
    }

    override fun onResume() {
        super.onResume()
        // Started on resume and stopped in onPause, so the children-mode timer runs only while
        // this screen is in the foreground.
        BLRouter.get(IChildrenModeManager::class.java)?.startTimer()
        if (pendingFocusRestore) {
            leftSideComponent?.apply {
                // Posted so focus moves after the resumed window has been laid out.
                post { requestFocusByPosition(businessIndex(businesses)) }
            }
        }
        pendingFocusRestore = false
    }

    override fun onPause() {
        BLRouter.get(IChildrenModeManager::class.java)?.stopTimer()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the call stops its callback from touching views after destroy.
        contentFilterCall?.cancel()
        contentFilterCall = null
        if (accountObserver != null) {
            BiliAccount.get(applicationContext).unsubscribe(accountObserver,
                    Topic.SIGN_IN,
                    Topic.ACCOUNT_INFO_UPDATE,
                    Topic.SIGN_OUT,
                    Topic.CHANGE_TO_PERSONAL_MODE,
                    Topic.CHANGE_TO_LOGIN_HOME_MODE)
            accountObserver = null
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // While any page is waiting on a pending delete, every key event, down or up and including
        // Back, is consumed here.
        fragmentArray()?.find { it?.pendingDelete == true }?.let {
            return true
        }
        //返回键要获取先回到关闭单个删除的，
        if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode != KeyEvent.KEYCODE_BACK) {
            // Focus areas are checked in this order and the first match wins; a branch that does
            // not return lets the event go on to default dispatch.
            when {
                isViewPagerChildFocused() -> {
                    if (handleDpadKey(event)) {
                        return true
                    }
                }

                // The target is the filter button or the login button, whichever focusTargetView
                // picks. Left goes to the manager button when it is visible, otherwise to the left
                // side. Down is blocked with a shake while the page is empty or refreshing.
                isTargetFocused() -> {
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (managerView?.visibility == View.VISIBLE) {
                            managerView?.requestFocus()
                        } else {
                            focusLeftSide()
                        }
                        return true
                    } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        val isEmpty = currentFragment()?.isHistoryEmpty() == true
                        if (isEmpty) {
                            ViewShakable.get().shake(currentFocus, true)
                            return true
                        }
                        val isLoading = currentFragment()?.isRefreshing() == true
                        if (isLoading) {
                            ViewShakable.get().shake(currentFocus, true)
                            return true
                        }
                    } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right and Up only shake here; the event still reaches default dispatch.
                        ViewShakable.get().shake(currentFocus, false)
                    } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        ViewShakable.get().shake(currentFocus, true)
                    }
                }

                isManagerFocused() -> {
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        focusLeftSide()
                        return true
                    } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Nothing lies above the manager button, so Up is consumed with a shake.
                        ViewShakable.get().shake(currentFocus, true)
                        return true
                    } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Checks the adapter's item list directly instead of calling
                        // isHistoryEmpty as the branch above does.
                        val isEmpty = currentFragment()?.historyAdapter?.items?.isEmpty()
                        if (isEmpty == true) {
                            ViewShakable.get().shake(currentFocus, true)
                            return true
                        }
                        val isLoading = currentFragment()?.isRefreshing() == true
                        if (isLoading) {
                            ViewShakable.get().shake(currentFocus, true)
                            return true
                        }
                    }
                }

                isLeftSideFocused() -> {
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right from the left side onto an empty page selects the focused option
                        // so the page matches it, then focuses the manager button or the target
                        // view. The event is consumed even when focusTargetView returns null.
                        val isEmpty = currentFragment()?.isHistoryEmpty() == true
                        if (isEmpty) {
                            leftSideComponent?.apply {
                                val i = getFocusOption()?.position ?: 0
                                selectByPosition(i)
                            }
                            if (managerView?.visibility == View.VISIBLE) {
                                managerView?.requestFocus()
                            } else {
                                focusTargetView()?.requestFocus()
                            }
                            return true
                        }
                    }
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        ViewShakable.get().shake(currentFocus, false)
                    }
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // For an option inside a RecyclerView, a shake shows that the list has no
                        // focusable view above; the key is still dispatched.
                        val parent = currentFocus?.parent
                        if (parent is RecyclerView) {
                            val nextFocusUp = FocusFinder.getInstance().findNextFocus(parent, currentFocus, View.FOCUS_UP)
                            if (nextFocusUp == null) {
                                ViewShakable.get().shake(currentFocus, true)
                            }
                        }
                    }
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        val parent = currentFocus?.parent
                        if (parent is RecyclerView) {
                            val nextFocusUp = FocusFinder.getInstance().findNextFocus(parent, currentFocus, View.FOCUS_DOWN)
                            if (nextFocusUp == null) {
                                ViewShakable.get().shake(currentFocus, true)
                            }
                        }
                    }
                }
            }
        }
        // A Back press in delete mode leaves it: the flag is cleared, enterDeleteHistoryMode is
        // called again, and after 500 ms focus returns to the card that held it. The index comes
        // from indexOf on the focused view's item_data tag, and 0 is used only when there is no
        // focus or adapter. A Back key release goes to default dispatch.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment()?.deleteHistoryMode == true && event.action == KeyEvent.ACTION_DOWN) {
                currentFragment()?.deleteHistoryMode = false
                currentFragment()?.enterDeleteHistoryMode()
                val position: Int = (currentFocus?.let { focus ->
                    currentFragment()?.historyAdapter?.items?.indexOf(focus.getTag(ViewIds.item_data))
                }) ?: 0
                BLog.d("VideoHistory", "back position is: $position")
                ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(currentFragment()?.recyclerView, position, 500) {

                }
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Called only while a page child has focus. It returns true when it consumed the key, and
     * false lets default focus search go on. The shared findNextFocus helper gives null when no
     * view lies in that direction inside the pager.
     */
    private fun handleDpadKey(event: KeyEvent?): Boolean {
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                val nextFocusLeft = findNextFocus(viewPager, event)
                if (nextFocusLeft == null) {
                    focusLeftSide()
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val nextFocusRight = findNextFocus(viewPager, event)
                if (nextFocusRight == null) {
                    ViewShakable.get().shake(currentFocus, false)
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val nextFocusDown = findNextFocus(viewPager, event)
                if (nextFocusDown == null) {
                    ViewShakable.get().shake(currentFocus, true)
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                // From the first row, Up goes to the manager button only when it is visible;
                // otherwise false hands the key to default dispatch.
                if (isFragmentFirstRowFocused()) {
                    if (managerView?.visibility == View.VISIBLE) {
                        managerView?.requestFocus()
                        return true
                    }
                } else {
                    // In delete mode the top of the page leads only to the manager button; the
                    // login and filter buttons are skipped.
                    if (isFragmentFocusInTop() && currentFragment()?.deleteHistoryMode == true) {
                        if (managerView?.visibility == View.VISIBLE) {
                            managerView?.requestFocus()
                            return true
                        }
                        return false
                    }
                    if (loginView?.visibility == View.VISIBLE && isFragmentFocusInTop()) {
                        playButton?.requestFocus()
                        return true
                    }
                    if (switchLayout?.visibility == View.VISIBLE && isFragmentFocusInTop()) {
                        filterButton?.requestFocus()
                        return true
                    }
                }
            }

            // Menu reaches this only while a page has focus. It enters delete mode on the current
            // page and, after 500 ms, refocuses the same card the way Back does when it leaves.
            KeyEvent.KEYCODE_MENU -> {
                fragmentArray()?.let { fragments ->

                    viewPager?.currentItem?.takeIf { it in fragments.indices }?.let { i ->
                        fragments[i]?.deleteHistoryMode = true
                        fragments[i]?.enterDeleteHistoryMode()
                        val position = currentFocus?.let { focus ->
                            currentFragment()?.historyAdapter?.items?.indexOf(focus.getTag(ViewIds.item_data))
                        } ?: 0
                        ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(fragments[i]?.recyclerView, position, 500) {

                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(historyFrom, "ott-platform.ott-history.0.0", fromSpmid?: "")
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-history.0.0.pv"
    }

    // Index of the requested business tab, or 0 when it is not in the list
    private fun businessIndex(bList: List<Business>?): Int {
        // Example: businesses with keys a, b and c and businessName b give 1; a key not in the
        // list makes indexOfFirst return -1, which takeIf drops, as it does a null list.
        return bList?.indexOfFirst {
            it.business == this@VideoHistoryActivity.businessName
        }?.takeIf { it >= 0 } ?: 0
    }

    private fun isLeftSideFocused() = leftSideComponent?.hasFocus() ?: false
    private fun isViewPagerChildFocused() = viewPager?.focusedChild != null
    private fun isTargetFocused() = focusTargetView()?.isFocused ?: false
    /**
     * A manager button that is not VISIBLE counts as unfocused even if it still holds focus.
     */
    private fun isManagerFocused() = if (managerView?.visibility != View.VISIBLE) {
        false
    } else {
        managerView?.hasFocus() == true
    }


    /**
     * When both rows are visible the filter button wins; with neither visible this is null, and
     * callers skip the focus request.
     */
    private fun focusTargetView(): View? {
        val view = when {
            switchLayout?.visibility == View.VISIBLE -> filterButton
            loginView?.visibility == View.VISIBLE -> playButton
            else -> null
        }
        return view
    }

    private fun updateFilterButtonText() {
        val buttonText = ContentFilterSwitch.getFilterButtonText()
        // An empty stored label leaves the button's current text unchanged.
        if (buttonText.isNotEmpty()) {
            filterButton?.text = buttonText
        }
    }

    /**
     * False when there is no current page.
     */
    private fun isFragmentFocusInTop(): Boolean {
        val index = viewPager?.currentItem
        return fragmentArray()?.takeIf { index in it.indices }?.let { fragments ->
            fragments[index ?: -1]?.focusInTop()
        } ?: false
    }

    /**
     * Goes back to the last selected option; nothing happens when no option was ever selected.
     */
    fun focusLeftSide() {
        leftSideComponent?.apply {
            getLastSelectedOption()?.let { option ->
                requestFocusByPosition(option.position)
            }
        }
    }

    private fun isFragmentFirstRowFocused(): Boolean {
        val index = viewPager?.currentItem
        return fragmentArray()?.takeIf { index in it.indices }?.let { fragments ->
            fragments[index ?: -1]?.isFocusInFirstRow()
        } ?: false
    }

    fun getLoginView(): View? {
        return loginView
    }

    /**
     * Replaces the view that updateViewVisibility shows or hides and that handleDpadKey checks
     * before jumping to the login button.
     */
    fun setHistoryLoginView(view: View?) {
        loginView = view
    }

    fun getHintView(): TextView? {
        return hintView
    }

    fun getManagerView(): TextView? {
        return managerView
    }

    /** The filter switch row, hidden while the list is in delete mode. */
    fun getHeaderView(): View? = switchLayout

    /**
     * Everything was cleared: the views follow the now empty list, and focus goes back to the left
     * side because no card is left to hold it.
     */
    fun onHistoryCleared() {
        updateViewVisibility()
        focusLeftSide()
    }

    /** Called through ContentFilterCallback when the user picks another content filter. */
    internal fun onContentFilterChanged() {
        updateFilterButtonText()
        // The current page resets at once, so its reload starts first.
        currentFragment()?.resetHistory()
        // The other pages reload too, after the current one has started.
        filterButton?.post {
            fragmentArray()?.forEach { fragment ->
                if (fragment != null && fragment !== currentFragment()) fragment.resetHistory()
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * The tab key is added only for a position inside businesses. is_default_tab is "1" when the
     * page equals businessIndex. Example: keys all and x with businessName x; selecting page 1
     * reports tab x with is_default_tab "1".
     */
    override fun onPageSelected(position: Int) {
        val params: MutableMap<String, String> = mutableMapOf()
        if (position in 0..<(businesses?.size ?: 0)) {
            params["tab"] = businesses?.get(position)?.business ?: ""
        }
        params["is_default_tab"] = if (businessIndex(businesses) == position) "1" else "0"
        NeuronReportHelper.reportClick("ott-platform.ott-history.tab.all.click", params) {
            it.setParam("tab", businesses?.get(position)?.name == "全部")
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context goes through Hooks.hookAttachContext before the framework attaches it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * Moving focus onto an option switches the page at once, so no separate select step is needed.
     */
    override fun onFocus(newOption: IOptionData?, oldOption: IOptionData?) {
        if (newOption != null) {
            viewPager?.currentItem = newOption.position
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An OK result for request code 102 is passed up to the caller, and this activity then
        // closes.
        if (RESULT_OK == resultCode && requestCode == 102) {
            setResult(RESULT_OK)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSelected(oldOption: IOptionData?, newOption: IOptionData?) {
        // No own handling; the interface's default implementation runs.
        super<LeftSideCallback>.onSelected(oldOption, newOption)
    }

    /**
     * Topics other than sign-in and the two mode changes are subscribed but fall through with no
     * effect.
     */
    private inner class AccountChangeObserver : PassportObserver {
        override fun onChange(topic: Topic) {
            if ((Topic.SIGN_IN == topic)) {
                // Filters reload on every sign-in, even in the early-return case below.
                loadContentFilter()
                // While the activity is not stopped and the home-mode switch is on, sign-in only
                // records account mode 1 and returns without reloading categories.
                if (!isStop() && BiliConfig.homeModeSwitch) {
                    HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), 1)
                    return
                }
                // Focus is parked on fake_view before the category reload replaces the pages.
                findViewById<View>(ViewIds.fake_view)?.requestFocus()
                loadBusinesses()
            } else if ((Topic.CHANGE_TO_PERSONAL_MODE == topic || Topic.CHANGE_TO_LOGIN_HOME_MODE == topic) && !isStop() && BiliConfig.homeModeSwitch) {
                if (Topic.CHANGE_TO_PERSONAL_MODE == topic) {
                    HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), 1)
                } else if (Topic.CHANGE_TO_LOGIN_HOME_MODE == topic) {
                    HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), 4)
                }
                updateViewVisibility()
                findViewById<View>(ViewIds.fake_view)?.requestFocus()
                loadBusinesses()
            }
        }
    }

    companion object

}
