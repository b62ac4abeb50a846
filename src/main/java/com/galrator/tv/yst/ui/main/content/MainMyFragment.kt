/*
 * Runs a TV app's personal page. A header shows avatar, name, coins, level and VIP state.
 * personalRv holds a row of tab items, detailRv shows the chosen tab's grid or a placeholder, and
 * settingRv is a horizontal row. onViewCreated binds the views, builds every adapter and layout
 * manager, then calls refreshData. refreshData redraws the header and reads play history, and
 * either history outcome starts the four network loads. Each network result returns through a
 * nested WeakReference callback that drops it unless the activity is still alive. D-pad focus is
 * steered by handleKeyEvent and the grids' onInterceptFocusSearch overrides, which share
 * currentTab and lastPersonalPosition.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import bl.AppContextProvider
import bl.FocusUtils
import bl.Task
import bl.TaskCallback
import com.galrator.tv.yst.support.TimeUtils
import bl.UiConfig

import com.bilibili.api.BiliConfig
import com.bilibili.bilienv.BiliEnvActivity
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.account.model.LevelInfo
import com.bilibili.lib.image.ImageLoader
import com.bilibili.okretro.ApiCallback
import com.bilibili.okretro.ApiClient
import com.bilibili.okretro.ApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.attention.AttentionResult
import com.galrator.tv.yst.api.bangumi.FollowBangumiSeason
import com.galrator.tv.yst.api.favorite.FavVideoContent
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ServerTimeHelper
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountActivity
import com.galrator.tv.yst.ui.account.AccountChooseDialog
import com.galrator.tv.yst.ui.account.AccountState
import com.galrator.tv.yst.ui.account.TvAccountManager
import com.galrator.tv.yst.ui.account.TvVipInfo
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.env.EnvConfigActivity
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.ui.main.MainMyActivity
import com.galrator.tv.yst.ui.main.MainPageState
import com.galrator.tv.yst.ui.main.content.adapters.AttentionRvAdapter
import com.galrator.tv.yst.ui.main.content.adapters.FavoriteRvAdapter
import com.galrator.tv.yst.ui.main.content.adapters.FollowBangumiRvAdapter
import com.galrator.tv.yst.ui.main.content.adapters.PersonalAdapter
import com.galrator.tv.yst.ui.main.content.adapters.SettingAdapter
import com.galrator.tv.yst.ui.main.content.adapters.VideoPlayHistoryRvAdapter
import com.galrator.tv.yst.ui.main.content.other.ContentChangeListener
import com.galrator.tv.yst.ui.vip.VipActivity
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.LightningView
import com.galrator.tv.yst.widget.LineTextView
import com.galrator.tv.yst.widget.TvDialog

import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap

import kotlin.math.ceil

import tv.danmaku.android.log.BLog

/**
 * The fragment is its own click listener for the avatar and switch-account views. It is handed to
 * PersonalAdapter as the ContentChangeListener whose onTabChanged switches the detail grid. Every
 * view field stays null until onViewCreated, so every access uses safe calls.
 */
class MainMyFragment : BaseFragment(), View.OnClickListener, ContentChangeListener {

    private var avatarImage: CircleImageView? = null
    private var avatarLayout: View? = null
    private var appConfigText: TextView? = null
    private var attentionAdapter: AttentionRvAdapter? = null
    private var attentionLayoutManager: LinearLayoutManager? = null
    /**
     * 1-based page number sent as the page argument of getBangumiFollow with type 1. Only
     * onBangumiFollowLoaded advances it, when a response has no list but its count says more pages
     * of 50 exist.
     */
    private var bangumiFollowPage = 1
    private var bangumiUpdateAdapter: FollowBangumiRvAdapter? = null
    private var bangumiUpdateLayoutManager: LinearLayoutManager? = null
    /**
     * Page counter for the type-2 getBangumiFollow request. It works like bangumiFollowPage but is
     * advanced only by onBangumiUpdateLoaded.
     */
    private var bangumiUpdatePage = 1
    /**
     * Selected tab index as used by showTabContent: 0 history, 1 favorites, 2 attention, 3
     * followed series (type 1), 4 update series (type 2). showPlaceholderTips compares against it
     * so that a late response for another tab does not swap in a placeholder.
     */
    private var currentTab = 0
    private var detailRv: RecyclerView? = null
    private var favoriteAdapter: FavoriteRvAdapter? = null
    private var favoriteLayoutManager: LinearLayoutManager? = null
    /**
     * Hidden in the post block of showVideoHistoryPage once history has been shown.
     */
    private var fakeView: View? = null
    private var fawkesConfigText: TextView? = null
    /**
     * Stays true until onViewCreated finishes, so setUserVisibleHint neither reports a visit nor
     * scrolls before the views exist.
     */
    private var firstShow = true
    private var followBangumiAdapter: FollowBangumiRvAdapter? = null
    private var followBangumiLayoutManager: LinearLayoutManager? = null
    /**
     * Set false when reading play history fails and true when it succeeds. restoreFocus reads it
     * to decide whether the placeholder or the grid is shown.
     */
    private var historyLoaded = true
    /**
     * TimeUtils.now() stamp written by several D-pad-down branches of handleKeyEvent. A down press
     * inside settingRv within 500 ms of it is consumed instead of finishing the activity.
     */
    private var lastBackTime = 0L
    /**
     * Adapter position of the tab item whose enabled state setCurrentTabSelected last changed. -1
     * means none yet, and then enableLastPersonalItem does nothing.
     */
    private var lastPersonalPosition = -1
    /**
     * Time of the last refreshData call that got past its 500 ms throttle.
     */
    private var lastRefreshTime = 0L
    private var levelIcon: ImageView? = null
    private var levelProgressBar: ProgressBar? = null
    private var levelText: TextView? = null
    private var loadingView: LoadingImageView? = null
    private var loginView: View? = null
    private var memberText: LineTextView? = null
    private var myCoinsText: TextView? = null
    private var myInfoContentLayout: ViewGroup? = null
    private var myInfoLayout: ViewGroup? = null
    private var nameText: TextView? = null
    private var personalAdapter: PersonalAdapter? = null
    private var personalLayoutManager: LinearLayoutManager? = null
    private var personalRv: RecyclerView? = null
    private var placeholderGoto: TextView? = null
    private var placeholderText: TextView? = null
    private var placeholderTips: LinearLayout? = null
    private var scrollView: NestedScrollView? = null
    private var settingAdapter: SettingAdapter? = null
    private var settingLayoutManager: LinearLayoutManager? = null
    private var settingRv: RecyclerView? = null
    private var switchAccountView: TextView? = null
    private var uidText: TextView? = null
    private var validityText: TextView? = null
    private var videoHistoryAdapter: VideoPlayHistoryRvAdapter? = null
    private var videoHistoryLayoutManager: LinearLayoutManager? = null
    private var vipIcon: ImageView? = null
    private var vipLayout: FrameLayout? = null
    private var vipTitleText: TextView? = null
    /**
     * Kept in a field so onDestroyView removes the same instance onViewCreated added. It ignores
     * the delivered info and re-reads the account, because updateVipStatus fetches VIP info itself
     * from TvAccountManager.
     */
    private val vipInfoListener: (TvVipInfo?) -> Unit = { _ ->
        updateVipStatus(BiliAccount.get(this@MainMyFragment.context).accountInfo)
    }

    /**
     * Re-enables the item view at lastPersonalPosition. Nothing happens when no position is
     * recorded or when that position has no bound view holder, for example when it is scrolled off
     * screen.
     */
    private fun enableLastPersonalItem() {
        if (this.lastPersonalPosition != -1) {
            val findViewHolderForAdapterPosition = personalRv?.findViewHolderForAdapterPosition(this.lastPersonalPosition) as? PersonalAdapter.PersonalVH
            if (findViewHolderForAdapterPosition != null) {
                findViewHolderForAdapterPosition.itemView.isEnabled = true
            }
        }
    }

