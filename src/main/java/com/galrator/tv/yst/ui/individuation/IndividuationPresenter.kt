/*
 * Drives a recommendation feed that plays cards automatically. It gets its feed loader from
 * IdvLoadCache in requestList2 and uses that loader's loaded list as playList. Two indexes are
 * tracked: position is the card being played and scrollPosition is the card with focus. Loader
 * callbacks update the view and reset or extend the list; scroll and next/previous calls move the
 * indexes and go through playAt, which hands live-room cards to the view to run later.
 * requestList2 must run before any call that reads dataLoader or playList, because both are
 * lateinit. After a reset or restore, playback waits for SetupTimeManager to report that setup is
 * over.
 */
package com.galrator.tv.yst.ui.individuation

import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayListener
import app.core.FeedInsertHandler
import app.core.UpStatusRefresher
import com.bilibili.base.util.HandlerThreads
import com.bilibili.commons.StringUtils
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.individuation.IRcmdGlobalFacade
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.support.AbsFeedDataLoader
import com.galrator.tv.yst.support.IdvLoadCache
import com.galrator.tv.yst.support.PlayDataFitHandler
import com.galrator.tv.yst.support.RecLiveStateHelper
import com.galrator.tv.yst.support.ad.ISplashAdBiz
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.galrator.tv.yst.ui.individuation.trigger.IndividuationTriggerManager
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.SetUpListener
import com.galrator.tv.yst.util.SetupTimeManager
import java.lang.ref.WeakReference
import java.util.Locale
import tv.danmaku.android.log.BLog

class IndividuationPresenter(override var view: AutoPlayView) : BasePresenter<AutoPlayView>, AutoPlayPresenter, AbsFeedDataLoader.OnLoadListener, SetUpListener, RecLiveStateHelper.LiveStateListener, FeedInsertHandler {

    /**
     * Built in setPlayConfig from conf.clientSmart; while null, the trigger calls in setLoading,
     * release and notifyCard are skipped.
     */
    private var smartTrigger: AutoPlayListener? = null
    /**
     * Rooms that onStateChange reported as no longer live. The set is created on first use and
     * entries are only added, so isLiving stays true for a room once it has ended.
     */
    private var liveRooms: HashSet<Long>? = null
    /**
     * Posted on handler thread 2 by clearItems, 200 ms after each play; onDetach removes it and
     * cancels its request.
     */
    private val delayHandler = UpStatusRefresher(WeakReference(this))
    private lateinit var dataLoader: AbsFeedDataLoader
    /**
     * Set from dataLoader.loadedList in requestList2; inserts made here go into that list.
     */
    override lateinit var playList: ArrayList<AutoPlayCard>
        private set
    /**
     * Index of the card being played; getPlayItem(offset) reads relative to it, and playAt or
     * interceptCardAction move it.
     */
    private var position: Int = 0
    override var feedId: String? = null
        private set
    private var channelId: String? = null
    //关于服务端配置的信息
    override var serverConfig: MainIndividuation.Config? = null
        private set
    private val reporter = RecommendCardReporter()

    //当前用户接触的页面
    private var spmid: String? = null
    /**
     * Set only by loadList; until then prepareItem does nothing and onDetach saves no page for the
     * primary feed.
     */
    private var loadRequested = false
    override var scrollPosition: Int = 0
        private set
    /**
     * Set when a reset lands during a splash ad preview; playAt and resetState clear it.
     */
    private var pendingPlay = false
    /** Off while the page is hidden: a hidden feed does not move on by itself. */
    private var autoNextOn = true
    /**
     * Armed after cards are inserted, then consumed by the next setLoading(false), so the view
     * triggers exposure once per insert.
     */
    private var exposurePending = false

    override fun getToken(): Int = 1

    override val scrollItem: AutoPlayCard?
        get() = playList.getOrNull(scrollPosition)

    override val pageParams: String?
        get() = dataLoader.recommendScenePage

    override val serverSpmid: String
        get() = dataLoader.serverSpmid

    /**
     * First is the client spmid resolved in requestList2, second the channel id.
     */
    override fun getSpmid(): Pair<String?, String?> {
        return Pair(spmid, channelId)
    }

