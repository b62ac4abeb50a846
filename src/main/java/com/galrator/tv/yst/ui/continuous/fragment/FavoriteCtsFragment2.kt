/*
 * Plays a favorites folder as a continuous list that grows in both directions around the video it
 * was opened on. onCreate reads the folder, card type, starting aid and name from the arguments.
 * loadData fetches the first page starting from videoAid. Its callback records the tail offset,
 * hands the cards to the base fragment and at once asks for the earlier page. After that, the view
 * model's loadHeadData and loadTailData signals drive loadFavorites. It uses headOffset or
 * tailOffset as the cursor, and the shared loading flag lets only one request run at a time.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.favorite.FavVideoContentV2
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.BundleUtil

/**
 * 收藏列表连播界面
 */
class FavoriteCtsFragment2 : BaseCtsFragment2() {

    private var folderId: Long = 0
    private var cardType: Long = 0
    private var videoAid: Long = 0
    private var folderName = ""

    private val pageSize: Int = 100
    private var tailOffset: Long = 0
    private var headOffset: Long = 0
    private var headLoadEnabled = true
    private var tailLoadEnabled = true

    // ***************************** override ******************************
    override fun getReportData(): CommonData.ReportData {
            val reportData = CommonData.ReportData()
            reportData.spmid = secondaryController.onPlayerSpmid() ?: spmid
            reportData.fromSpmid =
                if (secondaryController.isSecondPlayMode()) "ott-platform.ott-loopplay.loop-favorites.all" else fromSpmid

            // When the reported spmid differs from fromSpmid, fromSpmid takes it over. The next
            // report then names this one's spmid as its origin.
            if (reportData.spmid != fromSpmid) {
                fromSpmid = secondaryController.onPlayerSpmid() ?: spmid
            }
            reportData.autoPlay = "6"

            return reportData
        }

    override fun loadData() {
        super.loadData()
        // The first earlier-page request starts from the opened video. headOffset moves to the
        // first card of each head page once that page arrives.
        headOffset = videoAid

        val account = BiliAccount.get(FoundationAlias.getFapp())

        // The timing started here ends in FavoritesLoadCallback.onDataSuccess. An error does not
        // end it.
        val perf = BusinessPerfParams().apply {
            viewApiNode.start()
        }

        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getFavoritesByOffset(folderId, videoAid, cardType, pageSize, false, true, account.accessKey)
            .enqueue(FavoritesLoadCallback(perf, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        folderId = BundleUtil.getLong(args, "favorite_folder_id")
        cardType = BundleUtil.getLong(args, "card_type")
        videoAid = BundleUtil.getLong(args, "aid")
        folderName = BundleUtil.getString(args, "name")
        spmid = "ott-platform.ott-loopplay.loop-favorites.all"
    }

    /**
     * Both observers are bound to the fragment's lifecycle, which outlives its view. They are
     * removed here so no page loads start while no view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ctsViewModel.loadHeadData.removeObserver(headObserver)
        ctsViewModel.loadTailData.removeObserver(tailObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ctsViewModel.hasMultiPage = true
        ctsViewModel.loadHeadData.observe(this, headObserver)
        ctsViewModel.loadTailData.observe(this, tailObserver)
    }

    private fun loadFavorites(isBefore: Boolean) {
        // Drops the call when a request is already in flight, so head and tail loads never
        // overlap.
        if (loading) return

        loading = true
        val offset = if (isBefore) headOffset else tailOffset
        val account = BiliAccount.get(FoundationAlias.getFapp())
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getFavoritesByOffset(folderId, offset, cardType, pageSize, isBefore, false, account.accessKey)
            .enqueue(object : BiliApiDataCallback<FavVideoContentV2>() {
                override fun onDataSuccess(data: FavVideoContentV2?) {
                    loading = false

                    // the host activity may already be finishing or destroyed when the response arrives
                    if (activity?.isFinishing == true || TvUtils.isActivityDestroy(activity)) return

                    // An empty page leaves the offsets unchanged, so the next signal asks for the
                    // same page again.
                    if (data?.mDataList.isNullOrEmpty()) return

                    if (isBefore) {
                        // Shifts the playing position by the number of cards added in front, so it
                        // still points at the same video. For example, playing at 3 with 100 cards
                        // added becomes 103.
                        ctsViewModel.curPlayingVideoPosInList += data?.mDataList!!.size
                        headOffset = data.mDataList.first().cardId
                        ctsViewModel.addCtsDataToFirst(data.mDataList)
                    } else {
                        tailOffset = data?.mDataList!!.last().cardId
                        ctsViewModel.addCtsDataToLast(data.mDataList)
                    }
                }

                override fun onError(error: Throwable?) {
                    loading = false
                    // A failed direction stays off, because nothing in this class turns
                    // headLoadEnabled or tailLoadEnabled back on.
                    if (isBefore) headLoadEnabled = false
                    else tailLoadEnabled = false
                }
            })
    }

    override val defaultFrom: Int
        get() = 14
    override fun getFrom(): Int = 3

    override val isPreloadEnabled = true
    override fun isPlayerNotInTop() = false

    /**
     * Only a true value starts a load. False or null is ignored.
     */
    private val headObserver = Observer<Boolean?> {
        if (it == true && headLoadEnabled && !loading)
            loadFavorites(true)
    }

    private val tailObserver = Observer<Boolean?> {
        if (it == true && tailLoadEnabled && !loading)
            loadFavorites(false)
    }

    // ***************************** impl ******************************
    class FavoritesLoadCallback(
        private val perf: BusinessPerfParams,
        private val fragment: FavoriteCtsFragment2,
    ) : BiliApiDataCallback<FavVideoContentV2>() {

        override fun onDataSuccess(data: FavVideoContentV2?) {
            perf.viewApiNode.end()
            // Later pages after the list continue from its last card.
            data?.mDataList?.lastOrNull()?.let { fragment.tailOffset = it.cardId }
            fragment.onDataLoaded(data?.mDataList, perf)
            // Requests the page before the first batch right away instead of waiting for a
            // loadHeadData signal.
            fragment.loadFavorites(true)
        }

        override fun onError(error: Throwable?) {
            fragment.onLoadError(error)
        }
    }
}
