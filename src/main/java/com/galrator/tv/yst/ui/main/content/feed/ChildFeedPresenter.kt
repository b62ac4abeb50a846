/*
 * Presents an auto-play feed of cards: it binds the view to a feed loader taken from IdvLoadCache,
 * keeps an index into the loader's list as the focused card, and decides when that card is shown
 * and whether its player starts. init must run before any other call, because it sets the lateinit
 * loader and list. loadList then either restores a saved page for the primary feed or requests a
 * new list, and the loader's callbacks drive the view. Playback waits for SetupTimeManager to
 * finish and, while a splash ad previews, is held as pendingPlay. onDetach saves the position for
 * the primary feed and clears the list for any other feed.
 */
package com.galrator.tv.yst.ui.main.content.feed

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.individuation.IRcmdGlobalFacade
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.support.AbsFeedDataLoader
import com.galrator.tv.yst.support.IdvLoadCache
import com.galrator.tv.yst.support.ad.ISplashAdBiz
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.util.SetUpListener
import com.galrator.tv.yst.util.SetupTimeManager
import tv.danmaku.android.log.BLog

class ChildFeedPresenter(override var view: ChildFeedContract.View) : BasePresenter<ChildFeedContract.View>,
    ChildFeedContract.Presenter, AbsFeedDataLoader.OnLoadListener, SetUpListener {

    /**
     * Set in init; any call that reaches it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataLoader: AbsFeedDataLoader

    /**
     * A null config counts as auto-next on and lazy-play off in isAutoNext and isAutoPlay.
     */
    private var playConfig: MainIndividuation.Config? = null
    /**
     * Index of the focused card in playList; reset to 0 by onResetLoad and moved by prepareItem,
     * scrollPlayItem and updateScrollPosition.
     */
    private var scrollPosition = 0

    /**
     * Taken from the loader's loadedList in init; addItem inserts into it directly.
     */
    private lateinit var playList: ArrayList<AutoPlayCard>

    /**
     * Becomes true in loadList; until then prepareItem() does nothing and onDetach does not save
     * the page.
     */
    private var isLoaded = false

    // 开屏广告预览期间挂起的播放
    private var pendingPlay = false

    private var feedId: String? = null

    private val reportHandler = ChildFeedReportHandler()

    private var spmid: String? = null

    private var pageId: String? = null

    /**
     * Evaluated once, on first use; both the local and the remote flag must be true, and a missing
     * local value parses as false.
     */
    private val enableDelayPlay: Boolean by lazy {
        val localConfig = java.lang.Boolean.parseBoolean(
            ConfigManager.config().get("yst.feed_delay_play_enable", "false") as String?
        )
        val remoteConfig = BLConfigManager.getBooleanLatency("feed_delay_play_enable", false)
        Log.i(TAG, "enableDelayPlay: localConfig=$localConfig, remoteConfig=$remoteConfig")
        return@lazy localConfig && remoteConfig
    }

    /**
     * Reuses the cached list instead of requesting one, restoring the saved config and scroll
     * index. If setup is over but the view is hidden, nothing is played.
     */
    private fun restoreLoad() {
        playConfig = dataLoader.savePlayConfig
        BLog.i(TAG, "restoreLoad playConfig ${dataLoader.savePlayConfig}")
        val position = dataLoader.savePosition
        view.onResetList()
        view.restorePosition(position)
        scrollPosition = position
        if (SetupTimeManager.setupOver) {
            if (view.userVisible()) {
                view.setSourceAutoPlay(true)
                // Passing false shows the card without starting the player while performance
                // optimization is needed.
                prepareItem(position, !IRcmdGlobalFacade.get().needOptimizePerformance())
            }
        } else {
            // Before setup ends, the primary feed registers even when hidden, so onSetUpComplete
            // can still reach the view.
            val userVisible = view.userVisible() || IndividualHelper.isPrimary(feedId)
            BLog.i(TAG, "restoreLoad addListener: $userVisible")
            if (userVisible) {
                SetupTimeManager.addSetUpListener(this)
            }
        }
    }

    /**
     * pos is relative to the focused card: with scrollPosition 3, pos -1 gives index 2; an index
     * outside the list gives null.
     */
    override fun getPlayItem(pos: Int): AutoPlayCard? {
        val targetPos = scrollPosition + pos
        return if (targetPos in 0 until playList.size) {
            playList[targetPos]
        } else {
            null
        }
    }

    override fun getPlayList(): ArrayList<AutoPlayCard> {
        return playList
    }

    override fun onAttach() {
    }

    override fun init(
        feedId: String?,
        serverId: String?,
        ip: String?,
        isEmulatorPlay: Boolean,
    ) {
        // isMainRecommend sees the raw serverId, so a null or empty one is not main-recommend even
        // though spmid falls back to the default below.
        dataLoader = IdvLoadCache.getLoader(feedId, "", isMainRecommend(serverId), isEmulatorPlay, true)
        var spmid = serverId
        if (spmid.isNullOrEmpty()) {
            spmid = "ott-platform.ott-recommend.0.0"
        }
        // Text after ".0.0" plus one separator becomes pageId: for "x.0.0.p" the index is 1, 1 + 5
        // = 6 < 7, so pageId is "p". The default spmid ends in ".0.0", so pageId stays null; a
        // match at index 0 is ignored.
        val pageIndex = spmid.indexOf(".0.0").takeIf { it > 0 }
        if (pageIndex != null && pageIndex + 5 < spmid.length) {
            pageId = spmid.substring(pageIndex + 5, spmid.length)
        }
        this.spmid = spmid
        this.feedId = feedId
        playList = dataLoader.loadedList
        // The listener is registered after every field is set, so load callbacks see a complete
        // presenter.
        dataLoader.setOnLoadListener(this)
    }

    override fun itemClickReport(selectedId: String?) {
        val item = getScrollItem() ?: return
        reportHandler.itemClickReport(item, getPageParams(), selectedId)
    }

    override fun itemShowReport(selectedId: String?, scrollItem: AutoPlayCard?, position: Int) {
        // An explicit card wins over the focused one; position -1 means the current
        // scrollPosition.
        val item = scrollItem ?: getScrollItem() ?: return
        reportHandler.itemShowReport(item, getPageParams(), if (position == -1) scrollPosition else position, selectedId)
    }

    override fun onLoadError(e: Throwable?) {
        view.onErrorList()
    }

    override fun onAddLoad(pos: Int, size: Int) {
        view.onAddList(pos, size)
    }

    override fun loadList() {
        isLoaded = true
        // Only the primary feed with cached cards restores; an empty cache or any other feed asks
        // the loader for a list.
        if (IndividualHelper.isPrimary(feedId) && playList.isNotEmpty()) {
            restoreLoad()
        } else {
            requestList()
        }
    }

    override fun onSetUpComplete() {
        view.onSplashEnter()
    }

    /**
     * The listener is removed first so no callback reaches the view during teardown.
     */
    override fun onDetach() {
        dataLoader.removeLoadListener()
        if (IndividualHelper.isPrimary(feedId)) {
            if (isLoaded) {
                dataLoader.savePage(scrollPosition)
            }
        } else {
            dataLoader.resetList()
            view.onResetList()
        }
    }

    override fun onEmptyLoad() {
        // The page counter is reset so the next request starts over.
        dataLoader.resetPage()
        view.onEmptyList()
    }

    /**
     * A new list replaces the old one, so the view and the index both return to the start before
     * playback is decided.
     */
    override fun onResetLoad() {
        view.onResetList()
        view.resetPosition()
        scrollPosition = 0
        BLog.i(TAG, "onResetLoad setupOver: ${SetupTimeManager.setupOver} userVisible: ${view.userVisible()}")
        if (SetupTimeManager.setupOver) {
            if (ISplashAdBiz.getInstance()?.isAdPreviewing() == true) {
                // Cleared only when prepareItem later succeeds; hasPendingPlay reports it.
                pendingPlay = true
            } else if (view.userVisible()) {
                BLog.i(TAG, "onResetLoad userVisible play")
                view.setSourceAutoPlay(true)
                prepareItem(scrollPosition, playPlayer = !IRcmdGlobalFacade.get().needOptimizePerformance())
            }
        } else {
            val userVisible = view.userVisible() || IndividualHelper.isPrimary(feedId)
            BLog.i(TAG, "onResetLoad addListener: $userVisible")
            if (userVisible) {
                SetupTimeManager.addSetUpListener(this)
            }
        }
    }

    override fun requestList() {
        dataLoader.requestList()
    }

    override fun pendingShowReport(selectedId: String?) {
        reportHandler.pendingShowReport(this, selectedId)
    }

    override fun updateScrollPosition(position: Int) {
        scrollPosition = position
    }

    override fun prepareItem() {
        if (!isLoaded) {
            return
        }
        prepareItem(scrollPosition, playPlayer = !IRcmdGlobalFacade.get().needOptimizePerformance())
    }

    /**
     * @return 返回是否真的进行了刷新
     */
    override fun refreshList(): Boolean = dataLoader.refreshList()

    /**
     * prepareItem has already moved scrollPosition, so the next page is loaded from the new index:
     * with scrollPosition 4 and 10 cards, card 5 is shown and loadNextPage(5) is called. At the
     * last card, more data is requested instead.
     */
    override fun prepareNextItem(isAddLoad: Boolean, perfParams: BusinessPerfParams?): Boolean {
        return if (scrollPosition < playList.size - 1) {
            prepareItem(scrollPosition + 1, isAddLoad, perfParams)
            dataLoader.loadNextPage(scrollPosition)
            true
        } else {
            requestNext()
            false
        }
    }

    /**
     * Moving backward only shows the previous card; no page is loaded.
     */
    override fun preparePreItem(isAddLoad: Boolean, perfParams: BusinessPerfParams?): Boolean {
        return if (scrollPosition > 0) {
            prepareItem(scrollPosition - 1, isAddLoad, perfParams)
            true
        } else {
            false
        }
    }

    override fun requestNext() {
        // Below 200 cards the loader pages forward; from 200 on, a whole new list is requested.
        if (playList.size < 200) {
            dataLoader.loadNextPage(scrollPosition)
        } else {
            requestList()
        }
    }

    override fun scrollPlayItem(isNext: Boolean, perfParams: BusinessPerfParams?): Boolean {
        val targetPos = if (isNext) scrollPosition + 1 else scrollPosition - 1
        // The view decides whether focus actually moved; only then does the index change.
        val scrollFocusCard = view.scrollFocusCard(targetPos)
        // With delay play off, the player starts only when scrolling back from index 0; otherwise
        // the card is shown without playback.
        val reloadData = if (enableDelayPlay) {
            !IRcmdGlobalFacade.get().needOptimizePerformance()
        } else {
            !isNext && scrollPosition == 0 && !IRcmdGlobalFacade.get().needOptimizePerformance()
        }
        return if (scrollFocusCard) {
            dataLoader.loadNextPage(targetPos)
            // The index moves even when auto play is off, and the method then returns false.
            scrollPosition = targetPos
            if (isAutoPlay()) {
                view.setSourceAutoPlay(false)
                prepareItem(scrollPosition, reloadData, perfParams)
                true
            } else {
                false
            }
        } else {
            // A failed forward scroll asks for more data so a later scroll can succeed.
            if (isNext) {
                requestNext()
            }
            false
        }
    }

    override fun getScrollPosition(): Int {
        return scrollPosition
    }

    override fun setExternalBean(externalBean: ExternalBean) {
        // Beans whose recommend value is not "1" are ignored.
        if (externalBean.value.recommend == "1") {
            dataLoader.setExternalBean(externalBean)
        }
    }

    override fun getPageParams(): String? {
        return dataLoader.recommendScenePage
    }

    override fun getScrollItem(): AutoPlayCard? {
        return playList.getOrNull(scrollPosition)
    }

    override fun setPlayConfig(conf: MainIndividuation.Config) {
        playConfig = conf
        BLog.i(TAG, "setPlayConfig conf $conf")
        // Also stored in IdvLoadCache.currentConf, where it is shared beyond this presenter.
        IdvLoadCache.currentConf = conf
    }

    override fun getServerConfig(): MainIndividuation.Config? {
        return playConfig
    }

    override fun isAutoNext(): Boolean {
        return (playConfig == null || playConfig?.autoNext == true) && !IRcmdGlobalFacade.get().needOptimizePerformance()
    }

    override fun isAutoPlay(): Boolean {
        return (playConfig == null || playConfig?.lazyPlay != true) && !IRcmdGlobalFacade.get().needOptimizePerformance()
    }

    override fun isDelayPlay(): Boolean {
        return enableDelayPlay
    }

    override fun hasPendingPlay(): Boolean {
        return pendingPlay
    }

    override fun getServerSpmid(): String {
        return dataLoader.serverSpmid
    }

    override fun getFeedId(): String? {
        return feedId
    }

    override fun getSpmid(): Pair<String?, String?> {
        return Pair(spmid, pageId)
    }

    /**
     * An index outside the list is ignored, leaving scrollPosition and pendingPlay unchanged.
     * perfParams is always written, so a call without it clears the card's previous value.
     */
    private fun prepareItem(pos: Int, playPlayer: Boolean = true, perfParams: BusinessPerfParams? = null) {
        if (pos in 0 until playList.size) {
            val item = playList[pos]
            item.perfParams = perfParams
            view.showPlayItem(item, playPlayer)
            scrollPosition = pos
            pendingPlay = false
        }
    }

    override fun getToken(): Int {
        return 1
    }

    private fun isMainRecommend(serverId: String?): Boolean {
        // Exact match against the default spmid used in init.
        return serverId == "ott-platform.ott-recommend.0.0"
    }

    /**
     * The position must be within 0..size or ArrayList throws; scrollPosition is not shifted, so
     * inserting at or before it changes which card getScrollItem returns.
     */
    override fun addItem(position: Int, data: AutoPlayCard) {
        playList.add(position, data)
    }

    override fun delayReportItemShow(recyclerView: RecyclerView?, spmid: String?) {
        reportHandler.delayReportItemShow(recyclerView, this, spmid)
    }

    companion object {
        const val TAG = "ChildFeedPresenter"
    }
}
