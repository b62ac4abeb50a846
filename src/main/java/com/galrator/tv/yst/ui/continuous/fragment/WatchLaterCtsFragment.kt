/*
 * Loads the signed-in account's watch-later list one page at a time and feeds it into the
 * continuous-play view model. loadData asks for page 1 with pageSize 100. WatchLaterLoadCallback
 * then sets the start index from the aid argument, passes that first page to onDataLoaded and
 * starts loadMore. loadMore chains requests for the following pages, converts each card to an
 * AutoPlayDisplay and appends it to ctsViewModel. The chain stops when a page comes back null or
 * empty, or when a request fails. The inherited loading flag stops a second chain from starting
 * while one request is in flight.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.os.Bundle
import android.view.View
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.favorite.WatchLaterContent
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.BundleUtil

class WatchLaterCtsFragment : BaseCtsFragment2() {
    /**
     * Number of the last page requested: loadData uses 1, and each loadMore request pre-increments
     * it, so the first extra request asks for page 2.
     */
    private var page = 1
    private val pageSize = 100
    private var loadEnabled = true
    private var canLoadMore = true
    /**
     * Card id read from the arguments in onCreate. scrollToAid compares it with each card's cardId
     * to choose where playback starts.
     */
    private var aid: Long = 0

    /**
     * The reported spmid is the player's spmid when that is non-null, otherwise the fragment's
     * own. The reported fromSpmid is a fixed string in second-play mode, otherwise the fragment's
     * current value.
     */
    override fun getReportData(): CommonData.ReportData {
        val reportData = CommonData.ReportData()
        val spmidTemp = secondaryController.onPlayerSpmid()
        reportData.spmid = if (spmidTemp != null) {
            spmidTemp
        } else {
            this@WatchLaterCtsFragment.spmid
        }
        reportData.fromSpmid = if (this@WatchLaterCtsFragment.secondaryController.isSecondPlayMode()) {
            "ott-platform.ott-loopplay.loop-favorites.all"
        } else {
            this@WatchLaterCtsFragment.fromSpmid
        }
        // This assigns the fromSpmid field after reportData.fromSpmid has already been filled, so
        // the new value only shows up in later reports.
        if (reportData.spmid != this@WatchLaterCtsFragment.fromSpmid) {
            val spmid = secondaryController.onPlayerSpmid()
            fromSpmid = spmid ?: this@WatchLaterCtsFragment.spmid
        }
        reportData.autoPlay = "6"
        return reportData
    }

    override fun loadData() {
        super.loadData()
        val perfParams = BusinessPerfParams()
        perfParams.viewApiNode.start()
        val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getWatchLater(biliAccount.accessKey, page, pageSize, ContentFilterSwitch.getSwitchFilter())
            .enqueue(WatchLaterLoadCallback(perfParams, this))
    }

    /**
     * Holds an explicit fragment reference. On success it calls scrollToAid before onDataLoaded,
     * so startIndex is already set when the first page is handed over.
     */
    private class WatchLaterLoadCallback(
        private val perfParams: BusinessPerfParams,
        private val fragment: WatchLaterCtsFragment
    ) : BiliApiDataCallback<WatchLaterContent>() {
        override fun onDataSuccess(data: WatchLaterContent?) {
            perfParams.viewApiNode.end()
            val videos = data?.cardList
            fragment.scrollToAid(videos)
            fragment.onDataLoaded(videos, perfParams)
            // The first page seeds the paging chain; if it is null or empty, no further page is
            // requested.
            fragment.loadMore(videos)
        }

        override fun onError(e: Throwable?) {
            // Failures are only forwarded; there is no retry, and page stays at 1.
            fragment.onLoadError(e)
        }
    }

    /**
     * Linear search in which the first match wins. For example, if aid 42 sits at positions 3 and
     * 7, startIndex becomes 3. With a null list or no match, startIndex keeps its earlier value.
     */
    fun scrollToAid(videos: List<AutoPlayCard>?) {
        if (videos == null) return
        for (i in videos.indices) {
            val autoPlayCard = videos[i]
            if (autoPlayCard.cardId == aid) {
                startIndex = i
                return
            }
        }
    }

    private fun convertCards(videos: List<AutoPlayCard>?): List<AutoPlayDisplay>? {
        // Passes null through, so the loadMore callback can tell a missing list apart from an
        // empty one and stop in either case.
        return if (videos == null) null else toDisplayList(videos)
    }

    override val defaultFrom: Int = 14

    override fun getFrom(): Int = 3

    override val isPreloadEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // aid is read once, at creation, before any load starts.
        aid = BundleUtil.getLong(arguments, "aid")
        spmid = "ott-platform.ott-loopplay.loop-favorites.all"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ctsViewModel.hasMultiPage = true
    }

    /**
     * Maps cards one to one and keeps their order. A missing catalog gives an empty categoryName,
     * and a missing uploader gives hasFollow false.
     */
    fun toDisplayList(autoPlayCards: List<AutoPlayCard>): List<AutoPlayDisplay> {
        val displayList = mutableListOf<AutoPlayDisplay>()
        for (card in autoPlayCards) {
            val autoPlay = AutoPlayUtils.transferAutoPlay(card)
            displayList.add(
                AutoPlayDisplay().apply {
                    this.autoPlay = autoPlay
                    labels = card.labels
                    categoryName = card.catalog?.catalogName ?: ""
                    cover = AutoPlayUtils.getCover(card)
                    hasFollow = card.uploader?.hasFollow ?: false
                    subtitle = card.subtitle
                    videoType = card.cardType
                    title = card.title
                }
            )
        }
        return displayList
    }

    override fun isPlayerNotInTop(): Boolean = false

    private fun loadMore(videos: List<AutoPlayCard>?) {
        // Only one paging request runs at a time; a call made while one is in flight does nothing.
        if (loading) return
        loading = true
        if (videos == null || videos.isEmpty()) return
        val ak = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getWatchLater(ak, ++page, pageSize, ContentFilterSwitch.getSwitchFilter())
            .enqueue(object : BiliApiDataCallback<WatchLaterContent>() {
                override fun onDataSuccess(data: WatchLaterContent?) {
                    // loading is cleared before the recursive loadMore below, so that call can
                    // pass the guard and request the next page.
                    loading = false
                    // When the activity is finishing or destroyed, the page is dropped and the
                    // chain ends here, although loading has already been cleared.
                    if (activity?.isFinishing != true && !TvUtils.isActivityDestroy(activity)) {
                        val wrapperList = convertCards(data?.cardList)
                        wrapperList ?: return
                        if (wrapperList.isEmpty()) return
                        ctsViewModel.addCtsDataToLast(wrapperList.toMutableList())
                        // Each non-empty page triggers the next request. For example, pages
                        // holding 100, 100 and 50 cards are appended in turn, and a later empty
                        // page ends the chain.
                        loadMore(data?.cardList)
                    }
                }

                override fun onError(e: Throwable?) {
                    // A failed request ends the chain; because loading is cleared, a later
                    // loadMore call can start a new one.
                    loading = false
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
