/*
 * A fragment shows one favourites folder, the "update" feed or the class-favourites list as a
 * paged grid of cards in a TV recycler view. It also removes cards from that list on request.
 * Startup reads the folder fields from the arguments, builds the grid and starts loadData, whose
 * response comes back through ContentCallback into onFavoritesLoaded or onFavoritesError. The
 * shared fields page, cursorId, loading and hasMore steer paging, and scrolling near the end
 * increments page and loads again. Deleting goes from a confirm dialog through favoriteItem to
 * onUnsubscribeSuccess, which removes the card locally and refocuses. The reload flag stays set
 * until the delete request finishes.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayCardClassifier
import app.core.DimenRes4
import app.core.HistoryFavHost
import app.core.StringResIds
import com.bilibili.api.BiliConfig
import com.bilibili.api.Buvid
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.favorite.FavVideoContentV2
import com.galrator.tv.yst.api.favorite.FavorVideoRsp
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.favorite.revision.FolderInfo
import com.galrator.tv.yst.ui.historyfav.view.HistoryFavViewModel
import com.galrator.tv.yst.ui.historyfav.view.logintip.LoginTipHelper
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.FavoriteAssistant
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.widget.BaseFavTitleSideRecyclerViewFragment
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ChidBroadcastHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.side.SideRightGridLayoutManger
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.DeleteCardType
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.CardInfoProvider
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.dialog.YstDialog
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

/**
 * Grid fragment for one favourites folder or feed, chosen by the page_type argument, that also
 * acts as the card click listener and the page-view tracker source.
 */
class FavVideoFavoriteFragmentV3 : BaseFavTitleSideRecyclerViewFragment(), AdapterListener, IPvTracker {

    // ---- Companion ----
    companion object {
        /**
         * Factory that attaches the argument bundle and the folder buttons before the fragment is
         * added. folderButtons is held only as a field and is not written into the bundle.
         */
        fun create(args: Bundle, folderButtons: List<FolderInfo.FolderInfoButton>?): FavVideoFavoriteFragmentV3 {
            return FavVideoFavoriteFragmentV3().also {
                it.arguments = args
                it.folderButtons = folderButtons
            }
        }
    }

    // ---- Fields ----
    private var contentCallback: ContentCallback? = null
    /**
     * folderId, folderFid and folderName are filled from the arguments in onViewCreated; folderId
     * selects the folder for both loading and deleting.
     */
    private var folderId: Long = 0L
    private var folderFid: Long = 0L
    var folderName: String = ""
        private set
    /**
     * Selects the request, the card texts, the click handling and the page-view event. The known
     * values are "favorite", "update" and "fav_class"; any other value loads through getFavorites
     * and uses no card info provider.
     */
    var pageType: String = "favorite"
        private set
    private var pageTypeRaw: String = ""
    /**
     * Label for the delete action on the host page; an empty or null value keeps that action
     * hidden (see refreshTabState).
     */
    private var buttonText: String? = ""
    private var favCallback: FavVideoDataCallback? = null

    /**
     * 1-based page index. It is incremented before a next-page load and rolled back when that load
     * fails.
     */
    private var page: Int = 1

    private var spanCount = 4
    /**
     * loading blocks overlapping requests from the scroll listener, and hasMore stops paging once
     * the server reports no further pages.
     */
    private var loading = false
    private var hasMore = true
    /**
     * Cursor that the class-favourites request sends for pages after the first, taken from the
     * last response.
     */
    private var cursorId = 0
    private var folderButtons: List<FolderInfo.FolderInfoButton>? = null
    private var primaryTab: String? = ""
    private var contentRecyclerView: RecyclerView? = null

    private val adapter by lazy {
        MultiTypeAdapter()
    }

    /**
     * Reports each card once when it becomes visible. The key is the card id, and items that are
     * not AutoPlayCard all share the empty key.
     */
    private val exposeHelper by lazy {
        RecyclerViewItemExposeHelper().apply {
            setKeyGetter { position: Int ->
                val card = this@FavVideoFavoriteFragmentV3.adapter.items.getOrNull(position) as? AutoPlayCard
                card?.cardId?.toString() ?: ""
            }
        }
    }

    private val viewModel by activityViewModels<HistoryFavViewModel>()
    /**
     * Position of the last normally clicked favourite, recorded in onItemClickNormal.
     */
    private var lastClickIndex = -1

