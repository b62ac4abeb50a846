/*
 * Shows the signed-in account's watch-later videos as a four-column TV grid and lets the user play
 * or delete them. onViewCreated reads the arguments, sets the title, builds the grid and requests
 * page 1. The scroll listener asks for further pages of 100 while the page, hasMore and requesting
 * fields allow it. onWatchLaterLoaded and onWatchLaterError handle the outcome of those requests.
 * A delete goes through showDeleteDialog and deleteWatchLater, then onDeleteSucceeded or
 * onDeleteFailed. Both request callbacks hold the fragment only through a WeakReference.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayCardClassifier
import app.core.ColorRes5
import app.core.FavWatchLaterCallback
import app.core.DimenRes4
import app.core.HistoryFavHost
import app.core.IdRes5
import app.core.StringRes2
import app.core.StringResIds
import app.core.WatchLaterCallback2
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.favorite.WatchLaterContent
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.historyfav.view.HistoryFavViewModel
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.FavoriteAssistant
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.widget.BaseFavTitleSideRecyclerViewFragment
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.base.side.SideRightGridLayoutManger
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.route.schemeUri
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Implements AdapterListener so the SmallCardItemBinder, registered with a weak reference to this
 * fragment, can deliver click, long-click and focus events here.
 */
class FavWatchLaterFragment : BaseFavTitleSideRecyclerViewFragment(),
    AdapterListener {
    /**
     * Created in setupExposeHelper, which runs after setupRecyclerView, so every use goes through
     * a null-safe call.
     */
    private var exposeHelper: RecyclerViewItemExposeHelper? = null
    private val viewModel: HistoryFavViewModel by activityViewModels()
    /**
     * One instance serves every page request. It is set before the first load and dropped in
     * onDestroy.
     */
    private var watchLaterCallback: WatchLaterCallback2? = null
    /**
     * Holds the same RecyclerView given to setupRecyclerView. The delete path uses it to turn an
     * item view into an adapter position.
     */
    private var recyclerView2: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * True from loadWatchLater until a load or error result arrives. The scroll listener skips
     * while it is set, so only one page request runs at a time.
     */
    private var requesting: Boolean = false
    private var folderId: Long = 0
    private var folderFid: Long = 0
    private val listAdapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter()
    }
    private var bundleType: Int = 1
    /**
     * One-based page number. The scroll listener raises it before a request, and onWatchLaterError
     * lowers it again when a later page fails.
     */
    private var page = 1
    /**
     * Turns false once the loaded page reaches the last page computed from the server total. After
     * that, scrolling no longer loads pages.
     */
    private var hasMore = true
    private var folderName: String = ""
    private var primaryTab: String? = ""

    /**
     * These sizes are resolved once, when the fragment is constructed. The four padding values are
     * applied in setupRecyclerView.
     */
    private val paddingTop = TvUtils.getDimensionPixelSize(DimenRes4.px_18)
    private val paddingBottom = TvUtils.getDimensionPixelSize(DimenRes4.px_42)
    private val itemSpacing = TvUtils.getDimensionPixelSize(DimenRes4.px_72)
    private val listOffset = TvUtils.getDimensionPixelSize(DimenRes4.px_51)
    private val paddingLeft = TvUtils.getDimensionPixelSize(DimenRes4.px_68)
    private val paddingRight = TvUtils.getDimensionPixelSize(DimenRes4.px_64)


    /**
     * Sets needReloadFlag before the request starts. The flag is cleared again on failure, or when
     * the last item is removed. The callback keeps the item view so the success handler can find
     * which position to drop.
     */
    private fun deleteWatchLater(v: View, videoId: Long) {
        needReloadFlag = true
        val call = FavWatchLaterCallback(WeakReference(this), v)
        val lmAccount = BiliAccount.get(context)
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        service.deleteWatchLater(lmAccount.accessKey, videoId).enqueue(call)
    }


    /**
     * Missing keys fall back to defaults: type 1, ids 0, an empty folder name and a null primary
     * tab. folderName and primaryTab feed the secondary_tab and primary_tab report fields.
     */
    private fun readArguments() {
        arguments?.run {
            bundleType = getInt("bundle_key_type", 1)
            folderId = getLong("folder_id", 0)
            folderFid = getLong("folder_fid", 0)
            folderName = getString("folder_name", "")
            primaryTab = getString("primary_tab")
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Nothing to do while a page is in flight or after the last page.
            if (requesting || !hasMore) {
                return
            }
            val layoutManager = layoutManager ?: return
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // Loads when the last visible position is at least itemCount minus 2 and not every
            // item is on screen. With 100 items loaded, that means position 98 or later is
            // visible.
            if (layoutManager.getChildCount() > 0
                && lastVisibleItemPosition + 1 >= layoutManager.itemCount - 1
                && layoutManager.itemCount > layoutManager.childCount
            ) {
                // The page is raised before the request is sent. A failure on this page rolls it
                // back.
                page++
                loadWatchLater()
            }
        }
    }

    private fun setupExposeHelper() {
        exposeHelper =
            RecyclerViewItemExposeHelper().apply {
                // The exposure key is title and subtitle joined by a dash. For a missing position
                // or a non-AutoPlayCard item, Kotlin string templates give "null-null".
                setKeyGetter(object : IExposeKeyGetter {
                    override fun getKey(position: Int): String {
                        val item = listAdapter.items.getOrNull(position)
                        val cardInfo = item as? AutoPlayCard
                        return "${cardInfo?.getCardTitle()}-${cardInfo?.getCardSubTitle()}"
                    }
                })

                setRecyclerItemExposeListener(recyclerView) { position ->
                    reportCardExposure(position)
                }
            }
    }

    /**
     * Reports one exposed card. Account mode 3 or 4 maps to family, 5 to kid and 1 to default; any
     * other mode sends an empty string. A non-card item reports content_id 0 and an empty title.
     */
    private fun reportCardExposure(position: Int) {
        val fromSpmid = viewModel.fromSpmid()
        var mode: String = ""
        val item = listAdapter.items.getOrNull(position)
        val cardInfo = item as? AutoPlayCard
        when (HomeModeStorage.getInstance().currentAccountMode) {
            3, 4 -> mode = "family"
            5 -> mode = "kid"
            1 -> mode = "default"
        }
        val contentType = AutoPlayCardClassifier.classify(cardInfo)
        NeuronReportHelper.reportExposure("ott-platform.history-and-favourite.content-card.0.show", mapOf(
            "spmid" to "ott-platform.history-and-favourite.0.0",
            "from_spmid" to (fromSpmid ?: ""),
            "primary_tab" to primaryTab.orEmpty(),
            "secondary_tab" to folderName,
            "content_type" to contentType.toString(),
            "content_id" to (cardInfo?.cardId ?: 0L).toString(),
            "title" to (cardInfo?.getCardTitle() ?: ""),
            "mode" to mode)
        )
    }

    /**
     * The layout manager is stored in a LinearLayoutManager field that the scroll listener reads,
     * so SideRightGridLayoutManger must be a subtype of it. The adapter starts with a fresh empty
     * list, and ICardInfo items render through SmallCardItemBinder.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView2 = recyclerView
        layoutManager = SideRightGridLayoutManger(activity, 4)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)

        recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        recyclerView.addItemDecoration(FavoriteAssistant.itemDecoration)

        listAdapter.run {
            this.register(ICardInfo::class.java, SmallCardItemBinder(WeakReference(this@FavWatchLaterFragment)))
            this.items = ArrayList<Any>()
        }
        recyclerView.adapter = listAdapter
        recyclerView.isFocusable = false
        recyclerView.addOnScrollListener(scrollListener)
        // Must be created before loadWatchLater below, because every page request is enqueued with
        // this callback.
        watchLaterCallback = WatchLaterCallback2(WeakReference(this@FavWatchLaterFragment))
        loadWatchLater()
        setRefreshing()
    }

    /**
     * Out-of-range positions are ignored. A valid click opens the continuous player with the card
     * id and type watch_later, then sends a legacy InfoEyes event and a Neuron click. The Neuron
     * click uses option 1, while the delete dialog sends option 2.
     */
    private fun reportCardClick(position: Int, card: AutoPlayCard) {
        if (position >= 0 && position < listAdapter.items.size) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/continuous"))
                    .extras {
                        it.put("aid", card.cardId.toString())
                        it.put("type", "watch_later")
                    }.build(),
                activity
            )
            val aid: String = InfoEyesReportHelper.fetchAid(card.cardId.toString())
            InfoEyesReportHelper.reportGeneral(
                "tv_favorites_click",
                "2",
                aid
            )
            val fromSpmid = viewModel.fromSpmid()
            var mode: String = ""
            val contentType = AutoPlayCardClassifier.classify(card)
            when (HomeModeStorage.getInstance().currentAccountMode) {
                3, 4 -> mode = "family"
                5 -> mode = "kid"
                1 -> mode = "default"
            }
            NeuronReportHelper.reportClick("ott-platform.history-and-favourite.content-card.0.click", mapOf(
                "spmid" to "ott-platform.history-and-favourite.0.0",
                "from_spmid" to (fromSpmid ?: ""),
                "primary_tab" to primaryTab.orEmpty(),
                "secondary_tab" to folderName,
                "content_type" to contentType.toString(),
                "content_id" to card.cardId.toString(),
                "option" to "1",
                "title" to (card.getCardTitle() ?: ""),
                "mode" to mode)
            )
        }
    }

    /**
     * Requests the current page with a page size of 100. That size matches the divisor used in
     * onWatchLaterLoaded to find the last page. The account comes from the application context.
     */
    private fun loadWatchLater() {
        requesting = true
        val lmAccount = BiliAccount.get(fapp)
        ServiceGenerator.createService(
            BiliApiApiService::class.java
        ).getWatchLater(lmAccount.accessKey, page, 100, ContentFilterSwitch.getSwitchFilter()).enqueue(watchLaterCallback)
    }

    /**
     * Shows the server message, or an empty toast when it is null, and clears the reload flag set
     * by deleteWatchLater.
     */
    fun onDeleteFailed(t: String?) {
        ToastHelper.showToastShort(context, t.orEmpty())
        needReloadFlag = false
    }

    /**
     * Finds the deleted item's adapter position from its view, or uses 0 when no view was passed.
     * The list is then rebuilt without that position.
     */
    fun onDeleteSucceeded(v: View?) {
        RefreshHelper.needFavoriteRefresh = true
        ToastHelper.showToastShort(v?.context, getString(StringResIds.bangumi_unsubscribe_success))
        val position: Int = v?.let {
            recyclerView2?.getChildAdapterPosition(
                it
            )
        } ?: 0
        val recyclerviewItems: List<Any> = listAdapter.items
        // A list of one or fewer means the deleted item was the last one. The page switches to the
        // empty state, focus returns to the host's default, and the adapter is cleared.
        if (recyclerviewItems.size <= 1) {
            showEmptyLoginTips()
            recyclerView?.visibility = View.GONE
            showEmptyTips(StringResIds.nothing_show_adapt)
            (activity as? HistoryFavHost)?.favPage?.backToDefaultFocus()
            listAdapter.clear()
            needReloadFlag = false
            return
        }
        // Copies every item except the deleted index. Each item must be an AutoPlayCard here, or
        // the cast throws.
        val watchLaterList: MutableList<AutoPlayCard> = ArrayList()
        recyclerviewItems.forEachIndexed { index, autoPlayCard ->
            if (index != position) {
                watchLaterList.add(autoPlayCard as AutoPlayCard)
            }
        }
        listAdapter.clear()
        listAdapter.set(watchLaterList)
        // After 500 ms, focus moves to the item now at the deleted slot, and only then is the
        // shared view model refreshed.
        ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(
            recyclerView2,
            adjustPosition(position),
            500
        ) {
            collectWatchLater()
        }
    }

    /**
     * Runs the view model refresh in the fragment's lifecycle scope, so it is cancelled if the
     * fragment is destroyed.
     */
    private fun collectWatchLater() = lifecycleScope.launch { viewModel.refresh() }

    /**
     * Keeps focus in range after a removal. With five items, deleting index 4 leaves four items,
     * so position 4 equals the count and becomes 3, the new last item.
     */
    private fun adjustPosition(position: Int): Int {
        return if (position == listAdapter.getItemCount()) {
            position - 1
        } else {
            position
        }
    }

    /**
     * Clears both the in-flight and reload flags first. A null or empty list on page 1 shows
     * login-dependent empty text. On a later page it simply returns.
     */
    fun onWatchLaterLoaded(watchLater: WatchLaterContent?) {
        requesting = false
        isNeedReload = false
        if (watchLater?.cardList == null || watchLater.cardList.size == 0) {
            if (page == 1) {
                showEmptyLoginTips()
                if (BiliAccount.get(fapp).isLogin()) {
                    showEmptyTips(StringResIds.no_watch_later_data)
                } else {
                    showEmptyTips(StringResIds.not_login_watch_later)
                }
                (activity as? HistoryFavHost)?.favPage?.onLayoutStateChanged(8)
            }
            return
        }
        // When the page info or its total is missing, the total becomes the smallest positive
        // double, so ceil(total / 100) is 1 and paging stops after page 1. For a total of 70,
        // ceil(70 / 100) = 1, so hasMore turns false once page 1 has loaded.
        val total: Double = watchLater.watchPage?.total?.toDouble() ?: Double.MIN_VALUE
        if (page >= Math.ceil(total / 100)) {
            hasMore = false
        }
        for (cardInfo in watchLater.cardList) {
            cardInfo.fromPage = 17
        }
        // Page 1 replaces the items and resets exposure records, so a fresh load reports exposures
        // again. Later pages append to the current list.
        if (page == 1) {
            listAdapter.set(watchLater.cardList)
            exposeHelper?.clean()
        } else {
            watchLater.cardList.let { listAdapter.add(it) }
        }
        showLoginTips()
        // Checks which items are visible after 500 ms and reports their exposure.
        exposeHelper?.handleCurrentVisibleItems(500L)
    }

    /**
     * Runs the login check on the error first. A page-1 failure marks the view for reload and
     * shows the error state. A later-page failure lowers page so the next scroll retries the same
     * page.
     */
    fun onWatchLaterError(t: Throwable) {
        TvUtils.isLoginCheck(t, activity)
        requesting = false

        if (page == 1) {
            isNeedReload = true
            setRefreshError()
        } else {
            page--
        }
    }

    /**
     * Drops the fragment's reference to the list callback before the fragment is destroyed.
     */
    override fun onDestroy() {
        watchLaterCallback = null
        super.onDestroy()
    }

    /**
     * In delete mode a click opens the delete dialog instead of playing. Non-card items and
     * out-of-range positions do nothing.
     */
    override fun onItemClick(position: Int, itemView: View?) {
        if (mDeleteMode) {
            showDeleteDialog(itemView)
            return
        } else {
            if (position >= 0 && position < listAdapter.items.size) {
                val card = listAdapter.items.get(position)
                if (card is AutoPlayCard) {
                    reportCardClick(position, card)
                } else {
                    return
                }
            }
        }

    }

    /**
     * The title's selected state follows item focus.
     */
    override fun onFocusChange(position: Int, itemView: View?, hasFocus: Boolean) {
        val title: TextView? =
            itemView?.findViewById<TextView>(IdRes5.title)
        title?.isSelected = hasFocus
    }

    /**
     * A long click always opens the delete dialog and consumes the event.
     */
    override fun onItemLongClick(position: Int, itemView: View?): Boolean {
        showDeleteDialog(itemView)
        return true
    }


    /**
     * Resets the host's layout and delete state for this page, then reports exposure again for
     * items visible on return.
     */
    override fun onResume() {
        super.onResume()
        (activity as? HistoryFavHost)?.favPage?.let {
            it.onLayoutStateChanged(8)
            it.updateDeleteState(false, fragment = this)
        }

        exposeHelper?.handleCurrentVisibleItems(500L)
    }

    /**
     * Arguments are read before the grid is built because reports use the folder name and primary
     * tab. The exposure helper comes last because its key lookup reads the adapter set up by
     * setupRecyclerView.
     */
    override fun onViewCreated(view: RecyclerView, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setTop()
        setupRecyclerView(view)
        setRefreshing()
        setupExposeHelper()
    }

    /**
     * Page type 2 keeps the base title. Any other type shows the favorite tips text in the
     * white_70 color. Without a HistoryFavHost activity, the title is left alone.
     */
    override fun setTop() {
        val favPage = (activity as? HistoryFavHost)?.favPage ?: return
        val pageType = favPage.getBtnLayoutType()
        if (pageType == 2) {
            super.setTop()
        } else {
            context?.let {
                getTitle()?.setTextColor(ContextCompat.getColor(it, ColorRes5.white_70))
            }
            getTitle()?.text = getString(StringRes2.favorite_tips)
        }
    }

    /**
     * Returns early for views that are not direct children of this list and for out-of-range
     * positions. A non-card item gives a null card, which deletes id 0.
     */
    override fun showDeleteDialog(v: View?) {
        if (v == null || v.parent != recyclerView2) {
            return
        }
        val position = recyclerView2?.layoutManager?.getPosition(v) ?: 0
        if (position < 0 || position >= listAdapter.items.size) {
            return
        }
        val item = listAdapter.items.get(position)
        val card = item as? AutoPlayCard
        // Cards with id 0 never get a delete dialog.
        if (card != null && card.cardId == 0L) {
            return
        }
        context?.let {
            TvDialog.Builder(it).apply {
                setType(1)
                setTitle(getString(StringResIds.sure_delete_watch_later))
                setPositiveButton(getString(StringResIds.keyboard_delete)) { dialog, _ ->
                    requestFakeFocus()
                    deleteWatchLater(v, card?.cardId ?: 0)
                    dialog.dismiss()

                    val fromSpmid = viewModel.fromSpmid()
                    var mode: String = ""
                    when (HomeModeStorage.getInstance().currentAccountMode) {
                        3, 4 -> mode = "family"
                        5 -> mode = "kid"
                        1 -> mode = "default"
                    }
                    val contentType = AutoPlayCardClassifier.classify(card)
                    NeuronReportHelper.reportClick("ott-platform.history-and-favourite.content-card.0.click", mapOf(
                        "spmid" to "ott-platform.history-and-favourite.0.0",
                        "from_spmid" to (fromSpmid ?: ""),
                        "primary_tab" to primaryTab.orEmpty(),
                        "secondary_tab" to folderName,
                        "content_type" to contentType.toString(),
                        "content_id" to (card?.cardId ?: 0L).toString(),
                        "option" to "2",
                        "title" to (card?.getCardTitle() ?: ""),
                        "mode" to mode)
                    )
                }

                setNegativeButton(getString(StringResIds.logout_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
            }.create().show()
        }
    }

    override val deleteMode: Boolean get() {
        return mDeleteMode
    }


    /**
     * Focus may only be requested while the fragment is visible and has at least one item.
     */
    override fun isAllowFragmentRequestFocus(): Boolean {
        return isVisible && listAdapter.getItemCount() > 0
    }

    companion object {
        /**
         * Creates the fragment with the bundle whose keys readArguments reads.
         */
        fun newInstance(bundle: Bundle): FavWatchLaterFragment {
            return FavWatchLaterFragment().also { it.arguments = bundle }
        }
    }
}
