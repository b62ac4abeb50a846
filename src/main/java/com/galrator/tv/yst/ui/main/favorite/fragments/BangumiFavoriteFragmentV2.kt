/*
 * Shows the user's followed bangumi seasons in a four-column grid, loaded 32 per request from the
 * follow API and appended as the list scrolls near its end. setupRecyclerView builds the adapter
 * and the callback, then sends the first request. onFollowListLoaded and onFollowListError clear
 * isLoading and either fill the list or step page back. page, hasMore and isLoading together gate
 * the scroll listener so that one request is in flight at a time. Clicking a card routes to the
 * play screen for its season and sends click reports.
 */
package com.galrator.tv.yst.ui.main.favorite.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.ColorRes
import bl.FocusableTab
import bl.FollowBangumiCallback
import bl.IdRes
import bl.StringIds
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BiliBangumiSeason
import com.galrator.tv.yst.api.bangumi.FollowBangumiSeason
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.favorite.helper.FavoriteAssistant
import com.galrator.tv.yst.widget.base.BaseTitleSideRecyclerViewFragment
import com.galrator.tv.yst.widget.base.side.SideRightGridLayoutManger
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.getTAG
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.ceil
import tv.danmaku.android.log.BLog

class BangumiFavoriteFragmentV2 : BaseTitleSideRecyclerViewFragment(), AdapterListener, FocusableTab {
    private var responseCallback: FollowBangumiCallback? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * True from the moment a request is sent until a load or error handler runs. It keeps the
     * scroll listener from stacking requests.
     */
    private var isLoading = false
    private val adapter by lazy { MultiTypeAdapter() }
    /**
     * This is the follow-list kind sent to the API, read from the "bundle_key_type" argument and
     * defaulting to 1.
     */
    private var type = 1
    private var folderName = ""
    /**
     * The 1-based page sent with each request. Scrolling moves it forward, and a failed later page
     * moves it back.
     */
    private var page = 1
    private var hasMore = true

    private val clickEventId = "ott-platform.ott-me.me-all.all.click"

