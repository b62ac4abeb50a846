/*
 * Runs a full-screen continuous playlist on one compatible player. Loaded items are stored in the
 * activity's CtsViewModel. playPosition picks an item, refreshes the cover and passes it to
 * startPlayItem, which builds AutoPlayParams inside the player's buildParams callback and calls
 * goPlay on the main thread. Callbacks registered in playerObserver fade the cover and update the
 * control card, and events from eventBus advance the list. The secondary controller is asked first
 * on next, previous, back, preload and activity results. onCreate must create the player and
 * onViewCreated must assign playerDataRepository and ctsViewModel before any playback path runs.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.core.IdRes2
import app.core.LayoutRes2
import com.bilibili.base.MainThread
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.AutoPlay
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.PlayurlArgs
import com.galrator.tv.yst.api.Uploader
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatiblePlayerWrapper
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.IPreloadNextProvider
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.data.PlayListItem
import com.galrator.tv.yst.player.facade.viewmodel.CtsViewModel
import com.galrator.tv.yst.player.facade.viewmodel.PlayerDataRepository
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.EmptySecondaryController
import com.galrator.tv.yst.player.secondary.ISecondaryController
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.player.secondary.PlayControlCardViewHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.LiveStatusHelper
import com.galrator.tv.yst.util.PlayerTracker
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.BundleUtil
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerConfiguration
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.Video

abstract class BaseCtsFragment2 : ICtsFragment(), IPvTracker, PlayerKeyEventDelegate.Callback, IVideoPrimary, ILiveStatus, PlayerEventReceiver {
    /**
     * Copied into AutoPlay.cidCount by toAutoPlayCard for every converted item; 0 is used while it
     * is null.
     */
    var cidCount: Int? = null
    var fromSpmid = ""
    /**
     * Read once from the "fromoutside" argument. fromOutside starts as a copy, and
     * buildAutoPlayParams resets it to false after use, so only the first card it builds carries
     * the flag.
     */
    private var fromOutsideFlag = false
    private var fromOutside = false
    protected var adLabelView: TextView? = null
        private set
    protected var startIndex = 0
    /**
     * Set only by playCard, so the neuron map follows whole-card playback and not items started
     * through playPosition.
     */
    private var currentCard: AutoPlayCard? = null
    /**
     * Latest follow state per author mid, filled by followChangeObserver and copied onto uploaders
     * by syncFollowState before a converted card is played.
     */
    private val followStates = LinkedHashMap<Long, Boolean>()
    private lateinit var rootView: FrameLayout
    var coverLayout: UniteTitleCoverLayout? = null
        private set
    var coverContainer: ViewGroup? = null
    private lateinit var loadingImageView: LoadingImageView
    protected lateinit var player: ICompatiblePlayer
    protected lateinit var playerDataRepository: PlayerDataRepository
    lateinit var ctsViewModel: CtsViewModel
    protected var currentItem: PlayListItem? = null
    /**
     * Reset to 0 by startPlayItem, then overwritten with the pointer index each time the player
     * reports an item start.
     */
    private var itemIndex = 0
    /**
     * Guards loadData against running again while a load is in progress; updateLoadingState and
     * onLoadError clear it.
     */
    protected var loading = false
    /**
     * Set by onLoadError and cleared by updateLoadingState. While set, play and confirm keys retry
     * loadData and inFullPlay returns false.
     */
    private var loadFailed = false
    /**
     * Set before the reload after activity result 100, so resolveStartIndex resumes at the
     * previously playing item instead of startIndex.
     */
    protected var pendingReload = false
    /**
     * getReportData reports an empty autoPlay value while this is true, and "6" otherwise.
     */
    var userHandled = false
    private var controlVisible = false
    /**
     * -1 means not yet set. createPlayParams reads playback history only while the value is -1,
     * then stores the result. After that it stores 0, so only the first converted item can resume
     * from history.
     */
    protected var resumeProgress: Long = -1
    protected var spmid: String = "ott-platform.ott-loopplay.0.0"
    /**
     * Cleared by playNext and playPrev. Event 10050 advances the list only while this is true, and
     * event 10013 advances it and sets it true again.
     */
    private var autoAdvance = true

    /**
     * Handed to every AutoPlayParams. It is registered in onResume and unregistered in
     * onDestroyView, and onEvent receives what it delivers.
     */
    private val eventBus = PlayerEventBus()
    /**
     * One shared instance that both param builders mutate and attach, so every built params object
     * refers to the same extra info.
     */
    private val extraInfoParam = PlayerExtraInfoParam()
    protected val keyEventDelegate = PlayerKeyEventDelegate.create(this)
    /**
     * Its boolean results decide whether the list logic in playNext, playPrev, back handling and
     * onActivityResult runs at all.
     */
    protected val secondaryController: ISecondaryController = EmptySecondaryController(this)
    private val liveStatusHelper by lazy { LiveStatusHelper(this) }
    abstract fun isPlayerNotInTop(): Boolean
    protected open val searchTrace: String?
        get() = null
    /**
     * Read lazily from the "is_play_all_continuous" argument and copied into every report by
     * buildReportData.
     */
    private val playAllContinuous by lazy {
        BundleUtil.getBoolean(arguments, "is_play_all_continuous", false)
    }
    /**
     * The lambda reads player only when the helper calls it, because player is lateinit and is
     * assigned in onCreate, after field initialisation.
     */
    private val controlCardHelper = PlayControlCardViewHelper { player }

    /**
     * 底层播放器发出的透传事件
     */
    private val playerObserver = object : INormalPlayerObserver {
        // Runs when a player controller is ready. It attaches the item-start listener, the prepare
        // listener and a control-visibility observer to that controller.
        override fun onReady(player: IPlayerController) {
            player.getVideoPlayEventCenter()?.addVideoItemStartListener(videoItemStartListener)
            player.setPrepareListener(prepareListener)
            player.observeControllerVisibleChanged(object : ControlContainerVisibleObserver {
                override fun onControlContainerVisibleChanged(visible: Boolean) {
                    controlVisible = visible
                    // On showing the controls, the card at the current list position is passed on.
                    // It is null when the position is out of range or the entry is not an
                    // AutoPlayCard.
                    if (visible) {
                        coverLayout?.notifyOuterViewVisible(View.VISIBLE)
                        secondaryController.retryRequestViewIfNeeded()
                        val card = ctsViewModel.ctsList.getOrNull(ctsViewModel.curPlayingVideoPosInList)
                        controlCardHelper.onControlShow(card as? AutoPlayCard)
                    }
                    coverLayout?.notifyControlVisibleChanged(visible)
                }
            })
        }
    }

    private val prepareListener = object : VideoPrepareListener {
        // On each prepare, the secondary controller and the control card helper are told playback
        // started, and the cover fades out to reveal the video.
        override fun onPrepared(fromStart: Boolean) {
            secondaryController.onVideoStart(player)
            val card = ctsViewModel.ctsList.getOrNull(ctsViewModel.curPlayingVideoPosInList)
            controlCardHelper.onPlayStart(card as? AutoPlayCard)
            fadeOutCover()
        }
    }

    private val videoItemStartListener = object : IVideoItemStartListener {
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            // Kept so later logic knows which entry of a multi-entry card is playing.
            itemIndex = item.index
            onVideoItemStarted(video)
        }
    }

    /**
     * Plays the position chosen in the player menu, but only while the fragment is resumed. The
     * perf key-event node is timed around the call either way.
     */
    private val menuClickObserver = Observer<Int> {
        val params = BusinessPerfParams()
        params.keyEventNode.start()
        if (isResumed) {
            it?.let { pos ->
                playPosition(pos, params)
            }
        }
        params.keyEventNode.end()
    }

    /**
     * Null values are ignored. Without a current author the new state is dropped, because the map
     * key is the author mid.
     */
    private val followChangeObserver = Observer<Boolean?> {
        if (it == null) return@Observer
        val authorInfo = playerDataRepository.getAuthorInfo()
        if (authorInfo != null) {
            followStates[authorInfo.mid] = it
        }
    }

    open fun hasAdLayout(): Boolean = false

    open fun onPlayStarted() = Unit

    open fun onPlayNext(idx: Int) = Unit

    open fun onPlayPrev(idx: Int) = Unit

    open fun onPlayIndexChanged(index: Int) = Unit

    open fun onVideoItemStarted(video: Video) = Unit

    /**
     * Returns quietly when there is no card, no uploader, or no recorded state for that uploader.
     */
    open fun syncFollowState(autoPlayCard: AutoPlayCard?) {
        autoPlayCard ?: return
        val uploader = autoPlayCard.uploader ?: return
        followStates[uploader.upMid]?.let {
            uploader.hasFollow = it
        }
    }

    /**
     * Only AutoPlayDisplay and AutoPlayCard items can play. With more than one list entry, the
     * item already current and playing is not restarted; a single-entry list always restarts.
     */
    private fun startPlayItem(playerItem: PlayListItem?, params: BusinessPerfParams?) {
        if (playerItem == null || (playerItem !is AutoPlayDisplay && playerItem !is AutoPlayCard)) {
            return
        }
        if (ctsViewModel.ctsList.size > 1 && currentItem == playerItem && player.isPlaying()) {
            return
        }

        itemIndex = 0
        currentItem = playerItem
        this.playItem(playerItem, params)
    }

    /**
     * Unlike playNext, this wraps around: with 3 items at position 2, (2 + 1) % 3 = 0 plays the
     * first item again.
     */
    private fun playNextInList() {
        val params = BusinessPerfParams()
        params.keyEventNode.start()
        if (secondaryController.onContinuousPlay(params)) {
            return
        }

        if (ctsViewModel.ctsList.isEmpty()) {
            return
        }
        ctsViewModel.curPlayingVideoPosInList = (ctsViewModel.curPlayingVideoPosInList + 1) % ctsViewModel.ctsList.size
        // Playback is posted to the main handler, so onPlayStarted and onPlayNext run before
        // playPosition does.
        HandlerThreads.post(0) {
            playPosition(ctsViewModel.curPlayingVideoPosInList, params)
        }
        onPlayStarted()
        onPlayNext(ctsViewModel.curPlayingVideoPosInList)
        params.keyEventNode.end()
    }

    /**
     * Builds params for list playback. It fills in report data, resume progress, the shared event
     * bus and extra info, a preload strategy, and a landscape fullscreen control container.
     */
    private fun buildAutoPlayParams(activity: FragmentActivity, item: AutoPlayCard): AutoPlayParams {
        // Mutates the card itself: a fromPage of 0 becomes defaultFrom, which is 12 unless
        // overridden.
        if (item.fromPage == 0) {
            item.fromPage = defaultFrom
        }
        val params = AutoPlayParams().apply {
            this.activity = activity
            reportData = buildReportData()
            this.videoDetail = item
            observer = playerObserver
            progress = getResumeProgressFor(item)
            playerEventBus = eventBus
            extraInfoParam = this@BaseCtsFragment2.extraInfoParam.apply {
                isPlayerNotInTop = this@BaseCtsFragment2.isPlayerNotInTop()
                mSearchTrace = searchTrace
                fromOutSide = this@BaseCtsFragment2.fromOutside
            }
            // In second-play mode, a card with more than one cid uses the player's default preload
            // strategy and no provider. Otherwise one of the weak providers below is used, so the
            // player holds no strong reference to the fragment.
            if (isPreloadEnabled) {
                if (secondaryController.isSecondPlayMode()) {
                    if ((item.autoPlay?.cidList?.size ?: 0) > 1) {
                        enableDefaultPreloadStrategy = true
                        videoPreloadProvider = null
                    } else {
                        videoPreloadProvider = WeakPreloadNextProvider(WeakReference(this@BaseCtsFragment2))
                    }
                } else {
                    videoPreloadProvider = WeakVideoPreloadProvider(WeakReference(this@BaseCtsFragment2))
                }
            }
            container = IdRes2.cts_video_play
            param = PlayerParamsV2().apply {
                config = PlayerConfiguration().apply {
                    initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
                }
            }
        }

        // Consumed here so that later cards are built with fromOutSide false.
        fromOutside = false
        return params
    }

    open val isPreloadEnabled: Boolean
        get() = false

    open val defaultFrom: Int
        get() = 12

    open fun getResumeProgressFor(autoPlayCard: AutoPlayCard): Long = resumeProgress

    @LayoutRes
    open fun getLayoutId(): Int = -1

    abstract override fun getFrom(): Int

    override fun getPvEventId(): String = "ott-platform.ott-loopplay.0.0.pv"

    override fun getPvExtra(): Bundle? = null

    /**
     * is_live and is_serial_page are "1" or "0" from currentCard's type. collection_id is added
     * only for serial cards.
     */
    override fun getNeuronMap(): Map<String, String> {
        val neuronMap = mutableMapOf<String, String>()
        neuronMap["is_live"] = if (AutoPlayUtils.isLive(currentCard?.cardType)) "1" else "0"
        neuronMap["resources_id"] = AutoPlayUtils.getResourcesId(currentCard)
        if (AutoPlayUtils.isSerial(currentCard?.cardType)) {
            neuronMap["is_serial_page"] = "1"
            neuronMap["collection_id"] = "${currentCard?.cardId}"
        } else {
            neuronMap["is_serial_page"] = "0"
        }
        return neuronMap
    }

    /**
     * The secondary controller's spmid wins when it returns non-null; otherwise the fragment's
     * spmid is used.
     */
    override fun getReportData(): CommonData.ReportData {
        return CommonData.ReportData().apply {
            spmid = secondaryController.onPlayerSpmid() ?: this@BaseCtsFragment2.spmid
            fromSpmid = this@BaseCtsFragment2.fromSpmid
            autoPlay = if (userHandled) "" else "6"
            userHandled = false
        }
    }

    /**
     * Order matters: the long-play widget closes first on any non-power/volume key, then
     * keyEventDelegate may consume the key, and only then are back and confirm keys handled here.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val params = BusinessPerfParams().apply { keyEventNode.start() }

        if (player.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(event)) { // 最高优先级 关闭 健康防沉迷的弹窗
            player.hideLongTimePlayWidget(event)
            return true
        }
        // The perf node is ended only when the delegate consumes the key.
        val isConsume = keyEventDelegate.dispatchKeyEvent(event, getFrom(), params)
        if (isConsume) {
            params.keyEventNode.end()
            return true
        }
        when (event.keyCode) {
            // Back is acted on at ACTION_UP. It is consumed here only when onBackFullScreen
            // returns false; otherwise false lets the host handle it.
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    if (!secondaryController.onBackFullScreen()) {
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                // Confirm and media keys retry loading only after a failed load; otherwise they
                // fall through unconsumed.
                if (loadFailed) {
                    loadData()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Builds params for whole-card and episode playback and for second-play-mode preloads. It adds
     * the card's perfParams to the report and sets hideBufferingViewWhenPreparing, but does not
     * pass searchTrace or fromOutside.
     */
    private fun buildParamsWithProgress(
        playLocalAutoModel: AutoPlayCard,
        indexAndProgress: Pair<Int, Long>?,
    ): AutoPlayParams {
        val reportData = buildReportData()
        reportData.perfParams = playLocalAutoModel.perfParams
        if (playLocalAutoModel.fromPage == 0) {
            playLocalAutoModel.fromPage = defaultFrom
        }
        return AutoPlayParams().apply {
            activity = this@BaseCtsFragment2.activity
            this.reportData = reportData
            this.videoDetail = playLocalAutoModel
            if (this.progress != null) {
                this.itemIndex = indexAndProgress?.first ?: 0
                this.progress = indexAndProgress?.second ?: 0L
            }
            this.observer = playerObserver
            container = IdRes2.cts_video_play
            param = PlayerParamsV2().apply {
                config.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
            }
            if (isPreloadEnabled) {
                if (secondaryController.isSecondPlayMode()) {
                    if ((playLocalAutoModel.autoPlay?.cidList?.size ?: 0) > 1) {
                        enableDefaultPreloadStrategy = true
                        videoPreloadProvider = null
                    } else {
                        videoPreloadProvider = WeakPreloadNextProvider(WeakReference(this@BaseCtsFragment2))
                    }
                } else {
                    videoPreloadProvider = WeakVideoPreloadProvider(WeakReference(this@BaseCtsFragment2))
                }
            }
            playerEventBus = this@BaseCtsFragment2.eventBus
            this.extraInfoParam = this@BaseCtsFragment2.extraInfoParam.apply {
                isPlayerNotInTop = this@BaseCtsFragment2.isPlayerNotInTop()
            }
            // Buffering is hidden while preparing only outside second-play mode.
            hideBufferingViewWhenPreparing = !secondaryController.isSecondPlayMode()
        }
    }

    /**
     * Returns null while the activity is missing or destroyed. Display items play only when isUgc
     * and convertible; AutoPlayCard items are used as they are; any other type yields null.
     */
    private fun createPlayParams(it: PlayListItem): ACompatibleParam? {
        var availPlayParams: AutoPlayParams? = null
        val activity = getActivity()
        if (activity == null || TvUtils.isActivityDestroy(activity)) {
            return null
        }
        if (it is AutoPlayDisplay) {
            if (it.isUgc) {
                val autoPlayCard = toAutoPlayCard(it)
                if (autoPlayCard != null) {
                    syncFollowState(autoPlayCard)
                    // 仅在尚未设置进度时读取播放历史，否则进度置 0
                    val resumeAid = if (resumeProgress == -1L) loadHistoryProgress(autoPlayCard.cardId, autoPlayCard.autoPlay?.cidList?.get(0)?.videoId ?: 0) else 0L
                    resumeProgress = resumeAid
                    // The value just stored is what getResumeProgressFor returns inside
                    // buildAutoPlayParams.
                    availPlayParams = buildAutoPlayParams(activity, autoPlayCard)
                }
            }
        } else if (it is AutoPlayCard) {
            availPlayParams = buildAutoPlayParams(activity, it)
        }
        return availPlayParams
    }

    /**
     * Any item that is not a display item yields an empty card. A display item with no autoPlay
     * entries, or whose first entry has a null or zero aid or cid, yields null.
     */
    private fun toAutoPlayCard(item: PlayListItem): AutoPlayCard? {
        val autoPlayCard = AutoPlayCard()
        if (item !is AutoPlayDisplay) {
            return autoPlayCard
        }
        autoPlayCard.apply {
            horizontalUrl = item.cover ?: ""
            title = item.title
            subtitle = item.subtitle ?: ""
            // The card id is the first entry's aid, which also serves as the aid for the history
            // lookup in createPlayParams.
            cardId = item.autoPlay?.firstOrNull()?.aid ?: 0L
            cardType = 1
        }
        // A freshly created card has no uploader, so one is built here. Values from hot are
        // preferred over the first entry's upper fields, with 0 or "" as the last fallback.
        if (autoPlayCard.uploader == null) {
            val uploader = Uploader()
            val hot = item.hot
            uploader.upMid = hot?.up_id ?: (item.autoPlay?.getOrNull(0)?.upper_id ?: 0L)
            uploader.upFace = hot?.up_face ?: (item.autoPlay?.getOrNull(0)?.upper_face ?: "")
            uploader.upName =
                hot?.up_name ?: (item.autoPlay?.getOrNull(0)?.upper_name ?: "")
            uploader.hasFollow = item.hasFollow
            autoPlayCard.uploader = uploader
        }
        autoPlayCard.labels = item.labels
        // pageCount comes from the item, while autoPlay.cidCount comes from the fragment's
        // cidCount field.
        autoPlayCard.pageCount = item.cidCount.toLong()
        val autoPlay = AutoPlay()
        autoPlay.cidCount = cidCount?.toLong() ?: 0L
        val cidList = mutableListOf<Cid>()
        if ((item.autoPlay?.size ?: 0) <= 0) {
            return null
        }
        // 只转换第一个分P，其 aid 或 cid 无效时返回 null
        item.autoPlay?.first { play ->
            if (play.aid == null || play.aid == 0L || play.cid == null || play.cid == 0L) {
                return null
            }
            // cidList.add returns true, and that is the predicate result, so first stops after
            // converting only the first entry. The entry becomes page 1 with playurlType 1.
            cidList.add(Cid().apply {
                videoId = play.cid ?: 0L
                from = play.from ?: "vupload"
                isPortrait = play.isPortrait
                title = play.title
                page = 1
                playurlArgs = PlayurlArgs().apply {
                    cid = play.cid ?: 0L
                    objectId = play.aid ?: 0L
                    playurlType = 1
                }
            })
        }
        autoPlay.cidList = cidList
        autoPlayCard.autoPlay = autoPlay
        return autoPlayCard
    }

    /**
     * Returns 0 when there is no context or no stored record, and also when the record is near its
     * end. For example, duration 1000 with position 960 gives 960/1000 = 0.96 > 0.95, so it
     * returns 0; position 500 returns 500.
     */
    private fun loadHistoryProgress(aid: Long, cid: Long): Long {
        val ctx = context ?: return 0
        val history = PlayHistory().apply {
            this.aid = aid
            page = PlayHistory.Page().also { it.cid = cid }
        }
        val localHistory = PlayerHistoryStorage(ctx).read(history) ?: return 0
        val duration = localHistory.duration
        val currentPos = localHistory.currentPos
        return if (duration > 0 && (duration - currentPos < 10 || currentPos.toFloat() / duration > 0.95f)) {
            0
        } else {
            currentPos
        }
    }

    /**
     * Param creation runs inside the player's buildParams callback, and goPlay is sent to the main
     * thread. Live cards pass the stop check first. onPlayIndexChanged fires right away whether or
     * not playback starts.
     */
    private fun playItem(item: PlayListItem, params: BusinessPerfParams?) {
        val runnable = Runnable {
            player.buildParams {
                val availPlayParams = createPlayParams(item) ?: return@buildParams
                availPlayParams.reportData?.perfParams = params
                MainThread.runOnMainThread { this.goPlay(availPlayParams) }
            }
        }
        if (item is AutoPlayCard) {
            checkLiveStopAndPlay(item) {
                runnable.run()
            }
        } else {
            runnable.run()
        }
        onPlayIndexChanged(ctsViewModel.curPlayingVideoPosInList)
    }

    /**
     * The base version only marks loading and shows the refreshing state. A call made while a load
     * is in progress is ignored.
     */
    open fun loadData() {
        if (loading) {
            return
        }
        loading = true
        loadingImageView.setRefreshing()
    }

    /**
     * After a reload, playback restarts at the old item's index in the new list. If the item is
     * absent, indexOf gives -1 and playPosition clamps it to 0. currentItem is cleared so
     * startPlayItem does not skip that item.
     */
    private fun resolveStartIndex(): Int = if (pendingReload) {
        pendingReload = false
        val itemIdx = if (currentItem != null) {
            ctsViewModel.ctsList.indexOf(currentItem!!)
        } else {
            0
        }
        currentItem = null
        itemIdx
    } else {
        startIndex
    }

    /**
     * Nothing changes when the item is already current. Display items with a non-empty firsti
     * render with FIT_CENTER; items without firsti render with CENTER_CROP only if they have a
     * cover; otherwise the cover is shown but not re-rendered.
     */
    private fun updateCover(item: PlayListItem) {
        if (currentItem == item) {
            return
        }
        val value = coverLayout?.getCover()?.visibility
        if (value != View.VISIBLE) {
            coverLayout?.toggleCoverVisible(View.VISIBLE)
        }
        if (item is AutoPlayDisplay) {
            val autoPlay = item.autoPlay
            val firstI = autoPlay?.takeIf { it.isNotEmpty() }?.get(0)?.firsti
            if (firstI.isNullOrEmpty()) {
                if (!item.cover.isNullOrEmpty()) {
                    coverLayout?.changeCoverScaleType(ScaleType.CENTER_CROP)
                    coverLayout?.renderLayout(toAutoPlayCard(item), coverContainer)
                }
            } else {
                coverLayout?.changeCoverScaleType(ScaleType.FIT_CENTER)
                coverLayout?.renderLayout(toAutoPlayCard(item), coverContainer)
                coverLayout?.changeCoverScaleType(ScaleType.FIT_CENTER)
                coverLayout?.renderLayout(toAutoPlayCard(item), coverContainer)
            }
        } else if (item is AutoPlayCard) {
            coverLayout?.renderLayout(item, coverContainer)
        }
    }

    /**
     * Null items are ignored. Otherwise the list is replaced, the optional ad layout is added, and
     * playback starts at the index chosen by resolveStartIndex.
     */
    protected fun onDataLoaded(items: List<PlayListItem>?, perfParams: BusinessPerfParams?) {
        if (items == null) {
            return
        }
        updateLoadingState(items)
        ctsViewModel.clearAndSet(items.toMutableList())
        if (hasAdLayout()) {
            coverLayout?.addAdLayout(false) { }
        }
        val startIdx = resolveStartIndex()

        playPosition(startIdx, perfParams)
    }

    /**
     * Out-of-range positions fall back to 0: with 4 items, position 7 or -1 plays index 0. An
     * empty list stops here after the position is set.
     */
    fun playPosition(position: Int, params: BusinessPerfParams?) {
        ctsViewModel.curPlayingVideoPosInList =
            if (position < 0 || position >= ctsViewModel.ctsList.size) 0 else position
        val coroutinePlayerItem = if (ctsViewModel.ctsList.isEmpty()) {
            null
        } else {
            ctsViewModel.ctsList[ctsViewModel.curPlayingVideoPosInList] as PlayListItem
        }
        if (coroutinePlayerItem == null) {
            return
        }
        updateCover(coroutinePlayerItem)
        startPlayItem(coroutinePlayerItem, params)
    }

    private fun fadeOutCover() {
        coverLayout?.fadeOutCover()
    }

    /**
     * loading is cleared even when the activity is finishing, but the loading view and loadFailed
     * change only while it is alive.
     */
    fun updateLoadingState(items: List<PlayListItem>) {
        loading = false
        val activity = getActivity()
        if ((activity != null && activity.isFinishing) || TvUtils.isActivityDestroy(activity)) {
            return
        }
        loadFailed = false
        if (items.isEmpty()) {
            loadingImageView.setRefreshNothing()
        } else {
            loadingImageView.setRefreshComplete()
        }
    }

    /**
     * Shows the error state and arms the key-driven retry in dispatchKeyEvent.
     */
    fun onLoadError(e: Throwable?) {
        loading = false
        val activity = getActivity()
        if ((activity != null && activity.isFinishing) || TvUtils.isActivityDestroy(activity)) {
            return
        }
        loadingImageView.setRefreshError(true)
        loadFailed = true
    }

    /**
     * i is an offset from the current position and does not wrap: at position 2 of 3 items, i = 1
     * gives index 3, which is logged and returns null. Second-play mode asks the secondary
     * controller for the card instead.
     */
    fun getPreloadItem(i: Int): ACompatibleParam? {
        if (secondaryController.isSecondPlayMode()) {
            val card = secondaryController.onPreloadVideo() ?: return null
            return buildParamsWithProgress(card, null)
        }
        val item = ctsViewModel.curPlayingVideoPosInList + i
        if (item < 0 || item >= ctsViewModel.ctsList.size) {
            BLog.i("BaseCtsFragment2", "getPreloadItem outOfIndex,realPos:$item")
            return null
        } else {
            return createPlayParams(ctsViewModel.ctsList[item] as PlayListItem)
        }
    }

    /**
     * A live card whose room id appears in stopPlayMap shows the stored reason, or an empty
     * message when there is none, then stops the player and hides the cover without running block.
     * Every other card clears the message and runs block.
     */
    private fun checkLiveStopAndPlay(playLocalAutoModel: AutoPlayCard, block: Runnable) {
        liveStatusHelper.onChangePlay(playLocalAutoModel)
        val roomId = AutoPlayUtils.getRoomID(playLocalAutoModel)
        if (AutoPlayUtils.isLive(playLocalAutoModel.cardType)) { //开播中
            if (roomId.length > 0 && liveStatusHelper.stopPlayMap.containsKey(roomId)) {
                val stopReason = liveStatusHelper.stopPlayMap.get(roomId)
                if (stopReason.isNullOrEmpty()) {
                    player.showLiveMsg("")
                } else {
                    player.showLiveMsg("10000:$stopReason")
                }
                player.stop()
                coverLayout?.visibility = View.GONE
                return
            }
        }
        player.showLiveMsg("")
        block.run()
    }

    /**
     * Plays the given episode of the card from progress 0 without re-rendering the cover.
     */
    override fun changeVideoEpisode(autoPlayCard: AutoPlayCard, position: Int) {
        playCard(autoPlayCard, position to 0L)
    }

    override fun replayCurrentVideo(continuePlay: Boolean, autoPlayItemId: String?, playerNotifyType: Int?) {
        player.replay(continuePlay, playerNotifyType)
    }

    override fun setUserHandle(userHandle: Boolean) {
        userHandled = userHandle
    }

    /**
     * The cover is rendered for the episode index in displayItem, or 0 when there is none, before
     * playback starts.
     */
    private fun playWhole(videoDetail: AutoPlayCard, displayItem: Pair<Int, Long>?) {
        renderCover(videoDetail, displayItem?.first ?: 0)
        playCard(videoDetail, displayItem)
    }

    private fun playCard(videoDetail: AutoPlayCard, displayItem: Pair<Int, Long>?) {
        currentCard = videoDetail
        checkLiveStopAndPlay(videoDetail) {
            val params = buildParamsWithProgress(videoDetail, displayItem)
            player.goPlay(params)
        }
    }

    /**
     * Forces the cover visible before rendering so the new card's artwork shows until the video is
     * prepared.
     */
    private fun renderCover(videoDetail: AutoPlayCard, from: Int) {
        val value = coverLayout?.getCover()?.visibility
        if (value != View.VISIBLE) {
            coverLayout?.toggleCoverVisible(View.VISIBLE)
        }
        coverLayout?.renderLayout(videoDetail, coverContainer, from)
    }

    override fun playWholeVideo(videoDetail: AutoPlayCard, displayItem: Pair<Int, Long>?) {
        playWhole(videoDetail, displayItem)
    }

    /**
     * extraData and autoPlay are not used; the card plays from its default episode and progress.
     */
    override fun playWholeLive(
        card: AutoPlayCard,
        extraData: DetailApiModel.RequestExtraData?,
        autoPlay: Boolean
    ) {
        playWhole(card, null)
    }

    override fun livePlay(position: Int, videoDetail: AutoPlayCard) {
        // not impl
    }

    override fun getCompactPlayer(): ICompatiblePlayer? {
        return player
    }

    /**
     * Has no effect while nothing is playing. A blank message clears the live message; otherwise
     * it is shown with the "10000:" prefix before stopping.
     */
    override fun liveStop(message: String, mediaType: Int) {
        if (!player.isPlaying()) {
            return
        }

        if (message.isBlank()) {
            player.showLiveMsg("")
        } else {
            player.showLiveMsg("10000:$message")
        }

        player.stop()
    }

    /**
     * Unlike playNextInList, this does not wrap and does nothing at the last item. It clears
     * autoAdvance before playing.
     */
    override fun playNext(params: BusinessPerfParams?) {
        if (secondaryController.onContinuousPlay(params)) {
            return
        }

        val idx = ctsViewModel.curPlayingVideoPosInList + 1
        if (idx < ctsViewModel.ctsList.size) {
            autoAdvance = false
            ctsViewModel.curPlayingVideoPosInList = idx
            val playerItem = ctsViewModel.ctsList[ctsViewModel.curPlayingVideoPosInList] as PlayListItem
            updateCover(playerItem)
            startPlayItem(playerItem, params)
            onPlayNext(idx)
        }
    }

    /**
     * Does nothing at index 0 or when the previous index is outside the list.
     */
    override fun playPrev(params: BusinessPerfParams?) {
        if (secondaryController.onPlayPrev(params)) {
            return
        }
        val idx = ctsViewModel.curPlayingVideoPosInList - 1
        if (idx >= 0 && ctsViewModel.ctsList.size > idx) {
            autoAdvance = false
            ctsViewModel.curPlayingVideoPosInList = idx
            val playerItem = ctsViewModel.ctsList[ctsViewModel.curPlayingVideoPosInList] as PlayListItem
            updateCover(playerItem)
            startPlayItem(playerItem, params)
            onPlayPrev(idx)
        }
    }

    override fun isRunning() = isVisible

    /**
     * Every params builder goes through here, so the play-all flag is always added to the report
     * data.
     */
    private fun buildReportData() = getReportData().apply {
        isPlayAllContinuous = this@BaseCtsFragment2.playAllContinuous
    }

    override fun inFullPlay(): Boolean {
        return !loadFailed
    }

    /**
     * The secondary controller may consume the result. Otherwise, result 100 with OK reloads after
     * 100 ms at the previous item, and results 1000 to 1002 with OK clear the media cache and
     * reload. The player always receives the result afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (secondaryController.onActResult(requestCode, resultCode, data)) {
            return
        }
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            HandlerThreads.postDelayed(0, {
                pendingReload = true
                loadData()
            }, 100)
        } else {
            when (requestCode) {
                1000, 1001, 1002 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        IMediaCacheManager.Factory.INSTANCE.clear()
                        loadData()
                    }
                }
            }
        }
        player.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Tracking starts before super.onCreate. The arguments are read here, and the player is
     * created here, so nothing may touch player before this runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        PlayerTracker.clickStart(3)
        super.onCreate(savedInstanceState)
        startIndex = BundleUtil.getInteger(arguments, "index", 0)
        fromSpmid = BundleUtil.getString(arguments, "from_spmid")
        fromOutsideFlag = BundleUtil.getBoolean(arguments, "fromoutside", false)
        fromOutside = fromOutsideFlag
        player = CompatiblePlayerWrapper.create(PageEventsPool.CTS_EVENT)
        extraInfoParam.isPlayerNotInTop = true
        liveStatusHelper.bind(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A subclass layout id is used when getLayoutId is overridden away from -1; otherwise the
        // default layout is inflated. The root must be a FrameLayout.
        rootView = inflater.inflate(if (getLayoutId() != -1) getLayoutId() else LayoutRes2.fragment_base_cts2, container, false) as FrameLayout
        coverLayout = rootView.findViewById<UniteTitleCoverLayout>(IdRes2.unite_cover_layout)
        loadingImageView = LoadingImageView.attachTo(rootView)
        return rootView
    }

    /**
     * The player, key delegate, control card helper and live helper live until onDestroy, longer
     * than the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        controlCardHelper.release()
        player.release()
        keyEventDelegate.destroy()
        liveStatusHelper.unBind()
    }

    /**
     * Observers added in onViewCreated and the bus registration from onResume are removed together
     * here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ctsViewModel.playerMenuClickPos.removeObserver(menuClickObserver)
        playerDataRepository.removeFollowChangeObserver(followChangeObserver)
        eventBus.unregister(this)
    }

    /**
     * Both events advance through playNextInList, which wraps around. Event 10050 is ignored in
     * second-play mode or after a manual next or previous cleared autoAdvance.
     */
    override fun onEvent(state: Int, vararg args: Any) {
        when (state) {
            10050 -> {
                if (!secondaryController.isSecondPlayMode()) {
                    if (autoAdvance) {
                        playNextInList()
                        autoAdvance = true
                    }
                }
            }

            10013 -> {
                playNextInList()
                autoAdvance = true
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Keeps page-view tracking in step with show and hide transactions.
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    override fun onPause() {
        super.onPause()
        // The secondary controller is bound only between onResume and onPause.
        secondaryController.unbind()
    }

    override fun onResume() {
        super.onResume()
        eventBus.register(this, PageEventsPool.CTS_EVENT)
        secondaryController.bind(keyEventDelegate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view models come from the activity, so the follow state and the playlist position
        // are shared with anything else using the same activity. loadData at the end starts the
        // first load.
        val playerViewModel = PlayerViewModel.get(activity!!)
        playerDataRepository = playerViewModel.playerDataRepository
        playerDataRepository.observeFollowChange(this, followChangeObserver)
        ctsViewModel = CtsViewModel.get(activity!!)
        ctsViewModel.playerMenuClickPos.observe(this, menuClickObserver)
        adLabelView = view.findViewById<TextView>(IdRes2.tvAdLabel)
        loadData()
    }

    class WeakVideoPreloadProvider(private val fragmentRef: WeakReference<BaseCtsFragment2>) :
        IVideoPreloadProvider {
        override fun getItem(i: Int): ACompatibleParam? {
            // Returns null once the fragment has been collected, so preloading simply stops.
            val fragment = fragmentRef.get() ?: return null
            return fragment.getPreloadItem(i)
        }
    }

    class WeakPreloadNextProvider(private val fragmentRef: WeakReference<BaseCtsFragment2>) :
        IPreloadNextProvider {
        override fun getItem(i: Int): ACompatibleParam? {
            // Same as WeakVideoPreloadProvider, but serves the preload-next interface used in
            // second-play mode.
            val fragment = fragmentRef.get() ?: return null
            return fragment.getPreloadItem(i)
        }
    }

    companion object
}
