/*
 * Shows the user's favorited collections as a four-column grid that loads 32 cards per page. Setup
 * registers the card binder, attaches a scroll listener and sends the first request. Each request
 * is enqueued with a CollectionCallback, and results come back through the public
 * onCollectionLoaded and onLoadError methods. The loading, page and hasMore fields are shared by
 * these paths, so scroll-triggered loads never overlap and stop after the last page. Clicking a
 * card opens video playback and reports the click along with the folder name.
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
import bl.IdRes
import bl.StringIds
import bl.CollectionCallback

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.favorite.CollectionContent
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.favorite.helper.FavoriteAssistant
import com.galrator.tv.yst.widget.base.BaseTitleSideRecyclerViewFragment
import com.galrator.tv.yst.widget.base.side.SideRightGridLayoutManger
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.route.schemeUri

import java.lang.ref.WeakReference

import kotlin.math.ceil

import tv.danmaku.android.log.BLog

/**
 * Desc 收藏的视频合集列表
 */
class CollectionFragment : BaseTitleSideRecyclerViewFragment(), AdapterListener {

    companion object {
        /**
         * The bundle becomes the fragment's arguments, and readArguments later takes its
         * folder_name entry for click reports.
         */
        fun newInstance(bundle: Bundle): CollectionFragment {
            val fragment = CollectionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built in setupRecyclerView and cleared in onDestroy; loadCollection enqueues whatever value
     * it holds at that moment.
     */
    private var callback: CollectionCallback? = null
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set while a request is in flight so the scroll listener cannot start a second one.
     */
    private var loading = false
    /**
     * One-based page index that is raised before each further load and lowered again if that load
     * fails.
     */
    private var page = 1
    /**
     * Cleared once the server's total shows the current page is the last one, which stops all
     * further scroll loads.
     */
    private var hasMore = true

    private var folderName: String = ""

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (!loading && hasMore) {
                val manager = layoutManager ?: return
                val lastVisibleItem = manager.findLastVisibleItemPosition()
                if (manager.childCount > 0) {
                    // Fires when the last visible card is within one of the end, e.g. itemCount 32
                    // with position 30 visible gives 31 >= 31.
                    if ((lastVisibleItem + 1) >= manager.itemCount - 1) {
                        // Loads more only when the list overflows the visible children, so a short
                        // first page does not chain requests.
                        if (manager.itemCount > manager.childCount) {
                            // Incremented first because loadCollection reads page when it builds
                            // the request.
                            page++
                            loadCollection()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(recyclerView: RecyclerView, bundle: Bundle?) {
        super.onViewCreated(recyclerView, bundle)
        readArguments()
        applyTitleColor()
        setupRecyclerView(recyclerView)
        setRefreshing()
    }

    private fun readArguments() {
        folderName = arguments?.getString("folder_name", "") ?: ""
    }

    private fun applyTitleColor() {
        context?.let {
            val cs = ContextCompat.getColor(it, ColorRes.titleText)
            title?.setTextColor(cs)
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Four columns per row; the stored reference is what the scroll listener queries.
        layoutManager = SideRightGridLayoutManger(activity, 4).also {
            recyclerView.layoutManager = it
        }
        recyclerView.setHasFixedSize(true)
        recyclerView.setPadding(
            FavoriteAssistant.edgeSpacing,
            FavoriteAssistant.rightSpacing,
            FavoriteAssistant.columnSpacing,
            FavoriteAssistant.rowSpacing
        )
        recyclerView.addItemDecoration(FavoriteAssistant.itemDecoration)
        // The binder holds this fragment only weakly, so the fragment is not kept alive by it.
        adapter.register(ICardInfo::class.java, SmallCardItemBinder(WeakReference(this)))
        val list = ArrayList<Any>()
        adapter.items = list
        recyclerView.adapter = adapter
        recyclerView.isFocusable = false
        recyclerView.addOnScrollListener(scrollListener)
        // Must be created before loadCollection, since the request is enqueued with this callback.
        callback = CollectionCallback(WeakReference(this))
        loadCollection()
        setRefreshing()
    }

    private fun loadCollection() {
        loading = true
        val account = BiliAccount.get(FoundationAlias.getFapp())
        // The page size 32 must match the divisor in onCollectionLoaded that computes the page
        // count.
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getCollection(account.accessKey, page, 32)
            .enqueue(callback)
    }

    override fun onDestroy() {
        callback = null
        super.onDestroy()
    }

    override fun onItemClick(position: Int, view: View?) {
        if (position >= 0 && position < adapter.items.size) {
            // Items that are not an AutoPlayCard are ignored.
            val card = adapter.items[position] as? AutoPlayCard ?: return
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras {
                    put("bundle_serial_id", card.cardId.toString())
                    put("bundle_cover", "true")
                    put("from", "ott-platform.ott-favorites.0.0")
                    put("home", "0")
                }
                .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                .build())
            NeuronReportHelper.reportClick("ott-platform.ott-favorites.favorites-list.all.click", mapOf(
                "tab_name" to folderName, // 合集名称
                "playlist_id" to card.cardId.toString(), // 合集id
                "location" to (position+1).toString()
            ))
        }
    }

    override fun onFocusChange(position: Int, view: View?, hasFocus: Boolean) {
        val titleView = view?.findViewById<TextView>(IdRes.cardTitle)
        titleView?.isSelected = hasFocus
        ScaleUtils.onScaleViewWithFocus(view, hasFocus)
    }

    override fun isAllowFragmentRequestFocus(): Boolean {
        // Focus is taken only when the fragment is shown and has cards to focus.
        return isVisible && adapter.itemCount > 0
    }

    override fun refresh() {
        BLog.e("TAG", "CollectionFragment refresh() called")
    }

    fun onCollectionLoaded(collectionContent: CollectionContent?) {
        loading = false
        setNeedReload(false)
        setRefreshComplete()
        // An empty first page shows the empty tip, while an empty later page just returns and
        // leaves hasMore unchanged; null content skips this check.
        if (collectionContent?.cardList?.isEmpty() == true) {
            if (page == 1) {
                setRefreshNothing()
                showEmptyTips(StringIds.emptyCollection)
            }
            return
        }
        // A missing total becomes Double.MIN_VALUE, and ceil of that over 32 is 1, so hasMore is
        // cleared from page 1. A total of 70 gives ceil(2.1875) = 3 pages.
        val total = collectionContent?.collectionPage?.total?.toDouble() ?: Double.MIN_VALUE
        if (page >= ceil(total / 32)) {
            hasMore = false
        }
        val list = collectionContent?.cardList
        list?.forEach {
            it.fromPage = 24
        }
        if (list?.isEmpty() == true) {
            return
        }
        // The first page replaces the list and later pages append to it.
        if (page == 1) {
            adapter.set(list)
        } else {
            adapter.add(list)
        }
    }

    /**
     * A first-page failure marks the view for reload and shows the error. A later failure rolls
     * page back so the next scroll retries the same page.
     */
    fun onLoadError(t: Throwable) {
        TvUtils.isLoginCheck(t, activity)
        loading = false
        if (page == 1) {
            setNeedReload(true)
            setRefreshError()
        } else {
            page--
        }
    }

    /**
     * The super<AdapterListener> form picks the interface's default implementation for this member
     * and the two that follow.
     */
    override fun getDeleteMode(): Boolean {
        return super<AdapterListener>.getDeleteMode()
    }

    override fun onItemLongClick(position: Int, view: View?): Boolean {
        return super<AdapterListener>.onItemLongClick(position, view)
    }

    override fun onItemShow(position: Int, view: View?) {
        super<AdapterListener>.onItemShow(position, view)
    }
}
