/*
 * Shows a paged TV grid of video cards in one of three modes chosen by the page_type argument:
 * folder favorites, an update feed, or class favorites. onViewCreated with the RecyclerView reads
 * the arguments, builds the list, creates the shared FavoriteCallback and starts loadData. The
 * callback sends each response to onFavoritesLoaded or onFavoritesError. The scroll listener
 * raises page and calls loadData again. page, hasMore, isLoading and cursorId are the state shared
 * by these steps. Clicks open playback and send reports. In favorite mode a long press opens a
 * dialog that deletes the card and rebuilds the list.
 */
package com.galrator.tv.yst.ui.main.favorite.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.PlayStateHelper as AdHelper
import bl.ColorRes
import bl.DimenRes
import bl.FocusableTab
import app.core.PvTrackerUtils as PageReportHelper
import bl.StringIds
import bl.StringRes2
import com.bilibili.api.BiliConfig
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.favorite.FavVideoContentV2
import com.galrator.tv.yst.api.favorite.FavorVideoRsp
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.favorite.revision.FolderInfo
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.ui.main.favorite.FavoriteActivity
import com.galrator.tv.yst.ui.main.favorite.helper.FavoriteAssistant
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ChidBroadcastHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.BaseTitleSideRecyclerViewFragment
import com.galrator.tv.yst.widget.base.side.SideRightGridLayoutManger
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.CardInfoProvider
import com.galrator.tv.yst.widget.itembinder.binder.SmallCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.dialog.YstDialog
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * Acts as the adapter's click listener, a page-view tracking source and a footer-capable tab, so
 * pageType must be known before any of these hooks run.
 */
