/*
 * Shows a paged, four-column grid of collection cards and loads more pages as the user scrolls.
 * onViewCreated reads the folder name and source spmid, sets up the list and sends the first
 * request. Each request sets a loading flag and passes its result to a FavCollectionCallback that
 * holds only a weak reference to this fragment; the callback reports back through
 * onCollectionLoaded or onCollectionError. Item clicks open the player and send a click report, or
 * show a confirmation dialog in delete mode.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes5
import app.core.FavCollectionCallback
import app.core.HistoryFavHost
import app.core.IdRes5
import app.core.StringResIds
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
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.FavoriteAssistant
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.widget.BaseFavTitleSideRecyclerViewFragment
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.base.side.SideRightGridLayoutManger
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference

@Deprecated("Not be used")
class FavCollectionFragment : BaseFavTitleSideRecyclerViewFragment(), AdapterListener {
    private var callback: FavCollectionCallback? = null
    /**
     * Set in setupRecyclerView; until then the scroll listener ignores events.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * True from a request until its success or error call, so scrolling cannot start a second
     * overlapping request.
     */
    private var loading = false
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }

    private var folderName = ""
    private var fromSpmid = ""
    /**
     * One-based page to request next; it is raised before each extra request and lowered again if
     * that request fails.
     */
    private var page = 1
    /**
     * Cleared once the loaded page reaches the last page, which stops further scroll-triggered
     * loads.
     */
    private var hasMore = true

    private val scrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                if (loading || !hasMore) return
                val manager = layoutManager
                manager ?: return
                val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                if (manager.childCount > 0) {
                    // Loads when the last visible item is at or past the second-to-last position
                    // and the cards do not all fit on screen; with 32 items, 12 on screen and item
                    // 30 last visible, 31 >= 31 and 32 > 12, so page 2 is requested.
                    if (lastVisibleItemPosition + 1 >= manager.itemCount - 1 && manager.itemCount > manager.childCount) {
                        page++
                        requestCollection()
                    }
                }
            }
        }

    /**
     * Arguments are read before the list is set up, because setup sends the first request.
     */
    override fun onViewCreated(view: RecyclerView, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setTop()
        setupRecyclerView(view)
        setRefreshing()
    }

    private fun readArguments() {
        folderName = arguments?.getString("folder_name", "") ?: ""
        fromSpmid = arguments?.getString("from_spmid", "") ?: ""
    }

    private fun setupRecyclerView(view: RecyclerView) {
        // Four cards per row.
        layoutManager = SideRightGridLayoutManger(activity, 4)
        view.layoutManager = layoutManager
        view.setHasFixedSize(true)
        view.setPadding(
            FavoriteAssistant.getRowSpace(),
            FavoriteAssistant.getEndOffset(),
            FavoriteAssistant.getGapSpace(),
            FavoriteAssistant.getColumnSpace()
        )
        view.addItemDecoration(FavoriteAssistant.getItemDecoration())
        adapter.register(
            ICardInfo::class.java,
            SmallCardItemBinder(WeakReference<AdapterListener>(this))
        )
        // A fresh list gives set and add something to replace or append to.
        adapter.items = ArrayList()
        view.adapter = adapter
        view.isFocusable = false
        view.addOnScrollListener(scrollListener)
        // Created before requestCollection because each enqueue passes it; the weak reference lets
        // the fragment be released while a call is pending.
        callback = FavCollectionCallback(WeakReference<FavCollectionFragment>(this))
        requestCollection()
        setRefreshing()
    }

    private fun requestCollection() {
        loading = true
        // The current account's access key goes with each request, and 32 items are asked for per
        // page, matching the page-count math in onCollectionLoaded.
        val account = BiliAccount.get(FoundationAlias.getFapp())
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getCollection(account.accessKey, page, 32).enqueue(callback)
    }

    override fun isAllowFragmentRequestFocus(): Boolean {
        // Focus is only taken when the fragment is shown and has at least one card.
        return isVisible && adapter.itemCount > 0
    }

    private fun requestTabFocus(checked: Boolean) {
        (activity as? HistoryFavHost)?.getFavPage()?.requestFakeFocus()
    }

    fun onCollectionLoaded(content: CollectionContent?) {
        // Clearing loading and the reload flag first lets a later scroll or reload proceed, even
        // when this page turns out empty.
        loading = false
        needReload = false
        setRefreshComplete()
        // An empty first page shows the empty tips; an empty later page is ignored.
        if (content?.cardList?.isEmpty() == true) {
            if (page == 1) {
                setRefreshNothing()
                showEmptyTips(StringResIds.nothing_show)
            }
            return
        }
        // no more pages once the current page reaches the page count (32 items per page)
        if (page.toDouble() >= Math.ceil((content?.collectionPage?.total?.toDouble() ?: Double.MIN_VALUE) / 32.0)) {
            hasMore = false
        }
        val cardList = content?.cardList
        // Each card is tagged with the source page before it is bound.
        cardList?.forEach { card -> card.fromPage = 24 }
        if (cardList?.isEmpty() == true) {
            return
        }
        // Page 1 replaces earlier contents, so a refresh does not duplicate cards; later pages are
        // appended.
        if (page == 1) {
            adapter.set(cardList)
        } else {
            adapter.add(cardList)
        }
    }

    fun onCollectionError(t: Throwable) {
        // Lets TvUtils react to a login failure before the normal error handling.
        TvUtils.isLoginCheck(t, activity)
        loading = false
        if (page == 1) {
            // A failed first page puts the list in the error state and marks it for reload.
            needReload = true
            setRefreshError()
        } else {
            // Rolls back the increment from the scroll listener, so the next scroll retries the
            // same page.
            page--
        }
    }

    override fun onDestroy() {
        callback = null
        super.onDestroy()
    }

    override fun getDeleteMode(): Boolean {
        return mDeleteMode
    }

    override fun onFocusChange(adapterPosition: Int, itemView: View?, hasFocus: Boolean) {
        itemView?.findViewById<TextView>(IdRes5.title)?.isSelected = hasFocus
        ScaleUtils.onScaleViewWithFocus(itemView, hasFocus)
    }

    override fun onItemClick(adapterPosition: Int, itemView: View?) {
        if (mDeleteMode) {
            showDeleteDialog(itemView)
            return
        }
        // Ignores positions that no longer fall inside the item list.
        if (adapterPosition < 0 || adapterPosition >= adapter.items.size) return
        val data = adapter.items[adapterPosition] as? AutoPlayCard ?: return
        // Opens the player for this card, clearing activities above it and using the new-task
        // flag.
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras {
                    put("bundle_serial_id", data.cardId.toString())
                    put("bundle_cover", "true")
                    put("from", "ott-platform.ott-favorites.0.0")
                    put("home", "0")
                }
                .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).build()
        )
        // The reported location is one-based, so the first card is reported as 1.
        NeuronReportHelper.reportClick(
            "ott-platform.ott-favorites.favorites-list.all.click",
            mapOf(
                "vider_type" to "3",
                "tab_name" to folderName,
                "playlist_id" to data.cardId.toString(),
                "location" to (adapterPosition + 1).toString(),
                "from_spmid" to fromSpmid
            )
        )
    }

    override fun setTop() {
        context?.let {
            // Nothing happens when no context is attached.
            val color = ContextCompat.getColor(it, ColorRes5.white_70)
            title?.setTextColor(color)
        }
    }

    override fun showDeleteDialog(itemView: View?) {
        // Only views that are direct children of this list are handled.
        if (itemView == null || itemView.parent != recyclerView) {
            return
        }
        // Falls back to position 0 when the layout manager is missing.
        val adapterPosition = recyclerView?.layoutManager?.getPosition(itemView) ?: 0
        if (adapterPosition < 0 || adapterPosition >= adapter.items.size) return
        val data = adapter.items[adapterPosition] as? AutoPlayCard
        // Cards with id 0 get no dialog.
        if (data?.cardId?.compareTo(0L) == 0) {
            return
        }
        context?.let {
            // The positive button asks the host's favorites page for focus and closes the dialog;
            // the negative button only closes it.
            TvDialog.Builder(it)
                .setType(1)
                .setTitle(getString(StringResIds.sure_delete_watch_later))
                .setPositiveButton(getString(StringResIds.keyboard_delete)) { dialog, _ ->
                    requestTabFocus(true)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(StringResIds.logout_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
        }
    }

    companion object
}