    /**
     * Sets the placeholder button text from the login state, then either shows the tab's grid or
     * the placeholder. For each tab the grid is used only when its adapter holds more than one
     * item. A single item, e.g. itemCount 1, still shows the placeholder with a tab-specific text
     * formatted into the empty_tips or my_empty_logout_tips string. An exposure report is sent on
     * every call whatever the branch.
     */
    private fun showTabContent(tab: Int) {
        // Test mode counts as logged in here, so the button gets the history-tips text instead of
        // the logout text.
        val loginUserTisTitle = if (!BiliAccount.get(AppContextProvider.get()).isLogin() && !BiliConfig.isTestMode()) {
            context?.resources?.getString(R.string.my_empty_logout_botton)
        } else {
            context?.resources?.getString(R.string.my_empty_history_tips_1)
        }
        placeholderGoto?.text = loginUserTisTitle
        when (tab) {
            0 -> {
                if (videoHistoryAdapter?.itemCount!! > 1) {
                    togglePlaceholder(false)
                    // The layout manager is swapped together with the adapter because each tab has
                    // its own column count and focus rules.
                    detailRv?.layoutManager = videoHistoryLayoutManager
                    detailRv?.adapter = videoHistoryAdapter
                } else {
                    togglePlaceholder(true)
                    placeholderText?.text = context?.resources?.getString(R.string.empty_tips)?.let {
                        java.lang.String.format(it, "历史记录")
                    }
                }
                ReportHelper.reportExposure("ott-platform.ott-me.me-history.all.show")
            }
            1 -> {
                if (favoriteAdapter?.itemCount!! > 1) {
                    togglePlaceholder(false)
                    detailRv?.layoutManager = favoriteLayoutManager
                    detailRv?.adapter = favoriteAdapter
                } else {
                    togglePlaceholder(true)
                    val flag = BiliAccount.get(AppContextProvider.get()).isLogin()
                    // The favorites text depends only on login; unlike the attention tab, test
                    // mode is not checked.
                    placeholderText?.text = context?.resources?.getString(if (flag) R.string.empty_tips else R.string.my_empty_logout_tips)?.let {
                        java.lang.String.format(it, "收藏内容")
                    }
                }
                ReportHelper.reportExposure("ott-platform.ott-me.me-favorite.0.show")
            }
            2 -> {
                if (attentionAdapter?.itemCount!! > 1) {
                    togglePlaceholder(false)
                    detailRv?.layoutManager = attentionLayoutManager
                    detailRv?.adapter = attentionAdapter
                } else {
                    togglePlaceholder(true)
                    // The test-mode exception here matches loadAttention, which also requests the
                    // follow list in test mode.
                    if (BiliAccount.get(AppContextProvider.get()).isLogin() || BiliConfig.isTestMode()) {
                        placeholderText?.text = context?.resources?.getString(R.string.empty_tips)?.let {
                            java.lang.String.format(it, "UP主")
                        }
                    } else {
                        placeholderText?.text = context?.resources?.getString(R.string.my_empty_logout_tips)?.let {
                            java.lang.String.format(it, "关注UP主内容")
                        }
                    }
                }
                ReportHelper.reportExposure("ott-platform.ott-me.me-follow.0.show")
            }
            3 -> {
                if (followBangumiAdapter?.itemCount!! > 1) {
                    togglePlaceholder(false)
                    detailRv?.layoutManager = followBangumiLayoutManager
                    detailRv?.adapter = followBangumiAdapter
                } else {
                    togglePlaceholder(true)
                    if (BiliAccount.get(AppContextProvider.get()).isLogin()) {
                        placeholderText?.text = context?.resources?.getString(R.string.empty_tips)?.let {
                            java.lang.String.format(it, "追番内容")
                        }
                    } else {
                        placeholderText?.text = context?.resources?.getString(R.string.my_empty_logout_tips)?.let {
                            java.lang.String.format(it, "在追番剧")
                        }
                    }
                }
                ReportHelper.reportExposure("ott-platform.ott-me.me-sub.0.show")
            }
            4 -> {
                // Unlike the other tabs, showing tab 4 starts a new request each time. The
                // itemCount test below still sees the old contents, and the new page arrives later
                // through onBangumiUpdateLoaded.
                loadBangumiUpdate()
                if (bangumiUpdateAdapter?.itemCount!! > 1) {
                    togglePlaceholder(false)
                    detailRv?.layoutManager = bangumiUpdateLayoutManager
                    detailRv?.adapter = bangumiUpdateAdapter
                } else {
                    togglePlaceholder(true)
                    if (BiliAccount.get(AppContextProvider.get()).isLogin()) {
                        placeholderText?.text = context?.resources?.getString(R.string.empty_tips)?.let {
                            java.lang.String.format(it, "追剧内容")
                        }
                    } else {
                        placeholderText?.text = context?.resources?.getString(R.string.my_empty_logout_tips)?.let {
                            java.lang.String.format(it, "在追剧集")
                        }
                    }
                }
                ReportHelper.reportExposure("ott-platform.ott-me.me-series.0.show")
            }
        }
    }

    /**
     * Handles a successful favorites response. The loading indicator is stopped first. When focus
     * is inside detailRv while it shows favorites, the first item is focused before setData
     * replaces the list. A null response, null data or an empty list shows the tab-1 placeholder
     * and empties the adapter.
     */
    private fun onFavoritesLoaded(data: GeneralResponse<FavVideoContent>?) {
        onLoadComplete()
        if (data != null && data.data != null && data.data.mDataList != null && data.data.mDataList.isNotEmpty()) {
            val parent = activity?.currentFocus?.parent
            if (parent == detailRv && detailRv?.adapter is FavoriteRvAdapter) {
                val findViewByPosition = this.favoriteLayoutManager?.findViewByPosition(0)
                if (findViewByPosition != null) {
                    findViewByPosition.requestFocus()
                }
            }
            this.favoriteAdapter?.setData(data.data.mDataList)
        } else {
            showPlaceholderTips(1)
            this.favoriteAdapter?.clearItems()
        }
    }

    /**
     * Failure only empties the adapter. No placeholder is forced, and showTabContent picks one the
     * next time tab 1 is shown.
     */
    private fun onFavoritesError(throwable: Throwable?) {
        onLoadComplete()
        this.favoriteAdapter?.clearItems()
    }

    /**
     * Takes a null list with a count as a page without data and pages on by 50. With count 120,
     * ceil(120 / 50.0) = 3, so pages 1 and 2 each trigger another request and page 3 ends at
     * onLoadComplete. A count of 0 empties the adapter and shows the tab-3 placeholder. A non-null
     * but empty list only empties the adapter.
     */
    private fun onBangumiFollowLoaded(data: FollowBangumiSeason?) {
        BLog.i("MainMyBangumi", "\"番剧接口数据更新成功，数据是否为空：${data?.data == null},\" +\n                \"个数：${data?.count ?: 0.0}\", 数据源：${data?.data}")
        val dataList = data?.data
        if (dataList == null) {
            val count = data?.count ?: 0.0
            // 50 items per page
            if (bangumiFollowPage.toDouble() < ceil(count / 50.0)) {
                this.bangumiFollowPage++
                this.loadBangumiFollowList()
            } else if (count == 0.0) {
                this.followBangumiAdapter?.clearSeasons()
                onLoadComplete()
                showPlaceholderTips(3)
            } else {
                onLoadComplete()
            }
        } else {
            if (dataList.isEmpty()) {
                this.followBangumiAdapter?.clearSeasons()
            } else {
                // The focus jump happens only when the adapter already had seasons, so a first
                // fill does not pull focus into the grid.
                if ((this.followBangumiAdapter?.itemCount ?: 0) > 0) {
                    val parent = activity?.currentFocus?.parent
                    if (parent == detailRv && detailRv?.adapter is FollowBangumiRvAdapter) {
                        val findViewByPosition = this.followBangumiLayoutManager?.findViewByPosition(0)
                        if (findViewByPosition != null) {
                            findViewByPosition.requestFocus()
                        }
                    }
                }
                this.followBangumiAdapter?.setData(dataList)
                // Posted, so the loading indicator stops on a later main-thread turn, after
                // setData has returned.
                scrollView?.post { onLoadComplete() }
            }
        }
    }

    private fun onBangumiFollowError() {
        this.followBangumiAdapter?.clearSeasons()
        onLoadComplete()
    }

