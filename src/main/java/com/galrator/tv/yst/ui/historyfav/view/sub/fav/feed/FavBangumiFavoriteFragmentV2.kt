/*
 * Shows the signed-in user's followed seasons as a four-column grid, loads them in pages of 32,
 * and lets the user unfollow an item from a confirm dialog while in delete mode. onViewCreated
 * reads the arguments and sets up the list, which starts the first page request.
 * onBangumiFollowLoaded and onBangumiFollowError handle each finished page. The fields page,
 * hasMore, loading and refreshPending are shared by scroll paging, unfollow and refresh. A refresh
 * asked for while a page is loading is held in refreshPending and started when that load ends.
 * Clicks and exposures are reported with the same tab and account-mode fields.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.FollowBangumiCallback
import app.core.HistoryFavHost
import app.core.IdRes5
import app.core.StringResIds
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
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.historyfav.view.HistoryFavViewModel
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipHelper
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.FavoriteAssistant
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.widget.BaseFavTitleSideRecyclerViewFragment
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.ChidBroadcastHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.base.side.SideRightGridLayoutManger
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
import com.vallevan.lib.util.getTAG
import java.lang.ref.WeakReference
import kotlin.math.ceil
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

class FavBangumiFavoriteFragmentV2 : BaseFavTitleSideRecyclerViewFragment(), AdapterListener {

    /**
     * Passed to enqueue by loadPage, so it must be set before the first loadPage call in
     * setupRecyclerView; onDestroy clears it.
     */
    private var bangumiCallback: FollowBangumiCallback? = null

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Set by loadPage and cleared by either result handler; while set, scrolling loads no page and
     * a refresh is deferred.
     */
    private var loading: Boolean = false

    private var exposeHelper: RecyclerViewItemExposeHelper? = null

    private val adapter: MultiTypeAdapter by lazy {

        MultiTypeAdapter()
    }
    /**
     * Comes from "bundle_key_type" and defaults to 1. It is sent to the follow endpoint and picks
     * each item's delete card type: 1 gives Bangumi, 2 gives Episode, any other value gives null.
     */
    private var bangumiType: Int = 1
    private var folderName: String = ""
    private var primaryTab: String? = ""

    /**
     * Sets the reload flag before the request. On success the list is updated first and the result
     * JSON is broadcast after; on error only the message is shown.
     */
    private fun unfavorite3(view: View?, seasonId: String) {
        setNeedReloadFlag(true)
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).getAccessKey()
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .unfavorite(accessKey, seasonId, ContentFilterSwitch.getSwitchFilter())
            .enqueue(object : BiliApiCallback<BangumiApiResponse<JSONObject>?>() {
                override fun onSuccess(response: BangumiApiResponse<JSONObject>?) {
                    onUnfavoriteSuccess(view)
                    val json = response?.result
                    ChidBroadcastHelper.handleFavouriteBroadcast(json)
                }

                override fun onError(t: Throwable?) {
                    onUnfavoriteError(t?.message)
                }
            })
    }

    companion object {

        /**
         * The bundle is read only later, by readArguments in onViewCreated.
         */
        fun newInstance(bundle: Bundle): FavBangumiFavoriteFragmentV2 {
            return FavBangumiFavoriteFragmentV2().apply {
                arguments = bundle
            }
        }
    }

    /**
     * A missing folder name becomes ""; primaryTab may stay null and is sent as "" in reports.
     */
    private fun readArguments() {
        bangumiType = arguments?.getInt("bundle_key_type", 1) ?: 1
        folderName = arguments?.getString("folder_name", "") ?: ""
        primaryTab = arguments?.getString("primary_tab")
    }

    /**
     * If the fragment is no longer added, nothing is shown and the reload flag is dropped.
     */
    private fun onUnfavoriteSuccess(view: View?) {
        if (!isAdded) {
            setNeedReloadFlag(false)
            return
        }
        RefreshHelper.needFavoriteRefresh = true
        ToastHelper.showToastShort(view?.context, getString(StringResIds.bangumi_unsubscribe_success))

        // A null view falls back to position 0.
        val position = view?.let { recyclerView?.getChildAdapterPosition(it) } ?: 0
        val items: List<Any?> = adapter.items

        //删除后发送广播
        if (items.isNotEmpty() && items[0] is AutoPlayCard) {
            TvUtils.sendBroadcastToTv(items[0] as AutoPlayCard, false)
        }
        // The list still holds the removed item here, so a size of 1 or less means it was the last
        // one: show the empty state, leave delete mode, move focus to the delete manager, and skip
        // the refresh.
        if (items.size <= 1) {
            showEmptyLoginTips()
            recyclerView?.visibility = View.GONE
            showEmptyTips(StringResIds.nothing_show_adapt)
            adapter.clear()
            exitDeleteMode(true)
            deleteManager?.requestFocus()
            setNeedReloadFlag(false)
            return
        }
        adapter.removeItem(position)
        // The focus target is chosen after the removal; see getAdjustedPosition.
        val adjustedPosition = getAdjustedPosition(position)
        // After focus is requested, with a 500 ms delay, the list is reloaded from page 1 so
        // paging matches the server again.
        ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(
            recyclerView,
            adjustedPosition,
            500
        ) {
            launchRefresh()
        }
    }

    private fun onUnfavoriteError(message: String?) {
        // Focus returns to the first item after 500 ms, and only then is the reload flag cleared;
        // a null message shows an empty toast.
        ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(recyclerView, 0, 500) {
            setNeedReloadFlag(false)
        }
        ToastHelper.showToastShort(context, message.orEmpty())
    }

    /**
     * Each position's key is "title-lastEpisodeIndex", so a position holding no season gives
     * "null-null". Exposed positions are passed to reportExposure.
     */
    private fun setupExposure() {
        exposeHelper = RecyclerViewItemExposeHelper().also { helper ->
            helper.setKeyGetter(object : IExposeKeyGetter {
                override fun getKey(position: Int): String {
                    val season =
                        adapter.items.getOrNull(position) as? BiliBangumiSeason
                    return "${season?.mTitle}-${season?.mLastEPIndex}"
                }
            })
            helper.setRecyclerItemExposeListener(recyclerView) {
                reportExposure(it)
            }
        }
    }

    private fun setupRecyclerView(view: RecyclerView) {
        // Four columns; onScrolled uses this manager's counts for paging.
        layoutManager = SideRightGridLayoutManger(activity, 4)
        view.layoutManager = layoutManager
        view.setHasFixedSize(true)
        view.setPadding(
            FavoriteAssistant.getRowSpace(),
            FavoriteAssistant.getEndOffset(),
            FavoriteAssistant.gapSpace,
            FavoriteAssistant.columnSpace
        )

        view.addItemDecoration(FavoriteAssistant.itemDecoration)

        val simpleAdapter = adapter
        // Every ICardInfo item is bound by SmallCardItemBinder, which holds this fragment through
        // a weak reference.
        simpleAdapter.register(ICardInfo::class.java, SmallCardItemBinder(WeakReference(this)))
        simpleAdapter.items = ArrayList()
        view.adapter = simpleAdapter

        view.isFocusable = false
        view.addOnScrollListener(scrollListener)
        // Created before loadPage because loadPage enqueues it; the first page request starts
        // here.
        bangumiCallback = FollowBangumiCallback(WeakReference(this))
        loadPage()
        setRefreshing()
    }

    /**
     * One-based. Scrolling increments it before a load, a failed later page decrements it, and a
     * refresh resets it to 1.
     */
    private var page: Int = 1

    /**
     * Cleared once the loaded page reaches ceil(count / 32).
     */
    private var hasMore: Boolean = true

    /**
     * Set when a refresh is asked for during a load. The next result or error is then discarded
     * and loading restarts from page 1.
     */
    private var refreshPending: Boolean = false

    private val clickSpm: String = "ott-platform.ott-me.me-all.all.click"

    /**
     * Shared with the activity; it supplies from_spmid for every report.
     */
    private val viewModel: HistoryFavViewModel by activityViewModels()

    /**
     * 滚动监听器
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy) // 处理滚动事件，如预加载数据等, dx < 0 左滑 dx > 0 右滑

            // No paging while the login tip is shown, a load is running, or the last page is
            // reached.
            if (LoginTipHelper.isLoginTipShown) {
                return
            }

            val isLoading = loading
            if (isLoading || !hasMore) {
                return
            }

            layoutManager?.let {
                val lastVisibleItemPosition = it.findLastVisibleItemPosition()
                // Loads the next page when the last visible item is at the end of the list and not
                // every item is laid out. Example: itemCount 32, childCount 12, last visible 30
                // gives 31 >= 31 and 32 > 12, so page 2 is requested.
                if (it.childCount > 0 && lastVisibleItemPosition + 1 >= it.itemCount - 1 && it.itemCount > it.childCount) {
                    page++
                    loadPage()
                }
            }
        }
    }

    private fun loadPage() {
        // Set before the async request so a scroll during the request cannot start a second one.
        loading = true
        val accountUser = BiliAccount.get(FoundationAlias.getFapp())
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getBangumiFollow(
                accountUser.getAccessKey(),
                bangumiType,
                page,
                32,
                ContentFilterSwitch.getSwitchFilter(),
                1
            )
            .enqueue(bangumiCallback)
    }

    fun onBangumiFollowLoaded(follow: FollowBangumiSeason?) {
        loading = false
        // A refresh was requested during this load, so this result is dropped and page 1 is
        // fetched again.
        if (refreshPending) {
            refreshPending = false
            launchRefresh()
            return
        }
        isNeedReload = false
        BLog.i(getTAG(),"mBangumiType is: ${bangumiType}")
        setFavLoginWall(follow?.loginWall)

        // An empty first page shows the empty tips and hides the host's fav layout; an empty later
        // page changes nothing.
        if (follow?.data == null || follow.data.isEmpty()) {
            if (page == 1) {
                showEmptyLoginTips()
                showEmptyTips(StringResIds.nothing_show)
                (activity as? HistoryFavHost)?.favPage?.onLayoutStateChanged(View.GONE)
            }
            return
        }

        // Example: count 70 gives ceil(70 / 32) = 3, so after page 3 loads no further page is
        // requested.
        if (page.toDouble() >= ceil(follow.count.toDouble() / 32.0)) {
            hasMore = false
        }
        val seasonList = follow.data
        for (i in seasonList) {
            i?.deleteCardType = DeleteCardType.Bangumi.takeIf { bangumiType == 1 } ?: DeleteCardType.Episode.takeIf { bangumiType == 2 }
        }
        // Page 1 replaces the list and clears the exposure history; later pages are appended.
        if (page == 1) {
            adapter.set(seasonList)
            exposeHelper?.clean()
        } else {
            adapter.add(seasonList)
        }
        showLoginTips()

        // Reports the items that are now visible, after a 500 ms delay.
        exposeHelper?.handleCurrentVisibleItems(500)
    }

    fun onBangumiFollowError(t:Throwable) {
        TvUtils.isLoginCheck(t,activity)
        loading = false
        if (refreshPending) {
            refreshPending = false
            launchRefresh()
            return
        }
        // A failed first page shows the error state and marks a reload. A failed later page steps
        // page back, so the next scroll asks for the same page again.
        if (page == 1){
            isNeedReload = true
            setRefreshError()
        } else {
            page--
        }
    }

    override fun onDestroy() {
        bangumiCallback = null
        super.onDestroy()
    }

    /**
     * In delete mode a click opens the confirm dialog; otherwise a season item within bounds opens
     * the player with its season id and is reported.
     */
    override fun onItemClick(position: Int, view: View?) {
        if (mDeleteMode) {
            showDeleteDialog(view)
        } else if (position >= 0 && position < adapter.items.size) {
            val item = adapter.items[position]
            if (item is BiliBangumiSeason){
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/videoPlay"))
                        .extras { put("bundle_season_id", item.mSeasonId) }
                        .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).build(), activity)

                InfoEyesReportHelper.reportGeneral(
                    "tv_me_click",
                    "6",
                    InfoEyesReportHelper.fetchId(item.mSeasonId, 1))

                NeuronReportHelper.reportClick("ott-platform.history-and-favourite.content-card.0.click",mapOf("spmid" to "ott-platform.history-and-favourite.0.0",
                        "from_spmid" to (viewModel.fromSpmid() ?: ""), "primary_tab" to (primaryTab ?: ""),
                        "secondary_tab" to folderName, "content_type" to "2", "content_id" to (item.mSeasonId ?: "" ),
                        "option" to "1", "title" to (item.mTitle ?: ""),
                        "mode" to when (HomeModeStorage.getInstance().currentAccountMode) { 1 -> "default"
                    5 -> "kid"
                    3, 4 -> "family"
                    else -> ""}))
            }
        }
    }

    private fun reportExposure(position: Int){
        // A position out of range or holding no season reports an empty content_id and title.
        val season = adapter.items.getOrNull(position) as? BiliBangumiSeason
        NeuronReportHelper.reportExposure("ott-platform.history-and-favourite.content-card.0.show", mapOf("spmid" to "ott-platform.history-and-favourite.0.0",
            "from_spmid" to (viewModel.fromSpmid() ?: ""), "primary_tab" to (primaryTab ?: ""),
            "secondary_tab" to folderName, "content_type" to "2", "content_id" to (season?.mSeasonId ?: "" ),
            "title" to (season?.mTitle ?: ""),
            "mode" to when (HomeModeStorage.getInstance().currentAccountMode) { 1 -> "default"
        5 -> "kid"
        3, 4 -> "family"
        else -> ""}))
    }

    override fun onResume() {
        super.onResume()
        (activity as? HistoryFavHost)?.favPage?.onPopupTypeChanged(0)
        (activity as? HistoryFavHost)?.favPage?.updateDeleteState(false, fragment = this)
        exposeHelper?.handleCurrentVisibleItems(500)
    }

    override fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        super.onViewCreated(recyclerView, savedInstanceState)
        // Must come before setupRecyclerView, because its first loadPage sends bangumiType.
        readArguments()
        setTop()
        setupRecyclerView(recyclerView)
        setRefreshing()
        setupExposure()
    }


    override fun showDeleteDialog(view: View?) {
        // Only views that are direct children of the list are handled.
        if (view == null || view.parent != recyclerView) return
        // 获取recyclerView的layoutManager
        val layoutManager = recyclerView?.layoutManager
        // 通过view查询他对应的position
        val position = recyclerView?.let { layoutManager?.getPosition(view) } ?: 0
        if (position < 0 || position >= (adapter.items.size)) {
            return
        }
        // A non-season item leaves item null, so the unfollow request is sent with season id "0".
        val item = adapter.items[position] as? BiliBangumiSeason
        YstDialog.Builder().apply {
            setCancelable(true)
            setTitle(getString(StringResIds.sure_delete_favorite))
            setPositiveButton(
                getString(StringResIds.confirm),
                { dialog: DialogInterface, which: Int ->
                    requestFakeFocus()
                    unfavorite3(view, item?.mSeasonId ?: "0")
                    dialog.dismiss()
                    NeuronReportHelper.reportClick("ott-platform.history-and-favourite.content-card.0.click",mapOf("spmid" to "ott-platform.history-and-favourite.0.0",
                        "from_spmid" to (viewModel.fromSpmid() ?: ""), "primary_tab" to (primaryTab ?: ""),
                        "secondary_tab" to folderName, "content_type" to "2", "content_id" to (item?.mSeasonId ?: "" ),
                        "option" to "2", "title" to (item?.mTitle ?: ""),
                        "mode" to when (HomeModeStorage.getInstance().currentAccountMode) { 1 -> "default"
                            5 -> "kid"
                            3, 4 -> "family"
                            else -> ""}))
                }
            )
            setNegativeButton(
                getString(StringResIds.logout_cancel),
                { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }
            )
        }
            .build()
            .show(parentFragmentManager)

    }

    /**
     * 重新刷新
     */
    private fun launchRefresh() {
        // Runs in lifecycleScope, so a refresh started after the fragment is destroyed does not
        // run.
        lifecycleScope.launch {
            refreshAsync()
        }
    }

    private suspend fun refreshAsync() {
        // A load is running: mark the refresh as pending, and the running load's handler will
        // start it.
        if (loading) {
            refreshPending = true
            return
        }
        page = 1
        hasMore = true
        loadPage()
    }

    override val deleteMode: Boolean get() = mDeleteMode

    /**
     * The fragment takes focus only while visible and holding at least one item.
     */
    override fun isAllowFragmentRequestFocus(): Boolean = isVisible && adapter.itemCount > 0

    override fun onFocusChange(position: Int, view: View?, hasFocus: Boolean) {
        // The title view is selected while its card has focus.
        val titleText = view?.findViewById<TextView>(IdRes5.title)
        titleText?.isSelected = hasFocus
    }

    private fun getAdjustedPosition(position: Int): Int {
        // If the removed item was last, focus moves to the new last item. Example: 5 items,
        // removing position 4 leaves itemCount 4, so the target is 3. Removing position 2 keeps 2,
        // which now holds the next item.
        return if (position == adapter.itemCount) position - 1 else position
    }
}
