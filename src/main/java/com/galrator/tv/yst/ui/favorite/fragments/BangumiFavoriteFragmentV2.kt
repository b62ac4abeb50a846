/*
 * Shows the user's followed seasons as a four-column grid of cards, fetched 32 at a time, with
 * each further page appended as the user scrolls near the end. loadPage sends the request with the
 * current pager and bangumiType through the BangumiFollowCallback built in setupRecyclerView, and
 * handleCallback or handleCallbackError finishes each load: they clear the loading flag, update
 * the host FavoriteActivity's login-wall state, and fill, extend or empty the adapter. pager,
 * hasNext and loading are shared by the scroll listener, the refresh paths and those two handlers,
 * and refresh or a filter change resets them to page 1 before reloading. In delete mode a card
 * click opens a confirm dialog whose unfavorite request removes the card and moves focus to a
 * neighbour. Otherwise a click opens the play page and sends click reports, while exposure reports
 * come from the item expose helper.
 */
package com.galrator.tv.yst.ui.favorite.fragments

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BangumiFollowCallback
import app.core.SidePlayRefresher
import app.core.StringResIds
import app.core.ViewIds
import com.alibaba.fastjson.JSONObject
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.BiliBangumiSeason
import com.galrator.tv.yst.api.bangumi.FollowBangumiSeason
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.event.join
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.favorite.FavoriteActivity
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.FavoriteAssistant
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.ChidBroadcastHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseTitleSideRecyclerViewFragment
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.DeleteCardType
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.removeItem
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.TAG
import java.lang.ref.WeakReference
import kotlin.math.ceil
import tv.danmaku.android.log.BLog

class BangumiFavoriteFragmentV2 : BaseTitleSideRecyclerViewFragment(), AdapterListener, SidePlayRefresher {
    /**
     * Created on first access through multiTypeAdapter, so this fragment object keeps the same
     * adapter for as long as it lives.
     */
    private val adapterLazy = lazy { MultiTypeAdapter() }
    /**
     * Handles the result of every loadPage request; it is built in setupRecyclerView before the
     * first load and set to null in onDestroy.
     */
    private var callback: BangumiFollowCallback? = null

    // 区分追番和追剧 2-追剧 1-追番
    private var bangumiType = 1
    private var fromSpmid = ""
    private var folderName = ""
    
    // 分页控制
    private var pager = 1
    /**
     * Set to false in handleCallback once pager reaches ceil(count / 32); only refresh or a filter
     * change sets it back to true.
     */
    private var hasNext = true
    /**
     * True from loadPage until handleCallback or handleCallbackError runs; the scroll listener
     * checks it so scrolling does not request a second page while one is in flight.
     */
    private var loading = false

    // 焦点变化监听器和布局管理器
    private var focusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null
    /**
     * Holds the grid manager that setupRecyclerView installs; the scroll listener reads it and
     * does nothing while it is still null.
     */
    private var layoutManager: LinearLayoutManager? = null

    // 监听RecyclerView滚动，实现分页加载
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            
            if (loading || !hasNext) return
            
