/*
 * Shows a paged grid of video cards for one of three page types read from the fragment arguments:
 * a favorites folder, a class-favorites list, or an update feed. onViewCreated reads the folder
 * arguments, builds the grid and adapter, creates the shared FavoriteCallback and calls loadData;
 * each response goes through handleCallback, which replaces the adapter items on page 1 and
 * appends them on later pages, while a scroll listener bumps pager and loads again near the end of
 * the list. Clicks go to a per-type handler that navigates through AutoPlayUtils and sends click
 * reports; a long press or delete mode opens a confirm dialog whose delete request ends in
 * onDeleteSuccess removing the card locally. pager, fetching, hasMore and cursorId are shared by
 * the load, scroll and response paths, and pageType picks the endpoint, the card text provider,
 * the reports and whether delete is offered.
 */
package com.galrator.tv.yst.ui.favorite.fragments

import com.alibaba.fastjson.JSONObject
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes4
import app.core.PlayStateHelper
import app.core.SidePlayRefresher
import app.core.PvTrackerUtils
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
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.favorite.FavoriteActivity
import com.galrator.tv.yst.ui.historyfav.view.sub.fav.FavoriteAssistant
import com.galrator.tv.yst.ui.favorite.revision.FolderInfo
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ChidBroadcastHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseTitleSideRecyclerViewFragment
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

import tv.danmaku.android.log.BLog

/**
 * Acts as the page-view tracker, the side play-all refresher and the adapter listener, so the card
 * binder and the host activity call back into this fragment for clicks, focus and the play-all
 * button.
 */
