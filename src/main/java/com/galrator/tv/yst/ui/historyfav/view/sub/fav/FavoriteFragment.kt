/*
 * Builds the favorites page of the history and favorites screen: a left tab list of folders and a
 * right pager of sub pages, plus a header row with login, filter and play-all buttons. A folder
 * load starts from initData, on account changes and on filter changes, goes through loadFolders
 * into FolderCallback, and ends in buildFavoriteFolders or buildUpdateFolders and then setupTabs.
 * The content filter list is fetched separately into contentFilters, which the filter dialogs and
 * popups read. btnLayoutType, fixed when the fragment is created, chooses between two header
 * layouts, and that choice decides both the key handling and the buttons. In the escalated layout,
 * two deferreds gate a coroutine loop that refreshes the header once both the login and the filter
 * state have reported.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.fav

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.FavSubPageViewData
import app.core.FavoriteFilterController
import app.core.FilterItemListener
import app.core.HistoryFavFilterConfig
import app.core.HistoryFavHost
import app.core.HistoryFavTabItemData
import app.core.KeyValueCallback
import app.core.LayoutRes6
import app.core.StringResIds
import app.core.TabFilterItem
import app.core.findFilterButton
import app.core.findLoginFavoriteButton
import app.core.findPlayAllLayout
import app.core.findSwitchLayout
import app.core.findPlayAllText
import app.core.getSwitchFilterValue
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.ContentFilter
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.history.LoginWall
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.continuousplayback.ContinuousPlaybackLauncher
import com.galrator.tv.yst.ui.favorite.revision.FolderInfo
import com.galrator.tv.yst.ui.history.FilterScopeDialog
import com.galrator.tv.yst.ui.historyfav.view.HistoryFavActivity
import com.galrator.tv.yst.ui.historyfav.view.HistoryFavViewModel
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipHelper
import com.galrator.tv.yst.ui.historyfav.view.sub.BaseSubPageFragment
import com.galrator.tv.yst.ui.historyfav.view.sub.BaseSubPagerAdapter
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavBangumiFavoriteFragmentV2
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed.FavVideoFavoriteFragmentV3
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.newFilter.HisFavFilterPopup
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.widget.BaseFavTitleSideRecyclerViewFragment
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.MessageEvent
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.tab.BaseTabItemData
import com.vallevan.lib.tab.TabLayout
import com.vallevan.lib.tab.texttab.TextTabItemData
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.intValue
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2String
import com.vallevan.lib.util.setVisible
import com.vallevan.secondary.databinding.SecondaryFragmentFavoriteSubLayoutBinding
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

/**
 * TV 端收藏主页
 */