    /**
     * Same paging and focus logic as onBangumiFollowLoaded, but for the type-2 request. It uses
     * bangumiUpdatePage, bangumiUpdateAdapter and the tab-4 placeholder.
     */
    private fun onBangumiUpdateLoaded(data: FollowBangumiSeason?) {
        val dataList = data?.data
        if (dataList == null) {
            val count = data?.count ?: 0.0
            if (this.bangumiUpdatePage.toDouble() < ceil(count / 50.0)) {
                this.bangumiUpdatePage++
                this.loadBangumiUpdate()
            } else if (count == 0.0) {
                this.bangumiUpdateAdapter?.clearSeasons()
                onLoadComplete()
                showPlaceholderTips(4)
            } else {
                onLoadComplete()
            }
        } else {
            if (dataList.isEmpty()) {
                this.bangumiUpdateAdapter?.clearSeasons()
            } else {
                if ((this.bangumiUpdateAdapter?.itemCount ?: 0) > 0) {
                    val parent = activity?.currentFocus?.parent
                    // Both the follow and update adapters are FollowBangumiRvAdapter instances, so
                    // this test passes while detailRv shows either tab 3 or tab 4.
                    if (parent == detailRv && detailRv?.adapter is FollowBangumiRvAdapter) {
                        val findViewByPosition = this.bangumiUpdateLayoutManager?.findViewByPosition(0)
                        if (findViewByPosition != null) {
                            findViewByPosition.requestFocus()
                        }
                    }
                }
                this.bangumiUpdateAdapter?.setData(dataList)
                scrollView?.post { onLoadComplete() }
            }
        }
    }

    private fun onBangumiUpdateError() {
        this.bangumiUpdateAdapter?.clearSeasons()
        onLoadComplete()
    }

    /**
     * A null response, null data or an empty follow list shows the tab-2 placeholder and empties
     * the adapter. Otherwise the adapter takes the list as is.
     */
    private fun onAttentionLoaded(data: GeneralResponse<List<AttentionResult>>?) {
        onLoadComplete()
        if (data != null && data.data != null && data.data.isNotEmpty()) {
            this.attentionAdapter?.setData(data.data)
        } else {
            showPlaceholderTips(2)
            this.attentionAdapter?.clearItems()
        }
    }

    private fun onAttentionError(throwable: Throwable?) {
        onLoadComplete()
        this.attentionAdapter?.clearItems()
    }

    /**
     * Reads play history asynchronously through PlayerHistoryStorage. Both the error and the read
     * callbacks go on to start the follow, attention, update and favorites loads and call
     * onLoadComplete. The other tabs therefore load whether or not history succeeds.
     */
    private fun loadPlayHistory() {
        PlayerHistoryStorage(AppContextProvider.get()).readFirstAsync(1, 50, true, true, object : PlayerHistoryStorage.Callback<PlayHistoryList> {
            override fun isCancelled(): Boolean {
                // A null activity yields false, so only a finishing activity cancels the read.
                return activity?.isFinishing == true
            }

            override fun onErrorResponse(e: Exception?) {
                // historyLoaded must be cleared before restoreFocus, which reads it to show the
                // placeholder.
                historyLoaded = false
                videoHistoryAdapter?.clear()
                restoreFocus()
                loadBangumiFollowList()
                loadAttention()
                loadBangumiUpdate()
                loadFavorites()
                onLoadComplete()
            }

            override fun onReadHistory(isRemote: Boolean, remote: PlayHistoryList, local: PlayHistoryList) {
                historyLoaded = true
                // Remote entries are added before local ones, then the combined list is sorted and
                // grouped by date before display. The source lists are not changed.
                PlayHistoryList().let {
                    it.addAll(remote)
                    it.addAll(local)
                    it.sort()
                    it.groupByDate()
                    showPlayHistory(it)
                    showVideoHistoryPage()
                }
                loadBangumiFollowList()
                loadAttention()
                loadBangumiUpdate()
                loadFavorites()
                onLoadComplete()
            }

            override fun onUpdateHistory(history: PlayHistoryList) {
            }
        })
    }

    /**
     * Throttles repeated calls. If a call at t=1000 ms is accepted, one at t=1300 returns at once
     * and one at t=1600 runs. An accepted call starts the loading indicator and redraws the header
     * and VIP state. With isSuccess it then starts loadPlayHistory and the network loads behind
     * it; otherwise it only stops the indicator.
     */
    private fun refreshData(isSuccess: Boolean) {
        if (System.currentTimeMillis() - lastRefreshTime < 500) {
            return
        }
        lastRefreshTime = System.currentTimeMillis()
        loadingView?.setRefreshing()
        // Passing false lets refreshUserView choose the logged-out layout only from a missing
        // accountInfo.
        refreshUserView(false)
        updateVipStatus(BiliAccount.get(this@MainMyFragment.context).accountInfo)
        if (isSuccess) {
            loadPlayHistory()
        } else {
            onLoadComplete()
        }
    }

    /**
     * Runs for TV_VIP_INFO changes. Without an account only the VIP icon is reset here, and
     * updateVipStatus then handles both cases.
     */
    private fun updateUserInfo() {
        val accountInfo = BiliAccount.get(AppContextProvider.get())?.accountInfo
        if (accountInfo != null) {
            nameText?.text = accountInfo.userName
        } else {
            vipIcon?.setBackgroundResource(R.drawable.selector_icon_vip_mypage)
        }
        updateVipStatus(accountInfo)
    }

    /**
     * The level row is shown only when levelInfo exists and nextExp is not 1; otherwise the icon,
     * bar and text are hidden. Levels 0 to 6 each pick their own icon and progress drawable. Below
     * level 6, currentExp 1500 with nextExp 4500 gives the text "1500/4500" and a bar one third
     * full.
     */
    private fun updateLevelInfo(levelInfo: LevelInfo?) {
        if (levelInfo != null && levelInfo.nextExp != 1) {
            levelProgressBar?.visibility = View.VISIBLE
            levelText?.visibility = View.VISIBLE
            levelIcon?.visibility = View.VISIBLE
            val currentLevel = levelInfo.currentLevel
            val (levelIconRes, progressRes) = when (currentLevel) {
                0 -> R.drawable.icon_zero_level to R.drawable.account_level_0_progress
                1 -> R.drawable.icon_one_level to R.drawable.account_level_1_progress
                2 -> R.drawable.icon_two_level to R.drawable.account_level_2_progress
                3 -> R.drawable.icon_three_level to R.drawable.account_level_3_progress
                4 -> R.drawable.icon_four_level to R.drawable.account_level_4_progress
                5 -> R.drawable.icon_five_level to R.drawable.account_level_5_progress
                6 -> R.drawable.icon_six_level to R.drawable.account_level_6_progress
                else -> 0 to 0
            }
            levelIcon?.setImageResource(levelIconRes)
            // Fragment.getResources needs an attached fragment, so the drawable swap is skipped
            // when it is detached, leaving the old drawable in place.
            if (isAdded) {
                levelProgressBar?.progressDrawable = resources.getDrawable(progressRes)
            }
            val currentExp = levelInfo.currentExp
            val nextExpText: String
            // the top level has no next level, so the bar is shown full
            if (currentLevel == 6) {
                levelProgressBar?.progress = 1
                levelProgressBar?.max = 1
                nextExpText = "-"
            } else {
                val nextExp = levelInfo.nextExp
                // max is set before progress because ProgressBar clamps progress to the current
                // max, and a smaller old max would cut the new value.
                levelProgressBar?.max = nextExp
                levelProgressBar?.progress = currentExp
                nextExpText = nextExp.toString()
            }
            val expText = "$currentExp/$nextExpText"
            levelText?.visibility = View.VISIBLE
            levelText?.text = expText
        } else {
            levelProgressBar?.visibility = View.GONE
            levelText?.visibility = View.GONE
            levelIcon?.visibility = View.GONE
        }
    }