    override fun hasPendingPlay(): Boolean {
        return pendingPlay
    }

    /**
     * All three conditions must hold; a missing server config counts as allowing auto-next.
     */
    override val isAutoNext: Boolean
        get() = autoNextOn && (serverConfig == null || serverConfig!!.autoNext) && !IRcmdGlobalFacade.get().needOptimizePerformance()

    override fun setAutoNext(on: Boolean) {
        autoNextOn = on
    }

    override fun getInsertParams(): HashMap<String, Any>? {
        return dataLoader.idvRequestParams
    }

    override fun updateScrollPosition(position: Int) {
        this.scrollPosition = position
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    override fun onAttach() {
        RecLiveStateHelper.registerLiveMsg(this)
    }

    /**
     * The primary feed keeps its list and, if a load was requested, saves the position for
     * restoreLoad; other feeds clear both the loader list and the view.
     */
    override fun onDetach() {
        dataLoader.removeLoadListener()
        if (IndividualHelper.isPrimary(feedId)) {
            if (loadRequested) {
                dataLoader.savePage(position)
            }
        } else {
            dataLoader.resetList()
            view.onResetList()
        }
        RecLiveStateHelper.unRegisterLiveMsg(this)
        HandlerThreads.remove(2, delayHandler)
        delayHandler.cancelRequest()
    }

    override fun isPlaying(): Boolean {
        val card = getPlayItem()
        return AutoPlayUtils.isAd(card?.cardType)
    }

    /**
     * The list is capped at MAX_LIST_SIZE cards; at or above the cap the forced load is skipped.
     */
    fun loadNextForced() {
        if (playList.size < MAX_LIST_SIZE) {
            dataLoader.loadNextForce()
        }
    }

    override fun loadNextPage() {
        requestNext()
    }

    /**
     * Loads from the further of the two indexes, e.g. position 3 and scrollPosition 7 load from 7.
     * At the cap, a new list is requested instead of a further page.
     */
    fun requestNext() {
        if (playList.size < MAX_LIST_SIZE) {
            dataLoader.loadNextPage(position.coerceAtLeast(scrollPosition))
        } else {
            requestList()
        }
    }

    override fun loadList() {
        loadRequested = true
        // A primary feed that already holds cards is restored rather than requested again.
        if (IndividualHelper.isPrimary(feedId) && playList.isNotEmpty()) {
            restoreLoad()
            return
        }
        requestList()
    }

    // Restores the saved list position and config of the primary feed
    private fun restoreLoad() {
        // A restored list has no newly inserted cards, so no exposure should fire on the next load
        // end.
        exposurePending = false
        serverConfig = dataLoader.savePlayConfig
        BLog.i(TAG, "restoreLoad playConfig " + dataLoader.savePlayConfig)
        val savePosition = dataLoader.savePosition
        view.onResetList()
        view.restorePosition(savePosition)
        scrollPosition = savePosition
        position = savePosition
        // Once setup is over, the card plays only if the page is visible. Before that, it
        // registers for onSetUpComplete when the page is visible or is the primary feed.
        if (SetupTimeManager.setupOver) {
            if (view.userVisible()) {
                view.setSourceAutoPlay(true)
                // The second argument of playAt is the server-data flag; it is true unless the
                // global facade asks to reduce work.
                playAt(savePosition, !IRcmdGlobalFacade.get().needOptimizePerformance())
                view.delayHideTopLayer()
            }
            return
        }
        val addSetUpListener = view.userVisible() || IndividualHelper.isPrimary(feedId)
        BLog.i(TAG, "restoreLoad addListener: $addSetUpListener")
        if (addSetUpListener) {
            SetupTimeManager.addSetUpListener(this)
        }
    }

    //请求刷新
    override fun refreshList(): Boolean {
        return dataLoader.refreshList()
    }

    fun requestList() {
        dataLoader.requestList()
    }

    // Binds the presenter to its feed loader and resolves spmid and channel
    override fun requestList2(feedId: String?, spmid: String?, channelId: String?, serverInfo: String?, login: Boolean) {
        // isDefaultSpmid is given the raw argument, so a null or empty spmid passes false, even
        // though requestId then falls back to the default value.
        val requestId: String
        dataLoader = IdvLoadCache.getLoader(feedId, channelId, isDefaultSpmid(spmid), login, false)
        if (spmid.isNullOrEmpty()) {
            requestId = "ott-platform.ott-recommend.0.0"
        } else {
            requestId = spmid
        }
        if (IndividualHelper.isCompatibleChannel(channelId)) {
            this.channelId = channelId
        } else {
            // Channel is the part of the spmid after ".0.0."
            val index = requestId.indexOf(".0.0")
            if (index > 0 && index + 5 < requestId.length) {
                this.channelId = requestId.substring(index + 5)
            }
        }
        this.spmid = requestId
        this.feedId = feedId
        playList = dataLoader.loadedList
        dataLoader.setOnLoadListener(this)
        // The reporter gets the channelId argument as passed, not the value derived from the
        // spmid.
        reporter.setChannelId(channelId)
        reporter.setServerInfo(serverInfo)
        reporter.setSceneName(requestId)
    }

    override fun notifyListChanged() {
        // Reports an OGV click for the playing card; nothing is reported when no card is at
        // position.
        val card = getPlayItem() ?: return
        reporter.reportOgvClick(card, channelId)
    }

    override fun setPageParams(params: String?) {
        val card = scrollItem ?: return
        reporter.reportFullScreenClick(card, scrollPosition, channelId ?: "", IndividualHelper.isPrimary(feedId), pageParams, params)
    }

    override fun setLoading(value: Boolean) {
        smartTrigger?.onPlayStateChanged(value)
        // Exposure waits until loading ends after an insert, so newly added cards are counted once
        // they can be shown.
        if (!value && exposurePending) {
            exposurePending = false
            view.triggerExposure()
        }
    }

    fun release() {
        smartTrigger?.onReset()
        reporter.resetLiveAd()
    }

    override fun notifyCard(autoPlayCard: AutoPlayCard) {
        smartTrigger?.onCardChanged(autoPlayCard)
    }

    // Remembers rooms whose live stream ended and stops the playing card if it is one of them
    override fun onStateChange(liveRoom: Long, liveState: Boolean) {
        BLog.i("IndividuationPresenter", "onStateChange liveRoom: $liveRoom, liveState: $liveState")
        // Only end-of-live events matter; the playing card is stopped when its cardId equals the
        // room id.
        if (!liveState) {
            if (liveRooms == null) {
                liveRooms = HashSet<Long>()
            }
            liveRooms?.add(liveRoom)
            val card = getPlayItem()
            if (card != null && card.cardId == liveRoom) {
                view.stopPlayItem()
            }
        }
    }

    fun isLiving(liveRoom: Long): Boolean {
        return liveRooms?.contains(liveRoom) == true
    }


    /**
     * Both switches are read on every call, and delayed play needs both to be true.
     */
    private fun isDelay(): Boolean {
        val localConfig = ConfigManager.config().get("yst.feed_delay_play_enable", "false").toBoolean()
        val remoteConfigValue = BLConfigManager.getBooleanLatency("feed_delay_play_enable",false)
        Log.i(TAG,"enableDelayPlay: localConfig=$localConfig, remoteConfig=$remoteConfigValue")
        return localConfig && remoteConfigValue
    }

    override fun updateItemProgress(item: AutoPlayCard?, finish: Long, progress: Long) {
        reporter.onPlayProgress(item, finish, progress)
    }

    override fun reportPlayStatus(serverData: String?, login: Boolean) {
        reporter.reportPendingExposures(this, IndividualHelper.isPrimary(feedId), serverData, login)
    }

    override fun setPlaybackFlags(cancelFocus: Boolean, cancelLink: Boolean, switchVideo: Boolean) {
        reporter.reportPlayerEntry(cancelFocus, cancelLink, this, switchVideo)
    }

    fun setReportFlag(flag: Boolean) {
        reporter.reportChannelStay(flag)
    }

    override fun reportPlayItem() {
        reporter.onLiveAdPlay(getPlayItem())
    }

    override fun setExternalBean(externalBean: ExternalBean) {
        // Only beans marked as recommendations reach the loader.
        if (externalBean.value.recommend == "1") {
            dataLoader.setExternalBean(externalBean)
        }
    }

    override fun setPlayConfig(conf: MainIndividuation.Config) {
        // isAutoPlay reads serverConfig, so the config is stored before the top layer is updated.
        // A new trigger replaces the old one on each call.
        serverConfig = conf
        view.setTopLayerShown(isAutoPlay)
        BLog.i("IndividuationPresenter", "setPlayConfig conf $conf")
        //存储当前的置
        IdvLoadCache.currentConf = conf
        smartTrigger = IndividuationTriggerManager(conf.clientSmart, WeakReference(this))
    }



    /**
     * Offset 0 is the playing card and 1 the next one; an index outside the list gives null.
     */
    override fun getPlayItem(position: Int): AutoPlayCard? {
        //【位置】代表当前卡片
        return playList.getOrNull(position + this.position)
    }

    override fun onCardsLoaded(cards: List<AutoPlayCard>) {
        if (cards.isNotEmpty()) {
            // New cards go right after the playing card, e.g. position 4 and three cards fill
            // indexes 5 to 7 and push later cards down.
            val insertTarget = position + 1
            // Each card is adapted first; the flag is true for non-primary feeds.
            cards.forEach { PlayDataFitHandler.fitIdv(it, !IndividualHelper.isPrimary(feedId)) }
            playList.addAll(insertTarget, cards)
            BLog.i(TAG, "onCardsInsert insertTarget $insertTarget size ${cards.size}")
            view.onAddList(insertTarget, cards.size, false)
            exposurePending = true
        }
    }

    override fun onEmptyLoad() {
        // The loader page is reset before the view shows the empty state.
        dataLoader.resetPage()
        view.onEmptyList()
    }

    override fun onLoadError(t: Throwable?) {
        view.onErrorList()
    }

    override fun onAddLoad(position: Int, size: Int) {
        view.onAddList(position, size)
    }

    override fun insertAdItem(ext: AdExt?, position: Int, hasTitle: Boolean) {
        reporter.reportAdPlayEnd(ext, position, hasTitle)
    }

    override fun onSetUpComplete() {
        view.onSplashEnter()
    }

    override fun onResetLoad() {
        // The list was replaced, so both indexes return to 0 and any pending exposure is dropped.
        exposurePending = false
        position = 0
        view.onResetList()
        view.resetPosition()
        scrollPosition = 0
        val setupOver = SetupTimeManager.setupOver
        val view = view
        val userVisible = view.userVisible()
        BLog.i(TAG, "onResetLoad setupOver: $setupOver userVisible: $userVisible")
        // During a splash ad preview play is deferred through pendingPlay; otherwise the first
        // card plays only if the page is visible. Before setup is over, the same listener rule as
        // restoreLoad applies.
        if (setupOver) {
            if (ISplashAdBiz.getInstance()?.isAdPreviewing() == true) {
                pendingPlay = true
            } else if (view.userVisible()) {
                BLog.i(TAG, "onResetLoad userVisible play")
                view.setSourceAutoPlay(true)
                playAt(position, !IRcmdGlobalFacade.get().needOptimizePerformance())
                view.delayHideTopLayer()
                view.hideLoading()
            }
            return
        }
        val addSetUpListener = view.userVisible() || IndividualHelper.isPrimary(feedId)
        BLog.i(TAG, "onResetLoad addListener: $addSetUpListener")
        if (addSetUpListener) {
            SetupTimeManager.addSetUpListener(this)
        }
    }

    override fun reportPageShow(isRefresh: Boolean, source: String?, hasTitleMap: Map<String, String>?) {
        val card = scrollItem ?: return
        reporter.reportCardClick(card, scrollPosition, channelId ?: "", IndividualHelper.isPrimary(feedId), isRefresh, pageParams, source, hasTitleMap)
    }

    override fun itemFocusReport(isRefresh: Boolean, isScrollUp: Boolean) {
        val card = scrollItem ?: return
        // scrollPlayItem moves forward on isScrollUp before reporting, so scrollPosition - 1 is
        // the card just left. The neighbour is null at either end of the list.
        val nextPosition = if (isScrollUp) scrollPosition - 1 else scrollPosition + 1
        val secondCard = playList.getOrNull(nextPosition)
        reporter.reportSwitchClick(card, scrollPosition, channelId ?: "", IndividualHelper.isPrimary(feedId), isRefresh, isScrollUp, secondCard)
    }

    override fun itemShowReport(isRefresh: Boolean, source: String?, card: AutoPlayCard?, position: Int, hasTitleMap: Map<String, String>?) {
        // Without an explicit card, a refresh reports the playing card and a normal show reports
        // the focused one; with neither, nothing is sent.
        val finalCard = card ?: (if (isRefresh) getPlayItem() else scrollItem) ?: return
        val params = pageParams
        // UNSET means the position follows the same choice as the card. itemPosition is "2" for a
        // refresh and "1" otherwise.
        val finalPosition = if (position == UNSET) if (isRefresh) this.position else scrollPosition else position
        val itemPosition = if (isRefresh) "2" else "1"
        val channel = channelId ?: ""
        val flag = IndividualHelper.isPrimary(feedId)
        val serverSpmid = this.serverSpmid
        val clientSpmid = getSpmid()
        reporter.reportCardExposure(finalCard, params, finalPosition, itemPosition, channel, flag, serverSpmid, clientSpmid.first ?: "", source, isRefresh, hasTitleMap)
    }

    // Picks the callback time from the first sync barrier in the main message queue, else the splash end time
    override fun seekTo(startPreload: Long) {
        var time = -1L
        // Reads the main Looper's private queue by reflection and walks its messages; the first
        // one with a null target is a sync barrier, and its when time is taken. Any reflection
        // failure gives -1.
        val barrierTime: Long = try {
            val mainLooper = Looper.getMainLooper()
            val queueField = Looper::class.java.getDeclaredField("mQueue")
            queueField.isAccessible = true
            val queue = queueField.get(mainLooper)
            val messagesField = MessageQueue::class.java.getDeclaredField("mMessages")
            messagesField.isAccessible = true
            var message = messagesField.get(queue) as? Message
            val nextField = Message::class.java.getDeclaredField("next")
            nextField.isAccessible = true
            var whenTime = 0L
            while (message != null) {
                if (message.target == null) {
                    whenTime = message.`when`
                    break
                }
                message = nextField.get(message) as? Message
            }
            whenTime
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
        // With no barrier found, barrierTime is 0, so time stays -1. Examples: a barrier at 500
        // with startPreload 800 gives 500; a barrier at 900 gives -1; a failed read with
        // startPreload 800 gives 800.
        if (barrierTime == -1L) {
            if (startPreload > 0L) {
                time = startPreload
            }
        } else if (barrierTime in 1 until startPreload) {
            time = barrierTime
        }
        BLog.i(TAG, "evaluateCallbackTime barrierTime $barrierTime splashEndTime $startPreload time $time")
        dataLoader.setCallbackTime(time)
    }

    override fun prepareNextItem(isFromAd: Boolean, p: BusinessPerfParams?): Boolean {
        // Both playAt and interceptCardAction set position to the new index first, so the page
        // load starts from the card now playing. At the last card, the next page is requested and
        // false is returned.
        if (position < playList.size - 1) {
            playAt(position+1, isFromAd,p=p)
            dataLoader.loadNextPage(position)
            return true
        }
        //请求下一个页面
        requestNext()
        return false
    }

    override fun preparePreItem(isFromAd: Boolean, p: BusinessPerfParams?): Boolean {
        // Nothing happens at index 0.
        if (position > 0) {
            playAt(position - 1, isFromAd,p=p)
            return true
        }
        return false
    }

    override fun prepareItem(preNextCard: AutoPlayCard?, serverData: Pair<Int, Long>?, preNextSub: String?) {
        // Nothing plays until loadList has been called; after that the current position replays
        // with the pre-loaded next-card data.
        if (!loadRequested) {
            return
        }
        playAt(position, !IRcmdGlobalFacade.get().needOptimizePerformance(), preNextCard, serverData, preNextSub,)
    }

    //滑动相关
    override fun scrollPlayItem(isScrollUp: Boolean, p: BusinessPerfParams?): Boolean {
        // Here isScrollUp moves focus forward (+1) and otherwise back (-1).
        val newPosition = if (isScrollUp) scrollPosition + 1 else scrollPosition - 1
        val moved = view.scrollFocusCard(newPosition)
        // Uses scrollPosition before the move; server data is wanted when delayed play is on, or
        // when moving back from the top card, and in both cases only without performance
        // optimisation.
        val focusServerData = isDelay() && !IRcmdGlobalFacade.get().needOptimizePerformance() || (!isScrollUp && scrollPosition == 0 && !IRcmdGlobalFacade.get().needOptimizePerformance())

        // A live-room card that the view takes counts as handled. If focus could not move forward,
        // the next page is requested.
        if (moved) {
            dataLoader.loadNextPage(newPosition)
            scrollPosition = newPosition
            itemFocusReport(false, isScrollUp)
            val play = {
                if (isAutoPlay) {
                    view.setSourceAutoPlay(false)
                    playAt(scrollPosition, focusServerData, p=p)
                    true
                } else {
                    false
                }
            }
            if (interceptCardAction(scrollPosition, Runnable { play() })) {
                return true
            }
            if (play()) {
                return true
            }
        } else if (isScrollUp) {
            requestNext()
        }
        return false
    }

    override fun hasNextItem(): Boolean {
        // In manual mode, moving focus away from the playing card lets this play the focused card.
        if (!isAutoPlay && scrollPosition != position) {
            playAt(scrollPosition, !IRcmdGlobalFacade.get().needOptimizePerformance(),p= null  )
            return true
        }
        return false
    }

    // Reschedules the delayed refresh for the current play position
    override fun clearItems() {
        // Removing first keeps only one refresh queued, reset to the latest position.
        HandlerThreads.remove(2, delayHandler)
        delayHandler.setPosition(position)
        HandlerThreads.postDelayed(2, delayHandler, 200L)
    }

    //开始播放卡片,（播放回调目标位置）
    private fun playAt(targetPosition: Int, serverData: Boolean, preNextCard: AutoPlayCard? = null, preNextServer: Pair<Int, Long>? = null, preNextSub: String? = null, p: BusinessPerfParams? = null) {
        // Out-of-range targets are ignored and pendingPlay stays unchanged.
        if (targetPosition < 0 || targetPosition >= playList.size) {
            return
        }
        pendingPlay = false
        val task = Runnable {
                val item = playList[targetPosition]
                item.loc = view.pageTitle//页面标题
                item.perfParams =  p
            // The sub text comes from the built episode title, or preNextSub when that is null; it
            // is passed on only when the third value from transPrimaryCard is true.
            val newServerData = AutoPlayUtils.transPrimaryCard(item, preNextCard, preNextServer)
            val targetSubText = buildEpisodeTitle(item, preNextCard?.title) ?: preNextSub
            // The server pair is forwarded only when pre-next server data was given and
            // transPrimaryCard returned data.
            val bsb = if (preNextServer != null && newServerData != null) Pair(newServerData.first, newServerData.second) else null
                // Runs before position is reassigned, so the view receives both the previous index
                // and the target.
                view.showItemAt(this.position, targetPosition, item, serverData, bsb, if (targetSubText != null && newServerData?.third == true) targetSubText else null)

            if (AutoPlayUtils.isAd(item.cardType)) {
                reporter.trackListExposure(item.adExt) { view.isAutoPlayShowing() }
            }

            //设置当前位置
            position = targetPosition
        clearItems()
        }
        // Live-room cards defer the whole task to the view.
        if (interceptCardAction(targetPosition, task)) {
            return
        }
          task.run()
    }


    override val isAutoPlay: Boolean
        get() = (serverConfig == null || !serverConfig!!.lazyPlay) && !IRcmdGlobalFacade.get().needOptimizePerformance()

    // Live room cards (type 28) are handed to the view, which runs the task after its delay
    private fun interceptCardAction(position: Int, task: Runnable): Boolean {
        if (position in 0 until playList.size) {
            playList[position].takeIf { it.cardType == 28 }?.let {
                view.playCardWithDelay(it, position, task)
                // position moves to the target at once, before the view runs the task, so
                // next/previous steps start from it.
                this.position = position
                return true
            }
        }
        return false
    }

    /**
     * Example for OGV with tabType other than 7 or 9: base "Show", cid title "12", catalogId "1"
     * gives "Show-第12话". Title "Finale" gives "Show-Finale". A null catalog becomes the string
     * "null" and uses the "集" form. tabType 7 or 9 returns the title and long title joined by a
     * space. For UGC the card's own title is overwritten. For other types, or when there is no
     * cid, the result is null.
     */
    private fun buildEpisodeTitle(card: AutoPlayCard, subTitle: String?): String? {
        val cid = card.autoPlay?.cidList?.firstOrNull() ?: return null
        val catalogId = card.catalog?.catalogId.toString()
        if (AutoPlayUtils.isOGV(card.cardType)) {
            if (cid.tabType != 9 && cid.tabType != 7) {
                var result = subTitle ?: card.title
                val title = cid.title
                if (StringUtils.isNumeric(title)) {
                    val format = when (catalogId) {
                        "1" -> "%s-第%s话"
                        "4" -> "%s-第%s话"
                        "7" -> "%s-第%s期"
                        else -> "%s-第%s集"
                    }
                    result = String.format(Locale.US, format, result ?: "", title)
                } else if (!cid.title.isNullOrEmpty()) {
                    result = String.format(Locale.US, "%s-%s", result ?: "", cid.title)
                }
                return result
            }
            return "${cid.title ?: ""} ${cid.longTitle ?: ""}"
        } else {
            if (AutoPlayUtils.isUGC(card.cardType)) {
                card.title = AutoPlayUtils.getVideoMainTitle(card, 0)
                return card.title
            }
        }
        return null
    }

    private fun isDefaultSpmid(spmid: String?): Boolean {
        return "ott-platform.ott-recommend.0.0" == spmid
    }

    override fun bindRecyclerView(rv: RecyclerView?, layoutManagerName: String?, listNotEmpty: Boolean) {
        reporter.scheduleVisibleExposures(rv, this, IndividualHelper.isPrimary(feedId), layoutManagerName, listNotEmpty)
    }

    override fun appendItem(card: AutoPlayCard) {
        // Appends at the end and notifies the view at the new last index.
        playList.add(card)
        view.onAddList(playList.size - 1, 1, false)
    }

    /** Back to the top of the list: nothing plays, focus on the first card, nothing pending. */
    override fun resetState() {
        position = 0
        scrollPosition = 0
        pendingPlay = false
        exposurePending = false
    }

    /**
     * True once the time (in seconds) has passed second, e.g. the end of a live programme. The
     * server time is used once synced, the device time before that.
     */
    override fun hasReachedTime(second: Long): Boolean {
        val now = ServerClock.now().takeIf { it >= 0L } ?: System.currentTimeMillis()
        return now / 1000L >= second
    }

    override fun addItem(position: Int, data: AutoPlayCard) {
        // Puts the card at index 0 with feedDisplayPos 1; unlike appendItem, the view is not
        // notified here.
        data.feedDisplayPos = 1
        playList.add(0, data)
    }

    override val listSize: Int
        get() = position

    override fun scrollToTop() {
        // Reports with the playing card, which may be null.
        reporter.reportRecommendTabClick(getPlayItem(0))
    }

    companion object {
        /**
         * Cap checked by requestNext and loadNextForced.
         */
        private const val MAX_LIST_SIZE = 200

        /**
         * Passed to itemShowReport when the caller leaves the position to be derived.
         */
        private const val UNSET = -1

        private const val TAG: String = "IndividuationPresenter"
    }
}