    // ---- Lifecycle ----

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the base class's top setup after the base view is created; the recycler overload
        // below does the data work.
        setTop()
    }

    /**
     * Reads the arguments, builds the grid and starts the first page load. The callback has to
     * exist before loadData, because loadData enqueues the request with it.
     */
    override fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        super.onViewCreated(recyclerView, savedInstanceState)
        folderId = arguments?.getLong("folder_id", 0L) ?: 0L
        folderFid = arguments?.getLong("folder_fid", 0L) ?: 0L
        folderName = arguments?.getString("folder_name", "") ?: ""
        // The "favorite" fallback applies only when arguments is null; if the bundle exists
        // without the key, getString returns the "" default.
        pageType = arguments?.getString("page_type", "") ?: "favorite"
        pageTypeRaw = arguments?.getString("page_type", "") ?: ""
        buttonText = arguments?.getString("button_text", "")
        BLog.d("VideoFavoriteFragment", "buttonText $buttonText")
        primaryTab = arguments?.getString("primary_tab")

        setupRecycler(recyclerView)
        setRefreshing()
        // Holds the fragment weakly, so a response that arrives after the fragment is gone does
        // not keep it alive.
        contentCallback = ContentCallback(WeakReference(this))
        loadData()
    }

    override fun onResume() {
        super.onResume()
        (activity as? HistoryFavHost)?.favPage?.onPopupTypeChanged(0)
        // Runs again on every resume because refreshTabState does nothing while the fragment is
        // not resumed.
        refreshTabState()
        exposeHelper.handleCurrentVisibleItems(500L)
    }

    override fun onDestroyView() {
        // Drops the request callbacks with the view. A request already in flight still holds its
        // own callback instance.
        favCallback = null
        contentCallback = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Page-view visibility is forwarded only for the update feed, the only page type with a
        // non-empty page-view event id (see getPvEventId).
        if (pageType == "update") {
            PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
        }
    }

    // ---- Reload ----

    override fun reload() {
        super.reload()
        page = 1
        setRefreshing()
        loadData()
    }

    // ---- RecyclerView Setup ----

    private fun setupRecycler(view: RecyclerView) {
        // Fixed span count of 4, so each grid row holds four cards.
        val manager = SideRightGridLayoutManger(activity, spanCount)
        view.setHasFixedSize(true)
        view.layoutManager = manager
        val startPadding = TvUtils.getDimensionPixelSize(DimenRes4.px_68)
        val endPadding = TvUtils.getDimensionPixelSize(DimenRes4.px_64)
        val topPadding = TvUtils.getDimensionPixelSize(DimenRes4.px_17)
        val bottomPadding = TvUtils.getDimensionPixelSize(DimenRes4.px_30)
        view.setPadding(startPadding, topPadding, endPadding, bottomPadding)
        view.addItemDecoration(FavoriteAssistant.itemDecoration)

        // The next-page check runs only when the scroll state changes, not on every scrolled
        // pixel.
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                if (loading || !hasMore) return
                val lastVisible = manager.findLastVisibleItemPosition()
                // Loads more when the last visible item is within 10 of the end and the list is
                // larger than the visible children. For example, with 40 items and the last
                // visible at position 29, 29 + 10 >= 39 triggers the load.
                if (manager.getChildCount() > 0 && lastVisible + 10 >= manager.getItemCount() - 1 && manager.getItemCount() > manager.getChildCount()) {
                    // While the login tip is to be shown, no further page is requested.
                    if (LoginTipHelper.needShowLoginTip()) {
                        return
                    }
                    page++
                    loadData()
                }
            }
        })

        // Assumes the base class supplies a TvRecyclerView; any other type makes this cast throw.
        val tvRecycler = view as TvRecyclerView
        val adapter = this@FavVideoFavoriteFragmentV3.adapter
        tvRecycler.disableHorizontalTouch = true
        // The update and favourite providers read the same card fields. Only showCardLabel
        // differs: the update provider returns false as long as pageType is "update", and the
        // favourite provider always returns true. Other page types use the binder's default texts.
        val infoProvider: CardInfoProvider? = when (pageType) {
            "update" -> object : CardInfoProvider {
                override fun getCardInfo(item: ICardInfo): String? {
                    return (item as? AutoPlayCard)?.subtitle2 ?: ""
                }

                override fun getCardPortrait(item: ICardInfo): String? {
                    return (item as? AutoPlayCard)?.uploader?.upFace ?: ""
                }

                override fun getCardSubTitle(item: ICardInfo): String? {
                    return (item as? AutoPlayCard)?.subtitle ?: ""
                }

                override fun showCardLabel(item: ICardInfo): Boolean {
                    return pageType != "update"
                }
            }
            "favorite" -> object : CardInfoProvider {
                override fun getCardInfo(item: ICardInfo): String? {
                    return (item as? AutoPlayCard)?.subtitle2 ?: ""
                }

                override fun getCardPortrait(item: ICardInfo): String? {
                    return (item as? AutoPlayCard)?.uploader?.upFace ?: ""
                }

                override fun getCardSubTitle(item: ICardInfo): String? {
                    return (item as? AutoPlayCard)?.subtitle ?: ""
                }

                override fun showCardLabel(item: ICardInfo): Boolean {
                    return true
                }
            }
            else -> null
        }
        val itemBinder = SmallCardItemBinder(WeakReference(this), null, false, false, false, infoProvider)
        adapter.register(ICardInfo::class.java, itemBinder)
        // Sets a fresh mutable list before the adapter is attached, so that the add, set and clear
        // helpers have a list to change.
        this@FavVideoFavoriteFragmentV3.adapter.items = ArrayList()
        tvRecycler.adapter = this@FavVideoFavoriteFragmentV3.adapter
        contentRecyclerView = view
        // Sends an exposure event for each visible card with the same tab and mode fields as the
        // click events. A position without an AutoPlayCard is reported with content id 0 and an
        // empty title.
        exposeHelper.setRecyclerItemExposeListener(view) { index ->
            val rvAdapter = (view as TvRecyclerView).adapter as? MultiTypeAdapter
            val card = rvAdapter?.items?.getOrNull(index) as? AutoPlayCard
            val spmid = "ott-platform.history-and-favourite.0.0"
            val fromSpmid = viewModel.fromSpmid() ?: ""
            val primaryTabStr = primaryTab ?: ""
            val tabName = folderName
            val mode = getModeName()
            NeuronReportHelper.reportExposure(
                "ott-platform.history-and-favourite.content-card.0.show",
                mapOf(
                    "spmid" to spmid,
                    "from_spmid" to fromSpmid,
                    "primary_tab" to primaryTabStr,
                    "secondary_tab" to tabName,
                    "content_type" to AutoPlayCardClassifier.classify(card).toString(),
                    "content_id" to (card?.cardId ?: 0L).toString(),
                    "title" to (card?.getCardTitle() ?: ""),
                    "mode" to mode
                )
            )
        }
    }

    // ---- Data Loading ----

    private fun loadData() {
        // A detached fragment has no activity to read the account from, so nothing is requested.
        if (activity == null) return
        loading = true
        // Each page type uses a different endpoint. Class favourites send a parameter map with a
        // page size of 30 and a cursor, and the other types page by number within folderId.
        val call: BiliCall<GeneralResponse<FavVideoContentV2>> = when (pageType) {
            "fav_class" -> {
                val params = LinkedHashMap<String, Any>()
                params["access_key"] = BiliAccount.get(activity).accessKey
                params["appkey"] = BiliConfig.getAccessKey()
                params["ps"] = 30
                // The first page is requested without a cursor. Later pages send the cursor
                // returned by the previous response.
                if (page > 1) {
                    params["cursor_id"] = cursorId
                }
                params["login_guide_type"] = ContentFilterSwitch.getSwitchFilter()
                ServiceGenerator.createService(BiliApiApiService::class.java).getClassFavData(params)
            }
            "update" -> {
                ServiceGenerator.createService(BiliApiApiService::class.java).getUpdateData(folderId, page, BiliAccount.get(activity).accessKey, ContentFilterSwitch.getSwitchFilter())
            }
            else -> {
                ServiceGenerator.createService(BiliApiApiService::class.java).getFavorites(folderId, page, BiliAccount.get(activity).accessKey, ContentFilterSwitch.getSwitchFilter())
            }
        }
        call.enqueue(contentCallback)
    }

    /**
     * Handles a successful response: an empty first page switches to the empty state, the first
     * page replaces the list, and later pages are appended.
     */
    private fun onFavoritesLoaded(response: GeneralResponse<FavVideoContentV2>?) {
        isNeedReload = false
        loading = false
        // The login wall from the response is applied before the empty check, so it is updated
        // even when no cards arrive.
        setFavLoginWall(response?.data?.loginWall)
        if (response?.data == null || response.data!!.isEmpty()) {
            // An empty later page leaves the list as it is and only clears the loading flag.
            if (page == 1) {
                recyclerView?.visibility = View.GONE
                showEmptyLoginTips()
                val loadingView = mLoadingView
                loadingView?.showEmptyTips(StringResIds.nothing_show)
                (activity as? HistoryFavHost)?.favPage?.onLayoutStateChanged(8)
            }
            return
        }
        cursorId = response.data!!.mPages?.cursorId ?: 0
        // Class favourites keep paging as long as a non-empty response arrives. Other types
        // compare page with mPages.count: page 2 of 3 keeps hasMore true, and page 3 of 3 ends
        // paging. A missing count counts as 1, so nothing follows page 1.
        hasMore = if (pageType == "fav_class") {
            !response.data!!.isEmpty()
        } else {
            page < (response.data!!.mPages?.count ?: 1)
        }
        val dataList = response.data!!.mDataList
        if (dataList != null) {
            // Each card is tagged as a favourites entry before binding, so that the shared card
            // binder treats it as deletable from favourites.
            for (card in dataList) {
                card.fromPage = 14
                card.deleteManagerType = DeleteCardType.Favorite
            }
            recyclerView?.visibility = View.VISIBLE
            if (page == 1) {
                // Clears the exposure record on page 1, so that cards already reported before a
                // reload are reported again.
                exposeHelper.clean()
                adapter.set(dataList)
            } else {
                adapter.add(dataList)
            }
        }
        showLoginTips()
        // 有数据的情况仅控制 TabState 显隐
        refreshTabState()
        exposeHelper.handleCurrentVisibleItems(500L)
    }

    /**
     * A failed first page empties the list and marks the fragment for reload. A failed later page
     * only steps page back, so that the next scroll asks for the same page again.
     */
    private fun onFavoritesError(t: Throwable?) {
        TvUtils.isLoginCheck(t, activity)
        loading = false
        if (page == 1) {
            setRefreshError()
            isNeedReload = true
            // Only a failure on the first page clears the list.
            adapter.set(emptyList<Any>())
        } else {
            page--
        }
        refreshTabState()
    }

    // ---- TabState 控制 ----

    /** 根据按钮文案与列表是否为空更新 TabState 显隐 */
    private fun refreshTabState() {
        // Skipped while not resumed; onResume calls this again so that the host state matches the
        // visible fragment.
        if (!isResumed) return
        (activity as? HistoryFavHost)?.favPage?.let {
            // Shows the delete action only when buttonText is non-empty and the list holds at
            // least one card, and passes this fragment as the current owner.
            it.updateDeleteState(
                !buttonText.isNullOrEmpty() && adapter.items.isNotEmpty(),
                buttonText,
                this
            )
        }
    }

    // ---- Item Click ----

    override fun onItemClick(position: Int, view: View?) {
        // In delete mode any click opens the delete dialog. Otherwise update-feed cards and other
        // cards are opened through different paths.
        if (view == null) return
        when {
            mDeleteMode -> showDeleteDialog(view)
            pageType == "update" -> onUpdateItemClick(position, view)
            else -> onItemClickNormal(position, view)
        }
    }

    /**
     * Update-feed cards open with the update page-view id and send no click report.
     */
    private fun onUpdateItemClick(position: Int, view: View) {
        if (position in adapter.items.indices) {
            val item = adapter.items[position]
            val context = context
            if (context != null && item is AutoPlayCard) {
                with(AutoPlayUtils) { item.goto(context, false, "ott-platform.update-all.0.0.pv") }
            }
        }
    }

    private fun onItemClickNormal(position: Int, view: View) {
        if (position !in adapter.items.indices) return
        val item = adapter.items[position]
        if (item !is AutoPlayCard) return

        // Class-favourite cards are opened directly and skip the click reports below except the
        // neuron one.
        if (pageType == "fav_class") {
            with(AutoPlayUtils) { item.goto(view.context, true) }
            item.autoPlay?.cidList?.firstOrNull()?.videoId?.toString()
        } else {
            // 常规收藏单点直接跳转
            val ctx = context
            if (ctx != null) {
                (item as? AutoPlayCard)?.let { card ->
                    if (AutoPlayUtils.isOGV(card.cardType)) {
                        val cidList = card.autoPlay?.cidList
                        val firstCid = cidList?.firstOrNull()
                        if (firstCid != null) {
                            val jumpInfo = AbstractPlayCard.JumpInfo()
                            jumpInfo.VideoId = firstCid.videoId
                            card.jump = jumpInfo
                        }
                    }
                    with(AutoPlayUtils) { card.goto(
                        ctx,
                        false,
                        "ott-platform.history-and-favourite.0.0.fav"
                    ) }
                }
            }
            lastClickIndex = position
            // Sends the legacy click event with the card id as the aid. The cast holds because
            // non-AutoPlayCard items returned earlier.
            InfoEyesReportHelper.reportGeneral("tv_favorites_click", "2", InfoEyesReportHelper.fetchAid((item as AutoPlayCard).cardId.toString()))
        }

        // Every page type except "update" sends this neuron click with option "1". The delete
        // dialog sends option "2" for a confirmed delete.
        val card = item as AutoPlayCard
        val spmid = "ott-platform.history-and-favourite.0.0"
        val fromSpmid = viewModel.fromSpmid() ?: ""
        val primaryTabStr = primaryTab ?: ""
        val tabName = folderName
        val mode = getModeName()
        NeuronReportHelper.reportClick(
            "ott-platform.history-and-favourite.content-card.0.click",
            mapOf(
                "spmid" to spmid,
                "from_spmid" to fromSpmid,
                "primary_tab" to primaryTabStr,
                "secondary_tab" to tabName,
                "content_type" to AutoPlayCardClassifier.classify(card).toString(),
                "content_id" to card.cardId.toString(),
                "option" to "1",
                "title" to (card.getCardTitle() ?: ""),
                "mode" to mode
            )
        )
    }

    // ---- Long Click ----

    override fun onItemLongClick(i: Int, view: View?): Boolean {
        // Long press opens the delete dialog only on "favorite" pages, but the event is consumed
        // on every page type.
        if (pageType == "favorite") {
            showDeleteDialog(view)
        }
        return true
    }

    override val deleteMode: Boolean get() {
        return mDeleteMode
    }

    // ---- Delete Dialog ----

    override fun showDeleteDialog(view: View?) {
        // The update feed cannot be deleted from. The view has to be a direct child of the content
        // list, because its position is read from that list's layout manager.
        if (pageType == "update") return
        if (view == null || view.parent != contentRecyclerView) return
        val position = contentRecyclerView?.layoutManager?.getPosition(view) ?: 0
        if (position !in adapter.items.indices) return
        val item = adapter.items[position]
        val card = item as? AutoPlayCard
        // Cards whose id is 0 have no dialog. Items that are not AutoPlayCard still get one and go
        // on with a null card.
        if (card != null && card.cardId == 0L) return
        val builder = YstDialog.Builder()
        builder.setCancelable(true)
        builder.setTitle(getString(StringResIds.sure_delete_favorite))
        builder.setPositiveButton(getString(StringResIds.confirm), { dialog, _ ->
            requestFakeFocus()
            // OGV cards are removed by the aid of their first cid, and other cards by their card
            // id. Either one falls back to 0 when absent.
            val aid = if (AutoPlayUtils.isOGV(card?.cardType)) {
                card?.autoPlay?.cidList?.firstOrNull()?.aid ?: 0L
            } else {
                card?.cardId ?: 0L
            }
            val resourceFrom = card?.pgcExt?.resourceFrom ?: ""
            // The delete request starts before the dialog closes and before the click report; its
            // result returns later through onUnsubscribeSuccess or onDeleteError.
            favoriteItem(view, aid, AutoPlayUtils.isOGV(card?.cardType), resourceFrom)
            dialog.dismiss()

            val spmid = "ott-platform.history-and-favourite.0.0"
            val fromSpmid = viewModel.fromSpmid() ?: ""
            val primaryTabStr = primaryTab ?: ""
            val tabName = folderName
            val mode = getModeName()
            NeuronReportHelper.reportClick(
                "ott-platform.history-and-favourite.content-card.0.click",
                mapOf(
                    "spmid" to spmid,
                    "from_spmid" to fromSpmid,
                    "primary_tab" to primaryTabStr,
                    "secondary_tab" to tabName,
                    "content_type" to AutoPlayCardClassifier.classify(card).toString(),
                    "content_id" to (card?.cardId ?: 0L).toString(),
                    "option" to "2",
                    "title" to (card?.getCardTitle() ?: ""),
                    "mode" to mode
                )
            )
            Unit
        })
        builder.setNegativeButton(getString(StringResIds.logout_cancel), { dialog, _ ->
            dialog.dismiss()
        })
        builder.build().show(parentFragmentManager)
    }

    // ---- Favorite API ----

    private fun favoriteItem(view: View?, id: Long, isOgv: Boolean, resourceFrom: String) {
        // When the content filter switch is "2" the request uses the tourist key instead of the
        // account key.
        val accessKey = if (ContentFilterSwitch.getSwitchFilter() == "2") {
            BiliConfig.touristAccessKey
        } else {
            BiliAccount.get(context).getAccessKey()
        }
        // The reload flag is set for the whole request. Success resets it after the refocus delay,
        // and failure or a detached fragment resets it too.
        setNeedReloadFlag(true)
        // Class favourites use their own delete endpoint and an anonymous callback; the other
        // types go through FavVideoDataCallback.
        if (pageType == "fav_class") {
            val call = ServiceGenerator.createService(BiliApiApiService::class.java).classDeleteFavorites(accessKey, id, 2)
            call.enqueue(object : BiliApiDataCallback<Void>() {
                override fun onDataSuccess(data: Void?) {
                    onUnsubscribeSuccess(view)
                }

                override fun onError(t: Throwable?) {
                    onDeleteError(t?.message)
                }
            })
            return
        }

        val displayMetrics = activity?.resources?.displayMetrics
        // Screen width, height and density are sent with the request; each entry is null when the
        // activity is gone.
        val screenInfo = listOf(displayMetrics?.widthPixels, displayMetrics?.heightPixels, displayMetrics?.densityDpi)
        favCallback = FavVideoDataCallback(WeakReference(this), view)
        val sourceType = if (isOgv) 42 else 0
        val call = ServiceGenerator.createService(BiliApiApiService::class.java)
            .favorite(
                2, id, accessKey, folderId, screenInfo,
                sourceType, resourceFrom,
                "ott-platform.history-and-favourite.0.0",
                viewModel.fromSpmid(),
                "", "", Buvid.get(), null
            )
        call.enqueue(favCallback)
    }

    /**
     * Removes the deleted card from the list locally instead of reloading, then moves focus to a
     * neighbouring card.
     */
    private fun onUnsubscribeSuccess(view: View?) {
        // A fragment that is no longer added only clears the reload flag.
        if (!isAdded) {
            setNeedReloadFlag(false)
            return
        }
        // Marks favourites as changed so that other screens can refresh.
        RefreshHelper.needFavoriteRefresh = true
        val ctx = view?.context
        ToastHelper.showToastShort(ctx, getString(StringResIds.bangumi_unsubscribe_success))
        // The card is found by the position of the clicked view in the content list; with no view
        // the first card is used.
        val position = (if (view != null) {
            contentRecyclerView?.getChildAdapterPosition(view)
        } else {
            0
        }) ?: 0

        val items = adapter.items
        // The broadcast is built from the deleted card, read before it is removed from the list.
        val playCard = items.getOrNull(position)
        if (playCard is AutoPlayCard) {
            TvUtils.sendBroadcastToTv(playCard, false)
        }

        // Deleting the last remaining card leaves delete mode, shows the empty state and returns
        // focus to the host's default, so no refocus is scheduled.
        if (items.size <= 1) {
            exitDeleteMode(true)
            showEmptyLoginTips()
            recyclerView?.visibility = View.GONE
            showEmptyTips(StringResIds.nothing_show_adapt)
            (activity as? HistoryFavHost)?.favPage?.backToDefaultFocus()
            adapter.clear()
            setNeedReloadFlag(false)
            return
        }

        // Builds the list without the deleted position. Every item must be an AutoPlayCard,
        // because the cast throws otherwise.
        val newItems = mutableListOf<AutoPlayCard>()
        var index = 0
        for (item in items) {
            if (index != position) {
                newItems.add(item as AutoPlayCard)
            }
            index++
        }
        adapter.clear()
        adapter.set(newItems)

        // Keeps focus in range after a removal from the end. With 5 cards and position 4 deleted,
        // 4 remain, so focus moves to position 3.
        val finalPos = if (position == adapter.itemCount) {
            position - 1
        } else {
            position
        }
        ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(contentRecyclerView, finalPos, 500L) {
            startFolderReload(this)
        }
    }

    /**
     * The reset runs in the fragment's lifecycle scope, so it is dropped if the fragment is
     * destroyed before it runs.
     */
    private fun startFolderReload(fragment: FavVideoFavoriteFragmentV3) {
        fragment.lifecycleScope.launch {
            fragment.setNeedReloadFlag(false)
        }
    }

    /**
     * After a failed delete, focus returns to the first card and the reload flag is cleared; the
     * server message is shown, or an empty toast when it is null.
     */
    private fun onDeleteError(message: String?) {
        ViewUtils.requestRecyclerViewByPositionWithRunnableDelayAndCallBack(contentRecyclerView, 0, 500L) {
            setNeedReloadFlag(false)
        }
        ToastHelper.showToastShort(context, message.orEmpty())
    }

    // ---- Helpers ----

    private fun getModeName(): String {
        // Maps the stored account mode to the mode field of the reports: 1 is "default", 3 and 4
        // are "family", 5 is "kid", and any other mode is sent as "".
        return when (HomeModeStorage.getInstance().currentAccountMode) {
            1 -> "default"
            3, 4 -> "family"
            5 -> "kid"
            else -> ""
        }
    }

    /**
     * Exposes the adapter's live item list, so callers see later changes to it.
     */
    fun getItems(): List<Any> {
        return adapter.items
    }

    // ---- IPvTracker ----

    override fun getPvEventId(): String {
        return if (pageType == "update") {
            "ott-platform.update-all.0.0.pv"
        } else {
            ""
        }
    }

    /**
     * Focus may enter this fragment only while it is visible and has at least one card.
     */
    override fun isAllowFragmentRequestFocus(): Boolean {
        return isVisible && adapter.itemCount > 0
    }

    override fun getPvExtra(): Bundle {
        return Bundle()
    }

    // ---- Inner Class: ContentCallback ----

    class ContentCallback(private val fragmentWr: WeakReference<FavVideoFavoriteFragmentV3>) : BiliApiCallback<GeneralResponse<FavVideoContentV2>>() {
        /**
         * A load is treated as cancelled once the fragment has been collected or its activity is
         * finishing or destroyed.
         */
        override fun isCancel(): Boolean {
            val fragment = fragmentWr.get()
            val act = fragment?.activity
            return fragment?.adapter == null || act == null || act.isFinishing || TvUtils.isActivityDestroy(act)
        }

        override fun onError(t: Throwable) {
            val fragment = fragmentWr.get()
            val act = fragment?.activity
            if (act != null && !act.isFinishing && !TvUtils.isActivityDestroy(act) && fragment != null) {
                fragment.onFavoritesError(t)
            }
        }

        override fun onSuccess(response: GeneralResponse<FavVideoContentV2>?) {
            val fragment = fragmentWr.get()
            val act = fragment?.activity
            if (act != null && !act.isFinishing && !TvUtils.isActivityDestroy(act) && fragment != null) {
                fragment.onFavoritesLoaded(response)
            }
        }
    }

    // ---- Inner Class: FavVideoDataCallback ----

    class FavVideoDataCallback(wrf: WeakReference<FavVideoFavoriteFragmentV3>, private val view: View?) : BiliApiDataCallback<FavorVideoRsp>() {
        /**
         * The weak reference is read once at construction, so this field holds the fragment
         * strongly for as long as the callback lives.
         */
        private val fragment: FavVideoFavoriteFragmentV3? = wrf.get()

        override fun onError(t: Throwable?) {
            fragment?.onDeleteError(t?.message)
        }

        override fun onDataSuccess(data: FavorVideoRsp?) {
            // After the local removal, the returned chid broadcast payload is logged and passed on
            // to ChidBroadcastHelper.
            fragment?.onUnsubscribeSuccess(view)
            BLog.i("Broadcast", "--FavVideoFavoriteFragmentV3, result = ${data?.chidBroadCast}}")
            ChidBroadcastHelper.send(fragment?.context, data?.chidBroadCast)
        }
    }
}