    // Loads the next page when the list is scrolled close to its end
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (!isLoading && hasMore) {
                layoutManager?.let {
                    val lastPosition = it.findLastVisibleItemPosition()
                    // Fires when the last visible item is within the final two positions: with 32
                    // items, lastPosition 30 gives 31 >= 31.
                    if (it.childCount > 0 && lastPosition + 1 >= it.itemCount - 1) {
                        // Skips loading while every item is laid out as a child at once, meaning
                        // there is nothing more to scroll into.
                        if (it.itemCount > it.childCount) {
                            // Incremented before the request so that the call asks for the next
                            // page. onFollowListError undoes it on failure.
                            page++
                            requestFollowList()
                        }
                    }
                }
            }
        }
    }

    private fun readArguments() {
        type = arguments?.getInt("bundle_key_type", 1) ?: 1
        folderName = arguments?.getString("folder_name", "") ?: ""
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        layoutManager = SideRightGridLayoutManger(activity, 4)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.setPadding(
            FavoriteAssistant.getEdgeSpacing(),
            FavoriteAssistant.getRightSpacing(),
            FavoriteAssistant.getColumnSpacing(),
            FavoriteAssistant.getRowSpacing()
        )
        recyclerView.addItemDecoration(FavoriteAssistant.getItemDecoration())
        adapter.register(ICardInfo::class.java, SmallCardItemBinder(WeakReference(this)))
        adapter.items = ArrayList()
        recyclerView.adapter = adapter
        recyclerView.isFocusable = false
        recyclerView.addOnScrollListener(scrollListener)
        // The callback holds this fragment weakly and must exist before requestFollowList enqueues
        // it.
        responseCallback = FollowBangumiCallback(WeakReference(this))
        requestFollowList()
        setRefreshing()
    }

    private fun requestFollowList() {
        isLoading = true
        val account = BiliAccount.get(fapp)
        // The page size of 32 must match the divisor in onFollowListLoaded's hasMore check.
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getBangumiFollow(account.getAccessKey(), type, page, 32, ContentFilterSwitch.getSwitchFilter())
            .enqueue(responseCallback)
    }

    private fun applyTitleColor() {
        context?.let {
            val color = ContextCompat.getColor(it, ColorRes.title_text)
            title?.setTextColor(color)
        }
    }

    override fun onPageSelected(isSelected: Boolean, fullTitle: String?) {
        try{
            (requireActivity() as FocusableTab?)?.onPageSelected(false)
        }catch (e : Exception){
            BLog.i(getTAG(),"requireActivity error, stack:${e.stackTraceToString()}")
        }
    }

    fun onFollowListLoaded(followData: FollowBangumiSeason?) {
        isLoading = false
        setNeedReload(false)
        setRefreshComplete()
        // A missing or empty result shows the empty tip only for page 1. A later empty page just
        // ends the load and leaves hasMore unchanged.
        if (followData?.data == null || followData.data!!.isEmpty()) {
            if (page == 1) {
                setRefreshNothing()
                showEmptyTips(StringIds.favorite_empty)
            }
            return
        }
        // Example: count 70 gives ceil(70/32) = 3 pages, so hasMore turns false once page 3 has
        // loaded.
        if (page.toDouble() >= ceil(followData.count.toDouble() / 32.0)) hasMore = false
        val seasons = followData.data ?: return
        // Page 1 replaces all items, and later pages are appended.
        if (page == 1) adapter.set(seasons) else adapter.add(seasons)
    }

    fun onFollowListError(throwable: Throwable) {
        TvUtils.isLoginCheck(throwable, activity)
        isLoading = false
        // A failed first page shows the error state and marks the fragment for reload. A failed
        // later page undoes the scroll's page++, so the same page is asked for next time.
        if (page == 1) {
            setNeedReload(true)
            setRefreshError()
        } else {
            page--
        }
    }

    override fun onDestroy() {
        // Clears the fragment's own reference only. A request already enqueued still holds the
        // callback object.
        responseCallback = null
        super.onDestroy()
    }

    /**
     * Focus can enter only while the fragment is visible and holds at least one card.
     */
    override fun isAllowFragmentRequestFocus(): Boolean {
        return isVisible && adapter.itemCount > 0
    }

    override fun refresh() {
        BLog.e("TAG", "BangumiFavoriteFragmentV2 refresh() called")
        // Resets paging to the first page and empties the list, so the response sets the items
        // rather than appending to them.
        page = 1
        hasMore = true
        adapter.clear()
        requestFollowList()
        setRefreshing()
    }

    override fun onItemClick(i: Int, view: View?) {
        if (i < 0 || i >= adapter.items.size) {
            return
        }
        val item = adapter.items[i]
        // Items of any other card type are ignored.
        if (item !is BiliBangumiSeason) {
            return
        }
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras {
                    put("bundle_season_id", item.mSeasonId.toString())
                    // The "from" value is generated from the season id with a fixed suffix
                    // appended.
                    put(
                        "from",
                        InfoEyesReportHelper.generateFrom("me", false, item.mSeasonId.toString(), null) + "ott-platform.ott-favorites.0.0"
                    )
                }
                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build(),
            activity
        )
        InfoEyesReportHelper.reportGeneral("tv_me_click", "6", InfoEyesReportHelper.fetchId(item.mSeasonId, 1))
        val clickExtras = HashMap<String, String>()
        clickExtras["option"] = "12"
        NeuronReportHelper.reportClick(clickEventId, clickExtras)

        // A null mSeasonId is reported as an empty string, and location is the 1-based card
        // position.
        NeuronReportHelper.reportClick(
            "ott-platform.ott-favorites.favorites-list.all.click",
            mapOf(
                "tab_name" to folderName,
                "season_id" to (item.mSeasonId ?: ""),
                "location" to (i+1).toString()
            )
        )
    }

    override fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        super.onViewCreated(recyclerView, savedInstanceState)
        // Arguments are read before setup so that the first request already uses the bundled type.
        readArguments()
        applyTitleColor()
        setupRecyclerView(recyclerView)
        setRefreshing()
    }

    override fun onFocusChange(type: Int, view: View?, hasFocus: Boolean) {
        // Mirrors the card's focus into its title view's selected state.
        val titleView = view?.findViewById<TextView>(IdRes.title)
        titleView?.apply { isSelected = hasFocus }
    }

    companion object {
        /**
         * The bundle supplies "bundle_key_type" and "folder_name", which are read in
         * onViewCreated.
         */
        fun newInstance(bundle: Bundle): BangumiFavoriteFragmentV2 {
            return BangumiFavoriteFragmentV2().apply {
                arguments = bundle
            }
        }
    }
}
