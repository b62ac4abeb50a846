/*
 * Shows the signed-in account's watch-later videos in a four-column grid, loads further pages as
 * the user scrolls, opens a video on click and removes one after a confirmed long press.
 * onViewCreated reads the arguments, sets the title and builds the list, and that setup sends the
 * first page request. onLoadSuccess and onLoadError take each response, and onItemDeleted takes
 * the result of a delete. The fields loading, page and hasMore are shared by the scroll listener,
 * loadWatchLater and onLoadSuccess, so that only one request is in flight and paging stops at the
 * reported total.
 */
package com.galrator.tv.yst.ui.main.favorite.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bl.ColorRes
import bl.DeleteWatchLaterCallback
import bl.DimenRes
import bl.IdRes
import bl.StringIds
import bl.StringRes2
import bl.WatchLaterCallback

import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.favorite.WatchLaterContent
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.ui.main.favorite.FavoriteActivity
import com.galrator.tv.yst.ui.main.favorite.helper.FavoriteAssistant
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.base.BaseTitleSideRecyclerViewFragment
import com.galrator.tv.yst.widget.base.side.SideRightGridLayoutManger
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.route.schemeUri

import java.lang.ref.WeakReference

import kotlin.math.ceil

import tv.danmaku.android.log.BLog

class WatchLaterFragment :
    BaseTitleSideRecyclerViewFragment(),
    AdapterListener {
    /**
     * Created in setupRecyclerView before the first loadWatchLater and cleared in onDestroy. It
     * holds the fragment through a WeakReference, so a late response does not keep a destroyed
     * fragment alive.
     */
    private var watchLaterCallback: WatchLaterCallback? = null

    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Told through onListEmpty when a delete leaves the list empty. It is set only by newInstance.
     */
    private var callback: VideoFavoriteFragmentV3.EmptyListener? = null

    companion object {
        /**
         * The bundle becomes the fragment's arguments, and readArguments later reads the keys
         * bundle_key_type, folder_id, folder_fid and folder_name from it.
         */
        fun newInstance(bundle: Bundle, callback: VideoFavoriteFragmentV3.EmptyListener): WatchLaterFragment {
            val fragment = WatchLaterFragment()
            fragment.arguments = bundle
            fragment.callback = callback
            return fragment
        }
    }

    /**
     * True from the moment a page request is sent until onLoadSuccess or onLoadError runs. While
     * it is true the scroll listener sends nothing more, so pages are not requested twice.
     */
    private var loading = false
    private var folderId = 0L
    private var folderFid = 0L

    private val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }

    private var contentType = 1

    /**
     * One-based page number for the next request. It is raised by the scroll listener before each
     * extra load, and a value of 1 means the list is replaced rather than appended.
     */
    private var page = 1
    private var hasMore = true

    private var folderName = ""

    private val paddingTop = TvUtils.getDimensionPixelSize(DimenRes.px_24)
    private val paddingBottom = TvUtils.getDimensionPixelSize(DimenRes.tv_global_px_60)
    private val gridSpacing = TvUtils.getDimensionPixelSize(DimenRes.px_10)
    private val cardSpacing = TvUtils.getDimensionPixelSize(DimenRes.px_8)

    private val paddingLeft = TvUtils.getDimensionPixelSize(DimenRes.tv_global_px_36)
    private val paddingRight = TvUtils.getDimensionPixelSize(DimenRes.tv_global_px_18)

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // With 100 items, 12 children on screen and last visible position 98, the check is 99
            // >= 99 and 100 > 12, so page 2 is requested. A list that fits on one screen never
            // pages.
            if (loading || !hasMore) return
            layoutManager?.let {
                val lastVisibleItem = it.findLastVisibleItemPosition()
                // Load the next page once the end of the list comes into view
                if (it.childCount > 0 &&
                    lastVisibleItem + 1 >= it.itemCount - 1 &&
                    it.itemCount > it.childCount
                ) {
                    page += 1
                    loadWatchLater()
                }
            }
        }
    }

    private fun deleteWatchLater2(view: View?, watchLaterId: Long) {
        // The view is handed to the callback so that onItemDeleted can later find which adapter
        // position to drop.
        val callback = DeleteWatchLaterCallback(WeakReference(this), view)
        val key = BiliAccount.get(context).accessKey
        ServiceGenerator.createService(BiliApiApiService::class.java)
                .deleteWatchLater(key, watchLaterId)
                .enqueue(callback)
    }

    private fun readArguments() {
        // Each value falls back to its default when the arguments are null or the key is absent.
        contentType = arguments?.getInt("bundle_key_type", 1) ?: 1
        folderId = arguments?.getLong("folder_id", 0L) ?: 0L
        folderFid = arguments?.getLong("folder_fid", 0L) ?: 0L
        folderName = arguments?.getString("folder_name", "") ?: ""
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        this.layoutManager = SideRightGridLayoutManger(
                activity,
                4
        ).also {
            recyclerView.layoutManager = it
        }

        // The padding uses the left, top, right and bottom sizes declared above, in that order.
        recyclerView.apply {
            setHasFixedSize(true)
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        recyclerView.addItemDecoration(FavoriteAssistant.itemDecoration)

        cardAdapter.register(ICardInfo::class.java, SmallCardItemBinder(WeakReference(this)))
        cardAdapter.items = arrayListOf()
        recyclerView.adapter = cardAdapter
        recyclerView.isFocusable = false
        recyclerView.addOnScrollListener(scrollListener)

        // This must come before loadWatchLater below, because the request is enqueued with this
        // field.
        watchLaterCallback = WatchLaterCallback(WeakReference(this))

        loadWatchLater()
        setRefreshing()
    }

    private fun openCardDetail(position: Int, info: AutoPlayCard) {
        // A stale position, for example one clicked just after a delete, is ignored.
        if (position < 0 || position >= cardAdapter.items.size) {
            return
        }

        val request = RouteRequest.Builder(schemeUri("/continuous"))
                .extras {
                    put("aid", info.cardId.toString())
                    put("type", "watch_later")
                    put("from_spmid", "ott-platform.ott-favorites.0.0")
                }
                .build()

        BLRouter.routeTo(request, activity)

        // Both reports run after routing. The neuron report gives a one-based location, so
        // position 0 is sent as "1".
        InfoEyesReportHelper.reportGeneral(
            "tv_favorites_click",
            "2",
            InfoEyesReportHelper.fetchAid(info.cardId.toString()))

        NeuronReportHelper.reportClick("ott-platform.ott-favorites.favorites-list.all.click",
            mapOf("tab_name" to folderName,
                "avid" to info.cardId.toString(),
                "location" to (position + 1).toString()
            ))
    }

    private fun loadWatchLater() {
        // Set before the request is enqueued, so scroll events that arrive while it is in flight
        // are ignored.
        loading = true
        val key = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        ServiceGenerator.createService(BiliApiApiService::class.java)
                .getWatchLater(key, page, 100, ContentFilterSwitch.getSwitchFilter())
                .enqueue(watchLaterCallback)
    }

    private fun setFavoriteTabVisible(visible: Boolean) {
        // Does nothing outside FavoriteActivity or when its fakeView is null. Showing the view
        // also asks for focus on it.
        if (activity is FavoriteActivity) {
            val fakeView = (activity as FavoriteActivity).fakeView
            fakeView?.apply {
                if (visible) {
                    this.visibility = View.VISIBLE
                    requestFocus()
                } else {
                    this.visibility = View.GONE
                }
            }
        }
    }

    private fun setupTitle() {
        // 设置Title
        context?.let { ctx ->
            title?.setTextColor(ContextCompat.getColor(ctx, ColorRes.white))
        }

        title?.text = getString(StringIds.view_watch_later)
    }

    fun onItemDeleted(view: View?) {
        RefreshHelper.needFavoriteRefresh = true
        ToastHelper.showToastShort(view?.context, getString(StringRes2.video_removed))
        // The adapter position of the removed card's view, or 0 when there is no view.
        val position = if(view != null) recyclerView?.getChildAdapterPosition(view) ?: 0 else 0
        // With one item or fewer left, the list is hidden, the empty tip is shown, the listener is
        // told and the fake tab view is hidden.
        if(cardAdapter.items.size <= 1) {
            setRefreshNothing()
            getRecyclerView()?.visibility = View.GONE
            showEmptyTips(StringRes2.favorite_list_empty_view)
            callback?.onListEmpty()
            cardAdapter.clear()
            setFavoriteTabVisible(false)
        } else {
            // Rebuilds the list without the deleted index. With five items and position 2, the
            // four items at 0, 1, 3 and 4 remain. The cast requires every item to be an
            // AutoPlayCard, and any other item throws.
            var currentIndex = 0
            val newItems = ArrayList<AutoPlayCard>()
            for (item in cardAdapter.items) {
                if(currentIndex++ == position) continue
                newItems.add(item as AutoPlayCard)
            }
            cardAdapter.clear()
            cardAdapter.set(newItems)
            // Focus goes to the same index after 200 ms, or one earlier when the last card was
            // removed.
            ViewUtils.requestRecyclerViewByPositionWithRunnableDelay(recyclerView, adjustPosition(position), 200L)
        }
    }

    fun onLoadSuccess(watchLaterContent: WatchLaterContent?) {
        loading = false
        setNeedReload(false)
        setRefreshComplete()
        val list = watchLaterContent?.cardList
        // An empty first page shows a tip chosen by login state. An empty later page returns
        // quietly, leaving hasMore as it was.
        if (list == null || list.isEmpty()) {
            if (page == 1) {
                setRefreshNothing()
                val account = BiliAccount.get(FoundationAlias.getFapp())
                if (account.isLogin) {
                    showEmptyTips(StringRes2.watch_later_empty_view)
                } else {
                    showEmptyTips(StringRes2.watch_later_empty_not_login_view)
                }
            }
            return
        }

        // With a total of 64, ceil(64 / 32) is 2, so paging stops once page 2 has loaded. A
        // missing total gives Double.MIN_VALUE, whose ceiling over 32 is 1, so the first page ends
        // paging.
        val total = watchLaterContent.watchPage?.total?.toDouble() ?: Double.MIN_VALUE
        if (page >= ceil(total / 32)) {
            hasMore = false
        }

        list.forEach {
            // Every card in the page is tagged with fromPage 17 before it reaches the adapter.
            it.fromPage = 17
        }

        // The first page replaces the items, which covers a reload. Later pages are appended.
        if (page == 1) {
            cardAdapter.set(list)
        } else {
            cardAdapter.add(list)
        }
    }

    fun onLoadError(t: Throwable) {
        // The login check runs on every failure. Only a failed first page marks the fragment for
        // reload and shows the error state, while a failed later page just clears loading.
        TvUtils.isLoginCheck(t, activity)
        loading = false
        if (page == 1) {
            setNeedReload(true)
            setRefreshError()
        }
    }

    override fun onDestroy() {
        watchLaterCallback = null
        super.onDestroy()
    }

    override fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        super.onViewCreated(recyclerView, savedInstanceState)
        readArguments()
        setupTitle()
        setupRecyclerView(recyclerView)
        setRefreshing()
    }

    private val cardAdapter: MultiTypeAdapter
        get() = adapter

    // After a removal the last position may be past the end of the list
    private fun adjustPosition(position: Int) : Int {
        // After the last of five cards is removed, four remain and position 4 equals itemCount, so
        // focus moves to 3.
        return if(position == cardAdapter.itemCount) position - 1 else position
    }

    override fun onItemClick(position: Int, view: View?) {
        if (position < 0 || position >= cardAdapter.items.size) {
            return
        }

        val info = cardAdapter.items[position]
        if (info is AutoPlayCard) {
            openCardDetail(position, info)
        }
    }

    override fun showDeleteDialog(view: View?) {
        // Only direct children of this list can be deleted, because the position is read from the
        // list's own layout manager.
        if (view == null || view.parent != recyclerView) {
            return
        }

        val position = recyclerView?.layoutManager?.getPosition(view) ?: 0
        if (position >= 0 && position < cardAdapter.items.size) {
            val info = cardAdapter.items[position] as? AutoPlayCard
            // A card whose cardId is 0 gets no dialog.
            if (info != null && info.cardId == 0L) {
                return
            }

            context?.let { ctx ->
                TvDialog.Builder(ctx)
                        .setType(1)
                        .setTitle(getString(StringRes2.delete_confirm))
                        .setPositiveButton(getString(StringRes2.confirm)) { dialog, _ ->
                            setFavoriteTabVisible(true)
                            deleteWatchLater2(view, info?.cardId ?: 0L)
                            dialog.dismiss()
                        }
                        .setNegativeButton(getString(StringRes2.cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                        .show()
            }
        }
    }

    fun showToast(message: String?) {
        ToastHelper.showToastShort(context, message)
    }

    override fun refresh() {
        BLog.e("TAG", "WatchLaterFragment refresh() called")

    }

    override fun isAllowFragmentRequestFocus(): Boolean {
        // Focus is offered to this fragment only while it is visible and has at least one card.
        return isVisible && cardAdapter.itemCount > 0
    }

    override fun onFocusChange(position: Int, view: View?, hasFocus: Boolean) {
        // The card's tipsTxt text view is selected while the card has focus and unselected when
        // focus leaves.
        view?.findViewById<TextView>(IdRes.tipsTxt)?.apply {
            isSelected = hasFocus
        }
    }

    override fun onItemLongClick(position: Int, view: View?): Boolean {
        showDeleteDialog(view)
        // Returning true consumes the long press after the delete dialog is shown.
        return true
    }
}
