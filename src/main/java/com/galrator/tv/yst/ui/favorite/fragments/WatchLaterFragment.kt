/*
 * Shows the user's watch-later list as a four-column card grid, fetched from the server in pages
 * of 100 cards, where cards can be opened or deleted. onViewCreated reads the arguments, styles
 * the title and builds the list, and building the list sends the first request. Responses come
 * back through WatchLaterDataCallback to onWatchLaterLoaded or onLoadError, which clear the
 * loading flag and adjust page and hasMore; the scroll listener then asks for further pages.
 * Deleting a card goes through a confirm dialog and a server call with WatchLaterCallback, and
 * removeItem rebuilds the list without the removed card, or shows the empty state when no more
 * than one card remains.
 */
package com.galrator.tv.yst.ui.favorite.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.ColorIds
import app.core.DimenIds
import app.core.ExtraStringIds
import app.core.SidePlayRefresher
import app.core.StringIds
import app.core.StringResIds
import app.core.ColorRes2
import app.core.ViewIds
import app.core.WatchLaterCallback
import app.core.WatchLaterDataCallback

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
import com.galrator.tv.yst.ui.favorite.FavoriteActivity
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.FavoriteAssistant
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.BaseTitleSideRecyclerViewFragment
import com.galrator.tv.yst.widget.TvDialog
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

import kotlin.math.ceil

import tv.danmaku.android.log.BLog

class WatchLaterFragment : BaseTitleSideRecyclerViewFragment(), AdapterListener, SidePlayRefresher {
    /**
     * Built in setupRecyclerView before the first request and enqueued by every requestWatchLater
     * call; it holds this fragment only weakly. It is set to null in onDestroy.
     */
    private var watchLaterCallback: WatchLaterDataCallback? = null
    private var cardRecyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set only through create and notified only when removeItem empties the list.
     */
    private var favoriteCallback: VideoFavoriteFragmentV3.OnEmptyListener? = null
    /**
     * Set true just before each request and false when a load or error arrives. The scroll
     * listener will not start a new page while it is true.
     */
    private var loading = false
    private var folderId = 0L
    private var folderFid = 0L
    private val adapter by lazy { MultiTypeAdapter() }
    private var fromSpmid = ""
    private var type = 1
    /**
     * Page numbers start at 1. Page 1 replaces the adapter items, and each later page is appended
     * to them.
     */
    private var page = 1
    private var hasMore = true

    /**
     * Sent as tab_name in the click report.
     */
    private var folderName = ""

    /**
     * These pixel sizes are read when the fragment is constructed. The left, top, right and bottom
     * values are used as the list padding.
     */
    private val paddingTop = TvUtils.getDimensionPixelSize(DimenIds.px_18)
    private val paddingBottom = TvUtils.getDimensionPixelSize(DimenIds.px_42)
    private val spacingLarge = TvUtils.getDimensionPixelSize(DimenIds.px_72)
    private val spacingMedium = TvUtils.getDimensionPixelSize(DimenIds.px_51)

    private val paddingLeft = TvUtils.getDimensionPixelSize(DimenIds.px_81)
    private val paddingRight = TvUtils.getDimensionPixelSize(DimenIds.px_66)

    override fun onStart() {
        super.onStart()
        (activity as? FavoriteActivity)?.refreshLoginBtnVisibility(View.GONE)
    }