    /**
     * Draws the header for a logged-in or logged-out user. isLogout forces the logged-out layout
     * even when an account is present. The logged-out branch also empties the favorites, attention
     * and both season adapters, but not play history. Both branches end with updateLevelInfo, fed
     * the account's level info if any.
     */
    private fun refreshUserView(isLogout: Boolean) {
        val accountInfo = BiliAccount.get(AppContextProvider.get())?.accountInfo
        // The member line is built from a fixed label and the device serial, so it reads the same
        // logged in or out.
        val memberString = "牌照账号: SNM_" + TvUtils.getDeviceSerial()
        if (accountInfo != null && !isLogout) {
            if (accountInfo.avatar != null) {
                ImageLoader.getInstance().displayImage(accountInfo.avatar, avatarImage)
            }
            nameText?.text = accountInfo.userName
            // When logged in the member line is written only while blank, so text already there is
            // kept.
            if (memberText?.text == null || memberText?.text?.isBlank()!!) {
                memberText?.text = memberString
            }
            uidText?.text = "UID " + accountInfo.mid
            // %s lets the coins value print whatever its numeric type.
            myCoinsText?.text = java.lang.String.format("硬币:  %s", accountInfo.coins)
            loginView?.visibility = View.GONE
            uidText?.visibility = View.VISIBLE
            myCoinsText?.visibility = View.VISIBLE
            switchAccountView?.visibility = View.VISIBLE
        } else {
            memberText?.text = memberString
            ImageLoader.getInstance().displayImage(R.drawable.default_avater_my, avatarImage)
            uidText?.visibility = View.GONE
            loginView?.visibility = View.VISIBLE
            myCoinsText?.visibility = View.GONE
            switchAccountView?.visibility = View.GONE
            levelProgressBar?.visibility = View.GONE
            nameText?.text = ""
            this.favoriteAdapter?.clearItems()
            this.attentionAdapter?.clearItems()
            this.followBangumiAdapter?.clearSeasons()
            this.bangumiUpdateAdapter?.clearSeasons()
        }
        updateLevelInfo(accountInfo?.levelInfo)
    }

    /**
     * Sets the VIP card from the account and TvAccountManager's VIP info. With no account or no
     * VIP info it shows the dredge_my_vip title with no validity line, unselected. Status 1 shows
     * the expiry date, selected. Any other status shows days elapsed since expiry once the server
     * time arrives. For a present account, the name colour and VIP icon then follow isVipBought.
     */
    private fun updateVipStatus(accountInfo: AccountInfo?) {
        if (accountInfo == null) {
            vipTitleText?.setText(R.string.dredge_my_vip)
            validityText?.visibility = View.GONE
            vipLayout?.isSelected = false
        } else {
            val vipInfo = TvAccountManager.getInstance().getVipInfo()
            if (vipInfo == null) {
                vipTitleText?.setText(R.string.dredge_my_vip)
                validityText?.visibility = View.GONE
                vipLayout?.isSelected = false
            } else if (vipInfo.status == 1) {
                vipTitleText?.setText(R.string.my_vip)
                // overdueTime is multiplied by 1000 to give the millisecond value that Date
                // expects.
                val expireTime = TvUtils.getString(R.string.status_vip_time_expire, TimeUtils.formatYearMonthDay(Date(1000 * vipInfo.overdueTime)))
                validityText?.visibility = View.VISIBLE
                validityText?.text = expireTime
                vipLayout?.isSelected = true
            } else {
                vipTitleText?.setText(R.string.my_vip)
                // The callback may run after this method returns. It re-reads VIP info from
                // TvAccountManager at that time instead of using the vipInfo captured above;
                // missing info counts as 0.
                ServerTimeHelper.getInstance().timeTask.addCallback(object : TaskCallback {
                    override fun then(task: Task) {
                        // a negative server time means it is unknown, so the local clock is used
                        val serverTime = (if ((task.result as Long) < 0) {
                            System.currentTimeMillis().also { ServerTimeHelper.getInstance().resetTime() }
                        } else {
                            task.result as Long
                        }).let {
                            it - (TvAccountManager.getInstance().getVipInfo()?.overdueTime ?: 0L) * 1000
                        }
                        // The value is now milliseconds since expiry, so zero or less means not
                        // yet expired and the validity line is hidden.
                        if (serverTime > 0) {
                            // Integer division floors, so 3 days and 5 hours past expiry, i.e.
                            // 277,200,000 ms, shows 3.
                            val days = serverTime / (1000 * 24 * 60 * 60)
                            validityText?.visibility = View.VISIBLE
                            validityText?.text = TvUtils.getString(R.string.status_vip_expire_time, days.toString())
                            vipLayout?.isSelected = false
                        } else {
                            validityText?.visibility = View.GONE
                        }
                    }
                })
            }
            if (TvAccountManager.getInstance().isVipBought()) {
                nameText?.setTextColor(TvUtils.getColor(R.color.pink))
                vipIcon?.setBackgroundResource(R.drawable.selector_icon_vip_bought)
            } else {
                nameText?.setTextColor(TvUtils.getColor(R.color.white))
                vipIcon?.setBackgroundResource(R.drawable.selector_icon_vip_mypage)
            }
        }
    }

    /**
     * Acts only for the tab on screen and only when the placeholder is not already visible. It
     * first moves focus to that tab's item, then after 200 ms hides the grid and shows the
     * placeholder. The last tab item is re-enabled in every case.
     */
    private fun showPlaceholderTips(tabIndex: Int) {
        enableLastPersonalItem()
        if (placeholderTips?.visibility != View.VISIBLE && tabIndex == currentTab) {
            this.personalLayoutManager?.findViewByPosition(currentTab)?.requestFocus()
            placeholderTips?.postDelayed({
                detailRv?.visibility = View.GONE
                placeholderTips?.visibility = View.VISIBLE
            }, 200)
        }
    }

    /**
     * Focuses the first tab item and shows the placeholder or the grid according to historyLoaded.
     */
    private fun restoreFocus() {
        this.personalLayoutManager?.findViewByPosition(0)?.requestFocus()
        if (!historyLoaded) {
            togglePlaceholder(true)
        } else {
            togglePlaceholder(false)
        }
    }

    /**
     * Installs the history adapter only if detailRv holds a different one, so the list position is
     * not reset when it is already shown. The focus request is posted so it runs after the current
     * main-thread work, when item 0 may have been laid out.
     */
    private fun showVideoHistoryPage() {
        if (detailRv?.adapter !is VideoPlayHistoryRvAdapter) {
            detailRv?.layoutManager = videoHistoryLayoutManager
            detailRv?.adapter = videoHistoryAdapter
        }
        personalRv?.post {
            personalLayoutManager?.findViewByPosition(0)?.requestFocus()
            fakeView?.visibility = View.GONE
        }
    }

    /**
     * Touches only a bound view holder, and only when its enabled state differs from newValue.
     */
    private fun setPersonalItemEnabled(position: Int, newValue: Boolean) {
        var findViewHolderForAdapterPosition = personalRv?.findViewHolderForAdapterPosition(position) as? PersonalAdapter.PersonalVH
        if (findViewHolderForAdapterPosition != null && findViewHolderForAdapterPosition.itemView.isEnabled != newValue) {
            findViewHolderForAdapterPosition.itemView.isEnabled = newValue
        }
    }

    /**
     * Keeps the grid and the placeholder mutually exclusive: exactly one of them is VISIBLE, the
     * other GONE.
     */
    private fun togglePlaceholder(show: Boolean) {
        if (show) {
            detailRv?.visibility = View.GONE
            placeholderTips?.visibility = View.VISIBLE
        } else {
            placeholderTips?.visibility = View.GONE
            detailRv?.visibility = View.VISIBLE
        }
    }

    /**
     * MY_INFO, LOGIN and LOGOUT all go through refreshData. Only MY_INFO and LOGIN start the
     * history and network loads; LOGOUT redraws the header and stops the indicator. TV_VIP_INFO
     * only redraws name and VIP state. The tab row is rebound for every state.
     */
    fun onAccountStateChanged(accountState: AccountState) {
        when (accountState) {
            AccountState.MY_INFO, AccountState.LOGOUT, AccountState.LOGIN -> {
                refreshData(accountState == AccountState.MY_INFO || accountState == AccountState.LOGIN)
            }
            AccountState.TV_VIP_INFO -> updateUserInfo()
            else -> {
            }
        }
        personalAdapter?.notifyDataSetChanged()
    }

    /**
     * Sends the same type-1 request as loadBangumiFollowList, page bangumiFollowPage, 50 per page.
     * When logged out it does nothing, where loadBangumiFollowList stops the loading indicator.
     */
    fun reloadBangumiFollowList() {
        val accountInfo = BiliAccount.get(AppContextProvider.get())
        if (accountInfo.isLogin()) {
            ApiClient.create(BiliApiApiService::class.java).getBangumiFollow(BiliAccount.get(AppContextProvider.get()).getAccessKey(), 1, this.bangumiFollowPage, 50).enqueue(BangumiFollowCallback(WeakReference(this)))
        }
    }