class VideoFavoriteFragmentV3 : BaseTitleSideRecyclerViewFragment(), AdapterListener, IPvTracker,
    FocusableTab {
    private var favoriteList: RecyclerView? = null

    /**
     * Column count given to the grid layout manager.
     */
    private var spanCount: Int = 4
    /**
     * One-based page index. refresh and reload reset it to 1, the scroll listener raises it before
     * loadData, and a failed later page lowers it again.
     */
    private var page: Int = 1
    /**
     * Lets the scroll listener ask for another page. It is recomputed from every non-empty
     * response.
     */
    private var hasMore: Boolean = true
    /**
     * Cursor from the latest response. It is sent only for class favorites past the first page.
     */
    private var cursorId: Int = 0
    /**
     * Set while a request is in flight so the scroll listener cannot start a second one.
     */
    private var isLoading: Boolean = false
    private var folderFid: Long = 0
    /**
     * Sent to the update and favorites endpoints and to the delete request.
     */
    private var folderId: Long = 0
    /**
     * Reported as tab_name in click and exposure events.
     */
    private var folderName: String = ""
    private var pageType: String = "favorite"  // "favorite"、"update" 或 "fav_class"

    /**
     * One callback instance is reused for every page load. It is cleared in onDestroyView.
     */
    private var favoriteCallback: FavoriteCallback? = null
    /**
     * Keeps the most recent delete callback in a field while its request runs.
     */
    private var deleteCallback: DeleteCallback? = null

    /**
     * Told when a delete removes the last remaining card.
     */
    private var emptyListener: EmptyListener? = null
    /**
     * Buttons of the current folder, read by showFooter to decide whether the host footer is
     * shown.
     */
    private var folderButtons: List<FolderInfo.FolderInfoButton>? = null

    private val adapter by lazy { MultiTypeAdapter() }
    /**
     * Reports card exposures. It is attached only in update mode and cleared on each first-page
     * update load.
     */
    private val exposeHelper by lazy { RecyclerViewItemExposeHelper() }
    private var lastClickedPosition: Int = -1
    private var tabId: String = ""

    companion object {
        /**
         * Builds the fragment. The listener and buttons are set as fields, not put into the
         * arguments Bundle, so only the Bundle values are read back in onViewCreated.
         */
        fun create(
            args: Bundle,
            folderButtons: List<FolderInfo.FolderInfoButton>?,
            listener: EmptyListener
        ): VideoFavoriteFragmentV3 {
            return VideoFavoriteFragmentV3().apply {
                arguments = args
                this.emptyListener = listener
                this.folderButtons = folderButtons
            }
        }
    }

    /**
     * Holds the fragment weakly, so a pending request does not keep a closed screen alive, and
     * forwards results only while the host activity is usable.
     */
    class FavoriteCallback(fragmentWr: WeakReference<VideoFavoriteFragmentV3>) :
        BiliApiCallback<GeneralResponse<FavVideoContentV2>>() {

        private val fragmentRef: WeakReference<VideoFavoriteFragmentV3> = fragmentWr

        /**
         * Cancels when the fragment has been collected. adapter is a lazy non-null property, so
         * the null check only passes when the fragment itself is gone. It also cancels when the
         * activity is missing, finishing or destroyed.
         */
        override fun isCancel(): Boolean {
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            return if (fragment?.adapter == null) {
                true
            } else activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        /**
         * Runs the same liveness checks as onSuccess before the fragment handles the error.
         */
        override fun onError(t: Throwable) {
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity) && fragment != null) {
                fragment.onFavoritesError(t)
            }
        }

        override fun onSuccess(rsp: GeneralResponse<FavVideoContentV2>?) {
            val fragment = fragmentRef.get()
            val activity = fragment?.activity
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity) && fragment != null) {
                fragment.onFavoritesLoaded(rsp)
            }
        }
    }

    /**
     * Ends the loading state first, so the scroll listener can ask for more no matter which branch
     * follows.
     */
    private fun onFavoritesLoaded(rsp: GeneralResponse<FavVideoContentV2>?) {
        isNeedReload = false
        setRefreshComplete()
        isLoading = false
        // Only a non-null, non-empty payload updates paging and items. An empty first page shows
        // the empty state, and an empty later page changes nothing.
        rsp?.data?.takeIf { !it.isEmpty() }?.let {
            cursorId = it.mPages?.cursorId ?: 0
            // Class favorites use the cursor, and the other modes compare page with the page
            // count. With count 5, page 2 gives true and page 5 gives false. A missing count
            // counts as 1, so the first page then ends paging.
            hasMore = if (pageType == "fav_class") {
                !it.isEmpty()
            } else {
                page < (it.mPages?.count ?: 1)
            }
            // Each loaded card is tagged with fromPage 14 before it reaches the adapter.
            it.mDataList?.let { dataList ->
                dataList.forEach { item ->
                    item.fromPage = 14
                }
                val recyclerView = recyclerView
                recyclerView?.visibility = View.VISIBLE

                // The first page replaces the list, which covers refresh and reload. Later pages
                // are appended.
                if (page == 1) {
                    adapter.set(dataList)
                } else {
                    adapter.add(dataList)
                }
            }
            // Runs after the items are added, because showFooter returns early while the adapter
            // is empty.
            showFooter(true)
        } ?: if (page == 1) {
            setRefreshComplete()
            recyclerView?.visibility = View.GONE
            mLoadingView?.setRefreshNothing()
            mLoadingView?.showEmptyTips(StringIds.k0)
        } else Unit
    }

    /**
     * On the first page this shows the error state and marks the screen for reload. On a later
     * page the page number goes back, so the next scroll asks for the same page. For example, a
     * failed page 3 leaves page at 2, and the next scroll loads page 3 again.
     */
    private fun onFavoritesError(t: Throwable) {
        TvUtils.isLoginCheck(t, activity)
        isLoading = false
        if (page == 1) {
            setRefreshError()
            isNeedReload = true
        } else {
            page--
        }
    }

    /**
     * Returns at once if the fragment is no longer added, because getString and the views need an
     * attached fragment.
     */
    private fun onDeleteSuccess(view: View?) {
        if (!isAdded) return
        // Marks favorites for refresh in the shared RefreshHelper flag after a delete.
        RefreshHelper.needFavoriteRefresh = true
        ToastHelper.showToastShort(
            view?.context,
            getString(StringIds.t)
        )

        // The removed index comes from the clicked view's adapter position and stays 0 when the
        // view is null.
        var position = 0
        view?.let {
            position = favoriteList?.getChildAdapterPosition(view) ?: 0
        }
        val list = adapter.items
        // Before the list changes, the current first card is sent to the TV broadcast with false.
        if (list.isNotEmpty() && list[0] is AutoPlayCard) {
            TvUtils.sendBroadcastToTv(list[0] as AutoPlayCard, false)
        }
        // With one card or none left, the delete empties the screen. It shows the empty tips,
        // notifies the listener, clears the adapter and hides the activity's fake focus view.
        if (list.size <= 1) {
            setRefreshNothing()
            recyclerView?.visibility = View.GONE
            showEmptyTips(StringIds.l0)
            emptyListener?.onEmpty()
            adapter.clear()
            setFakeViewVisible(false)
        } else {
            // Rebuilds the list from every card except the removed index, casting each entry to
            // AutoPlayCard.
            val tempList = mutableListOf<AutoPlayCard>()
            for ((index, obj) in list.withIndex()) {
                if (index != position) {
                    tempList.add(obj as AutoPlayCard)
                }
            }
            adapter.clear()
            adapter.set(tempList)

            // Moves focus after 200 ms to the card that now fills the removed slot, or to the one
            // before it if the last card was removed.
            ViewUtils.requestRecyclerViewByPositionWithRunnableDelay(
                favoriteList,
                adjustPosition(position),
                200
            )
        }
    }

    /**
     * Sends focus back to the first card after 200 ms and shows the error message as a toast.
     */
    private fun onDeleteError(msg: String?) {
        ViewUtils.requestRecyclerViewByPositionWithRunnableDelay(favoriteList, 0, 200)
        ToastHelper.showToastShort(this@VideoFavoriteFragmentV3.context, msg)
    }

    /**
     * Ignores positions outside the current items and any entry that is not an AutoPlayCard.
     */
    private fun onFavoriteItemClick(position: Int, view: View) {
        if (position < 0 || position >= adapter.items.size) return
        val item = adapter.items[position] as? AutoPlayCard ?: return

        // Class favorites open the card with the true flag and report season_id plus the first
        // cid's videoId as epid. location is one-based, so position 0 is reported as "1".
        if (pageType == "fav_class") {
            val context = view.context
            AutoPlayUtils.goto(item, context, true)

            val videoId = item.autoPlay?.cidList?.firstOrNull()?.videoId?.toString() ?: ""

            val map = mapOf(
                "tab_name" to folderName,
                "season_id" to item.cardId.toString(),
                "location" to "${position + 1}",
                "epid" to videoId
            )
            NeuronReportHelper.reportClick("ott-platform.ott-favorites.favorites-list.all.click", map)
        } else {
            // Other favorites open the card with the favorites spmid and store the clicked
            // position. They report through InfoEyes with the card's aid and through Neuron with
            // avid.
            context?.let { AutoPlayUtils.goto(item, it, false, "ott-platform.ott-favorites.0.0") }
            lastClickedPosition = position

            InfoEyesReportHelper.reportGeneral(
                "tv_favorites_click",
                "2",
                InfoEyesReportHelper.fetchAid(item.cardId.toString())
            )

            val map = mapOf(
                "tab_name" to folderName,
                "avid" to item.cardId.toString(),
                "location" to "${position + 1}"
            )
            NeuronReportHelper.reportClick("ott-platform.ott-favorites.favorites-list.all.click", map)
        }
    }

    /**
     * Update-feed click: opens the card with the update spmid and reports a click built by
     * buildReportParams, the same map the exposure listener uses.
     */
    private fun onUpdateItemClick(position: Int, view: View) {
        if (position < 0 || position >= adapter.items.size) return
        val item = adapter.items[position]
        context?.let {
            (item as? AutoPlayCard)?.let { it1 ->
                AutoPlayUtils.goto(it1, it, false, "ott-platform.update-all.0.0.pv")
            }
        }
        (item as? AutoPlayCard)?.let { card ->
            val params = buildReportParams(card, position)
            NeuronReportHelper.reportClick("ott-platform.update-all.content.all.click", params)
        }
    }

    /**
     * Returns without changes when detached, so isLoading stays as it was. The footer is hidden
     * while a page loads.
     */
    private fun loadData() {
        activity ?: return
        showFooterInActivity(false, "")
        isLoading = true
        // pageType picks the endpoint. Update and favorites are paged by page number, and class
        // favorites by cursor.
        val call = if (pageType == "update") {
            if (page == 1) {
                // A first update page resets exposure tracking, so cards shown again after a
                // refresh are reported again.
                exposeHelper.clean()
            }
            ServiceGenerator.createService(BiliApiApiService::class.java).getUpdateData(
                folderId,
                page,
                BiliAccount.get(activity).accessKey,
                ContentFilterSwitch.getSwitchFilter()
            )
        } else if (pageType == "fav_class") {
            // Class favorites ask for 30 items per page and send cursor_id only after the first
            // page, using the cursor saved from the previous response.
            val params = mutableMapOf<String, Any>()
            params["access_key"] = BiliAccount.get(activity).accessKey
            params["appkey"] = BiliConfig.getAccessKey()
            params["ps"] = 30
            if (page > 1) {
                params["cursor_id"] = cursorId
            }
            params["login_guide_type"] = ContentFilterSwitch.getSwitchFilter()

            ServiceGenerator.createService(BiliApiApiService::class.java).getClassFavData(params)
        } else {
            ServiceGenerator.createService(BiliApiApiService::class.java).getFavorites(
                folderId,
                page,
                BiliAccount.get(activity).accessKey,
                ContentFilterSwitch.getSwitchFilter()
            )
        }

        // Each mode shares the one FavoriteCallback created in onViewCreated.
        call.enqueue(favoriteCallback)
    }

    /**
     * Returns the adapter's current item list as it stands, with no copy.
     */
    fun getItems(): List<Any> {
        return adapter.items
    }

    /**
     * Works only when the host is FavoriteActivity. Making the view visible also gives it focus.
     * It is shown when a delete is confirmed and hidden when the list becomes empty.
     */
    private fun setFakeViewVisible(visible: Boolean) {
        val activity = activity ?: return
        if (activity is FavoriteActivity) {
            val fakeView = activity.getFakeView()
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

    /**
     * requireActivity throws when the fragment is detached, and the catch logs that case so the
     * footer call does nothing.
     */
    private fun showFooterInActivity(state: Boolean, name: String?) {
        try {
            val activity = requireActivity()
            val footerActivity = activity as? FocusableTab
            footerActivity?.showFooter(state, name)
        } catch (e: Exception) {
            BLog.d(
                "VideoFavoriteFragment",
                "something error in VideoFavoriteFragment setPlayAllButton, message: ${e.message}"
            )
        }
    }

    /**
     * Builds the grid, padding, decoration, paging listener, card binder and adapter. It reads
     * pageType, so the arguments must be parsed first.
     */
    private fun setupRecyclerView(list: RecyclerView) {
        val layoutManager = SideRightGridLayoutManger(activity, spanCount)
        list.apply {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            val top = TvUtils.getDimensionPixelSize(DimenRes.u)
            val bottom = TvUtils.getDimensionPixelSize(DimenRes.e0)
            setPadding(
                TvUtils.getDimensionPixelSize(DimenRes.A1),
                top,
                TvUtils.getDimensionPixelSize(DimenRes.r1),
                bottom
            )

            addItemDecoration(FavoriteAssistant.getItemDecoration())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                    super.onScrollStateChanged(recyclerView, state)
                    // Loads the next page once the last visible item is within 10 of the end and
                    // the list has more items than visible children. For example, with 40 items
                    // and the last visible at 29, 29 + 10 >= 39 triggers a load.
                    if (!isLoading && hasMore && this@VideoFavoriteFragmentV3.adapter != null) {
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        if (layoutManager.getChildCount() > 0) {
                            val loadMoreThreshold = 10
                            if (lastPosition + loadMoreThreshold >= layoutManager.itemCount - 1 && layoutManager.itemCount > layoutManager.childCount) {
                                page++
                                loadData()
                            }
                        }
                    }
                }
            })

            (this as TvRecyclerView).setDisableHorizontalTouch(true)
            // Only the update feed supplies a custom provider, taking the portrait from the
            // uploader face and the two text lines from subtitle and subtitle2. Other modes pass
            // null.
            val cardInfoProvider = if (pageType == "update") {
                object : CardInfoProvider {
                    override fun getCardPortrait(item: ICardInfo): String {
                        return (item as? AutoPlayCard)?.uploader?.upFace ?: ""
                    }

                    override fun getCardSubTitle(item: ICardInfo): String {
                        return (item as? AutoPlayCard)?.subtitle ?: ""
                    }

                    override fun getCardInfo(item: ICardInfo): String {
                        return (item as? AutoPlayCard)?.subtitle2 ?: ""
                    }

                    /**
                     * The provider exists only in update mode, so this returns false while
                     * pageType stays update, and the card label is hidden.
                     */
                    override fun showCardLabel(item: ICardInfo): Boolean {
                        return pageType != "update"
                    }
                }
            } else null
            val smallCardBinder = SmallCardItemBinder(
                WeakReference(this@VideoFavoriteFragmentV3),
                cardInfoProvider = cardInfoProvider
            )
            // The binder is registered and an empty list is set before the adapter is attached, so
            // the first set or add has a list to work on.
            this@VideoFavoriteFragmentV3.adapter.register(smallCardBinder)
            this@VideoFavoriteFragmentV3.adapter.items = ArrayList()
            setAdapter(this@VideoFavoriteFragmentV3.adapter)
            // Stores the list for later use by the delete dialog, position lookup and focus
            // requests.
            favoriteList = this

            // Exposure events are wired only for the update feed. They use the same parameters as
            // a click.
            if (pageType == "update") {
                exposeHelper.setRecyclerItemExposeListener(this) { position ->
                    val card =
                        (this.adapter as? MultiTypeAdapter)?.items?.getOrNull(position) as? AutoPlayCard
                    card?.let {
                        val params = buildReportParams(it, position)
                        NeuronReportHelper.reportExposure("ott-platform.update-all.content.all.show", params)
                    }
                }
            }
        }
    }

    /**
     * Fills the ids that fit the card type and leaves the rest empty. UGC gives vider_type 1 with
     * avid and the first cid. Serial gives 3 with the playlist id, and live gives 5 with the room
     * id. OGV gives 2 and class gives 4, both with seasonid and the first cid as epid. Any other
     * type leaves every id and vider_type empty.
     */
    private fun buildReportParams(item: AutoPlayCard, position: Int): Map<String, String> {
        var videoId = ""
        var epId = ""
        var viderType = ""
        var avId = ""
        var seasonId = ""
        var playListId = ""
        var roomId = ""

        when {
            AutoPlayUtils.isUGC(item.cardType) -> {
                viderType = "1"
                avId = item.cardId.toString()
                val cidList = item.autoPlay?.cidList
                videoId = cidList?.firstOrNull()?.videoId?.toString() ?: ""
            }

            !AutoPlayUtils.isOGV(item.cardType) && !AutoPlayUtils.isClass(item.cardType) -> {
                when {
                    AutoPlayUtils.isSerial(item.cardType) -> {
                        viderType = "3"
                        playListId = item.cardId.toString()
                    }

                    AutoPlayUtils.isLive(item.cardType) -> {
                        viderType = "5"
                        roomId = item.cardId.toString()
                    }
                }
            }

            else -> {
                seasonId = item.cardId.toString()
                viderType = if (AutoPlayUtils.isOGV(item.cardType)) "2" else "4"
                epId = item.autoPlay?.cidList?.firstOrNull()?.videoId?.toString() ?: ""
            }
        }

        return mapOf(
            "avid" to avId,
            "cid" to videoId,
            "seasonid" to seasonId,
            "epid" to epId,
            "palylist_id" to playListId,
            "room_id" to roomId,
            "vider_type" to viderType,
            "location" to (position + 1).toString(),
            "tab_id" to tabId,
            "tab_name" to folderName
        )
    }

    /**
     * Applied only in favorite mode from onViewCreated. It sets the title's color and text.
     */
    private fun setTitleForFavorite() {
        title?.setTextColor(resources.getColor(ColorRes.y))
        title?.text = getString(StringRes2.F)
    }

    /**
     * Resolves the weak reference once when built and holds the fragment strongly until the
     * callback is released.
     */
    class DeleteCallback(
        wrf: WeakReference<VideoFavoriteFragmentV3>,
        private val view: View?
    ) : BiliApiDataCallback<FavorVideoRsp>() {

        private val fragment: VideoFavoriteFragmentV3? = wrf.get()

        /**
         * On success it updates the list and then forwards the response's chid broadcast with the
         * fragment's context.
         */
        override fun onDataSuccess(rsp: FavorVideoRsp?) {
            fragment?.onDeleteSuccess(view)
            ChidBroadcastHelper.send(fragment?.context, rsp?.chidBroadCast)
        }

        override fun onError(t: Throwable?) {
            fragment?.onDeleteError(t?.message)
        }
    }

    /**
     * Sends action 2 for the media id in this folder, with the screen's width, height and density.
     * It uses the tourist key when the filter switch equals "2" and the account key otherwise.
     */
    private fun deleteFavorite(view: View, mediaId: Long) {
        val resources = activity?.resources?.displayMetrics
        val list = listOf(resources?.widthPixels, resources?.heightPixels, resources?.densityDpi)
        deleteCallback = DeleteCallback(WeakReference(this), view)
        ServiceGenerator.createService(BiliApiApiService::class.java).favorite(
            2,
            mediaId,
            if (ContentFilterSwitch.getSwitchFilter() == "2") BiliConfig.touristAccessKey else BiliAccount.get(context).accessKey,
            folderId,
            list
        ).enqueue(deleteCallback)
    }

    /**
     * Keeps the focus target in range after removal. If 5 cards drop to 4 after deleting index 4,
     * itemCount is 4, so focus goes to 3.
     */
    private fun adjustPosition(position: Int): Int =
        if (position == adapter.itemCount) position - 1 else position

    /**
     * Implemented by the creator to react when deletes leave the folder empty.
     */
    interface EmptyListener {
        fun onEmpty()
    }

    /**
     * A null view is ignored. The update feed and the favorite modes have separate handlers.
     */
    override fun onItemClick(position: Int, view: View?) {
        view ?: return
        if (pageType == "update") {
            onUpdateItemClick(position, view)
        } else {
            onFavoriteItemClick(position, view)
        }
    }

    /**
     * Only favorite mode offers deletion. The press is consumed in every mode.
     */
    override fun onItemLongClick(position: Int, view: View?): Boolean {
        if (pageType == "favorite") {
            showDeleteDialog(view)
        }
        return true
    }

    /**
     * Works only for views that are direct children of the list. A card whose cardId is 0 gets no
     * dialog. Confirming shows the fake focus view before the delete request starts.
     */
    override fun showDeleteDialog(view: View?) {
        if (pageType == "fav_class") return
        if (pageType == "update") return

        view?.let {
            if (view.parent == favoriteList) {
                val recyclerView = favoriteList
                val position = recyclerView?.layoutManager?.getPosition(view) ?: 0
                if (position in 0 until adapter.items.size) {
                    val content = adapter.items[position] as? AutoPlayCard
                    if (content != null && content.cardId == 0.toLong()) return
                    val builder = YstDialog.Builder().apply {
                        setCancelable(true)
                        setTitle(getString(StringIds.y0))
                        setPositiveButton(getString(StringIds.w), { dialog, _ ->
                            setFakeViewVisible(true)
                            deleteFavorite(view, content?.cardId ?: 0)
                            dialog.dismiss()
                        })
                        setNegativeButton(getString(StringIds.V), { dialog, _ ->
                            dialog.dismiss()
                        })
                    }
                    builder.build().show(parentFragmentManager)
                }
            }
        }
    }

    fun getFolderNameText(): String {
        return folderName
    }

    /**
     * Ignores its arguments. The footer is hidden first, and each button then shows it with its
     * text if its type is 1 or hides it otherwise, so the last button decides. For example, a type
     * 1 button followed by a type 0 button leaves the footer hidden.
     */
    override fun showFooter(state: Boolean, name: String?) {
        showFooterInActivity(false, "")
        if (adapter.items.isEmpty()) return
        val buttons = folderButtons ?: return
        for (button in buttons) {
            if (button != null && button.type == 1) {
                showFooterInActivity(state, button.text)
            } else {
                showFooterInActivity(false, "")
            }
        }
    }

    /**
     * Clears the items before loading, so the first page is loaded into an empty list.
     */
    override fun refresh() {
        BLog.e("TAG", "VideoFavoriteFragmentV3 refresh() called")
        page = 1
        adapter.clear()
        loadData()
        setRefreshing()
    }

    /**
     * Runs the base reload before resetting to the first page, then shows the refreshing state and
     * loads.
     */
    override fun reload() {
        super.reload()
        page = 1
        setRefreshing()
        loadData()
    }

    /**
     * Only favorite mode restyles the title. It depends on pageType being set at this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BaseTitleSideRecyclerViewFragment>.onViewCreated(view, savedInstanceState)
        if (pageType == "favorite") {
            setTitleForFavorite()
        }
    }

    /**
     * Drops the callback reference when the view is destroyed.
     */
    override fun onDestroyView() {
        favoriteCallback = null
        super.onDestroyView()
    }

    /**
     * Only the update feed tells the page-view tracker about visibility changes.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (pageType == "update") {
            PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
        }
    }

    /**
     * Focus may move into this fragment only while it is visible and has cards.
     */
    override fun isAllowFragmentRequestFocus(): Boolean {
        return isVisible && adapter.itemCount > 0
    }

    override fun getPageSpmid(): String? {
        return PageReportHelper.getPageName(this)
    }

    /**
     * Only the update feed has a page-view event id. The other modes return an empty string.
     */
    override fun getPvEventId(): String {
        return when (pageType) {
            "update" -> "ott-platform.update-all.0.0.pv"
            else -> ""
        }
    }

    override fun getPvExtra(): Bundle {
        return Bundle()
    }

    override fun enableScreenOffAd(): Boolean {
        return AdHelper.enableScreenOffAd(this)
    }

    override fun isPollPlayState(): Boolean {
        return AdHelper.isPollPlayState(this)
    }

    override fun shouldReport(): Boolean {
        return PageReportHelper.isTrackable(this)
    }

    /**
     * Arguments are read before setupRecyclerView, because the binder and exposure setup depend on
     * pageType. The callback is created before loadData, which queues it.
     */
    override fun onViewCreated(view: RecyclerView, savedInstanceState: Bundle?) {
        super<BaseTitleSideRecyclerViewFragment>.onViewCreated(view, savedInstanceState)
        // 从arguments中获取参数
        folderId = arguments?.getLong("folder_id", 0) ?: 0
        // Stored from the arguments, with 0 when absent.
        folderFid = arguments?.getLong("folder_fid", 0) ?: 0
        folderName = arguments?.getString("folder_name", "") ?: ""
        pageType = arguments?.getString("page_type") ?: "favorite"
        // tabId is read from the same page_type key, and is empty when absent.
        tabId = arguments?.getString("page_type", "") ?: ""

        setupRecyclerView(view)
        setRefreshing()
        favoriteCallback = FavoriteCallback(WeakReference(this))
        loadData()
    }
}