class VideoFavoriteFragmentV3 : BaseTitleSideRecyclerViewFragment(),
    IPvTracker,
    SidePlayRefresher,
    AdapterListener {
    companion object {
        /**
         * listener and folderButtons are set on this instance only and are not part of the
         * arguments Bundle, so a fragment recreated by the system from its arguments has both as
         * null.
         */
        fun create(args: Bundle, list: List<FolderInfo.FolderInfoButton>?, callback: OnEmptyListener): VideoFavoriteFragmentV3 {
            val video = VideoFavoriteFragmentV3()
            video.arguments = args
            video.listener = callback
            video.folderButtons = list
            return video
        }
    }

    /**
     * Set in onViewCreated before the first loadData and nulled in onDestroyView; every list
     * request of this fragment is enqueued with it.
     */
    private var requestCallback: FavoriteCallback? = null
    private var selectedPosition = -1
    /**
     * Cursor from the last response's mPages, 0 when a response has no pages; only the fav_class
     * request sends it, and only for pages after the first.
     */
    private var cursorId: Int = 0
    /**
     * True from loadData until a response or error arrives; while it is set the scroll listener
     * won't ask for another page.
     */
    private var fetching = false
    /**
     * Sent to the update and favorites endpoints and to the favorite delete call, and reported as
     * media_id by getPageInfo.
     */
    private var folderId: Long = 0
    /**
     * Only logged and reported as fid by getPageInfo; no request here uses it.
     */
    private var folderFid: Long = 0
    private var favCallback: DeleteCallback? = null
    private var favRecyclerView: RecyclerView? = null
    private var listener: OnEmptyListener? = null
    private var folderButtons: List<FolderInfo.FolderInfoButton>? = null
    /**
     * Column count of the grid layout manager.
     */
    private var spanCount = 4
    /**
     * 1-based page number; refresh, reload and a filter change reset it to 1. Page 1 replaces the
     * list, later pages append to it.
     */
    private var pager = 1
    /**
     * Cleared by handleCallback once the last page is reached; the scroll listener stops loading
     * while it is false.
     */
    private var hasMore = true
    private var folderName: String = ""
    /**
     * Compared against "favorite", "fav_class" and "update" in this file; a value other than
     * "update" or "fav_class" takes the favorite branches of loadData and the click handlers.
     */
    var pageType: String = "favorite"
        private set
    private var tabId: String = ""
    private var fromSpmid: String = ""
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    /**
     * Cleared when page 1 of the update feed is requested, so exposure reports start again for a
     * fresh list.
     */
    private val exposeHelper by lazy { RecyclerViewItemExposeHelper() }

    /**
     * Click path for every page except the update feed. Out-of-range positions and items that are
     * not AutoPlayCard do nothing. fav_class cards navigate with the true flag and report season
     * and first episode ids; other cards navigate with a fixed spm id and report the avid together
     * with the type code from getVideoTypeCode.
     */
    private fun onFavoriteItemClick(position: Int, view: View) {
        if (position >= 0 && position < adapter.items.size) {
            val item = adapter.items[position]
            val autoPlayCard = item is AutoPlayCard
            if (!autoPlayCard) {
                return
            }
            if (pageType == "fav_class") {
                val card = item as AutoPlayCard
                with(AutoPlayUtils) { card.goto(
                    view.context,
                    true,
                ) }

                // Empty string when the card has no cid list or its first entry has no videoId.
                val id = card.autoPlay?.cidList?.firstOrNull()?.videoId?.toString() ?: ""
                // location is 1-based, so the card at position 0 is reported as "1".
                NeuronReportHelper.reportClick(
                    "ott-platform.ott-favorites.favorites-list.all.click",
                    mapOf(
                        "vider_type" to "4",
                        "tab_name" to folderName,
                        "season_id" to card.cardId.toString(),
                        "location" to (position + 1).toString(),
                        "epid" to id,
                        "from_spmid" to fromSpmid,
                    ),
                )
            } else {
                // With no context the navigation is skipped, but selectedPosition and both reports
                // below still run.
                context?.let { context ->
                    val card = item as? AutoPlayCard
                    if (card != null) {
                        // OGV cards get a new JumpInfo carrying the first episode's videoId so
                        // goto opens that episode; without a videoId the card keeps its existing
                        // jump.
                        if (AutoPlayUtils.isOGV(card.cardType)) {
                            val videoId = card.autoPlay?.cidList?.firstOrNull()?.videoId
                            if (videoId != null) {
                                val jump = AbstractPlayCard.JumpInfo()
                                jump.VideoId = videoId
                                card.jump = jump
                            }
                        }
                        with(AutoPlayUtils) { card.goto(context, false, "ott-platform.ott-favorites.0.0") }
                    }
                }
                selectedPosition = position
                // The cast holds because items that are not AutoPlayCard returned at the top of
                // this method.
                InfoEyesReportHelper.reportGeneral("tv_favorites_click", "2", InfoEyesReportHelper.fetchAid((item as AutoPlayCard).cardId.toString()))
                NeuronReportHelper.reportClick(
                    "ott-platform.ott-favorites.favorites-list.all.click",
                    mapOf(
                        "vider_type" to getVideoTypeCode(item),
                        "tab_name" to folderName,
                        "avid" to item.cardId.toString(),
                        "location" to (position + 1).toString(),
                        "from_spmid" to fromSpmid,
                    ),
                )
            }
        }
    }

    /**
     * Click path for the update feed: navigates with the update page's spm id and reports through
     * buildReportParams, which adds tab_id and fills only the id fields matching the card type.
     */
    private fun onUpdateItemClick(position: Int, view: View) {
        if (position >= 0 && position < adapter.items.size) {
            val item = adapter.items[position]
            context?.let { ctx ->
                (item as? AutoPlayCard)?.let { card ->
                    with(AutoPlayUtils) { card.goto(ctx, false, "ott-platform.update-all.0.0.pv") }
                }
            }
            (item as? AutoPlayCard)?.let { card ->
                NeuronReportHelper.reportClick(
                    "ott-platform.update-all.content.all.click",
                    buildReportParams(card, position),
                )
            }
        }
    }

    /**
     * Deletes one card on the server. The access key is the tourist key when the content filter
     * switch reads "2" and the logged-in account's key otherwise. fav_class pages call
     * classDeleteFavorites with an inline callback; other pages call favorite with screen metrics,
     * folderId, the flag value, the resource path and spm ids, and report back through
     * DeleteCallback. Both paths end in onDeleteSuccess or onDeleteError.
     */
    private fun deleteFavorite(view: View, id: Long, isClass: Boolean, path: String) {
        val loginSwitch = ContentFilterSwitch.getSwitchFilter()
        val accessKey = if (loginSwitch == "2") BiliConfig.touristAccessKey else BiliAccount.get(context).accessKey
        if (pageType == "fav_class") {
            ServiceGenerator.createService(BiliApiApiService::class.java).classDeleteFavorites(accessKey, id, 2).enqueue(object : BiliApiDataCallback<Void>() {
                override fun onDataSuccess(data: Void?) {
                    onDeleteSuccess(view)
                }

                override fun onError(error: Throwable?) {
                    onDeleteError(error?.message)
                }
            })
        } else {
            val metrics = activity?.resources?.displayMetrics
            // Width, height and density of the display; each entry is null when the fragment has
            // no activity.
            val parameters = listOf(metrics?.widthPixels, metrics?.heightPixels, metrics?.densityDpi)

            // DeleteCallback carries the clicked view so onDeleteSuccess can find which row to
            // drop.
            favCallback = DeleteCallback(WeakReference(this), view)
            // isClass comes from the OGV check in showDeleteDialog, so OGV cards send 42 and all
            // others 0.
            val String = if (isClass) 42 else 0
            ServiceGenerator.createService(BiliApiApiService::class.java).favorite(
                2,
                id,
                accessKey,
                folderId,
                parameters,
                String,
                path,
                "ott-platform.ott-favorites.0.0",
                fromSpmid,
                "",
                "",
                Buvid.get(),
                null,
            ).enqueue(favCallback)
        }
    }

    //1单视频，2 番剧， 3 列表，4课程， 5 直播
    private fun buildReportParams(card: AutoPlayCard, position: Int): Map<String, String> {
        // Fills only the id fields that match the card type and leaves the others as empty
        // strings, so every key is always present. Example: a UGC card with cardId 123 at position
        // 2 gives avid "123", cid from its first videoId, vider_type "1" and location "3"; a card
        // matching no branch reports empty ids and an empty vider_type.
        var avId = ""
        var cid = ""
        var seasonId = ""
        var epId = ""
        var playListId = ""
        var roomId = ""
        var videoType = ""

        // The first matching branch wins, so UGC is checked before OGV, class, serial and live.
        when {
            AutoPlayUtils.isUGC(card.cardType) -> {
                avId = card.cardId.toString()
                cid = card.autoPlay?.cidList?.firstOrNull()?.videoId?.toString() ?: ""
                // A UGC card marked as a charging video is reported with type "6" instead of "1".
                videoType = if (card.chargingExt?.thisIsChargingVideo == true) "6" else "1"
            }
            AutoPlayUtils.isOGV(card.cardType) -> {
                seasonId = card.cardId.toString()
                epId = card.autoPlay?.cidList?.firstOrNull()?.videoId?.toString() ?: ""
                videoType = "2"
            }
            AutoPlayUtils.isClass(card.cardType) -> {
                seasonId = card.cardId.toString()
                epId = card.autoPlay?.cidList?.firstOrNull()?.videoId?.toString() ?: ""
                videoType = "4"
            }
            AutoPlayUtils.isSerial(card.cardType) -> {
                playListId = card.cardId.toString()
                videoType = "3"
            }
            AutoPlayUtils.isLive(card.cardType) -> {
                roomId = card.cardId.toString()
                videoType = "5"
            }
        }

        return mapOf(
            "avid" to avId,
            "cid" to cid,
            "seasonid" to seasonId,
            "epid" to epId,
            "palylist_id" to playListId,
            "room_id" to roomId,
            "vider_type" to videoType,
            "location" to (position + 1).toString(),
            "tab_id" to tabId,
            "tab_name" to folderName,
        )
    }

    private fun getVideoTypeCode(item: ICardInfo): String {
        // Casts without checking; callers only pass items already known to be AutoPlayCard.
        // Unknown card types give "0", and unlike buildReportParams no charging code is returned
        // here.
        return when {
            AutoPlayUtils.isUGC((item as AutoPlayCard).cardType) -> "1"
            AutoPlayUtils.isOGV(item.cardType) -> "2"
            AutoPlayUtils.isSerial(item.cardType) -> "3"
            AutoPlayUtils.isClass(item.cardType) -> "4"
            AutoPlayUtils.isLive(item.cardType) -> "5"
            else -> "0"
        }
    }

    private fun handleCallback(response: GeneralResponse<FavVideoContentV2>?) {
        // Clears the reload flag, the refresh spinner and fetching first, so scrolling can start
        // another page whether or not this response had data.
        isNeedReload = false
        setRefreshComplete()
        fetching = false
        val favoriteActivityV2 = activity as? FavoriteActivity
        val loginWall = response?.data?.loginWall
        // Only page 1 of the update feed is treated as authoritative for the activity's follow
        // login-wall state; every other response passes false.
        val isAuthoritativeLoginWall = isFollowUpdatePage() && pager == 1
        BLog.i(
            "VideoFavoriteFragment",
            "[follow_exchange_btn_trace] video handleCallback pageType=$pageType pager=$pager folderId=$folderId folderFid=$folderFid folderName=$folderName " +
                "authoritative=$isAuthoritativeLoginWall hasLoginWall=${loginWall != null} " +
                "isLogin=${activity?.let { BiliAccount.get(it).isLogin } ?: false} stateBefore=${favoriteActivityV2?.followLoginWallStateName() ?: ""} " +
                "dataSize=${response?.data?.mDataList?.size ?: -1} maskUrl=${loginWall?.maskUrl}",
        )
        favoriteActivityV2?.updateFollowLoginWallState(loginWall, isAuthoritativeLoginWall)
        // A wall from the response inherits a missing mask url and button text from the wall
        // stored earlier, then passes through the activity's fillLoginWall and is stored. With no
        // wall in the response, the stored wall goes through resolveLoginWall instead. Without a
        // FavoriteActivity the wall is kept as is.
        loginWall?.let { wall ->
            if (wall.maskUrl.isNullOrEmpty()) {
                wall.maskUrl = favLoginWall?.maskUrl
            }
            if (wall.maskButtonText.isNullOrEmpty()) {
                wall.maskButtonText = favLoginWall?.maskButtonText
            }
            val effectiveWall = favoriteActivityV2?.fillLoginWall(wall) ?: wall
            favLoginWall = effectiveWall
            BLog.i("VideoFavoriteFragment", "update loginWall in video fav, maskUrl=${favLoginWall?.maskUrl}")
        } ?: run {
            favLoginWall = favoriteActivityV2?.resolveLoginWall(favLoginWall) ?: favLoginWall
            BLog.i("VideoFavoriteFragment", "update loginWall in video fav: response loginWall is null, effective=${favLoginWall?.maskUrl}")
        }
        favoriteActivityV2?.focusRestorePosition()
        refreshExchangeLoginContentButton()

        // A null or empty response on a later page falls through both branches, leaving the list
        // and hasMore as they were.
        if (response?.data != null && !response.data!!.isEmpty) {
            val data = response.data
            val rawList = data?.mDataList
            cursorId = data!!.mPages?.cursorId ?: 0
            // For fav_class, paging goes on until a response comes back empty. For the other types
            // pager is compared with mPages.count: pager 3 with count 3 gives false, and a missing
            // count counts as 1, so page 1 ends paging.
            hasMore = if (pageType == "fav_class") {
                !data.isEmpty
            } else {
                pager < (data.mPages?.count ?: 1)
            }
            if (rawList != null) {
                // Every card is marked with the same page source and the Favorite delete kind
                // before it is bound.
                for (item in rawList) {
                    item.fromPage = 14
                    item.deleteManagerType = DeleteCardType.Favorite
                }
                recyclerView?.visibility = View.VISIBLE

                if (pager == 1) {
                    adapter.set(rawList)
                } else {
                    adapter.add(rawList)
                }
            }
            // Total count from mPages when present, else the size of this page's list; it only
            // drives the login tips decision on page 1.
            val favSize = if (data.mPages != null) {
                data.mPages?.count ?: 0
            } else {
                data.mDataList?.size ?: 0
            }
            if (pager == 1) {
                if (shouldShowLoginTips(favSize)) {
                    showLoginTips()
                } else {
                    hideLoginTips()
                }
                maybeShowLoginMaskAfterSignIn()
            }
            refreshSidePlayAllButton(true)
        } else if (pager == 1) {
            setRefreshComplete()
            recyclerView?.visibility = View.GONE

            mLoadingView?.setRefreshNothing()
            if (shouldShowLoginTips(0)) {
                showLoginTips()
            } else {
                hideLoginTips()
            }
            mLoadingView?.showEmptyTips(StringResIds.nothing_show)
            maybeShowLoginMaskAfterSignIn()
        }
    }

    /**
     * Unlike handleCallback, this leaves the refresh state and the login wall untouched; it clears
     * fetching, runs the login check on the error and refreshes the exchange-login button before
     * the page handling below.
     */
    private fun handleCallbackError(t: Throwable) {
        TvUtils.isLoginCheck(t, activity)
        fetching = false
        BLog.i(
            "VideoFavoriteFragment",
            "[follow_exchange_btn_trace] video handleCallbackError pageType=$pageType pager=$pager folderId=$folderId folderFid=$folderFid folderName=$folderName " +
                "isLogin=${activity?.let { BiliAccount.get(it).isLogin } ?: false} state=${(activity as? FavoriteActivity)?.followLoginWallStateName() ?: ""} " +
                "error=${t.message}",
        )
        refreshExchangeLoginContentButton()

        // Only a failed first page shows the error state and marks the page for reload. A later
        // page failure steps the page back, so the next scroll asks for it again.
        if (pager == 1) {
            setRefreshError()
            isNeedReload = true
        } else {
            pager--
        }
    }

    /**
     * Returns once the fragment is detached. Flags the favorites list for refresh, shows a toast,
     * finds the removed card by the clicked view's adapter position (0 when there is no view or
     * list) and broadcasts its removal.
     */
    private fun onDeleteSuccess(view: View?) {
        if (!isAdded) {
            return
        }
        RefreshHelper.needFavoriteRefresh = true
        ToastHelper.showToastShort(
            view?.context,
            getString(StringResIds.bangumi_unsubscribe_success),
        )
        var position = 0
        view?.let {
            val pos = favRecyclerView?.getChildAdapterPosition(view)
            position = pos ?: 0
        }
        val items = adapter.items
        val deletedCard = items.getOrNull(position)
        if (deletedCard is AutoPlayCard) {
            TvUtils.sendBroadcastToTv(deletedCard, false)
        }
        // With one card or fewer left, the page switches to its empty state: it leaves delete
        // mode, notifies the listener, clears the adapter and hides the activity's fake focus
        // view.
        if (items.size <= 1) {
            exitDeleteMode(true)
            setRefreshNothing()
            recyclerView?.visibility = View.GONE
            showEmptyTips(StringResIds.nothing_show_adapt)
            listener?.onEmpty()
            adapter.clear()
            setFavoriteViewVisible(false)
        } else {
            // Otherwise the list is rebuilt without the removed index, casting each remaining item
            // to AutoPlayCard, and focus moves after 200 ms to the same index, clamped to the new
            // last card.
            val cardList = mutableListOf<AutoPlayCard>()
            var index = 0
            for (item in items) {
                if (index != position) {
                    cardList.add(item as AutoPlayCard)
                }
                index++
            }
            adapter.clear()
            adapter.set(cardList)
            ViewUtils.requestRecyclerViewByPositionWithRunnableDelay(favRecyclerView, clampPosition(position), 200)
        }
    }

    private fun onDeleteError(msg: String?) {
        // On failure focus goes back to the first card after 200 ms and the error message is
        // shown, or empty text when there is none.
        ViewUtils.requestRecyclerViewByPositionWithRunnableDelay(favRecyclerView, 0, 200)
        ToastHelper.showToastShort(
            context,
            msg.orEmpty(),
        )
    }

    private fun loadData() {
        // Does nothing without an activity, leaving fetching unchanged. Otherwise it hides the
        // play-all button, marks fetching and builds the request for the current page type.
        activity?.let {
            setPlayAllButton(false, "")
            fetching = true
            if (pager == 1) {
                maybeShowLoginMaskAfterSignIn()
            }

            val token: BiliCall<GeneralResponse<FavVideoContentV2>>
            if (pageType == "update") {
                if (pager == 1) {
                    exposeHelper.clean()
                }
                token = ServiceGenerator.createService(BiliApiApiService::class.java).getUpdateData(folderId, pager, BiliAccount.get(activity).accessKey, ContentFilterSwitch.getSwitchFilter())
            } else if (pageType == "fav_class") {
                val queryMap = mutableMapOf<String, Any>()
                queryMap["access_key"] = BiliAccount.get(activity).accessKey
                queryMap["appkey"] = BiliConfig.getAccessKey()
                // fav_class pages by cursor with a fixed page size of 30 and never send pager; the
                // cursor is added only after the first page.
                queryMap["ps"] = 30
                if (pager > 1) {
                    queryMap["cursor_id"] = cursorId
                }
                queryMap["login_guide_type"] = ContentFilterSwitch.getSwitchFilter()

                token = ServiceGenerator.createService(BiliApiApiService::class.java).getClassFavData(queryMap)
            } else {
                token = ServiceGenerator.createService(BiliApiApiService::class.java).getFavorites(folderId, pager, BiliAccount.get(activity).accessKey, ContentFilterSwitch.getSwitchFilter())
            }
            // Every page type shares requestCallback, so all responses end in handleCallback or
            // handleCallbackError.
            token.enqueue(requestCallback)
        }
    }

    /**
     * Hides the button first and stops there while the list is empty. Otherwise the label comes
     * from the activity's first folder button of type 1, and the text argument is not used;
     * without such a button the button stays hidden.
     */
    override fun refreshSidePlayAllButton(show: Boolean, text: String?) {
        setPlayAllButton(false)
        if (getAdapter2().items.isEmpty()) {
            return
        }
        (activity as? FavoriteActivity)?.getFolderButtons()?.firstOrNull { it != null && it.type == 1 }?.let { button ->
            setPlayAllButton(show, button.text)
        }
    }

    override fun onDestroyView() {
        // Dropped so a request started after the view is gone has no callback into this fragment.
        requestCallback = null
        super.onDestroyView()
    }

    /**
     * Holds the fragment weakly so a pending request doesn't keep it alive. isCancel is true once
     * the fragment is collected or its activity is gone, finishing or destroyed; onError and
     * onSuccess repeat the activity check before handing the result to the fragment.
     */
    class FavoriteCallback(private val fragmentWr: WeakReference<VideoFavoriteFragmentV3>) :
        BiliApiCallback<GeneralResponse<FavVideoContentV2>>() {
        override fun isCancel(): Boolean {
            val fragment = fragmentWr.get()
            val act = fragment?.activity
            val adapter: MultiTypeAdapter? = fragment?.adapter
            return adapter == null || act == null || act.isFinishing || TvUtils.isActivityDestroy(
                act,
            )
        }

        override fun onError(error: Throwable) {
            val fragment = fragmentWr.get()
            val activity = fragment?.activity
            if (activity != null) {
                if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                    return
                }
                fragment?.let {
                    it.handleCallbackError(error)
                }
            }
        }

        override fun onSuccess(response: GeneralResponse<FavVideoContentV2>?) {
            val fragment = fragmentWr.get()
            val activity = fragment?.activity
            if (activity != null) {
                if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                    return
                }
                fragment?.let {
                    it.handleCallback(response)
                }
            }
        }
    }

    private fun setFavoriteViewVisible(isVisible: Boolean) {
        // The fake view is shown and focused when a delete is confirmed and hidden when the last
        // card is deleted.
        if (activity is FavoriteActivity) {
            (activity as FavoriteActivity).mFakeView?.apply {
                if (isVisible) {
                    visibility = View.VISIBLE
                    requestFocus()
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Called from onDeleteSuccess when the last card of the page has been removed.
     */
    interface OnEmptyListener {
        fun onEmpty()
    }

    private fun setPlayAllButton(show: Boolean, text: String? = "") {
        // requireActivity throws once the fragment is detached; the exception is caught and only
        // logged. The call goes on to the activity only when it is a SidePlayRefresher.
        try {
            val realActivity = requireActivity()
            (realActivity as? SidePlayRefresher)?.refreshSidePlayAllButton(show, text)
        } catch (e: Exception) {
            BLog.d("VideoFavoriteFragment", "something error in VideoFavoriteFragment setPlayAllButton, message: ${e.message}")
        }
    }

    /**
     * Builds the grid, the paging scroll listener, the card binder and the exposure listener.
     * pageType must already be set, since it picks the card provider and whether exposures are
     * reported.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = SideRightGridLayoutManger(activity, spanCount)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        val itemGap = TvUtils.getDimensionPixelSize(DimenRes4.px_17)
        val bottomGap = TvUtils.getDimensionPixelSize(DimenRes4.px_30)
        recyclerView.setPadding(
            TvUtils.getDimensionPixelSize(DimenRes4.px_73),
            itemGap,
            TvUtils.getDimensionPixelSize(DimenRes4.px_64),
            bottomGap,
        )
        recyclerView.addItemDecoration(FavoriteAssistant.itemDecoration)
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (!fetching && hasMore && adapter != null) {
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        if (layoutManager.childCount > 0) {
                            // Loads the next page when the last visible card is within 10 of the
                            // end and not every card is on screen. Example: 40 items, 12 children,
                            // last visible 29 gives 39 >= 39, so pager becomes 2. This is checked
                            // only when the scroll state changes.
                            if (lastVisibleItemPosition + 10 >= layoutManager.itemCount - 1 &&
                                layoutManager.itemCount > layoutManager.childCount
                            ) {
                                pager++
                                loadData()
                            }
                        }
                    }
                }
            },
        )
        val tvRv = recyclerView as TvRecyclerView
        tvRv.disableHorizontalTouch = true

        // The update feed shows the second subtitle, the uploader face and the subtitle with no
        // labels; favorite pages show a subtitle only for OGV cards and a label only for the
        // others; fav_class passes no provider.
        val cardInfoProvider = if (pageType == "update") {
            object : CardInfoProvider {
                override fun getCardInfo(item: ICardInfo): String {
                    return (item as? AutoPlayCard)?.subtitle2?.takeIf { true } ?: ""
                }

                override fun getCardPortrait(item: ICardInfo): String {
                    return (item as? AutoPlayCard)?.uploader?.upFace?.takeIf { true } ?: ""
                }

                override fun getCardSubTitle(item: ICardInfo): String {
                    return (item as? AutoPlayCard)?.subtitle?.takeIf { true } ?: ""
                }

                override fun showCardLabel(item: ICardInfo): Boolean {
                    return pageType != "update"
                }
            }
        } else if (pageType == "favorite") {
            object : CardInfoProvider {
                override fun getCardSubTitle(item: ICardInfo): String? {
                    val autoPlayCard = item as? AutoPlayCard ?: return null
                    return if (AutoPlayUtils.isOGV(autoPlayCard.cardType)) {
                        autoPlayCard.subtitle
                    } else {
                        null
                    }
                }

                override fun getCardInfo(item: ICardInfo): String? {
                    return null
                }

                override fun getCardPortrait(item: ICardInfo): String? {
                    return null
                }

                override fun showCardLabel(item: ICardInfo): Boolean {
                    val autoPlayCard = item as? AutoPlayCard
                    return !AutoPlayUtils.isOGV(autoPlayCard?.cardType)
                }
            }
        } else {
            null
        }
        // Every card type goes through one SmallCardItemBinder, which gets this fragment weakly as
        // its listener for clicks and focus.
        adapter.register(
            ICardInfo::class.java,
            SmallCardItemBinder(
                WeakReference(this),
                cardInfoProvider = cardInfoProvider,
            ),
        )
        adapter.items = ArrayList()
        tvRv.adapter = adapter
        this.favRecyclerView = recyclerView
        // Exposure reports are only set up for the update feed and favorite pages.
        if (pageType == "update" || pageType == "favorite") {
            exposeHelper.setRecyclerItemExposeListener(recyclerView) {
                reportItemExposure(recyclerView, this, it)
            }
        }
    }

    /**
     * Reads items through the view's adapter and skips positions out of range or cards that are
     * not AutoPlayCard; the event id follows the page type.
     */
    private fun reportItemExposure(recyclerView: RecyclerView, fragment: VideoFavoriteFragmentV3, position: Int) {
        val items = ((recyclerView as TvRecyclerView).adapter as? MultiTypeAdapter)?.items
        if (items != null && position >= 0 && position < items.size) {
            val card = items[position] as? AutoPlayCard
            if (card != null) {
                if (fragment.pageType == "update") {
                    NeuronReportHelper.reportExposure(
                        "ott-platform.update-all.content.all.show",
                        fragment.buildReportParams(card, position),
                    )
                } else if (fragment.pageType == "favorite") {
                    NeuronReportHelper.reportExposure(
                        "ott-platform.ott-favorites.favorites-list.all.show",
                        fragment.buildReportParams(card, position),
                    )
                }
            }
        }
    }

    private fun getAdapter2() = adapter

    /** The cards of the folder loaded so far (play-all hands them to the continuous page). */
    val cardList: List<Any>
        get() = adapter.items

    /** Folder and paging state of this page, as JSON, for the continuous page route. */
    fun getPageInfo(): String = JSONObject().apply {
        put("fid", folderFid)
        put("media_id", folderId)
        put("name", folderName)
        // pager is increased before its request is sent, so pn already names a page still loading,
        // and it is stepped back after a later page fails.
        put("pn", pager)
    }.toJSONString()

    override fun onFocusChange(position: Int, view: View?, hasFocus: Boolean) {
        super.onFocusChange(position, view, hasFocus)
    }

    // When the last item was removed, focus the new last one instead
    private fun clampPosition(position: Int): Int {
        // Example: after removing index 4 of 5 cards, itemCount is 4, so focus goes to index 3.
        return if (position == getAdapter2().itemCount) {
            position - 1
        } else {
            position
        }
    }

    /**
     * In delete mode a click opens the delete dialog instead of navigating; clicks with no view
     * are ignored.
     */
    override fun onItemClick(i: Int, view: View?) {
        if (view == null) {
            return
        }
        if (mDeleteMode) {
            showDeleteDialog(view)
            return
        }
        if (pageType == "update") {
            onUpdateItemClick(i, view)
        } else {
            onFavoriteItemClick(i, view)
        }
    }

    override fun onItemLongClick(position: Int, view: View?): Boolean {
        // Only favorite pages offer delete on long press, but the press is consumed on every page.
        if (pageType == "favorite") {
            showDeleteDialog(view)
        }
        return true
    }

    override fun showDeleteDialog(view: View?) {
        // The update feed never deletes. The view must be a direct child of the list; its position
        // comes from the layout manager, and out-of-range positions or a card with cardId 0 open
        // no dialog.
        if (pageType == "update") {
            return
        }

        if (view != null && view.parent == favRecyclerView) {
            var selected = 0
            favRecyclerView?.let {
                selected = it.layoutManager?.getPosition(view) ?: 0
            }

            if (selected < 0 || selected >= getAdapter2().items.size) {
                return
            }
            val item = getAdapter2().items[selected]
            val card = item as? AutoPlayCard

            if (null != card && 0L == card.cardId) {
                return
            }
            val builder = YstDialog.Builder()
            builder.setCancelable(true)
            builder.setTitle(
                getString(StringResIds.sure_delete_favorite),
            )
            builder.setPositiveButton(
                getString(StringResIds.confirm),
                { dialog, _ ->
                    setFavoriteViewVisible(true)
                    val isOgv = AutoPlayUtils.isOGV(card?.cardType)
                    // OGV cards are deleted by their first episode's aid, other cards by cardId; 0
                    // is used when either is missing.
                    val id = if (isOgv) card?.autoPlay?.cidList?.firstOrNull()?.aid ?: 0L else card?.cardId ?: 0L
                    deleteFavorite(
                        view,
                        id,
                        AutoPlayUtils.isOGV(card?.cardType),
                        card?.pgcExt?.resourceFrom ?: "",
                    )
                    dialog.dismiss()
                },
            )
            builder.setNegativeButton(
                getString(StringResIds.logout_cancel),
                { dialog, _ -> dialog.dismiss() },
            )
            val tipDialog = builder.build()
            tipDialog.show(parentFragmentManager)
        }
    }

    override fun isAllowFragmentRequestFocus(): Boolean {
        return isVisible && adapter.itemCount > 0
    }

    /**
     * Both types are unused; any filter change restarts the list from page 1 with the spinner
     * showing.
     */
    override fun onExchangeFilterTypeChanged(oldType: String, newType: String) {
        pager = 1
        getAdapter2().clear()
        setRefreshing()
        loadData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the update feed tells the page-view tracker when it is hidden or shown.
        if (pageType == "update") {
            PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
        }
    }

    override fun onStart() {
        super.onStart()
        // Goes by the activity's pageType, while setTop goes by this fragment's own pageType.
        if ((activity as? FavoriteActivity)?.pageType == "update") {
            (activity as? FavoriteActivity)?.refreshLoginBtnVisibility(View.GONE)
        } else {
            (activity as? FavoriteActivity)?.refreshLoginBtnVisibility(View.VISIBLE)
        }
    }

    override fun supportExchangeLoginContentButton(): Boolean = pageType == "update"

    /**
     * The fragment is taken from the weak reference once, at construction. On success the chid
     * broadcast from the response is sent even when the fragment is gone, with a null context in
     * that case.
     */
    class DeleteCallback(wrf: WeakReference<VideoFavoriteFragmentV3>, view: View?) : BiliApiDataCallback<FavorVideoRsp>() {

        private val fragment = wrf.get()
        private val view = view

        override fun onDataSuccess(data: FavorVideoRsp?) {
            fragment?.let { it.onDeleteSuccess(view) }
            BLog.i("Broadcast", "--VideoFavoriteFragmentV3, result = ${data?.chidBroadCast}}")
            ChidBroadcastHelper.send(fragment?.context, data?.chidBroadCast)
        }

        override fun onError(error: Throwable?) {
            fragment?.let { it.onDeleteError(error?.message) }
        }
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override val deleteMode: Boolean get() {
        return mDeleteMode
    }

    override fun getPageSpmid(): String {
        return PvTrackerUtils.getPageName(this)
    }

    override fun getPvEventId(): String {
        // Only the update feed has a page-view event id; other page types return an empty one.
        return if (pageType == "update") "ott-platform.update-all.0.0.pv" else ""
    }

    override fun getPvExtra(): Bundle {
        return Bundle()
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun onItemShow(position: Int, view: View?) {
        super.onItemShow(position, view)
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs setTop, which sets the activity's login button for this page type, and refreshes
        // the exchange-login button.
        super.onViewCreated(view, savedInstanceState)
        setTop()
        refreshExchangeLoginContentButton()
    }

    override fun refresh() {
        BLog.e("TAG", "VideoFavoriteFragmentV3 refresh() called")
        // Reads pageType from the arguments again if it is blank, clears the list, and starts page
        // 1 before showing the spinner.
        pager = 1
        if (pageType.isBlank()) {
            pageType = arguments?.getString("page_type", "") ?: "favorite"
        }
        getAdapter2().clear()
        loadData()
        setRefreshing()
    }

    override fun reload() {
        super.reload()
        // Unlike refresh this keeps the current cards until the page 1 response replaces them.
        pager = 1
        setRefreshing()
        loadData()
    }

    override fun setTop() {
        if (pageType == "update") {
            (activity as? FavoriteActivity)?.refreshLoginBtnVisibility(View.GONE)
        } else {
            (activity as? FavoriteActivity)?.refreshLoginBtnVisibility(View.VISIBLE)
        }
        super.setTop()
    }

    override fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
        super.onViewCreated(recyclerView, savedInstanceState)
        // Reads every argument before setupRecyclerView, which depends on pageType, and creates
        // requestCallback before the first loadData so the request has a callback.
        folderId = arguments?.getLong("folder_id", 0) ?: 0
        folderFid = arguments?.getLong("folder_fid", 0) ?: 0
        folderName = arguments?.getString("folder_name", "") ?: ""
        pageType = arguments?.getString("page_type", "") ?: "favorite"
        // tabId is read from the same page_type key as pageType and is only reported by
        // buildReportParams.
        tabId = arguments?.getString("page_type", "") ?: ""
        fromSpmid = arguments?.getString("from_spmid", "") ?: ""

        setupRecyclerView(recyclerView)
        setRefreshing()
        requestCallback = FavoriteCallback(WeakReference(this))
        loadData()
    }

    /**
     * Same list as cardList, read through getAdapter2.
     */
    val items2: List<Any>
        get() = getAdapter2().items

    private fun shouldShowLoginTips(favSize: Int): Boolean {
        // Delegates to the base class, which decides from favSize whether the login tips are
        // shown.
        return shouldShowLoginTipsByLoginWall(favSize)
    }

    /**
     * The folder_name argument, or empty text before onViewCreated has read it.
     */
    val folderNameText: String
        get() = folderName
}