class FavoriteFragment : BaseSubPageFragment(), FavPageCallback, FilterItemListener,
    LoginTipHelper.LoginTipListener {

    /**
     * Created in onCreate on the main looper. It runs the delayed folder loads and the pager fill,
     * and onDestroy clears it.
     */
    private var handler: Handler? = null
    private var filterController: FavoriteFilterController? = null
    /**
     * Scope options from the content filter endpoint. The value is null until the first response,
     * and the filter dialog and popup do nothing while it is null or empty.
     */
    private var contentFilters: List<ContentFilter>? = null
    /**
     * Held only so onDestroy can cancel a request that is still in flight.
     */
    private var contentFilterCall: BiliCall<GeneralResponse<List<ContentFilter>>>? = null
    /**
     * Created in initData before the first loadFolders, because loadFolders enqueues this field.
     */
    private var folderCallback: FolderCallback? = null
    /**
     * Time in ms of the last delete dialog opened by the menu key. The menu handler ignores
     * presses that come within 500 ms of it.
     */
    private var lastDeleteTime: Long = 0
    /**
     * Set when a filter change arrives while the fragment is below STARTED. onResume uses it to
     * apply the change later.
     */
    private var pendingFilterChange = false
    /**
     * Filter header binding that FavoriteFilterController inflates in initView. Every find* lookup
     * returns null until then, so the button calls before initView have no effect.
     */
    private var bindingDelegate: ViewDataBinding? = null
    /**
     * Cached by the loginWall getter from the current sub page, and never cleared after that.
     */
    private var loginWallCache: LoginWall? = null
    /**
     * Set on sign-in so that the next favorite-page folder load uses the login wall's focus value
     * as its filter, once.
     */
    private var firstLoadAfterLogin = false

    private val favoriteViewModel: FavoriteViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    private val historyFavViewModel: HistoryFavViewModel by activityViewModels()
    private var binding: SecondaryFragmentFavoriteSubLayoutBinding? by ViewBindingBinder(
        SecondaryFragmentFavoriteSubLayoutBinding::class.java
    ) { it.getContentView() }

    /**
     * Declared before btnLayoutType because that initializer reads it. If the order were reversed,
     * the layout check would see null and always pick LAYOUT_ORIGINAL.
     */
    private var tabConfig: HistoryFavFilterConfig? = HistoryFavFilterConfig()
    /**
     * Fixed for the life of the fragment. Every branch on LAYOUT_ORIGINAL or LAYOUT_ESCALATE reads
     * this one value.
     */
    private var btnLayoutType = if (tabConfig?.isFollowButtonEnabled() == true) LAYOUT_ESCALATE else LAYOUT_ORIGINAL
    override var pageType = "favorite"
    /**
     * Completed by updateLoginSyncVisibility in the escalated layout. awaitFilterThenLoad waits on
     * it together with filterDeferred.
     */
    private var loginDeferred: CompletableDeferred<Unit> = CompletableDeferred()
    /**
     * Completed by onLayoutStateChanged when it is called with no filter flag in the escalated
     * layout.
     */
    private var filterDeferred: CompletableDeferred<Unit> = CompletableDeferred()
    private var switchFilter: String = ContentFilterSwitch.getSwitchFilter()

    /**
     * Called after a scope change. It ignores both values and asks the activity-wide view model to
     * refresh.
     */
    private var filterListener: KeyValueCallback = object : KeyValueCallback {
        override fun onKeyValue(oldValue: String, newValue: String) {
            historyFavViewModel.refresh()
        }
    }

    /**
     * Subscribed in initData and removed in onDestroy for the same four topics.
     */
    private val passportObserver = PassportObserver { topic -> onPassportChanged(topic) }

    /**
     * Starts true and is set true again after each successful folder load and in onDestroy.
     * onResume takes its full path while it is true.
     */
    private var needsFullLoad = true

    /**
     * Used on DPAD_RIGHT while the login button is visible. It returns true when focus sits on the
     * delete manager with play-all gone, or on a visible play-all, and the caller then moves focus
     * right to the login button.
     */
    private fun canShakeLeftFocus(): Boolean {
        val deleteManager = (getCurrentFragment() as? BaseFavTitleSideRecyclerViewFragment)?.deleteManager
        if (bindingDelegate?.findLoginFavoriteButton()?.visibility == View.VISIBLE) {
            if (deleteManager != null && deleteManager.hasFocus()
                && bindingDelegate?.findPlayAllLayout()?.visibility == View.GONE
            ) {
                return true
            }
            if (bindingDelegate?.findPlayAllLayout()?.hasFocus() == true
                && bindingDelegate?.findPlayAllLayout()?.visibility == View.VISIBLE
            ) {
                return true
            }
        }
        return false
    }

    /** Moves the "合集" folder to the end of the list. */
    private fun moveCollectionFolderToEnd(list: MutableList<FolderInfo>): MutableList<FolderInfo> {
        // Only the first folder that matches by name, id 2 or fid 2 is moved. The list is changed
        // in place and the same instance is returned. Example: [X, 合集, Y] becomes [X, Y, 合集].
        val collectionFolder = list.firstOrNull { it.name == "合集" || it.id == 2L || it.fid == 2L }
        if (collectionFolder != null) {
            list.remove(collectionFolder)
            list.add(collectionFolder)
        }
        return list
    }

    /**
     * True when the focused header control is the rightmost visible one: the login button itself,
     * play-all with the login button gone, or the delete manager with both gone. The right-key
     * handler then consumes the key so focus does not leave the row.
     */
    private fun needShakeInRight(): Boolean {
        val loginFocused = bindingDelegate?.findLoginFavoriteButton()?.visibility == View.VISIBLE
                && bindingDelegate?.findLoginFavoriteButton()?.hasFocus() == true
        val playAllFocused = bindingDelegate?.findLoginFavoriteButton()?.visibility == View.GONE
                && bindingDelegate?.findPlayAllLayout()?.hasFocus() == true
                && bindingDelegate?.findPlayAllLayout()?.visibility == View.VISIBLE
        val deleteManager = (getCurrentFragment() as? BaseFavTitleSideRecyclerViewFragment)?.deleteManager
        val deleteFocused = bindingDelegate?.findLoginFavoriteButton()?.visibility == View.GONE
                && bindingDelegate?.findPlayAllLayout()?.visibility == View.GONE
                && deleteManager != null && deleteManager.hasFocus()
                && deleteManager.visibility == View.VISIBLE
        return loginFocused || playAllFocused || deleteFocused
    }

    private fun onPassportChanged(topic: Topic?) {
        BLog.d(TAG, "passportObserver topic$topic")
        // Reading the property fills loginWallCache from the current sub page when it is still
        // empty, so the sign-in branch below sees it.
        loginWall
        when (topic) {
            Topic.SIGN_IN, Topic.SIGN_OUT, Topic.CHANGE_TO_LOGIN_HOME_MODE, Topic.TOKEN_INVALID -> {
                // For all four topics, the watch-later request runs first and the folder and
                // filter reload waits for it to finish, whether it succeeds or fails.
                fetchWatchLater { refreshOnLoginChanged(BiliAccount.get(fapp).isLogin) }
                when (topic) {
                    Topic.SIGN_IN -> {
                        firstLoadAfterLogin = true
                        if (LoginTipHelper.needShowLoginTip()) {
                            bindingDelegate?.findSwitchLayout()?.setVisible(true)
                            // Focus moves to the switch layout only when this fragment is the page
                            // the activity is showing, so a background page does not take focus.
                            if ((activity as HistoryFavActivity).getCurrentFragment() == this) {
                                bindingDelegate?.findSwitchLayout()?.requestFocus()
                            }
                        }
                        if (btnLayoutType == LAYOUT_ESCALATE) {
                            onLayoutStateChanged(View.GONE)
                        }
                        updateFilterButtonText()
                        updateLoginButtons()
                        LoginTipHelper.reportLoginResult(this, true, 1)
                    }
                    Topic.SIGN_OUT -> {
                        bindingDelegate?.findLoginFavoriteButton()?.text = "登录同步收藏内容"
                        updateLoginButtons()
                        LoginTipHelper.reportLoginResult(this, true, 0)
                    }
                    Topic.CHANGE_TO_LOGIN_HOME_MODE -> onLayoutStateChanged(View.GONE)
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Both layouts share the logged-out path, which starts login with request code 200 and reports
     * the sync-button click. When logged in, the original layout opens FilterScopeDialog and the
     * escalated layout opens the popup anchored on the login button. The show-range click is
     * reported even if no filters have loaded yet.
     */
    private fun onLoginButtonClick(view: View) {
        if (btnLayoutType == LAYOUT_ORIGINAL) {
            if (BiliAccount.get(fapp).isLogin) {
                if (contentFilters.isNullOrEmpty()) {
                    BLog.e("his&fav:content option is empty")
                } else {
                    FilterScopeDialog(
                        contentFilters ?: emptyList(),
                        historyFavViewModel.pageTitle(),
                        filterListener,
                        favoriteViewModel.pageData?.pageName
                    ).show(parentFragmentManager)
                }
                val pageName = favoriteViewModel.pageData?.pageName
                NeuronReportHelper.reportClick(
                    "ott-platform.history-and-favourite.show-range.0.click",
                    mapOf(
                        "primary_tab" to (pageName ?: ""),
                        "spmid" to "ott-platform.history-and-favourite.0.0"
                    )
                )
            } else {
                AccountHelper.login(
                    this, 200, "5", null,
                    AccountHelper.buildLoginExtend("ott-platform.history-and-favourite.login-syn-button.0.click"),
                    true
                )
                val pageName = favoriteViewModel.pageData?.pageName
                NeuronReportHelper.reportClick(
                    "ott-platform.history-and-favourite.login-syn-button.0.click",
                    mapOf(
                        "primary_tab" to (pageName ?: ""),
                        "spmid" to "ott-platform.history-and-favourite.0.0"
                    )
                )
            }
        } else if (btnLayoutType == LAYOUT_ESCALATE) {
            if (BiliAccount.get(fapp).isLogin) {
                if (contentFilters.isNullOrEmpty()) {
                    BLog.e("content option is empty")
                } else {
                    val anchor: View? = bindingDelegate?.findLoginFavoriteButton()
                    if (anchor != null) {
                        // The callback hands focus back to the clicked button when the popup
                        // closes.
                        showLoginPopup(anchor) { view.requestFocus() }
                    }
                }
                val pageName = favoriteViewModel.pageData?.pageName
                NeuronReportHelper.reportClick(
                    "ott-platform.history-and-favourite.show-range.0.click",
                    mapOf(
                        "primary_tab" to (pageName ?: ""),
                        "spmid" to "ott-platform.history-and-favourite.0.0"
                    )
                )
            } else {
                AccountHelper.login(
                    this, 200, "5", null,
                    AccountHelper.buildLoginExtend("ott-platform.history-and-favourite.login-syn-button.0.click"),
                    true
                )
                val pageName = favoriteViewModel.pageData?.pageName
                NeuronReportHelper.reportClick(
                    "ott-platform.history-and-favourite.login-syn-button.0.click",
                    mapOf(
                        "primary_tab" to (pageName ?: ""),
                        "spmid" to "ott-platform.history-and-favourite.0.0"
                    )
                )
            }
        }
    }

    /**
     * In the original and any other layout, the switch layout shows only when pageType is "update"
     * and the user is logged in; for example, on the default "favorite" page it is always GONE. In
     * the escalated layout it only signals loginDeferred.
     */
    private fun updateLoginSyncVisibility() {
        if (btnLayoutType == LAYOUT_ORIGINAL) {
            bindingDelegate?.findSwitchLayout()?.visibility =
                if (pageType != "update" || !BiliAccount.get(fapp).isLogin) View.GONE else View.VISIBLE
        } else if (btnLayoutType == LAYOUT_ESCALATE) {
            loginDeferred.complete(Unit)
        } else {
            bindingDelegate?.findSwitchLayout()?.visibility =
                if (pageType != "update" || !BiliAccount.get(fapp).isLogin) View.GONE else View.VISIBLE
        }
    }

    private fun updateFilterTextVisibility(visibility: Int) {
        // In login-home mode, requests to show the button are dropped, while requests to hide it
        // still apply.
        if (BiliConfig.isLoginHomeMode() && visibility == View.VISIBLE) return

        // A visible login tip always hides the button, whatever visibility was requested.
        if (LoginTipHelper.isLoginTipShown) {
            bindingDelegate?.findLoginFavoriteButton()?.visibility = View.GONE
            return
        }
        bindingDelegate?.findLoginFavoriteButton()?.visibility = visibility
    }

    /**
     * Requests the first 100 watch-later items with the current filter. WatchLaterCallback ignores
     * the response and runs the callback on success and on failure alike.
     */
    private fun fetchWatchLater(callback: () -> Unit) {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getWatchLater(
                BiliAccount.get(fapp).accessKey,
                1, 100,
                ContentFilterSwitch.getSwitchFilter()
            ).enqueue(WatchLaterCallback(callback))
    }

    private fun reportFilterChange(type: String) {
        // Filter type "1" is reported with the logged-in range label, and any other type with the
        // guest label.
        val chooseRange = if (type == "1") "登录" else "游客"
        val pageName = favoriteViewModel.pageData?.pageName
        NeuronReportHelper.reportClick(
            "ott-platform.personal-info.show-range.choose.click",
            mapOf(
                "page_name" to historyFavViewModel.pageTitle(),
                "choose_range" to chooseRange,
                "primary_tab" to (pageName ?: "")
            )
        ) {
            // On the combined history/favorites title, the primary_tab parameter is set to false
            // on the report builder.
            if (historyFavViewModel.pageTitle() == "历史/收藏") {
                it.setParam("primary_tab", false)
            }
        }
    }

    /**
     * When logged in while the login tip is pending, the folder load waits 500 ms on the handler.
     * The content filter request is sent at once in every case.
     */
    private fun refreshOnLoginChanged(isLoggedIn: Boolean = false) {
        if (isLoggedIn && LoginTipHelper.needShowLoginTip()) {
            handler?.postDelayed({ loadFolders() }, 500L)
        } else {
            loadFolders()
        }
        loadContentFilter()
    }

    /**
     * Replaces both deferreds with fresh ones so that the next pass of awaitFilterThenLoad waits
     * for new signals instead of returning at once.
     */
    private fun resetDeferreds() {
        loginDeferred = CompletableDeferred()
        filterDeferred = CompletableDeferred()
    }

    /**
     * Sets the header text first. It then wires the click target that matches the layout: the
     * filter button in the original layout, or the switch layout in the escalated one.
     */
    private fun handleFilterBackOrLogin() {
        if (BiliAccount.get(fapp).isLogin) {
            updateFilterButtonText()
        } else {
            bindingDelegate?.findLoginFavoriteButton()?.text = "登录同步收藏内容"
            if (LoginTipHelper.isLoginTipShown) {
                bindingDelegate?.findLoginFavoriteButton()?.visibility = View.GONE
            }
        }

        if (btnLayoutType == LAYOUT_ORIGINAL) {
            bindingDelegate?.findFilterButton()?.setOnClickListener { onFilterTextClick(it) }
        } else if (btnLayoutType == LAYOUT_ESCALATE) {
            bindingDelegate?.findSwitchLayout()?.setOnClickListener { onSwitchLayoutClick(it) }
        }
    }

    /**
     * Opens the scope dialog with the loaded filters, or logs when none have loaded. The click
     * report is sent in both cases.
     */
    private fun onFilterTextClick(view: View) {
        val filters = contentFilters
        if (filters.isNullOrEmpty()) {
            BLog.e("content option is empty")
        } else {
            FilterScopeDialog(
                filters,
                historyFavViewModel.pageTitle(),
                filterListener,
                favoriteViewModel.pageData?.pageName
            ).show(parentFragmentManager)
        }
        val pageName = favoriteViewModel.pageData?.pageName
        NeuronReportHelper.reportClick(
            "ott-platform.history-and-favourite.show-range.0.click",
            mapOf(
                "primary_tab" to (pageName ?: ""),
                "spmid" to "ott-platform.history-and-favourite.0.0"
            )
        )
    }

    /**
     * Escalated-layout counterpart of onFilterTextClick. It anchors the popup on the switch layout
     * and returns focus to the clicked view when the popup closes.
     */
    private fun onSwitchLayoutClick(view: View) {
        if (contentFilters.isNullOrEmpty()) {
            BLog.e("content option is empty")
        } else {
            val anchor: View? = bindingDelegate?.findSwitchLayout()
            if (anchor != null) {
                showLoginPopup(anchor) { view.requestFocus() }
            }
        }
        val pageName = favoriteViewModel.pageData?.pageName
        NeuronReportHelper.reportClick(
            "ott-platform.history-and-favourite.show-range.0.click",
            mapOf(
                "primary_tab" to (pageName ?: ""),
                "spmid" to "ott-platform.history-and-favourite.0.0"
            )
        )
    }

    /**
     * An empty text leaves the login button label unchanged. The filter button label changes only
     * while the switch layout is visible.
     */
    private fun updateFilterButtonText() {
        val text = getFilterButtonText()
        if (text.isNotEmpty()) {
            bindingDelegate?.findLoginFavoriteButton()?.text = text
        }
        if (bindingDelegate?.findSwitchLayout()?.visibility == View.VISIBLE) {
            bindingDelegate?.findFilterButton()?.text = text
        }
    }

    private fun refreshTabsAndButtons() {
        updateLoginSyncVisibility()
        handleFilterBackOrLogin()
    }

    /**
     * positionLiveData holds the play-all visibility that setPlayAllVisibility and
     * updateDeleteState store there. View.VISIBLE (0) selects popup mode 2, and GONE (8) selects
     * mode 1. If nothing has been stored yet, no popup is shown.
     */
    private fun showLoginPopup(anchor: View, callback: () -> Unit) {
        val popupType = filterController?.positionLiveData?.value
        BLog.d(TAG, "showLoginPopupWindow, popupType :$popupType")
        if (popupType != null) {
            val popup = HisFavFilterPopup(context, anchor, if (popupType != 0) 1 else 2, TYPE_FAV_VIDEO, callback)
            popup.setFilterListener(object : FilterItemListener {
                // Choosing an entry switches the filter through onLoginWallFocus, which also
                // closes this popup.
                override fun onFavNewFilterItemChildClick(view: View?, item: TabFilterItem, position: Int) {
                    onLoginWallFocus(item.tabType, popup)
                }

                override fun onFavNewFilterItemClick(item: TabFilterItem, position: Int) {
                }
            })
            popup.show()
        } else {
            BLog.e("popupType is null, do not handle login click event")
        }
    }

    /** Waits for both the login buttons and the filter state before refreshing, then waits again. */
    private fun awaitFilterThenLoad() {
        // Runs only in the escalated layout. Each pass suspends until both signals arrive, updates
        // the header, resets the deferreds and starts the next pass, so the loop keeps running
        // while lifecycleScope is alive.
        if (btnLayoutType == LAYOUT_ESCALATE) {
            lifecycleScope.launch {
                loginDeferred.await()
                filterDeferred.await()
                filterController?.updateLoginTip(false)
                handleFilterBackOrLogin()
                updateFilterButtonText()
                resetDeferreds()
                awaitFilterThenLoad()
            }
        }
    }

    /**
     * Tab data goes in at once with position 0 selected, and the adapter is installed with no
     * pages. The pages are filled 50 ms later, and only if the fragment is still attached. Any
     * exception is logged, and pagerAdapter then keeps its previous value.
     */
    private fun setupTabs(folders: List<FolderInfo>) {
        try {
            val tabLayout = getTabLayout()
            if (tabLayout != null) {
                val tabItems = ArrayList<HistoryFavTabItemData>(folders.size)
                for (folder in folders) {
                    tabItems.add(HistoryFavTabItemData(folder.name, false, false, folder))
                }
                tabLayout.setTabData(tabItems, 0, false)
            }

            val adapter = createPagerAdapter()
            adapter.setDataAndNotify(emptyList())

            val pager = getPager()
            if (pager != null) {
                pager.adapter = adapter
            }

            handler?.postDelayed({
                if (isAdded && !isDetached && activity != null) {
                    val pages = ArrayList<FavSubPageViewData>(folders.size)
                    for (folder in folders) {
                        pages.add(FavSubPageViewData(folder, favoriteViewModel.pageData?.pageName))
                    }
                    adapter.setDataAndNotify(pages)
                }
                // Runs after the delay even when the fragment is detached and the page fill was
                // skipped.
                refreshSubButtons()
            }, 50L)

            pagerAdapter = adapter
        } catch (e: Exception) {
            BLog.e(TAG, e.message)
        }
    }

    /**
     * Handles a down key from the login or play-all button when the visible list is short.
     * Example: with 3 children, child index 2 gets focus and the method returns true. With 0 or 5
     * children, it returns false.
     */
    private fun focusLastRecyclerChild(): Boolean {
        if (!(bindingDelegate?.findLoginFavoriteButton()?.hasFocus() == true)
            && !(bindingDelegate?.findPlayAllLayout()?.hasFocus() == true)
        ) {
            return false
        }

        val fragment = getCurrentFragment() as? BaseFavTitleSideRecyclerViewFragment
        val childCount = fragment?.baseRecyclerView?.childCount ?: 0

        if (childCount in 1..4) {
            val recyclerFragment = getCurrentFragment() as? BaseFavTitleSideRecyclerViewFragment
            recyclerFragment?.baseRecyclerView?.getChildAt(childCount - 1)?.requestFocus()
            return true
        }
        return false
    }

    /**
     * The escalated layout prefers the config's favorites title and falls back to the shared
     * filter text when the title is null or empty.
     */
    private fun getFilterButtonText(): String {
        return when (btnLayoutType) {
            LAYOUT_ORIGINAL -> ContentFilterSwitch.getFilterButtonText()
            LAYOUT_ESCALATE -> tabConfig?.getFavoritesButtonTitle().takeUnless { it.isNullOrEmpty() }
                ?: ContentFilterSwitch.getFilterButtonText()
            else -> ContentFilterSwitch.getFilterButtonText()
        }
    }

    private fun loadContentFilter() {
        val call = ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
            .contentFilter(BiliAccount.get(fapp).accessKey)
        contentFilterCall = call

        // A failure is ignored, so contentFilters keeps its earlier value.
        call?.enqueueSafe(object : Callback<GeneralResponse<List<ContentFilter>>> {
            override fun onResponse(
                call: Call<GeneralResponse<List<ContentFilter>>>,
                response: Response<GeneralResponse<List<ContentFilter>>>
            ) {
                val data = response.body()?.data
                // An empty list while the login tip is pending switches the filter to "0" before
                // the list is stored.
                if (data.isNullOrEmpty() && LoginTipHelper.needShowLoginTip()) {
                    ContentFilterSwitch.switchFilter("0")
                }

                contentFilters = response.body()?.data

                // The original layout refreshes the buttons only for a non-empty list. Any other
                // layout goes to updateLoginSyncVisibility, which in the escalated layout
                // completes loginDeferred.
                if (btnLayoutType == LAYOUT_ORIGINAL) {
                    if (!contentFilters.isNullOrEmpty()) {
                        refreshTabsAndButtons()
                    }
                } else {
                    updateLoginSyncVisibility()
                }
            }

            override fun onFailure(call: Call<GeneralResponse<List<ContentFilter>>>, t: Throwable) {
            }
        })
    }

    /**
     * On the favorite page, the folder request carries the filter. The update page uses a separate
     * endpoint without one. Both enqueue folderCallback, so initData must have created it first.
     */
    private fun loadFolders() {
        showLoading(false)
        val folders = if (pageType == "favorite") {
            val focus = loginWall?.focus
            var switchFilter = ContentFilterSwitch.getSwitchFilter()
            // The login wall's focus value replaces the filter only on the first load after
            // sign-in while the tip is pending. The flag is then cleared, so later loads use the
            // stored filter.
            if (LoginTipHelper.needShowLoginTip() && focus != null && firstLoadAfterLogin) {
                switchFilter = focus.toString()
                firstLoadAfterLogin = false
            }
            BLog.d(TAG, "getFolders +$switchFilter isFirstLoadAfterLogin=$firstLoadAfterLogin")
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .getFolders(BangumiHelper.getAccessKey(fapp), null, switchFilter)
        } else {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .getFoldersForUpdate(BangumiHelper.getAccessKey(fapp), null)
        }
        folders.enqueue(folderCallback)
    }

    /**
     * Appends follow placeholders with fid -2 and -4, then moves the collection folder behind
     * them. Example: [X, 合集, Y] becomes [X, Y, bangumi, tvPlay, 合集].
     */
    private fun buildUpdateFolders(list: MutableList<FolderInfo>): MutableList<FolderInfo> {
        val bangumi = FolderInfo()
        bangumi.name = getString(StringResIds.follow_bangumi)
        bangumi.isPublic = true
        bangumi.fid = -2L
        val tvPlay = FolderInfo()
        tvPlay.name = getString(StringResIds.follow_tv_play)
        tvPlay.isPublic = true
        tvPlay.fid = -4L
        list.add(bangumi)
        list.add(tvPlay)
        return moveCollectionFolderToEnd(list)
    }

    /** Puts the follow folders first and the default favorite folder at the very top, skipping hidden ones. */
    private fun buildFavoriteFolders(list: List<FolderInfo>): MutableList<FolderInfo> {
        // Starts from the two placeholders. A server folder with the same name replaces its
        // placeholder at the end of the result, or removes it when noShow is set, and the default
        // folder is put at index 0 even if noShow is set. Example: [default, A, bangumi] gives
        // [default, tvPlay, A, bangumi].
        val result = ArrayList<FolderInfo>()
        val bangumi = FolderInfo()
        bangumi.name = StringResIds.follow_bangumi.res2String()
        bangumi.isPublic = true
        bangumi.fid = -2L
        result.add(bangumi)
        val tvPlay = FolderInfo()
        tvPlay.name = StringResIds.follow_tv_play.res2String()
        tvPlay.isPublic = true
        tvPlay.fid = -4L
        result.add(tvPlay)
        var defaultFolder: FolderInfo? = null
        for (folder in list) {
            if (folder.name == bangumi.name) {
                result.remove(bangumi)
                if (!folder.noShow) {
                    result.add(folder)
                }
                continue
            }
            if (folder.name == tvPlay.name) {
                result.remove(tvPlay)
                if (!folder.noShow) {
                    result.add(folder)
                }
                continue
            }
            if (folder.name == StringResIds.ystlib_default_favorite_folder.res2String()) {
                defaultFolder = folder
                continue
            }
            if (!folder.noShow) {
                result.add(folder)
            }
        }
        if (defaultFolder != null) {
            result.add(0, defaultFolder)
        }
        return result
    }

    /**
     * The pager's first child is its internal RecyclerView; initView makes it non-focusable.
     */
    private fun getRightRecyclerView(): RecyclerView? {
        return binding?.vpRightPage?.getChildAt(0) as? RecyclerView
    }

    /**
     * Below STARTED the change is only recorded, and onResume applies it later.
     */
    private fun handleFilterChanged() {
        BLog.d(TAG, "handleFilterChanged " + lifecycle.currentState)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingFilterChange = false
            updateFilterButtonText()
            BLog.d(TAG, "handleFilterChanged")
            loadFolders()
        } else {
            pendingFilterChange = true
        }
    }

    /**
     * Null or empty data leads to the empty state, clears the tabs and refreshes the sub buttons.
     * Any other list is reordered for the page type before the tabs are built.
     */
    private fun onFoldersLoaded(response: GeneralResponse<List<FolderInfo>>?) {
        val folders = response?.data as? MutableList<FolderInfo>
        if (folders.isNullOrEmpty()) {
            // If this view held focus, focus is first handed to the host's fake focus so it is not
            // lost when the content goes away.
            if (view?.hasFocus().orFalse()) {
                (activity as? HistoryFavHost)?.requestFakeFocus()
            }
            showNothing()
            getTabLayout()?.setTabData(null)
            refreshSubButtons()
            return
        }
        val list = if (pageType == "favorite") buildFavoriteFolders(folders) else buildUpdateFolders(folders)
        showContent()
        setupTabs(list)
        markFavoriteNoticeShown()
    }

    /**
     * Shows the error state, marks the notice as shown and clears the left tabs. FolderCallback
     * runs this inside lifecycleScope.
     */
    private fun onFoldersError(error: Throwable?) {
        if (view?.hasFocus().orFalse()) {
            (activity as? HistoryFavHost)?.requestFakeFocus()
        }
        showError(false)
        markFavoriteNoticeShown()
        binding?.rvLeftTab?.setTabData(null)
    }

    /**
     * The notice flag is written only if it is still false and a context is attached.
     */
    private fun markFavoriteNoticeShown() {
        val context = context
        if (context != null) {
            if (!TvPreferenceHelper.getInitNoticeFavorite(context)) {
                TvPreferenceHelper.setInitNoticeFavorite(context, true)
            }
        }
    }

    /**
     * Key-up events are not handled here. Key-downs that come too fast for KeyReduceHelper(50) are
     * consumed, and with no focused view the event is not handled. Any key not consumed below
     * falls through to the base class handler.
     */
    private fun handleKeyEvent(event: KeyEvent?): Boolean {
        BLog.d(TAG, event.toString())
        if (event?.action == KeyEvent.ACTION_UP) return false
        if (KeyReduceHelper.reduceSpeed(50)) return true

        val currentFocus = activity?.currentFocus ?: return false

        val keyCode = event?.keyCode
        val deleteManager = (getCurrentFragment() as? BaseFavTitleSideRecyclerViewFragment)?.deleteManager

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // From the login button, left goes to play-all when it is visible, and otherwise
                // to the delete manager.
                if (bindingDelegate?.findLoginFavoriteButton()?.hasFocus() == true
                    && bindingDelegate?.findLoginFavoriteButton()?.visibility == View.VISIBLE
                ) {
                    if (bindingDelegate?.findPlayAllLayout()?.visibility == View.VISIBLE) {
                        bindingDelegate?.findPlayAllLayout()?.requestFocus()
                    } else {
                        deleteManager?.requestFocus()
                    }
                    return true
                }
                if (bindingDelegate?.findFilterButton()?.isFocused == true || deleteManager?.hasFocus() == true) {
                    requestDefaultFocus()
                    return true
                }
                val fragment = getCurrentFragment() as? BaseFavTitleSideRecyclerViewFragment
                // At the leftmost column of the sub page, left returns focus to the tab list.
                if (fragment != null && fragment.isAtLeftSide()) {
                    BLog.d(fragment.TAG, "isAtLeftSide")
                    requestDefaultFocus()
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (needShakeInRight()) {
                    BLog.d(TAG, "needShakeInRight ")
                    return true
                }
                if (canShakeLeftFocus()) {
                    bindingDelegate?.findLoginFavoriteButton()?.requestFocus()
                    return true
                }
                // After the header checks, the sub page gets a chance to consume the key before
                // the delete manager hands focus to play-all or the login button.
                val fragment = getCurrentFragment()
                if (fragment is BaseFavTitleSideRecyclerViewFragment && fragment.handleShake(event, currentFocus)) {
                    return true
                }
                if (deleteManager?.isFocused.orFalse()) {
                    if (bindingDelegate?.findPlayAllLayout()?.visibility == View.VISIBLE) {
                        bindingDelegate?.findPlayAllLayout()?.requestFocus()
                        return true
                    }
                    if (bindingDelegate?.findLoginFavoriteButton()?.visibility == View.VISIBLE) {
                        bindingDelegate?.findLoginFavoriteButton()?.requestFocus()
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_MENU -> {
                val fragment = getCurrentFragment()
                val now = System.currentTimeMillis()
                // Bangumi pages and non-list pages have no delete dialog, so the key is consumed
                // there.
                if (fragment !is BaseFavTitleSideRecyclerViewFragment || fragment is FavBangumiFavoriteFragmentV2) {
                    return true
                }
                // Example: a press at 1000 ms after one at 600 ms is 400 ms apart, which is within
                // 500, so it is consumed without a dialog.
                if (binding?.rvLeftTab?.hasFocus().orFalse() || now - lastDeleteTime <= 500L) {
                    return true
                }
                if (!view?.hasFocus().orFalse()) {
                    return true
                }
                fragment.showDeleteDialog(currentFocus)
                lastDeleteTime = now
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                if (bindingDelegate?.findPlayAllLayout()?.hasFocus().orFalse()) {
                    return true
                }
                if (bindingDelegate?.findFilterButton()?.hasFocus().orFalse() || deleteManager?.hasFocus().orFalse()) {
                    return true
                }
                if (bindingDelegate?.findPlayAllLayout()?.hasFocus().orFalse()) {
                    return true
                }
                val fragment = getCurrentFragment() as? BaseFavTitleSideRecyclerViewFragment
                // Moving up from the tab list leaves delete mode on the current page.
                if (binding?.rvLeftTab?.hasFocus().orFalse() && fragment != null && fragment.fragmentDeleteMode) {
                    fragment.exitDeleteMode()
                }
                val deleteMode = fragment?.fragmentDeleteMode
                val position = (getCurrentFragment() as? BaseFavTitleSideRecyclerViewFragment)?.focusPosition()
                // Positions 0 to 3 count as the top of the list. In delete mode, up stays put. At
                // position 0 or 1, it goes to a visible delete manager. Otherwise it goes to the
                // filter button when the switch layout shows, else to play-all, else to the login
                // button.
                if (position != null && position in 0..3) {
                    if (deleteMode == true) {
                        return true
                    }
                    if (position in 0..1 && deleteManager != null && deleteManager.visibility == View.VISIBLE) {
                        deleteManager.requestFocus()
                        return true
                    }
                    if (bindingDelegate?.findSwitchLayout()?.visibility == View.VISIBLE) {
                        bindingDelegate?.findFilterButton()?.requestFocus()
                    } else {
                        if (bindingDelegate?.findPlayAllLayout()?.visibility == View.VISIBLE) {
                            return bindingDelegate?.findPlayAllLayout()?.requestFocus().orFalse()
                        }
                        if (bindingDelegate?.findLoginFavoriteButton()?.visibility == View.VISIBLE) {
                            return bindingDelegate?.findLoginFavoriteButton()?.requestFocus().orFalse()
                        }
                    }
                } else if (bindingDelegate?.findPlayAllLayout()?.isFocused.orFalse()) {
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val fragment = getCurrentFragment()
                // Moving down from the tab list also leaves delete mode.
                if (binding?.rvLeftTab?.hasFocus().orFalse()) {
                    val favFragment = fragment as? BaseFavTitleSideRecyclerViewFragment
                    if (favFragment?.fragmentDeleteMode.orFalse() && favFragment != null) {
                        favFragment.exitDeleteMode()
                    }
                }
                if (fragment is BaseFavTitleSideRecyclerViewFragment) {
                    if (bindingDelegate?.findLoginFavoriteButton()?.hasFocus().orFalse()
                        || deleteManager?.hasFocus().orFalse()
                    ) {
                        // From the login button or delete manager, down is consumed while the page
                        // is empty or refreshing, so focus has no target it could land on.
                        if (fragment.isEmpty() || fragment.isRefreshing()) return true
                    }
                    if (fragment.handleShake(event, currentFocus)) return true
                    if (focusLastRecyclerChild()) return true
                }
                val sideFragment = fragment as? BaseSideFragment
                // While the sub page refuses focus requests, down is consumed on a focused filter
                // button, play-all or login button.
                if (sideFragment != null && !sideFragment.isAllowFragmentRequestFocus()) {
                    if (bindingDelegate?.findSwitchLayout()?.visibility == View.VISIBLE
                        && bindingDelegate?.findFilterButton()?.isFocused == true
                    ) {
                        return true
                    }
                }
                if (sideFragment != null && !sideFragment.isAllowFragmentRequestFocus()) {
                    if (bindingDelegate?.findPlayAllLayout()?.visibility == View.VISIBLE
                        && bindingDelegate?.findPlayAllLayout()?.isFocused == true
                    ) {
                        return true
                    }
                }
                if (sideFragment != null && !sideFragment.isAllowFragmentRequestFocus()) {
                    if (bindingDelegate?.findLoginFavoriteButton()?.visibility == View.VISIBLE
                        && bindingDelegate?.findLoginFavoriteButton()?.isFocused == true
                    ) {
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                val fragment = getCurrentFragment()
                // A page flagged for reload reloads on confirm only while this fragment's view has
                // focus.
                if (fragment is BaseSideFragment && view?.hasFocus().orFalse() && fragment.isNeedReload) {
                    fragment.reload()
                    return true
                }
            }
        }

        return superDelegateKeyEvent(event)
    }

    /**
     * Any launcher exception is logged, and no playback starts.
     */
    private fun playAllCards(source: String?, cards: ArrayList<AutoPlayCard>) {
        try {
            ContinuousPlaybackLauncher.playAll(source, cards)
        } catch (e: Exception) {
            BLog.d(TAG, "requireActivity error, message: " + e.message)
        }
    }

    /**
     * Only AutoPlayCard items go to the launcher. If the current page is not the video favorites
     * page, an empty list and a null source are passed.
     */
    private fun onPlayAllClick(view: View) {
        val fragment = getCurrentFragment() as? FavVideoFavoriteFragmentV3
        val cards = ArrayList<AutoPlayCard>()
        fragment?.getItems()?.forEach {
            if (it is AutoPlayCard) {
                cards.add(it)
            }
        }
        playAllCards(fragment?.folderName, cards)
        NeuronReportHelper.reportClick(
            "ott-platform.ott-favourate.play-all.0.click",
            mapOf(
                "is_login" to BiliAccount.get(fapp).isLogin.intValue.toString(),
                "mid" to BiliAccount.get(fapp).mid().toString(),
                "spmid" to "ott-platform.history-and-favourite.0.0"
            )
        )
    }

    /** The sub page shown in the pager (the first visible child). */
    fun getCurrentFragment(): Fragment? = getVisibleChildFragment()

    // FavPageCallback override methods

    override fun notifyFavPageChanged() = refreshSubButtons()

    /**
     * Returns 0 when the tab layout is not available.
     */
    override fun currentTabIndex(): Int = getTabLayout()?.selectedPosition ?: 0

    override fun refreshLoginBtnVisibility(index: Int, isLogin: Boolean?) = updateLoginSyncVisibility()

    override fun reloadContent() = loadFolders()

    override fun setTabState(index: Int, isLogin: Boolean?) = onPopupTypeChanged(index, isLogin)

    override fun refreshContent() = handleFilterChanged()

    override fun selectTab(index: Int) {
        getTabLayout()?.selectTabWithoutFocus(index)
    }

    override fun setCurrentFragment(fragment: BaseFavTitleSideRecyclerViewFragment?) = onDeleteFragmentChanged(fragment)

    override fun refreshSidePlayAllButton(
        isSideButtonEnable: Boolean,
        playAllButtonText: String?,
        fragment: BaseFavTitleSideRecyclerViewFragment?
    ) = updateDeleteState(isSideButtonEnable, playAllButtonText, fragment)

    /**
     * The value is also stored in positionLiveData, which decides the popup mode in
     * showLoginPopup.
     */
    override fun setPlayAllVisibility(visibility: Int) {
        bindingDelegate?.findPlayAllLayout()?.visibility = visibility
        filterController?.positionLiveData?.value = visibility
        BLog.d(TAG, "refreshPlayAllVisibility: $visibility")
    }

    override fun reportManagementClick() {
        val pageName = favoriteViewModel.pageData?.pageName
        val selectedTab = getTabLayout()?.selectedItem as? TextTabItemData
        val tabName = selectedTab?.name
        NeuronReportHelper.reportClick(
            "ott-platform.history-and-favourite.management-button.0.click",
            mapOf(
                "primary_tab" to (pageName ?: ""),
                "secondary_tab" to (tabName ?: "")
            )
        )
    }

    /**
     * In the escalated layout, a null hasFilters completes filterDeferred for awaitFilterThenLoad,
     * and a non-null value updates the sub buttons. The other layouts only apply the visibility.
     */
    override fun onLayoutStateChanged(visibility: Int, hasFilters: Boolean?) {
        if (btnLayoutType == LAYOUT_ORIGINAL) {
            updateFilterTextVisibility(visibility)
        } else if (btnLayoutType == LAYOUT_ESCALATE) {
            if (hasFilters == null) {
                filterDeferred.complete(Unit)
            } else {
                filterController?.updateSubButtons(hasFilters)
            }
        } else {
            updateFilterTextVisibility(visibility)
        }
    }

    override fun onPopupTypeChanged(count: Int, hasItems: Boolean?) {
        if (btnLayoutType == LAYOUT_ESCALATE) {
            filterController?.updateLoginTip(hasItems)
        }
    }

    fun refreshSubButtons() {
        BLog.d(TAG, "subBtnsBinding  " + bindingDelegate?.findSwitchLayout()?.visibility)
        // LoginTipHelper decides whether to cover the switch layout with the login mask, using the
        // cached login wall.
        LoginTipHelper.showMaskIfNeeded(this, bindingDelegate?.findSwitchLayout(), true, loginWall, this)
    }

    override fun onLoginWallFocus(filterType: String, popup: HisFavFilterPopup?) {
        BLog.d(TAG, "filterChange type $filterType")
        // The old filter is read before the switch, so the posted block can compare it with the
        // new one.
        val currentFilter = getSwitchFilterValue()
        ContentFilterSwitch.switchFilter(filterType)

        reportFilterChange(filterType)

        // Posted to the view's queue so it runs after the current click. Only a real change sends
        // event "1" and refreshes. The popup is dismissed in both cases.
        view?.post {
            if (currentFilter != filterType) {
                EventBusUtil.sendNormalEvent(MessageEvent("1"))
                filterListener.onKeyValue(currentFilter, filterType)
            }
            popup?.dismiss()
        }
    }

    /**
     * The login tip's back handling comes first, then the sub page's intercept, then the handler
     * for the current layout. The escalated layout returns false when no controller exists.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        if (LoginTipHelper.handleBackKey(event)) return true
        val currentFragment = getCurrentFragment() as? BaseFavTitleSideRecyclerViewFragment
        if (currentFragment?.intercept(event).orFalse()) {
            return true
        }
        BLog.d(TAG, "mBtnLayoutType $btnLayoutType")
        return when (btnLayoutType) {
            LAYOUT_ORIGINAL -> handleKeyEvent(event)
            LAYOUT_ESCALATE -> filterController?.handleKeyEvent(event, currentFragment) ?: false
            else -> handleKeyEvent(event)
        }
    }

    // LoginWall related methods

    override val loginWall: LoginWall? get() {
        // Only the first non-null value from the current favorite page is kept. Every later read
        // returns that value.
        if (loginWallCache == null) {
            val fragment = getCurrentFavFragment()
            if (fragment != null) {
                loginWallCache = fragment.loginWall
            }
            BLog.d(TAG, "loginWall " + loginWallCache?.focus)
        }
        return loginWallCache
    }

    // BaseSubPageFragment override methods

    override fun initData() {
        // Each event from the activity view model goes through handleFilterChanged, so it is held
        // back while the fragment is stopped.
        lifecycleScope.launch {
            historyFavViewModel.eventFlow.collect { handleFilterChanged() }
        }

        startObservingFilter()

        // Must exist before refreshOnLoginChanged below, because that method calls loadFolders,
        // which enqueues it.
        folderCallback = FolderCallback()

        refreshOnLoginChanged()

        // The same four topics are removed in onDestroy.
        BiliAccount.get(fapp).subscribe(passportObserver, Topic.SIGN_IN, Topic.SIGN_OUT, Topic.CHANGE_TO_LOGIN_HOME_MODE, Topic.TOKEN_INVALID)
    }

    override fun initView() {
        super.initView()

        // bindingDelegate comes from the controller's inflated filter. The play-all, login and
        // filter-button wiring below depends on it.
        val controller = FavoriteFilterController(binding, context, this, btnLayoutType)
        filterController = controller
        bindingDelegate = controller.inflateFilter()

        bindingDelegate?.findPlayAllLayout()?.setOnClickListener { onPlayAllClick(it) }

        updateLoginButtons()

        // The filter button text is fake-bold while it has focus.
        bindingDelegate?.findFilterButton()?.setOnFocusChangeListener { v, hasFocus -> onTitleFocusBold(v, hasFocus) }

        val binding = binding
        if (binding != null && binding.vpRightPage != null) {
            getRightRecyclerView()?.isFocusable = false
            getRightRecyclerView()?.isFocusableInTouchMode = false
        }
    }

    override fun onBackPressed(): Boolean {
        // Back first leaves delete mode and focuses the delete manager. It then returns focus from
        // the content to the tabs, and from the tabs to the foreign agent. Only after that does
        // the base class handle it.
        val currentFragment = getCurrentFragment() as? BaseFavTitleSideRecyclerViewFragment
        if (currentFragment?.deleteModeBackPress().orFalse()) {
            currentFragment?.deleteManager?.requestFocus()
            return true
        }

        val tabsFocused = getTabLayout()?.hasFocus().orFalse()
        val viewFocused = view?.hasFocus().orFalse()

        if (!tabsFocused && viewFocused) {
            requestDefaultFocus()
            return true
        }

        if (tabsFocused) {
            foreignAgent?.requestDefaultFocus()
            return true
        }

        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before initData or any post uses it.
        handler = Handler(Looper.getMainLooper())
        // Cleared at creation so that only a later request makes onResume reload the current page.
        RefreshHelper.favoriteInfoRefresh = false
        initArguments()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending 500 ms folder loads and 50 ms pager fills so they do not run after
        // destruction.
        handler?.removeCallbacksAndMessages(null)
        contentFilterCall?.cancel()
        BiliAccount.get(fapp).unsubscribe(passportObserver, Topic.SIGN_IN, Topic.SIGN_OUT, Topic.CHANGE_TO_LOGIN_HOME_MODE, Topic.TOKEN_INVALID)
        binding = null
        needsFullLoad = true
        pendingFilterChange = false
    }

    override fun onResume() {
        super.onResume()
        // While a full load is not needed, a pending change only updates the button text, and the
        // folders and filters reload.
        if (!needsFullLoad) {
            if (pendingFilterChange) {
                updateFilterButtonText()
                pendingFilterChange = false
            }
            refreshOnLoginChanged()
            return
        }
        // At this point the lifecycle is RESUMED, so handleFilterChanged reloads the folders
        // instead of setting the flag again.
        if (pendingFilterChange) {
            BLog.d(TAG, "handleFilterChanged onResume")
            handleFilterChanged()
            return
        }
        // The refresh flag is cleared before the reload, so it triggers one reload only.
        if (RefreshHelper.favoriteInfoRefresh) {
            RefreshHelper.favoriteInfoRefresh = false
            val currentFragment = getCurrentFragment()
            if (currentFragment is BaseFavTitleSideRecyclerViewFragment) {
                currentFragment.reload()
            }
        }
    }

    override fun onTabFocusChanged(itemData: BaseTabItemData, position: Int, focused: Boolean) {
        // Only focus gains are reported.
        if (!focused) return
        val tabName = (itemData as? HistoryFavTabItemData)?.tabName
        val pageName = favoriteViewModel.pageData?.pageName
        val fromSpmid = historyFavViewModel.fromSpmid()
        NeuronReportHelper.reportClick(
            "ott-platform.history-and-favourite.secondary-tab.0.click",
            mapOf(
                "secondary_tab" to (tabName ?: ""),
                "primary_tab" to (pageName ?: ""),
                "spmid" to "ott-platform.history-and-favourite.0.0",
                "from_spmid" to (fromSpmid ?: "")
            )
        )
    }

    override fun requestDefaultFocus(delay: Int): Boolean {
        val items = binding?.rvLeftTab?.tabAdapter?.items
        // With no tabs there is nothing to focus, so false is returned without calling the base
        // class.
        if (items.isNullOrEmpty()) {
            return false
        }
        return super.requestDefaultFocus(delay)
    }

    /**
     * Leaves delete mode first, and posts the focus change to the next frame. The event is
     * consumed even when the page is not a list page.
     */
    override fun handleStartEdgeTouch(): Boolean {
        val deleteFragment = getCurrentFragment() as? BaseFavTitleSideRecyclerViewFragment
        if (deleteFragment != null) {
            if (deleteFragment.fragmentDeleteMode) {
                deleteFragment.exitDeleteMode()
                deleteFragment.view?.post { foreignAgent?.requestDefaultFocus() }
            } else {
                foreignAgent?.requestDefaultFocus()
            }
        }
        return true
    }

    override fun handleEndEdgeTouch(): Boolean {
        val currentItem = getPager()?.currentItem
        // A mismatch means the pager has not caught up with the selected tab, so the event is not
        // handled.
        if (currentItem != getTabLayout()?.selectedPosition) {
            return false
        }
        val subFragment = getCurrentFragment()
        // When the sub page refuses focus, the controller lays out the filter header; otherwise
        // the sub page takes its default focus.
        if (!(subFragment as? BaseSideFragment)?.isAllowFragmentRequestFocus().orFalse()) {
            filterController?.layoutFilter(subFragment as? BaseFavTitleSideRecyclerViewFragment)
            return true
        }
        (subFragment as? KeyDelegable)?.requestDefaultFocus()
        return true
    }

    /**
     * In layout delete mode with the page not in delete mode, play-all shows unless the page is
     * empty, and right-focus targets are set for the filter button and play-all. Otherwise
     * play-all is hidden. In the escalated layout, right always leads to the delete manager. -1 is
     * used when no id exists.
     */
    override fun updateDeleteState(
        isLayoutDeleteMode: Boolean,
        flag: String?,
        fragment: BaseFavTitleSideRecyclerViewFragment?
    ) {
        val isFragmentDeleteMode = fragment?.fragmentDeleteMode
        val emptyFragment = fragment?.isEmpty().orFalse()
        val delegate = bindingDelegate

        if (delegate != null) {
            if (isLayoutDeleteMode && isFragmentDeleteMode == false) {
                if (emptyFragment) {
                    setPlayAllVisibility(View.GONE)
                } else {
                    setPlayAllVisibility(View.VISIBLE)
                }
                delegate.findFilterButton()?.nextFocusRightId = if (btnLayoutType == LAYOUT_ESCALATE) {
                    fragment?.deleteManager?.id ?: -1
                } else {
                    delegate.findPlayAllLayout()?.id ?: delegate.findFilterButton()?.id ?: -1
                }
                delegate.findPlayAllLayout()?.nextFocusRightId = if (btnLayoutType == LAYOUT_ESCALATE) {
                    fragment?.deleteManager?.id ?: -1
                } else {
                    // In the original layout, play-all points right at itself, which keeps focus
                    // on it.
                    bindingDelegate?.findPlayAllLayout()?.id ?: -1
                }
                // Up from play-all points at itself, so focus stays.
                bindingDelegate?.findPlayAllLayout()?.nextFocusUpId = bindingDelegate?.findPlayAllLayout()?.id ?: -1
                bindingDelegate?.findPlayAllText()?.text = flag
            } else {
                bindingDelegate?.findPlayAllLayout()?.visibility = View.GONE
                // Kept in step with the hidden button, so the popup opens in mode 1.
                filterController?.positionLiveData?.value = View.GONE
                bindingDelegate?.findFilterButton()?.nextFocusRightId = if (btnLayoutType == LAYOUT_ESCALATE) {
                    fragment?.deleteManager?.id ?: -1
                } else {
                    bindingDelegate?.findFilterButton()?.id ?: -1
                }
            }
        }
    }

    private fun updateLoginButtons() {
        bindingDelegate?.findLoginFavoriteButton()?.setOnClickListener { onLoginButtonClick(it) }
    }

    private fun initArguments() {
        favoriteViewModel.parseArguments(arguments)
    }

    private fun startObservingFilter() {
        awaitFilterThenLoad()
    }

    private fun onTitleFocusBold(view: View, hasFocus: Boolean) {
        bindingDelegate?.findFilterButton()?.paint?.isFakeBoldText = hasFocus
    }

    override fun getBtnLayoutType(): Int {
        return btnLayoutType
    }

    override fun requestDefaultPageFocus() {
        requestDefaultFocus()
    }

    fun setLastDeleteTime(time: Long) {
        lastDeleteTime = time
    }

    override fun backToDefaultFocus() {
        requestDefaultFocus()
    }

    override fun onDeleteFragmentChanged(fragment: BaseFavTitleSideRecyclerViewFragment?) {
        filterController?.layoutFilter(fragment)
    }

    fun getCurrentFavFragment(): BaseFavTitleSideRecyclerViewFragment? {
        return getCurrentFragment() as? BaseFavTitleSideRecyclerViewFragment
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes6.secondary_fragment_favorite_sub_layout
    }

    fun getSubLayoutBinding(): SecondaryFragmentFavoriteSubLayoutBinding? {
        return binding
    }

    fun getLastDeleteTime(): Long {
        return lastDeleteTime
    }

    /**
     * Each call returns a new adapter; setupTabs installs the one it creates.
     */
    override fun createPagerAdapter(): BaseSubPagerAdapter {
        return FavSubPagerAdapter(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Focus returns to the switch layout when the popup closes.
     */
    override fun onDismiss() {
        bindingDelegate?.findSwitchLayout()?.requestFocus()
    }

    // FilterItemListener override methods

    override fun onFavNewFilterItemChildClick(view: View?, item: TabFilterItem, position: Int) {
    }

    override fun onFavNewFilterItemClick(item: TabFilterItem, position: Int) {
    }

    override fun getTabLayout(): TabLayout? {
        return binding?.rvLeftTab
    }

    override fun getPager(): ViewPager2? {
        return binding?.vpRightPage
    }

    /**
     * Focuses this fragment's own placeholder view.
     */
    override fun requestFakeFocus() {
        binding?.fakeView?.requestFocus()
    }

    /**
     * Gives handleKeyEvent a way to reach the base class handling for keys it does not consume.
     */
    fun superDelegateKeyEvent(event: KeyEvent?): Boolean {
        return super.delegateKeyEvent(event)
    }

    companion object {
        /**
         * Original layout: a filter dialog and its own key handling in this fragment.
         */
        private const val LAYOUT_ORIGINAL = 1
        /**
         * Escalated layout: filter popups, with keys handed to FavoriteFilterController.
         */
        private const val LAYOUT_ESCALATE = 2
        /**
         * Passed to HisFavFilterPopup as its type.
         */
        private const val TYPE_FAV_VIDEO = "12"
    }

    inner class FolderCallback : BiliApiCallback<GeneralResponse<List<FolderInfo>>>() {
        /**
         * Any response, even an empty one, goes through onFoldersLoaded, and needsFullLoad is then
         * set to true.
         */
        override fun onSuccess(response: GeneralResponse<List<FolderInfo>>?) {
            onFoldersLoaded(response)
            needsFullLoad = true
        }

        override fun onError(error: Throwable?) {
            // Runs in lifecycleScope, so the error state is not shown once the scope has been
            // cancelled.
            lifecycleScope.launch {
                onFoldersError(error)
            }
        }
    }

    /**
     * The response type is ignored. Success and failure both run onFinished once, so the chained
     * reload always happens.
     */
    private class WatchLaterCallback<T>(private val onFinished: () -> Unit) : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            onFinished()
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            onFinished()
        }
    }
}