    fun loadBangumiFollowList() {
        val accountInfo = BiliAccount.get(AppContextProvider.get())
        if (accountInfo.isLogin()) {
            ApiClient.create(BiliApiApiService::class.java).getBangumiFollow(BiliAccount.get(AppContextProvider.get()).getAccessKey(), 1, this.bangumiFollowPage, 50).enqueue(BangumiFollowCallback(WeakReference(this)))
        } else {
            onLoadComplete()
        }
    }

    /**
     * Requests favorites only when logged in. There is no logged-out branch, so this method does
     * not stop the loading indicator itself. The access key is taken from the account bound to the
     * activity.
     */
    fun loadFavorites() {
        val accountInfo = BiliAccount.get(AppContextProvider.get())
        if (accountInfo.isLogin()) {
            ApiClient.create(BiliApiApiService::class.java).getFavorites(0L, 1, BiliAccount.get(activity).accessKey).enqueue(FavoriteCallback(WeakReference(this)))
        }
    }

    /**
     * Test mode sends the follow-list request even without a login; the access key is whatever the
     * account holds.
     */
    fun loadAttention() {
        val accountInfo = BiliAccount.get(AppContextProvider.get())
        if (accountInfo.isLogin() || BiliConfig.isTestMode()) {
            ApiClient.create(BiliApiApiService::class.java).getFollowList(BiliAccount.get(AppContextProvider.get()).getAccessKey()).enqueue(AttentionCallback(WeakReference(this)))
        } else {
            onLoadComplete()
        }
    }

    fun loadBangumiUpdate() {
        val accountInfo = BiliAccount.get(AppContextProvider.get())
        if (accountInfo.isLogin()) {
            ApiClient.create(BiliApiApiService::class.java).getBangumiFollow(BiliAccount.get(AppContextProvider.get()).getAccessKey(), 2, this.bangumiUpdatePage, 50).enqueue(BangumiUpdateCallback(WeakReference(this)))
        } else {
            onLoadComplete()
        }
    }

    /**
     * An empty list empties the history adapter and shows the history placeholder. Otherwise the
     * grid is shown. When focus already sits in detailRv showing history, its first child is
     * focused before updateHistory swaps the data.
     */
    fun showPlayHistory(list: PlayHistoryList) {
        if (list.isEmpty()) {
            this.videoHistoryAdapter?.clear()
            togglePlaceholder(true)
            placeholderText?.text = context?.resources?.getString(R.string.empty_tips)?.let {
                java.lang.String.format(it, "历史记录")
            }
        } else {
            togglePlaceholder(false)
            if ((this.videoHistoryAdapter?.itemCount ?: 0) > 0 && activity?.currentFocus?.parent == detailRv && detailRv?.adapter is VideoPlayHistoryRvAdapter) {
                detailRv?.getChildAt(0)?.requestFocus()
            }
            this.videoHistoryAdapter?.updateHistory(list)
        }
    }

    fun reloadBangumiUpdate() {
        val accountInfo = BiliAccount.get(AppContextProvider.get())
        if (accountInfo.isLogin()) {
            ApiClient.create(BiliApiApiService::class.java).getBangumiFollow(BiliAccount.get(AppContextProvider.get()).getAccessKey(), 2, this.bangumiUpdatePage, 50).enqueue(BangumiUpdateCallback(WeakReference(this)))
        }
    }