    /**
     * The arguments must be read before setupRecyclerView sends the first request. setRefreshing
     * is also called again after that request has been enqueued.
     */
    override fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        super.onViewCreated(recyclerView, savedInstanceState)
        readArguments()
        setTop()
        setupRecyclerView(recyclerView)
        setRefreshing()
    }

    private fun readArguments() {
        // Each value falls back to its default when arguments is null or the key is missing.
        type = arguments?.getInt("bundle_key_type", 1) ?: 1
        folderId = arguments?.getLong("folder_id", 0L) ?: 0L
        folderFid = arguments?.getLong("folder_fid", 0L) ?: 0L
        folderName = arguments?.getString("folder_name", "") ?: ""
        fromSpmid = arguments?.getString("from_spmid", "") ?: ""
    }

    override fun setTop() {
        (activity as? FavoriteActivity)?.refreshLoginBtnVisibility(View.GONE)
        context?.let { ctx ->
            title?.setTextColor(
                ContextCompat.getColor(
                    ctx, ColorRes2.white_70
                )
            )
        }
        title?.text = getString(ExtraStringIds.favorite_tips)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        this.cardRecyclerView = recyclerView
        // The list uses four cards per row.
        layoutManager = SideRightGridLayoutManger(activity, 4)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        recyclerView.addItemDecoration(FavoriteAssistant.itemDecoration)
        // Every ICardInfo item is bound by SmallCardItemBinder, which gets this fragment only
        // through a weak reference.
        watchLaterAdapter.register(ICardInfo::class.java, SmallCardItemBinder(WeakReference(this)))
        // Starts with an empty list, so reads of items and their size work before the first page
        // arrives.
        watchLaterAdapter.items = ArrayList()
        recyclerView.adapter = watchLaterAdapter
        recyclerView.isFocusable = false
        recyclerView.addOnScrollListener(scrollListener)
        // Must be created before requestWatchLater, which enqueues this field.
        watchLaterCallback = WatchLaterDataCallback(WeakReference(this))
        requestWatchLater()
        setRefreshing()
    }

    // Loads the next page once the last visible item reaches the end of the list.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (loading || !hasMore) return
            layoutManager?.let {
                // Despite its name, this holds the last visible position, and the increment turns
                // it into a count. Example: itemCount 100, childCount 20, last visible 98 gives 99
                // >= 99, so page 2 is requested. The itemCount > childCount check means the list
                // must be longer than what is laid out.
                var spanCount = it.findLastVisibleItemPosition()
                if (it.childCount > 0 &&
                    (++spanCount >= it.itemCount - 1 && it.itemCount > it.childCount)
                ) {
                    // The page moves forward before the request is sent, and onLoadError moves it
                    // back if the request fails.
                    page++
                    requestWatchLater()
                }
            }
        }
    }

    override fun showDeleteDialog(view: View?) {
        // Only views that are direct children of this list get a dialog.
        if (view != null && view.parent == cardRecyclerView) {
            val position =
                cardRecyclerView?.layoutManager?.getPosition(view) ?: 0
            val items = watchLaterAdapter.items.takeIf {
                it.size > position && position >= 0
            } ?: return
            val card: AutoPlayCard? = items[position] as? AutoPlayCard
            // A card whose id is 0 gets no dialog.
            if (card?.cardId == 0L) return

            context?.let {
                TvDialog.Builder(it).setType(1)
                    .setTitle(getString(StringResIds.sure_delete_watch_later))
                    .setPositiveButton(getString(StringResIds.keyboard_delete)) { dialog, _ ->
                        setTabBarVisible(true)
                        deleteFromWatchLater(view, card?.cardId ?: 0L)
                        dialog.dismiss()
                    }
                    .setNegativeButton(getString(StringIds.logout_cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }.create()
                    .show()
            }
        }
    }

    private fun deleteFromWatchLater(view: View, aid: Long) {
        // The clicked view goes to the callback along with a weak reference to this fragment.
        val callback = WatchLaterCallback(WeakReference(this), view)
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .deleteWatchLater(BiliAccount.get(context).accessKey, aid).enqueue(callback)
    }


    private fun openCard(position: Int, card: AutoPlayCard) {
        // Does nothing for a position outside the current items.
        if (position < 0 || position >= watchLaterAdapter.items.size) return
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/continuous"))
                .extras {
                    put("aid", card.cardId.toString())
                    put("type", "watch_later")
                    // This from_spmid value is fixed, while the click report below uses the
                    // fromSpmid value from the arguments.
                    put("from_spmid", "ott-platform.ott-favorites.0.0")
                }.build(), activity
        )
        val eventExtra = InfoEyesReportHelper.fetchAid(card.cardId.toString())
        InfoEyesReportHelper.reportGeneral("tv_favorites_click", "2", eventExtra)
        NeuronReportHelper.reportClick(
            "ott-platform.ott-favorites.favorites-list.all.click", mapOf(
                "vider_type" to when {
                    AutoPlayUtils.isUGC(card.cardType) -> "1"
                    AutoPlayUtils.isOGV(card.cardType) -> "2"
                    AutoPlayUtils.isSerial(card.cardType) -> "3"
                    AutoPlayUtils.isClass(card.cardType) -> "4"
                    AutoPlayUtils.isLive(card.cardType) -> "5"
                    else -> "0"
                },
                "tab_name" to folderName,
                "avid" to card.cardId.toString(),
                "location" to "${position + 1}",
                "from_spmid" to fromSpmid
            )
        )
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so the fragment stops holding the callback.
        watchLaterCallback = null
        super.onDestroy()
    }

    /**
     * Reports the delete mode kept by the base class.
     */
    override val deleteMode: Boolean get() = mDeleteMode

    private fun requestWatchLater() {
        loading = true
        // Uses the application context here, while deleteFromWatchLater uses the fragment's
        // context.
        val account = BiliAccount.get(FoundationAlias.getFapp())
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getWatchLater(account.accessKey, page, 100, ContentFilterSwitch.getSwitchFilter())
            .enqueue(watchLaterCallback)
    }

    /**
     * Does nothing unless the host is a FavoriteActivity whose mFakeView is not null. Showing the
     * view also gives it focus.
     */
    private fun setTabBarVisible(visible: Boolean) {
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

    fun removeItem(view: View?) {
        // Marks the favorites screen to be refreshed, then shows the success toast.
        RefreshHelper.needFavoriteRefresh = true
        ToastHelper.showToastShort(
            view?.context, getString(StringIds.bangumi_unsubscribe_success)
        )
        var removeIndex = 0
        if (view != null) {
            // The adapter position of the view is used. It stays 0 when the view is null or the
            // list is missing.
            removeIndex = cardRecyclerView?.getChildAdapterPosition(view) ?: 0
        }
        val data = watchLaterAdapter.items
        // When the last card goes, the list is hidden, the empty tips are shown, the listener is
        // told, and the fake view is hidden.
        if (data.size <= 1) {
            setRefreshNothing()
            recyclerView?.visibility = View.GONE
            showEmptyTips(StringResIds.nothing_show_adapt)
            favoriteCallback?.onEmpty()
            watchLaterAdapter.clear()
            setTabBarVisible(false)
            return
        }
        val removeData = mutableListOf<AutoPlayCard>()
        // Copies every item except removeIndex. The cast assumes that every item is an
        // AutoPlayCard.
        data.forEachIndexed { index, any ->
            if (index != removeIndex) {
                removeData.add(any as AutoPlayCard)
            }
        }
        watchLaterAdapter.clear()
        watchLaterAdapter.set(removeData)
        // adjustPosition runs after set, so it sees the new count. Example: with 5 cards, removing
        // index 4 leaves itemCount 4, so focus moves to 3 after 200 ms.
        ViewUtils.requestRecyclerViewByPositionWithRunnableDelay(
            cardRecyclerView,
            adjustPosition(removeIndex),
            200
        )
    }

    /**
     * Moves the position back to the last item when it points past the end of the list.
     */
    private fun adjustPosition(position: Int): Int {
        return if (position == watchLaterAdapter.itemCount)
            position - 1
        else
            position
    }

    fun onWatchLaterLoaded(data: WatchLaterContent?) {
        loading = false
        // Any successful response clears the reload flag, even an empty one.
        isNeedReload = false
        setRefreshComplete()
        val cardList = data?.cardList
        // An empty later page changes neither hasMore nor the shown cards. An empty first page
        // shows a tip chosen by login state.
        if (cardList.isNullOrEmpty()) {
            if (page == 1) {
                setRefreshNothing()
                if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                    showEmptyTips(StringResIds.no_watch_later_data)
                } else {
                    showEmptyTips(StringResIds.not_login_watch_later)
                }
            }
            return
        }
        // When total is missing, Double.MIN_VALUE makes ceil(total / 100) equal 1, so paging stops
        // after the first page. With total 70, ceil gives 1, so hasMore turns false once page 1
        // has loaded.
        val totalCount = data?.watchPage?.total?.toDouble() ?: Double.MIN_VALUE
        if (page >= ceil(totalCount / 100)) hasMore = false
        // Every card in the page is tagged with this fromPage value before it is shown.
        data?.cardList?.forEach { it.fromPage = 17 }
        val cards = if (data?.cardList.isNullOrEmpty()) return
        else data?.cardList
        cards?.let {
            if (page == 1) {
                // set replaces everything for page 1, while add appends later pages.
                watchLaterAdapter.set(it)
            } else {
                watchLaterAdapter.add(it)
            }
        }
    }

    fun onLoadError(t: Throwable) {
        // The error is passed to the login check before anything else is done.
        TvUtils.isLoginCheck(t, activity)
        loading = false
        // Only a first-page failure shows the error and reload state. Later failures keep the
        // cards already shown and step the page back, and clearing loading lets scrolling request
        // that page again.
        if (page == 1) {
            isNeedReload = true
            setRefreshError()
        } else {
            page--
        }
    }

    override fun refreshSidePlayAllButton(isShow: Boolean, classType: String?) {
        // requireActivity throws when the fragment is detached, and the cast fails when the host
        // does not implement SidePlayRefresher. Either failure is only logged.
        try {
            val playCallback: SidePlayRefresher =
                requireActivity() as SidePlayRefresher
            // False is always passed, whatever isShow holds, and classType is ignored.
            playCallback.refreshSidePlayAllButton(false)
        } catch (e: Exception) {
            BLog.i(getTAG(), "requireActivity error, stack:${e.stackTraceToString()}")
        }
    }

    override fun onItemClick(position: Int, view: View?) {
        // In delete mode, a click asks to delete the card instead of opening it.
        if (mDeleteMode) {
            showDeleteDialog(view)
        } else {
            // Does nothing for a position out of range or for an item that is not an AutoPlayCard.
            val card = watchLaterAdapter.items.takeIf {
                it.size > position && position >= 0
            }?.get(position) as? AutoPlayCard ?: return
            openCard(position, card)
        }
    }

    override fun onItemLongClick(position: Int, view: View?): Boolean {
        // Always returns true, consuming the long press. The dialog is offered whether or not
        // delete mode is on.
        showDeleteDialog(view)
        return true
    }

    override fun refresh() {
        // Only logs; no data is reloaded here.
        BLog.e("TAG", "WatchLaterFragment refresh() called")
    }

    override fun isAllowFragmentRequestFocus(): Boolean {
        // Focus is allowed only while the fragment is visible and holds at least one card.
        return isVisible && watchLaterAdapter.itemCount > 0
    }

    override fun onFocusChange(position: Int, itemView: View?, hasFocus: Boolean) {
        // The title's selected state follows the card's focus.
        itemView?.findViewById<TextView>(ViewIds.title)?.isSelected = hasFocus
    }

    /**
     * Returns the lazily created adapter, so both names refer to the same instance.
     */
    private val watchLaterAdapter: MultiTypeAdapter
        get() = adapter

    fun showToast(message: String?) {
        // A null message is shown as an empty string.
        ToastHelper.showToastShort(
            context, message.orEmpty()
        )
    }

    companion object {
        /**
         * The only place favoriteCallback is set, so fragments built any other way never report an
         * empty list.
         */
        fun create(
            arguments: Bundle,
            listener: VideoFavoriteFragmentV3.OnEmptyListener
        ): WatchLaterFragment {
            val fragment = WatchLaterFragment()
            fragment.arguments = arguments
            fragment.favoriteCallback = listener
            return fragment
        }
    }
}
