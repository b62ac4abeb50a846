/*
 * Shows a four-column grid of favorited collection cards on a TV favorites screen and loads them
 * from the collection API in pages of 32, appending a page as the user scrolls near the end.
 * onViewCreated reads the arguments, builds the grid and sends the first request, and a
 * CollectionDataCallback that holds the fragment weakly receives the result.
 * handleCollectionResponse and handleCollectionError then update the list and the paging state.
 * The fields pager, hasMore and loading are shared by the scroll listener, refresh and these
 * handlers: loading blocks a second scroll-triggered request, pager is the page asked for, and
 * hasMore stops paging. Clicking a card routes to the video play page and reports the click, but
 * in delete mode a click opens a confirmation dialog instead.
 */
package com.galrator.tv.yst.ui.favorite.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CollectionDataCallback
import app.core.ColorRes
import app.core.IdRes
import app.core.StringRes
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
import com.galrator.tv.yst.ui.favorite.FavoriteActivity
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.FavoriteAssistant
import com.galrator.tv.yst.widget.BaseTitleSideRecyclerViewFragment
import com.galrator.tv.yst.widget.TvDialog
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

class CollectionFragment : BaseTitleSideRecyclerViewFragment(), AdapterListener {
    private val adapter by lazy { MultiTypeAdapter() }

    private var callback: CollectionDataCallback? = null
    private var layoutManager: LinearLayoutManager? = null
    private var folderName: String = ""
    private var fromSpmid: String = ""
    /**
     * One-based page number; the scroll listener raises it before each request, and a failed
     * request for a later page lowers it again.
     */
    private var pager = 1
    private var hasMore = true
    /**
     * Set in requestCollection and cleared in handleCollectionResponse and handleCollectionError.
     */
    private var loading = false//是否正在请求，避免操作了多次load
    private fun readArguments() {
        // A missing bundle or key gives an empty string; both values are used only in log lines
        // and click reports.
        folderName = arguments?.getString("folder_name", "") ?: ""
        fromSpmid = arguments?.getString("from_spmid", "") ?: ""
    }

    override fun onViewCreated(rv: RecyclerView, savedInstanceState: Bundle?) {
        super.onViewCreated(rv, savedInstanceState)
        readArguments()
        setTop()
        setupRecyclerView(rv)
        setRefreshing()
        refreshExchangeLoginContentButton()
    }

    private fun setupRecyclerView(rv: RecyclerView) {
        val layoutManager = SideRightGridLayoutManger(activity, 4)
        this.layoutManager = layoutManager
        rv.layoutManager = layoutManager
        rv.setHasFixedSize(true)
        rv.setPadding(FavoriteAssistant.getRowSpace(), FavoriteAssistant.getEndOffset(), FavoriteAssistant.gapSpace, FavoriteAssistant.columnSpace)
        rv.addItemDecoration(FavoriteAssistant.itemDecoration)
        // Every ICardInfo item is bound by SmallCardItemBinder, which reaches this fragment as its
        // AdapterListener through a weak reference.
        adapter.register(ICardInfo::class.java, SmallCardItemBinder(WeakReference(this as AdapterListener)))
        adapter.items = ArrayList()
        rv.setAdapter(adapter)
        rv.isFocusable = false
        rv.addOnScrollListener(scrollListener)
        // Must be created before requestCollection, because enqueue receives this field.
        callback = CollectionDataCallback(WeakReference(this))
        requestCollection()
        setRefreshing()
    }

    private fun requestCollection() {
        loading = true
        val account = BiliAccount.get(FoundationAlias.getFapp())
        // Asks for page pager with PAGE_SIZE items using the current account's access key; the
        // result arrives later on callback.
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getCollection(account.accessKey, pager, PAGE_SIZE)
            .enqueue(callback)
    }