            val layoutManager = layoutManager ?: return
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val itemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            
            // 当最后一个可见item接近当前已加载数据的末尾时，加载下一页
            if (itemCount > 0 && (lastVisibleItem + 1) >= totalItemCount - 1 && totalItemCount > itemCount) {
                // pager moves forward before the request; if this page fails, handleCallbackError
                // steps it back.
                pager++
                loadPage()
            }
        }
    }

    /**
     * Fixed spmid for the generic click report in onItemClick.
     */
    private val reportSpmid = "ott-platform.ott-me.me-all.all.click"

    // 汇报点击
    private fun reportSeasonClick(season: BiliBangumiSeason?) {
        // Only types 1 and 2 map to a report id; any other bangumiType, or a season without an
        // event, sends no click report.
        val spmid = when (bangumiType) {
            // 追番
            1 -> "ott-platform.myfollow.me-sub.0.click"
            // 追剧
            2 -> "ott-platform.myfollow.ogv-follow.0.click"
            else -> {
                null
            }
        }
        val event = season?.event
        if (spmid != null && event != null) {
            NeuronReportHelper.reportClick(
                event.toEvent(spmid)?.join(
                    "spmid" to "ott-platform.ott-favorites.0.0",
                    "from_spmid" to fromSpmid
                )
            )
        }
    }

    private fun reportShow(position: Int) {
        // The position comes from the expose helper; getOrNull and the safe cast mean that
        // out-of-range positions and non-season items report nothing.
        val season = multiTypeAdapter.items.getOrNull(position) as? BiliBangumiSeason
        val spmid = when (bangumiType) {
            // 追番
            1 -> "ott-platform.myfollow.me-sub.0.show"
            // 追剧
            2 -> "ott-platform.myfollow.ogv-follow.0.show"
            else -> {
                null
            }
        }
        val event = season?.event
        if (spmid != null && event != null) {
            NeuronReportHelper.reportExposure(
                event.toEvent(spmid)?.join(
                    "spmid" to "ott-platform.ott-favorites.0.0",
                    "from_spmid" to fromSpmid
                )
            )
        }
    }

    private val exposeHelperLazy = lazy { RecyclerViewItemExposeHelper() }

    private val exposeHelper: RecyclerViewItemExposeHelper
        get() = exposeHelperLazy.value

    override fun supportExchangeLoginContentButton(): Boolean {
        // Only an "update" page of a FavoriteActivity host offers the exchange-login-content
        // button; any other host or page type gets false.
        return (activity as? FavoriteActivity)?.pageType == "update"
    }

    override fun isAllowFragmentRequestFocus(): Boolean {
        // The fragment takes focus only while it is visible and has at least one card.
        return isVisible && multiTypeAdapter.itemCount > 0
    }

    /**
     * view is the card being deleted; it is passed through so that onUnfavoriteSuccess can find
     * the card's adapter position. The request uses the current account's access key.
     */
    private fun unfavorite2(view: View?, seasonId: String) {
        val callback = object : BiliApiCallback<BangumiApiResponse<JSONObject>>() {
            override fun onSuccess(response: BangumiApiResponse<JSONObject>?) {
                onUnfavoriteSuccess(view)
                // 处理chid广播中的收藏状态监听
                ChidBroadcastHelper.handleFavouriteBroadcast(response?.result)
            }

            override fun onError(throwable: Throwable?) {
                onUnfavoriteError(throwable?.message)
            }
        }
        ServiceGenerator.createService(BiliApiApiService::class.java).unfavorite(
            BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(), seasonId
        ).enqueue(callback)
    }


    /**
     * A new filter restarts paging the same way refresh does (page 1, hasNext reset, cards
     * cleared, fresh request), but it leaves the expose helper as it is.
     */
    override fun onExchangeFilterTypeChanged(oldType: String, newType: String) {
        pager = 1
        hasNext = true
        multiTypeAdapter.clear()
        setRefreshing()
        loadPage()
    }

    override fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        super.onViewCreated(recyclerView, savedInstanceState)
        // readArguments must run before setupRecyclerView, because setupRecyclerView starts the
        // first loadPage, and that request sends bangumiType.
        readArguments()
        setTop()
        setupRecyclerView(recyclerView)
        setRefreshing()
        // 确保“切换内容”按钮在页面进入时立即刷新
        refreshExchangeLoginContentButton()
    }

    private fun readArguments() {
        // Missing arguments fall back to type 1, an empty folder name and an empty source spmid.
        bangumiType = arguments?.getInt("bundle_key_type", 1) ?: 1
        folderName = arguments?.getString("folder_name", "") ?: ""
        fromSpmid = arguments?.getString("from_spmid", "") ?: ""
        BLog.i(
            "BangumiFavoriteFragmentV2",
            "[focus18_trace] extractIntent fragmentHash=${hashCode()} bangumiType=$bangumiType folderName=$folderName fromSpmid=$fromSpmid"
        )
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // 网格布局设置
        layoutManager = com.galrator.tv.yst.widget.base.side.SideRightGridLayoutManger(activity, 4)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        
        recyclerView.setPadding(
            FavoriteAssistant.getRowSpace(),
            FavoriteAssistant.getEndOffset(),
            FavoriteAssistant.gapSpace,
            FavoriteAssistant.columnSpace
        )
        recyclerView.addItemDecoration(FavoriteAssistant.itemDecoration)
        
        // One binder serves every ICardInfo item and reaches this fragment, its AdapterListener,
        // through a WeakReference.
        multiTypeAdapter.register(ICardInfo::class.java, SmallCardItemBinder(WeakReference(this)))
        
        // 初始化空的items列表
        multiTypeAdapter.items = arrayListOf()
        recyclerView.adapter = multiTypeAdapter
        
        // The list container does not take focus itself, which leaves focus to the cards.
        recyclerView.isFocusable = false
        recyclerView.addOnScrollListener(scrollListener)
        registerFocusListener(recyclerView)
        
        // 设置回调
        callback = BangumiFollowCallback(WeakReference(this))
        
        // 加载第一页数据
        loadPage()
        setRefreshing()
        
        // Every exposed position goes to reportShow; refresh calls clean() on the helper before it
        // reloads.
        exposeHelper.setRecyclerItemExposeListener(recyclerView) { position ->
            reportShow(position)
        }
    }

    /**
     * Used only in the key log lines; key codes other than the four D-pad directions are logged as
     * numbers.
     */
    private fun keyName(keyCode: Int): String {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> "LEFT"
            KeyEvent.KEYCODE_DPAD_RIGHT -> "RIGHT"
            KeyEvent.KEYCODE_DPAD_UP -> "UP"
            KeyEvent.KEYCODE_DPAD_DOWN -> "DOWN"
            else -> keyCode.toString()
        }
    }

    private fun isNavigationKey(keyCode: Int): Boolean {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
            keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
            keyCode == KeyEvent.KEYCODE_DPAD_UP ||
            keyCode == KeyEvent.KEYCODE_DPAD_DOWN
    }

    private fun describeView(view: View?): String {
        if (view == null) return "null"
        // getResourceEntryName throws for a view without a resource id, so the log falls back to
        // "id_" plus the raw id.
        val idName = try {
            resources.getResourceEntryName(view.id)
        } catch (e: Throwable) {
            "id_${view.id}"
        }
        // The parent's class name is logged whether or not the parent is a View; a view with no
        // parent logs an empty string.
        val parentName = (view.parent as? View)?.javaClass?.simpleName ?: view.parent?.javaClass?.simpleName.orEmpty()
        return "${view.javaClass.simpleName}#$idName,parent=$parentName,hasFocus=${view.hasFocus()},selected=${view.isSelected}"
    }

    private fun describeCardPosition(recyclerView: RecyclerView, view: View?): String {
        // Only direct children of recyclerView have an adapter position here; any other view logs
        // -1.
        val position = when {
            view == null -> -1
            view.parent !== recyclerView -> -1
            else -> recyclerView.getChildAdapterPosition(view)
        }
        // Example: position 9 in the 4-column grid gives row 2, column 1.
        val row = if (position >= 0) position / 4 else -1
        val column = if (position >= 0) position % 4 else -1
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: -1
        val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: -1
        return "pos=$position,row=$row,col=$column,span=4,itemCount=${recyclerView.adapter?.itemCount ?: -1},childCount=${recyclerView.childCount},firstVisible=$firstVisible,lastVisible=$lastVisible"
    }

    private fun registerFocusListener(recyclerView: RecyclerView) {
        // Removing any earlier listener first stops repeated setups from stacking focus listeners
        // on the view tree.
        focusChangeListener?.let { listener ->
            val observer = view?.viewTreeObserver
            if (observer?.isAlive == true) {
                observer.removeOnGlobalFocusChangeListener(listener)
            }
        }
        // Logs only when focus moves into, out of or within the grid, judged by whether the view's
        // direct parent is recyclerView.
        val listener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            val oldInRecycler = oldFocus?.parent === recyclerView
            val newInRecycler = newFocus?.parent === recyclerView
            if (oldInRecycler || newInRecycler) {
                BLog.i(
                    "BangumiFavoriteFragmentV2",
                    "[focus36_trace] contentFocusChange old=${describeView(oldFocus)} oldCard=${describeCardPosition(recyclerView, oldFocus)} new=${describeView(newFocus)} newCard=${describeCardPosition(recyclerView, newFocus)} page=${describeState()}"
                )
            }
        }
        focusChangeListener = listener
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(listener)
        recyclerView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && isNavigationKey(keyCode)) {
                BLog.i(
                    "BangumiFavoriteFragmentV2",
                    "[focus36_trace] recyclerKey key=${keyName(keyCode)} focus=${describeView(activity?.currentFocus)} card=${describeCardPosition(recyclerView, activity?.currentFocus)} page=${describeState()}"
                )
            }
            // Returning false leaves the key unconsumed, so this logging does not change D-pad
            // navigation.
            false
        }
    }

    private fun loadPage() {
        // Set before the request, so the scroll listener stops paging until a callback handler
        // clears it.
        loading = true
        if (pager == 1) {
            maybeShowLoginMaskAfterSignIn()
        }
        BLog.i(
            "BangumiFavoriteFragmentV2",
            "[focus18_trace] loadingPage start fragmentHash=${hashCode()} bangumiType=$bangumiType folderName=$folderName pager=$pager hasNext=$hasNext"
        )
        val biliAccount: BiliAccount = BiliAccount.get(FoundationAlias.getFapp())
        // The page size of 32 here must match pageSize in handleCallback, which uses it to decide
        // whether more pages remain.
        ServiceGenerator.createService(BiliApiApiService::class.java).getBangumiFollow(
            biliAccount.getAccessKey(), bangumiType, pager, 32, ContentFilterSwitch.getSwitchFilter(), 0
        ).enqueue(callback)
    }

    /**
     * A one-line snapshot of the paging state for the focus trace logs.
     */
    fun describeState(): String {
        return "fragmentHash=${hashCode()},bangumiType=$bangumiType,folder=$folderName,pager=$pager,hasNext=$hasNext,isLoading=$loading"
    }

    fun handleCallback(seasons: FollowBangumiSeason?) {
        // Clearing loading first lets scrolling request the next page again.
        loading = false
        isNeedReload = false
        BLog.i(TAG, "mBangumiType is: $bangumiType")

        BLog.i(
            "BangumiFavoriteFragmentV2",
            "[focus18_trace] handleCallback fragmentHash=${hashCode()} bangumiType=$bangumiType folderName=$folderName pager=$pager dataSize=${seasons?.data?.size ?: -1} count=${seasons?.count ?: -1}"
        )
        setRefreshComplete()
        val favoriteActivity = activity as? FavoriteActivity
        val loginWall = seasons?.loginWall
        // Only a page-1 response on the follow-update page is passed to the activity as
        // authoritative for its login-wall state.
        val isHomepageResponse = isFollowUpdatePage() && pager == 1
        BLog.i(
            TAG,
            "[follow_exchange_btn_trace] bangumi handleCallback bangumiType=${bangumiType} pager=${pager} folderName=${folderName} authoritative=${isHomepageResponse} hasLoginWall=${loginWall != null} isLogin=${BiliAccount.get(FoundationAlias.getFapp()).isLogin()} stateBefore=${favoriteActivity?.followLoginWallStateName().orEmpty()} dataSize=${seasons?.data?.size ?: -1} maskUrl=${loginWall?.maskUrl}"
        )
        favoriteActivity?.updateFollowLoginWallState(loginWall, isHomepageResponse)
        // A login wall in the response that lacks a mask URL or button text borrows them from the
        // favLoginWall kept so far. The activity may then fill it further; if fillLoginWall gives
        // null, the merged wall is kept as it is.
        if (loginWall != null) {
            if (loginWall.maskUrl.isNullOrEmpty()) {
                loginWall.maskUrl = favLoginWall?.maskUrl
            }
            if (loginWall.maskButtonText.isNullOrEmpty()) {
                loginWall.maskButtonText = favLoginWall?.maskButtonText
            }
            favoriteActivity?.fillLoginWall(loginWall)?.let { filledLoginWall ->
                favLoginWall = filledLoginWall
            } ?: run {
                favLoginWall = loginWall
            }
            BLog.i(TAG, "update loginWall in bangumi fav, maskUrl=${favLoginWall?.maskUrl}")
        } else {
            // When the response has no login wall, the activity resolves the one kept so far; if
            // that gives null, the old value stays.
            favLoginWall = favoriteActivity?.resolveLoginWall(favLoginWall) ?: favLoginWall
            BLog.i(TAG, "update loginWall in bangumi fav: response loginWall is null, effective=${favLoginWall?.maskUrl}")
        }
        favoriteActivity?.resetRestoreState()
        refreshExchangeLoginContentButton()
        
        val list = seasons?.data
        // A missing or empty list changes the screen only on page 1; an empty later page leaves
        // the loaded cards and hasNext as they were.
        if (seasons == null || list == null || list.isEmpty()) {
            if (pager == 1) {
                setRefreshNothing()
                val showLoginTips = shouldShowLoginTips(0)
                if (showLoginTips) {
                    showLoginTips()
                } else {
                    hideLoginTips()
                }
                
                showEmptyTips(StringResIds.nothing_show)
                maybeShowLoginMaskAfterSignIn()
            }
        } else {
            // 检查是否还有下一页
            val totalCount = seasons.count
            val pageSize = 32
            // Example: a count of 70 gives ceil(70 / 32) = 3, so after page 3 hasNext becomes
            // false; a count of 0 gives 0 pages and stops paging after the first page.
            val totalPages = ceil(totalCount.toDouble() / pageSize.toDouble()).toInt()
            if (pager >= totalPages) {
                hasNext = false
            }
            
            list.forEach { 
                // The delete type follows bangumiType: 1 marks cards as Bangumi, 2 as Episode, and
                // any other value leaves it null.
                it.deleteCardType = when (bangumiType) {
                    1 -> DeleteCardType.Bangumi
                    2 -> DeleteCardType.Episode
                    else -> null
                }
            }

            // On page 1 set replaces the whole list, so a reload keeps no old cards; later pages
            // are appended.
            if (pager == 1) {
                // 第一页，替换数据
                multiTypeAdapter.set(list)
            } else {
                // 后续页面，追加数据
                multiTypeAdapter.add(list)
            }

            if (pager == 1) {
                // Login tips use the server total when it is positive, otherwise the size of this
                // page.
                val countForLoginTips = seasons.count.takeIf { it > 0 } ?: list.size
                val showLoginTips = shouldShowLoginTips(countForLoginTips)
                if (showLoginTips) {
                    showLoginTips()
                } else {
                    hideLoginTips()
                }
                maybeShowLoginMaskAfterSignIn()
            }
        }
    }

    override fun setTop() {
        // Hides the activity's login button before the base class runs its own top setup.
        val favoriteActivity = activity as? FavoriteActivity
        if (favoriteActivity?.pageType == "update") {
            favoriteActivity?.refreshLoginBtnVisibility(View.GONE)
        } else {
            favoriteActivity?.refreshLoginBtnVisibility(View.GONE)
        }
        super.setTop()
    }



    fun handleCallbackError(error: Throwable) {
        // The login check on the error runs before the paging state is rolled back.
        TvUtils.isLoginCheck(error, activity)
        loading = false
        BLog.i(
            TAG,
            "[follow_exchange_btn_trace] bangumi handleCallbackError bangumiType=${bangumiType} pager=${pager} folderName=${folderName} isLogin=${BiliAccount.get(FoundationAlias.getFapp()).isLogin()} state=${(activity as? FavoriteActivity)?.followLoginWallStateName().orEmpty()} error=${error.message}"
        )
        refreshExchangeLoginContentButton()
        // A failed first page marks the fragment for reload and shows the error state. A failed
        // later page steps pager back: if page 3 fails, pager returns to 2 and the next scroll
        // asks for page 3 again.
        if (pager == 1) {
            isNeedReload = true
            setRefreshError()
        } else {
            pager--
        }
    }


    override fun refresh() {
        BLog.e("TAG", "BangumiFavoriteFragmentV2 refresh() called")
        // A full reload: expose records cleaned, paging reset to page 1, cards cleared, then page
        // 1 requested.
        exposeHelper.clean()
        pager = 1
        hasNext = true
        multiTypeAdapter.clear()
        loadPage()
        setRefreshing()
    }

    override val deleteMode: Boolean get() {
        // Passes the base fragment's delete-mode flag on through AdapterListener.
        return mDeleteMode
    }

    override fun onItemClick(pos: Int, view: View?) {
        // In delete mode a click opens the confirm dialog instead of the play page.
        if (mDeleteMode) {
            showDeleteDialog(view)
            return
        }
        // Positions outside items, and items that are not BiliBangumiSeason, are ignored.
        if (pos < 0 || pos >= multiTypeAdapter.items.size) return
        val item = multiTypeAdapter.items[pos]
        val season = item as? BiliBangumiSeason ?: return
        
        // Opens the play page for the season, with a from value built for this favorites page and
        // the new-task and clear-top flags.
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras {
                    put("bundle_season_id", season.mSeasonId.toString())
                    put("from", InfoEyesReportHelper.generateFrom("me", false, season.mSeasonId.toString(), null) + "ott-platform.ott-favorites.0.0")
                }
                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build(),
            this.activity
        )
        InfoEyesReportHelper.reportGeneral("tv_me_click", "6", InfoEyesReportHelper.fetchId(season.mSeasonId, 1))
        val map = HashMap<String, String>()
        map["option"] = "12"
        NeuronReportHelper.reportClick(
            reportSpmid, map
        )
        // location is 1-based: the card at position 0 is reported as "1".
        NeuronReportHelper.reportClick(
            "ott-platform.ott-favorites.favorites-list.all.click",
            mapOf(
                "vider_type" to "2",
                "tab_name" to folderName,
                "season_id" to (season.mSeasonId ?: ""),
                "location" to (pos + 1).toString(),
                "from_spmid" to fromSpmid
            )
        )
        reportSeasonClick(season)
    }

    override fun onItemLongClick(pos: Int, view: View?): Boolean {
        return super.onItemLongClick(pos, view)
    }

    override fun onItemShow(pos: Int, view: View?) {
        super.onItemShow(pos, view)
    }

    override fun onFocusChange(pos: Int, view: View?, hasFocus: Boolean) {
        // The title's selected state follows the card's focus.
        val title = view?.findViewById<TextView>(ViewIds.title)
        title?.isSelected = hasFocus
    }

    override fun showDeleteDialog(view: View?) {
        // Only cards that are direct children of recyclerView can be deleted; the layout manager
        // gives the position, which is then range-checked against items.
        if (view == null || view.parent !== recyclerView) return
        val position = recyclerView?.layoutManager?.getPosition(view) ?: 0
        if (position < 0 || position >= multiTypeAdapter.items.size) return
        val item = multiTypeAdapter.items[position]
        val seasonToDelete = item as? BiliBangumiSeason

        val builder = YstDialog.Builder().setCancelable(true).setTitle(getString(StringResIds.sure_delete_favorite))

        // On confirm the activity's placeholder view is shown and focused before the unfavorite
        // request for this card is sent.
        builder.setPositiveButton(getString(StringResIds.confirm), { dialog, _ ->
            setFavoriteBarVisible(true)
            unfavorite2(view, seasonToDelete?.mSeasonId ?: "0")
            dialog.dismiss()
        })

        builder.setNegativeButton(getString(StringResIds.logout_cancel), { dialog, _ ->
            dialog.dismiss()
        })

        builder.build().show(parentFragmentManager)
    }

    private fun setFavoriteBarVisible(visible: Boolean) {
        // Changes only a FavoriteActivity host with a non-null mFakeView; making it visible also
        // moves focus to it.
        val activity = activity
        if (activity is FavoriteActivity) {
            val fakeView = activity.mFakeView
            if (fakeView != null) {
                if (visible) {
                    fakeView.visibility = View.VISIBLE
                    fakeView.requestFocus()
                } else {
                    fakeView.visibility = View.GONE
                }
            }
        }
    }

    private fun onUnfavoriteSuccess(view: View?) {
        // The response can arrive after the fragment has been detached; in that case nothing is
        // touched.
        if (!isAdded()) {
            return
        }
        RefreshHelper.needFavoriteRefresh = true
        ToastHelper.showToastShort(view?.context, getString(StringResIds.bangumi_unsubscribe_success))
        val pos = view?.let { recyclerView?.getChildAdapterPosition(it) } ?: 0
        val items = multiTypeAdapter.items
        if (!items.isEmpty()) {
            if (items[0] is AutoPlayCard) {
                TvUtils.sendBroadcastToTv(items[0] as AutoPlayCard, false)
            }
        }
        
        // With one card or none left, the grid is hidden, the empty tips are shown, delete mode
        // ends and focus moves to deleteManager. Otherwise only the deleted card is removed, and
        // focus goes to a card near its position after 200 ms.
        if (items.size <= 1) {
            setRefreshNothing()
            recyclerView?.visibility = View.GONE
            showEmptyTips(StringResIds.nothing_show_adapt)
            multiTypeAdapter.clear()
            exitDeleteMode(true)
            deleteManager?.requestFocus()
        } else {
            multiTypeAdapter.removeItem(pos)
            ViewUtils.requestRecyclerViewByPositionWithRunnableDelay(recyclerView, adjustPosition(pos), 200)
        }
    }

    private fun onUnfavoriteError(error: String?) {
        // On failure focus returns to the first card after 200 ms, and the error message is shown
        // as a toast.
        ViewUtils.requestRecyclerViewByPositionWithRunnableDelay(recyclerView, 0, 200)
        ToastHelper.showToastShort(context, error.orEmpty())
    }

    private fun adjustPosition(pos: Int): Int {
        // After a removal, a position equal to the new item count was the last card, so focus
        // moves back one. Example: with 5 cards, deleting position 4 leaves 4 and focuses 3;
        // deleting position 2 focuses the card that moved into 2.
        return if (pos == multiTypeAdapter.itemCount) pos - 1 else pos
    }

    private val multiTypeAdapter: MultiTypeAdapter
        get() = adapterLazy.value

    override fun onDestroy() {
        // Drops the load callback when the fragment is destroyed.
        callback = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        focusChangeListener?.let { listener ->
            val observer = view?.viewTreeObserver
            // A ViewTreeObserver that is no longer alive throws on removal, so the listener is
            // removed only from a live observer.
            if (observer?.isAlive == true) {
                observer.removeOnGlobalFocusChangeListener(listener)
            }
        }
        focusChangeListener = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val favoriteActivity = activity as? FavoriteActivity
        
        // 设置登录按钮的可见性
        if (favoriteActivity?.pageType == "update") {
            (activity as? FavoriteActivity)?.refreshLoginBtnVisibility(View.GONE)
        } else {
            (activity as? FavoriteActivity)?.refreshLoginBtnVisibility(View.VISIBLE)
        }
    }

    private fun shouldShowLoginTips(itemCount: Int): Boolean {
        // Passes the item count to the base class's login-wall rule.
        return shouldShowLoginTipsByLoginWall(itemCount)
    }

    companion object {
        /**
         * The bundle should carry the keys that readArguments reads: "bundle_key_type",
         * "folder_name" and "from_spmid".
         */
        fun newInstance(bundle: Bundle): BangumiFavoriteFragmentV2 {
            val fragment = BangumiFavoriteFragmentV2()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun refreshSidePlayAllButton(visible: Boolean, onActivityStarted: String?) {
        // Forwards to the host activity with false; if the fragment is detached or the host is not
        // a SidePlayRefresher, the exception is caught and logged.
        try {
            val requireActivity = requireActivity() as SidePlayRefresher
            requireActivity.refreshSidePlayAllButton(false)
        }catch (e: Exception){
            BLog.i(TAG,"requireActivity error, stack:${e.stackTraceToString()}")
        }
    }
}