    /**
     * Updates coins and level without a full refresh. The header is redrawn only when
     * accountInfo's userName differs from nameText's current text, as after switching accounts. In
     * that case a one-shot global layout listener restores focus after the next layout and then
     * removes itself so it fires only once.
     */
    fun refreshCoinsAndLevel() {
        val accountInfo = BiliAccount.get(AppContextProvider.get())?.accountInfo
        if (accountInfo != null) {
            myCoinsText?.visibility = View.VISIBLE
            myCoinsText?.text = java.lang.String.format("硬币:  %s", accountInfo.coins)
        } else {
            myCoinsText?.visibility = View.GONE
        }
        if (accountInfo?.userName != nameText?.text) {
            refreshUserView(false)
            personalRv?.let {
                it.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        restoreFocus()
                        personalRv?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
        updateLevelInfo(accountInfo?.levelInfo)
    }

    /**
     * Used by LogoutListener after logout. It focuses the first attached child of detailRv when
     * the adapter reports any items.
     */
    fun focusDetailFirstItem() {
        if ((this.detailRv?.adapter?.itemCount ?: 0) > 0) {
            detailRv?.getChildAt(0)?.requestFocus()
        }
    }

    /**
     * currentTab is set before showTabContent because showPlaceholderTips, reached from loader
     * callbacks, compares against it. The previously recorded tab item is then re-enabled.
     */
    override fun onTabChanged(tabIndex: Int) {
        currentTab = tabIndex
        showTabContent(tabIndex)
        setPersonalItemEnabled(this.lastPersonalPosition, true)
    }

    /**
     * Ignores tab indices outside 0 to 4. The previously recorded item gets !selected, then
     * lastPersonalPosition becomes currentTab and that item gets selected. With selected false, as
     * both callers pass, lastPersonalPosition 1 and currentTab 3 leave item 1 enabled, item 3
     * disabled and lastPersonalPosition 3.
     */
    private fun setCurrentTabSelected(selected: Boolean) {
        if (currentTab < 0 || currentTab > 4) {
            return
        }
        if (this.lastPersonalPosition != -1) {
            val findViewHolderForAdapterPosition = personalRv?.findViewHolderForAdapterPosition(this.lastPersonalPosition) as? PersonalAdapter.PersonalVH
            if (findViewHolderForAdapterPosition != null) {
                findViewHolderForAdapterPosition.itemView.isEnabled = !selected
            }
        }
        this.lastPersonalPosition = currentTab
        val findViewHolderForAdapterPosition2 = personalRv?.findViewHolderForAdapterPosition(this.lastPersonalPosition) as? PersonalAdapter.PersonalVH
        if (findViewHolderForAdapterPosition2 != null) {
            findViewHolderForAdapterPosition2.itemView.isEnabled = selected
        }
    }

    /**
     * Called by every loader outcome, so it runs several times per refresh. Each call also makes
     * the scroll view visible.
     */
    fun onLoadComplete() {
        loadingView?.setRefreshComplete()
        scrollView?.visibility = View.VISIBLE
    }

    /**
     * Picks the header view that should take focus: loginView while it is visible, else
     * switchAccountView. Returns null when scrollView is unbound or its visibility is not 0, the
     * value of View.VISIBLE.
     */
    fun getDefaultFocusView(): View? {
        val scrollView = scrollView ?: return null
        return if (scrollView.visibility == 0) {
            loginView?.takeIf { it.visibility == View.VISIBLE } ?: switchAccountView
        } else {
            null
        }
    }

    /**
     * Takes D-pad keys for the focused view and returns true when the key is consumed. Returning
     * false leaves the default focus search to run.
     */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent, view: View): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                val loc = IntArray(2)
                view.getLocationOnScreen(loc)
                // Scrolling by minus the view's screen Y moves the content up by that much. A view
                // at y = 600 gives smoothScrollBy(0, -600).
                var dy = -loc[1]
                // From the tab row, the page scrolls up, focus moves to the header's default view,
                // and the current tab is recorded through setCurrentTabSelected.
                if (view.parent == personalRv) {
                    scrollView?.smoothScrollBy(0, dy)
                    getDefaultFocusView()?.requestFocus()
                    setCurrentTabSelected(false)
                    true
                } else if (view.parent == detailRv || view == placeholderGoto) {
                    setPersonalItemEnabled(lastPersonalPosition, true)
                    personalRv?.getChildAt(lastPersonalPosition)?.requestFocus()
                    true
                } else if (view.parent == settingRv) {
                    scrollView?.post { scrollView?.smoothScrollBy(0, dy) }
                    // The scroll is posted and false is returned, so the normal upward focus
                    // search still moves focus out of the settings row.
                    false
                } else if (view == loginView) {
                    true
                } else {
                    false
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // From loginView, focus goes to the tab row if visible, else to the placeholder,
                // else stays on loginView. The key is consumed either way.
                if (view == loginView) {
                    when {
                        personalRv?.visibility == View.VISIBLE -> {
                            enableLastPersonalItem()
                            FocusUtils.resetScroll(personalRv)
                        }
                        placeholderTips?.visibility == View.VISIBLE -> {
                            placeholderTips?.requestFocus()
                        }
                        else -> {
                            loginView?.requestFocus()
                        }
                    }
                    true
                } else if (view.parent == personalRv) {
                    setCurrentTabSelected(false)
                    if (detailRv?.visibility != View.VISIBLE) {
                        placeholderGoto?.requestFocus() ?: false
                    } else {
                        // Position 1 is focused, not 0. If that view is not laid out, the press is
                        // stamped and left to default handling.
                        val findViewByPosition = detailRv?.layoutManager?.findViewByPosition(1)
                        if (findViewByPosition != null) {
                            findViewByPosition.requestFocus()
                        } else {
                            lastBackTime = TimeUtils.now()
                            false
                        }
                    }
                } else if (view == switchAccountView || view == vipLayout) {
                    enableLastPersonalItem()
                    val findViewByPosition = personalRv?.layoutManager?.findViewByPosition(lastPersonalPosition)
                    findViewByPosition?.requestFocus() ?: false
                } else if (view.parent == settingRv) {
                    // a second press within 500 ms is swallowed, otherwise the page is closed
                    val keyRepeatTimeout = TimeUtils.now() - lastBackTime
                    // Other down branches stamp lastBackTime too. So a down press that moves focus
                    // from the grid into the settings row, followed by another within 500 ms, is
                    // consumed instead of finishing.
                    if (keyRepeatTimeout < 500) {
                        lastBackTime = TimeUtils.now()
                        true
                    } else {
                        activity?.finish()
                        lastBackTime = TimeUtils.now()
                        false
                    }
                } else {
                    lastBackTime = TimeUtils.now()
                    false
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Left from the VIP card tries appConfigText, then loginView, then
                // switchAccountView, and is always consumed.
                if (view == vipLayout) {
                    when {
                        appConfigText?.visibility == View.VISIBLE -> appConfigText?.requestFocus()
                        loginView?.visibility == View.VISIBLE -> loginView?.requestFocus()
                        else -> switchAccountView?.requestFocus()
                    }
                    true
                } else if (view == switchAccountView) {
                    true
                } else {
                    false
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (view == vipLayout) {
                    true
                } else if (view.parent == detailRv) {
                    val spanIndex = detailRv?.layoutManager?.getPosition(view)
                    val itemCount = detailRv?.layoutManager?.itemCount ?: 0
                    // Consumed only on the last item, so focus cannot leave the grid to the right;
                    // any other position lets the grid move on.
                    spanIndex == itemCount - 1
                } else if (!UiConfig.isConfigHidden()) {
                    if (view == loginView || view == switchAccountView) {
                        appConfigText?.requestFocus()
                        return true
                    } else if (view == avatarLayout && BiliAccount.get(AppContextProvider.get()).isLogin()) {
                        appConfigText?.requestFocus()
                        return true
                    } else {
                        return false
                    }
                } else if (view == loginView) {
                    if (UiConfig.isRightLayout() || appConfigText?.visibility != View.VISIBLE) {
                        vipLayout?.requestFocus()
                        return true
                    }
                    false
                } else {
                    return false
                }
            }
            else -> false
        }
    }

    /**
     * Clicks on the avatar open a logout confirmation only while logged in, but the click is
     * reported either way. Clicks on switch account open the account chooser when several accounts
     * exist, else the account screen. Both write "option" into the shared companion reportParams
     * before reporting.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_avatar_layout -> {
                if (BiliAccount.get(AppContextProvider.get()).isLogin()) {
                    val showActivity = activity
                    if (showActivity != null) {
                        val confirmedLogoutDialog = TvDialog.Builder(showActivity).setType(1)
                            .setTitle(TvUtils.getString(R.string.is_really_confirmed_to_logout))
                            .setPositiveButton(TvUtils.getString(R.string.logout), LogoutListener(showActivity, this))
                            .setNegativeButton(TvUtils.getString(R.string.logout_cancel), LogoutCancelListener)
                        confirmedLogoutDialog.create().show()
                    }
                }
                ReportHelper.reportEvent("tv_me_click", "22")
                reportParams["option"] = "3"
                ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", reportParams)
            }
            R.id.switch_account -> {
                val activity2 = activity
                if (activity2 != null) {
                    if (TvAccountManager.getInstance().hasMultipleAccounts()) {
                        AccountChooseDialog.launch(activity2, 102, "21")
                    } else {
                        AccountActivity.launch(activity2, 102, "21")
                    }
                }
                reportParams["option"] = "4"
                ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", reportParams)
            }
        }
    }

    /**
     * The layout is inflated into a new full-size FrameLayout (-1 is MATCH_PARENT) so
     * LoadingImageView can attach itself to the same frame. With attachToRoot true, inflate
     * returns that frame, which becomes the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val frameLayout = FrameLayout(inflater.context)
        frameLayout.id = R.id.frame
        frameLayout.isFocusable = false
        frameLayout.layoutParams = ViewGroup.LayoutParams(-1, -1)
        val inflate = inflater.inflate(R.layout.fragment_main_my, frameLayout, true)
        loadingView = LoadingImageView.create(frameLayout)
        return inflate
    }

    /**
     * Undoes the addVipInfoListener call made in onViewCreated, so the listener is not called
     * after the views are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        TvAccountManager.getInstance().removeVipInfoListener(vipInfoListener)
    }

    /**
     * Binds views, wires click and focus listeners, and builds each tab's adapter with its grid
     * layout manager. refreshData runs only after all of them exist, since its history callback
     * installs videoHistoryLayoutManager and videoHistoryAdapter. The VIP listener is registered
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        scrollView = view.findViewById(R.id.scroll_view)
        nameText = view.findViewById(R.id.name)
        avatarLayout = view.findViewById(R.id.img_avatar_layout)
        avatarImage = view.findViewById(R.id.img_avatar)
        memberText = view.findViewById(R.id.member)
        uidText = view.findViewById(R.id.uid)
        myInfoContentLayout = view.findViewById(R.id.my_info_content_layout)
        loginView = view.findViewById(R.id.login)
        myInfoLayout = view.findViewById(R.id.my_info_layout)
        vipLayout = view.findViewById(R.id.my_vip)
        vipTitleText = view.findViewById(R.id.tv_vip)
        validityText = view.findViewById(R.id.validity)
        switchAccountView = view.findViewById(R.id.switch_account)
        vipIcon = view.findViewById(R.id.vip_tv_icon)
        settingRv = view.findViewById(R.id.setting_rv)
        personalRv = view.findViewById(R.id.personal_rv)
        detailRv = view.findViewById(R.id.detail_rv)
        placeholderTips = view.findViewById(R.id.placeholder_tips)
        placeholderText = view.findViewById(R.id.placeholder_text)
        placeholderGoto = view.findViewById(R.id.placeholder_goto)
        myCoinsText = view.findViewById(R.id.my_coins)
        fakeView = view.findViewById(R.id.fake_view)
        // The flash animation is started only when the page is created logged out.
        if (!BiliAccount.get(AppContextProvider.get()).isLogin()) {
            view.findViewById<LightningView>(R.id.lv_flash)?.startAnimation()
        }
        levelProgressBar = view.findViewById(R.id.pb_level)
        levelText = view.findViewById(R.id.tv_level)
        levelIcon = view.findViewById(R.id.iv_level)
        fawkesConfigText = view.findViewById(R.id.tv_fawkes_config)
        appConfigText = view.findViewById(R.id.tv_app_config)
        // Starts login with request code 102. JSON report params mark the entry as coming from
        // this page.
        loginView?.setOnClickListener {
            activity?.let {
                val fromAndResourceParams = HashMap<String, String>()
                fromAndResourceParams["from"] = "in"
                fromAndResourceParams["resource"] = "me"
                val loginParams = ReportHelper.toJson(fromAndResourceParams)
                TvAccountManager.getInstance().login(it, 102, "1", loginParams)
                ReportHelper.reportEvent("tv_me_click", "1")
                reportParams["option"] = "1"
                ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", reportParams)
            }
        }
        // Focusing the VIP card while the page is scrolled brings the scroll view back to the top.
        // Both gaining and losing focus go through the scale helper.
        vipLayout?.onFocusChangeListener = View.OnFocusChangeListener { view2, isFocussed ->
            if (isFocussed && (scrollView?.scrollY ?: 0) > 0) {
                scrollView?.smoothScrollTo(0, 0)
            }
            FocusScaleHelper.scaleOnFocus(view2, isFocussed)
        }
        vipLayout?.setOnClickListener {
            VipActivity.launch(activity, "me", "4")
            ReportHelper.reportEvent("tv_me_click", "15")
            reportParams["option"] = "2"
            ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", reportParams)
        }
        switchAccountView?.setOnClickListener(this)
        switchAccountView?.onFocusChangeListener = SwitchAccountFocusListener
        avatarLayout?.setOnClickListener(this)
        avatarLayout?.onFocusChangeListener = AvatarFocusListener
        // Logged out, the placeholder button starts login and adds the current tab to the report
        // params. Logged in, it acts only when the wrapping activity is a MainMyActivity: it flags
        // a refresh on return and launches MainActivity. A missing wrapper activity ends the click
        // before it is reported.
        placeholderGoto?.setOnClickListener {
            if (!BiliAccount.get(AppContextProvider.get()).isLogin()) {
                activity?.let {
                    val loginParams = HashMap<String, String>().apply {
                        put("from", "in")
                        put("resource", "me")
                        put("other", currentTab.toString())
                    }.let { ReportHelper.toJson(it) }
                    TvAccountManager.getInstance().login(it, 102, "1", loginParams)
                }
            } else {
                val showActivity = TvUtils.getWrapperActivity(it.context) ?: return@setOnClickListener
                if (showActivity is MainMyActivity) {
                    MainPageState.setRefreshOnReturn(true)
                    MainActivity.launch(showActivity)
                }
            }
            ReportHelper.reportEvent("tv_me_click", "14")
        }
        // The two environment entries appear only when neither config nor debug is hidden.
        if (!UiConfig.isConfigHidden() && !UiConfig.isDebugHidden()) {
            fawkesConfigText?.visibility = View.VISIBLE
            appConfigText?.visibility = View.VISIBLE
        } else {
            fawkesConfigText?.visibility = View.GONE
            appConfigText?.visibility = View.GONE
        }
        fawkesConfigText?.setOnClickListener {
            val intent = Intent(context, BiliEnvActivity::class.java)
            activity?.startActivity(intent)
        }
        appConfigText?.setOnClickListener {
            context?.let { ctx ->
                EnvConfigActivity.launch(ctx)
            }
        }
        val spacingColumn10 = TvUtils.getDimensionPixelSize(R.dimen.px_10)
        TvUtils.getDimensionPixelSize(R.dimen.px_18)
        val spacingRow = TvUtils.getDimensionPixelSize(R.dimen.px_36)
        // History grid, 5 columns. Down focus goes to the settings row and up to the tab row. Left
        // on the first item or right on the last returns the focused view so focus stays put;
        // other cases use the default search.
        this.videoHistoryLayoutManager = object : GridLayoutManager(activity, 5) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                when (direction) {
                    View.FOCUS_DOWN -> {
                        return FocusUtils.findFocusTarget(this@MainMyFragment.settingRv)
                    }
                    View.FOCUS_LEFT -> {
                        if (getPosition(focused) == 0) {
                            return focused
                        }
                    }
                    View.FOCUS_UP -> {
                        return FocusUtils.findFocusTarget(this@MainMyFragment.personalRv)
                    }
                    View.FOCUS_RIGHT -> {
                        if (getPosition(focused) == itemCount - 1) {
                            return focused
                        }
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        this.videoHistoryAdapter = VideoPlayHistoryRvAdapter()
        // Attention grid, 6 columns, with the same focus rules as the history grid.
        this.attentionLayoutManager = object : GridLayoutManager(activity, 6) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                when (direction) {
                    View.FOCUS_DOWN -> {
                        return FocusUtils.findFocusTarget(this@MainMyFragment.settingRv)
                    }
                    View.FOCUS_LEFT -> {
                        if (getPosition(focused) == 0) {
                            return focused
                        }
                    }
                    View.FOCUS_UP -> {
                        return FocusUtils.findFocusTarget(this@MainMyFragment.personalRv)
                    }
                    View.FOCUS_RIGHT -> {
                        if (getPosition(focused) == itemCount - 1) {
                            return focused
                        }
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        this.attentionAdapter = AttentionRvAdapter()
        // Followed-series grid, 6 columns. Unlike the history grid, down focus targets detailRv
        // itself instead of the settings row.
        this.followBangumiLayoutManager = object : GridLayoutManager(activity, 6) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                when (direction) {
                    View.FOCUS_DOWN -> {
                        return FocusUtils.findFocusTarget(this@MainMyFragment.detailRv)
                    }
                    View.FOCUS_LEFT -> {
                        if (getPosition(focused) == 0) {
                            return focused
                        }
                    }
                    View.FOCUS_UP -> {
                        return FocusUtils.findFocusTarget(this@MainMyFragment.personalRv)
                    }
                    View.FOCUS_RIGHT -> {
                        if (getPosition(focused) == itemCount - 1) {
                            return focused
                        }
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        this.followBangumiAdapter = FollowBangumiRvAdapter(1)
        // Update-series grid, 6 columns. Up uses findFocusTargetUp on the tab row instead of
        // findFocusTarget.
        this.bangumiUpdateLayoutManager = object : GridLayoutManager(activity, 6) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                when (direction) {
                    View.FOCUS_DOWN -> {
                        return FocusUtils.findFocusTarget(this@MainMyFragment.settingRv)
                    }
                    View.FOCUS_LEFT -> {
                        if (getPosition(focused) == 0) {
                            return focused
                        }
                    }
                    View.FOCUS_UP -> {
                        return FocusUtils.findFocusTargetUp(this@MainMyFragment.personalRv)
                    }
                    View.FOCUS_RIGHT -> {
                        if (getPosition(focused) == itemCount - 1) {
                            return focused
                        }
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        this.bangumiUpdateAdapter = FollowBangumiRvAdapter(2)
        // Favorites grid, 5 columns. Down targets detailRv and up returns the header content
        // layout directly.
        this.favoriteLayoutManager = object : GridLayoutManager(activity, 5) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                when (direction) {
                    View.FOCUS_DOWN -> {
                        return FocusUtils.findFocusTarget(this@MainMyFragment.detailRv)
                    }
                    View.FOCUS_LEFT -> {
                        if (getPosition(focused) == 0) {
                            return focused
                        }
                    }
                    View.FOCUS_UP -> {
                        return this@MainMyFragment.myInfoContentLayout
                    }
                    View.FOCUS_RIGHT -> {
                        if (getPosition(focused) == itemCount - 1) {
                            return focused
                        }
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        this.favoriteAdapter = FavoriteRvAdapter()
        // Orientation 0 is horizontal, so the settings items run in one row; SettingItemDecoration
        // then spaces them on the left.
        this.settingLayoutManager = LinearLayoutManager(AppContextProvider.get(), 0, false)
        this.settingAdapter = SettingAdapter()
        settingRv?.layoutManager = this.settingLayoutManager
        settingRv?.adapter = this.settingAdapter
        settingRv?.addItemDecoration(SettingItemDecoration(spacingRow))
        // Tab row, 6 columns. Up asks getDefaultFocusView. A null from there makes
        // onInterceptFocusSearch return null, and RecyclerView then falls back to its normal focus
        // search.
        this.personalLayoutManager = object : GridLayoutManager(activity, 6) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                when (direction) {
                    View.FOCUS_DOWN -> {
                        return FocusUtils.findFocusTarget(this@MainMyFragment.detailRv)
                    }
                    View.FOCUS_LEFT -> {
                        if (getPosition(focused) == 0) {
                            return focused
                        }
                    }
                    View.FOCUS_UP -> {
                        return this@MainMyFragment.getDefaultFocusView()
                    }
                    View.FOCUS_RIGHT -> {
                        if (getPosition(focused) == itemCount - 1) {
                            return focused
                        }
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        this.personalAdapter = PersonalAdapter(this)
        personalRv?.layoutManager = this.personalLayoutManager
        personalRv?.adapter = this.personalAdapter
        detailRv?.addItemDecoration(DetailItemDecoration(spacingColumn10))
        // Layout and item animations are turned off, so swapping adapters or data between tabs
        // redraws at once.
        detailRv?.layoutAnimation = null
        detailRv?.itemAnimator = null
        refreshData(true)
        firstShow = false
        TvAccountManager.getInstance().addVipInfoListener(this.vipInfoListener)
    }

    /**
     * Skipped until onViewCreated has run. Becoming visible reports a visit; becoming hidden
     * scrolls back to the top.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (firstShow) {
            return
        }
        if (isVisibleToUser) {
            ReportHelper.reportVisit("tv_me_view")
        } else {
            scrollView?.smoothScrollTo(0, 0)
        }
    }

    /**
     * Static nested callback holding only a WeakReference, so a pending request does not keep the
     * fragment reachable. isCancel flags a missing, finishing or destroyed activity. Each handler
     * checks again because that state may change before delivery.
     */
    private class FavoriteCallback(private val fragmentRef: WeakReference<MainMyFragment>) : ApiCallback<GeneralResponse<FavVideoContent>>() {
        override fun isCancel(): Boolean {
            val activity = fragmentRef.get()?.activity
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onError(throwable: Throwable) {
            val fragment = fragmentRef.get() ?: return
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.onFavoritesError(throwable)
            }
        }

        override fun onSuccess(data: GeneralResponse<FavVideoContent>?) {
            val fragment = fragmentRef.get() ?: return
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.onFavoritesLoaded(data)
            }
        }
    }