    private fun setFavoriteTabVisible(visible: Boolean) {
        if (activity is FavoriteActivity) {
            val view = (activity as FavoriteActivity).mFakeView
            if (view != null) {
                if (visible) {
                    view.visibility = View.VISIBLE
                    view.requestFocus()
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(rv, dx, dy)
            if (!loading && hasMore) {
                layoutManager?.let {
                    // Example: with 32 items and 20 children, last visible index 30 becomes 31,
                    // and 31 >= 31 triggers page 2, while index 29 does not trigger it.
                    var last = it.findLastVisibleItemPosition()
                    if (it.childCount > 0) {
                        last++
                        if (last >= it.itemCount - 1 && it.itemCount > it.childCount) {
                            pager++
                            requestCollection()
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets to page 1 with hasMore on and an empty list, so the next response replaces the list
     * instead of appending to it.
     */
    override fun refresh() {
        BLog.e("TAG", "CollectionFragment refresh() called")
        pager = 1
        hasMore = true
        adapter.set(ArrayList())
        setRefreshing()
        requestCollection()
    }

    override fun setTop() {
        context?.run {
            val color = ContextCompat.getColor(this, ColorRes.white_70)
            title?.setTextColor(color)
        }
    }

    override fun isAllowFragmentRequestFocus(): Boolean {
        // Focus is accepted only when the fragment is visible and holds at least one card.
        return isVisible && (adapter?.getItemCount() ?: 0) > 0
    }

    override fun supportExchangeLoginContentButton(): Boolean {
        // The exchange-login button is offered only inside a FavoriteActivity whose pageType is
        // "update".
        return (activity as? FavoriteActivity)?.pageType == "update"
    }

    override fun onExchangeFilterTypeChanged(oldType: String, newType: String) {
        refresh()
    }

    override fun showDeleteDialog(v: View?) {
        // Only direct children of this fragment's RecyclerView pass, so getPosition below refers
        // to this adapter.
        if (v == null || v.parent !== recyclerView) {
            return
        }
        val position = recyclerView?.layoutManager?.getPosition(v) ?: 0
        if (position < 0 || position >= adapter.items.size) {
            return
        }
        val data = adapter.items?.getOrNull(position)
        // An AutoPlayCard whose cardId is 0 gets no dialog.
        if (data is AutoPlayCard && 0L == data.cardId) {
            return
        }
        context?.also { ctx ->
            TvDialog.Builder(ctx).setType(1)
                .setTitle(getString(StringRes.sure_delete_watch_later))
                .setPositiveButton(getString(StringRes.keyboard_delete)) { dialog, _ ->
                    setFavoriteTabVisible(true)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(StringRes.logout_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }.create().show()
        }
    }

    override fun onFocusChange(position: Int, v: View?, hasFocus: Boolean) {
        v?.findViewById<TextView>(IdRes.title)?.isSelected = hasFocus
        ScaleUtils.onScaleViewWithFocus(v, hasFocus)
    }

    override val deleteMode: Boolean get() = mDeleteMode

    override fun onItemClick(position: Int, v: View?) {
        if (mDeleteMode) {
            showDeleteDialog(v)
            return
        }
        if (position >= 0 && position < adapter.items.size) {
            // Items that are not AutoPlayCard are ignored.
            val data = adapter.items[position] as? AutoPlayCard ?: return
            val request = RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras {
                    put("bundle_serial_id", data.cardId.toString())
                    put("bundle_cover", "true")
                    put("from", "ott-platform.ott-favorites.0.0")
                    put("home", "0")
                }.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).build()
            BLRouter.routeTo(request)

            // location is one-based, so the card at position 0 is reported as "1".
            NeuronReportHelper.reportClick("ott-platform.ott-favorites.favorites-list.all.click", mapOf("vider_type" to "3", "tab_name" to folderName, "playlist_id" to data.cardId.toString(),
                "location" to (position + 1).toString(), "from_spmid" to fromSpmid))
        }
    }

    /**
     * A failure on page 1 marks the page for reload and shows the error state, while a failure on
     * a later page lowers pager so that the next scroll asks for the same page again.
     */
    fun handleCollectionError(t: Throwable) {
        TvUtils.isLoginCheck(t, activity)
        loading = false
        BLog.i(TAG, "[follow_exchange_btn_trace] collection handleCallbackError pager=$pager folderName=$folderName isLogin=${BiliAccount.get(FoundationAlias.getFapp()).isLogin} state=${(activity as? FavoriteActivity)?.followLoginWallStateName().orEmpty()} error=${t.message}")
        refreshExchangeLoginContentButton()
        if (pager == 1) {
            isNeedReload = true
            setRefreshError()
        } else {
            pager--
        }
    }

    fun handleCollectionResponse(d: CollectionContent?) {
        loading = false
        isNeedReload = false
        setRefreshComplete()
        BLog.i(TAG, "[follow_exchange_btn_trace] collection handleCallback pager=$pager folderName=$folderName isLogin=${BiliAccount.get(FoundationAlias.getFapp()).isLogin} state=${(activity as? FavoriteActivity)?.followLoginWallStateName().orEmpty()} dataSize=${d?.cardList?.size ?: -1}")
        refreshExchangeLoginContentButton()
        // An empty page 1 shows the empty tips, and an empty later page adds nothing and leaves
        // hasMore unchanged.
        if (d?.cardList?.isEmpty() == true) {
            if (pager == 1) {
                setRefreshNothing()
                showEmptyTips(StringRes.nothing_show)
            }
            return
        }
        // Example: total 70 gives ceil(70 / 32) = 3, so hasMore turns off when page 3 arrives. A
        // missing page or total divides Double.MIN_VALUE, which rounds up to 1, so page 1 ends
        // paging.
        if (pager.toDouble() >= ceil((d?.collectionPage?.total?.toDouble() ?: Double.MIN_VALUE) / PAGE_SIZE.toDouble())) {
            hasMore = false
        }
        d?.cardList?.forEach { it.fromPage = 24 }
        if (d?.cardList != null && d.cardList!!.isEmpty()) {
            return
        }
        // Page 1 replaces the adapter's items and later pages append, and a null cardList counts
        // as empty.
        if (pager == 1) adapter.set(d?.cardList.orEmpty()) else adapter.add(d?.cardList.orEmpty())
    }

    override fun onDestroy() {
        // Requests that are already enqueued keep the callback object they were given.
        callback = null
        super.onDestroy()
    }

    companion object Factory {
        private const val TAG = "CollectionFragment"
        /**
         * Sets both the requested page size and the divisor for the last-page check.
         */
        private const val PAGE_SIZE = 32

        fun newInstance(bundle: Bundle): CollectionFragment {
            // The bundle is expected to hold folder_name and from_spmid, which readArguments reads
            // in onViewCreated.
            return CollectionFragment().also { it.arguments = bundle }
        }
    }
}