    /**
     * Same lifecycle checks as FavoriteCallback, delivering to onAttentionLoaded or
     * onAttentionError.
     */
    private class AttentionCallback(private val fragmentRef: WeakReference<MainMyFragment>) : ApiCallback<GeneralResponse<List<AttentionResult>>>() {
        override fun isCancel(): Boolean {
            val activity = fragmentRef.get()?.activity
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onError(throwable: Throwable?) {
            val fragment = fragmentRef.get() ?: return
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.onAttentionError(throwable)
            }
        }

        override fun onSuccess(data: GeneralResponse<List<AttentionResult>>?) {
            val fragment = fragmentRef.get() ?: return
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.onAttentionLoaded(data)
            }
        }
    }

    /**
     * Delivers type-1 season pages to onBangumiFollowLoaded. Paging continues only while the
     * activity is alive, since each further page is requested from inside that handler.
     */
    private class BangumiFollowCallback(private val fragmentRef: WeakReference<MainMyFragment>) : ApiDataCallback<FollowBangumiSeason>() {
        override fun isCancel(): Boolean {
            val activity = fragmentRef.get()?.activity
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onDataSuccess(data: FollowBangumiSeason?) {
            val fragment = fragmentRef.get() ?: return
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.onBangumiFollowLoaded(data)
            }
        }

        override fun onError(throwable: Throwable) {
            val fragment = fragmentRef.get() ?: return
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.onBangumiFollowError()
            }
        }
    }

    /**
     * Delivers type-2 season pages to onBangumiUpdateLoaded, with the same alive checks as
     * BangumiFollowCallback.
     */
    private class BangumiUpdateCallback(private val fragmentRef: WeakReference<MainMyFragment>) : ApiDataCallback<FollowBangumiSeason>() {
        override fun isCancel(): Boolean {
            val activity = fragmentRef.get()?.activity
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onDataSuccess(data: FollowBangumiSeason?) {
            val fragment = fragmentRef.get() ?: return
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.onBangumiUpdateLoaded(data)
            }
        }

        override fun onError(throwable: Throwable) {
            val fragment = fragmentRef.get() ?: return
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                fragment.onBangumiUpdateError()
            }
        }
    }

    companion object {
        /**
         * One map shared by every instance. The click handlers overwrite its "option" key before
         * each click report.
         */
        val reportParams: HashMap<String, String> = HashMap()
    }
}

/**
 * Stateless, so a single object can serve as the avatar's focus listener.
 */
private object AvatarFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, isFocussed: Boolean) {
        FocusScaleHelper.scaleOnFocus(view, isFocussed)
    }
}

private object SwitchAccountFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, isFocussed: Boolean) {
        FocusScaleHelper.scaleOnFocus(view, isFocussed)
    }
}

/**
 * Spaces detail-grid items by extend pixels. In a vertical grid (orientation 1), every column but
 * the first gets a left gap and every column but the last a right gap. With spanCount 5 and extend
 * 10, column 0 gets 0/10, column 2 gets 10/10 and column 4 gets 10/0. A bottom gap is added when
 * itemCount exceeds spanCount and row + 1 is below itemCount.
 */
private class DetailItemDecoration(private val extend: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: android.graphics.Rect, view: View,
                              parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            var orientation = 1
            var position = parent.getChildAdapterPosition(view)
            // Views without an adapter position, such as items being removed, keep a zero rect.
            if (position != RecyclerView.NO_POSITION) {
                val itemCount = layoutManager.itemCount
                if (layoutManager is GridLayoutManager) {
                    val spanCount = (layoutManager as GridLayoutManager).spanCount
                    orientation = (layoutManager as GridLayoutManager).orientation
                    val column = position % spanCount
                    val row = position / spanCount
                    if (orientation == 1) {
                        outRect.left = if (column % spanCount > 0) extend else 0
                        outRect.right = if ((column + 1) % spanCount > 0) extend else 0
                        outRect.bottom = if (itemCount > spanCount && row + 1 < itemCount) extend else 0
                    } else {
                        outRect.top = if (column % spanCount > 0) extend else 0
                        outRect.bottom = if ((column + 1) % spanCount > 0) extend else 0
                        outRect.right = if (itemCount > spanCount && row + 1 < itemCount) extend else 0
                    }
                } else {
                    // A plain vertical list gets only a bottom gap. A horizontal list gets a left
                    // gap on every item and a right gap on the last one too.
                    if (layoutManager is LinearLayoutManager) {
                        orientation = (layoutManager as LinearLayoutManager).orientation
                    }
                    if (orientation == 1) {
                        outRect.left = 0
                        outRect.right = 0
                        outRect.bottom = extend
                    } else {
                        outRect.left = extend
                        outRect.right = 0
                        outRect.top = 0
                        if (itemCount > 0 && position == itemCount - 1) {
                            outRect.right = extend
                        }
                    }
                }
            }
        }
    }
}

/**
 * Puts offset pixels before every item but the first along the list's axis: top when vertical,
 * left when horizontal. In a horizontal list the first item's left is set to 0.
 */
private class SettingItemDecoration(private val offset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: android.graphics.Rect, view: View,
                              parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) {
            if ((parent.layoutManager as? LinearLayoutManager)?.orientation == 1) {
                outRect.top = offset
            } else {
                outRect.left = offset
            }
        } else if ((parent.layoutManager as? LinearLayoutManager)?.orientation == 0) {
            outRect.left = 0
        }
    }
}

/**
 * Stateless dismiss handler for the logout dialog's negative button.
 */
private object LogoutCancelListener : TvDialog.OnCancelClickListener {
    override fun onCancelClick(dialog: TvDialog) {
        dialog.dismiss()
    }
}

/**
 * Keeps the context and fragment weakly, so an open dialog does not hold them. On confirm it
 * starts unLogin and dismisses the dialog at once without waiting. When unLogin completes and the
 * fragment still exists, detail focus moves to the first item and a toast confirms the logout.
 */
private class LogoutListener(context: android.content.Context, fragment: MainMyFragment) : TvDialog.OnSelectListener {
    private val context: WeakReference<android.content.Context> = WeakReference(context)
    private val fragmentRef: WeakReference<MainMyFragment> = WeakReference(fragment)

    override fun onSelect(select: Boolean, dialog: TvDialog?) {
        if (select) {
            context.get()?.let { ctx ->
                TvAccountManager.getInstance().unLogin(ctx) {
                    fragmentRef.get()?.let { fragment ->
                        fragment.focusDetailFirstItem()
                        ToastHelper.showToast(ctx, TvUtils.getString(R.string.logout_success))
                    }
                }
            }
            dialog?.dismiss()
        }
    }
}
