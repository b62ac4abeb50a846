/*
 * Wraps one lazily created IPlayerController and exposes it through IVideoPlayer, forwarding most
 * calls and returning a default when no controller exists yet. The controller is built only inside
 * prepareAndPlay, which simplePlay and playWithParams reach; until then nearly every forwarded
 * call does nothing. Playback data comes in as CommonData: applyBusinessType picks the type,
 * fillRepository copies card details into the shared PlayerDataRepository, and an
 * AutoPlayDataSource plus an optional preload strategy are handed to the controller. Normal-player
 * observers are kept in this class, so they outlive controller swaps and are told of each
 * creation, readiness and destruction. The call order is onAttachView first, then a play call, and
 * release last, which tears the controller down asynchronously.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ProjectionEndPageParams
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.auth.AuthorContent
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.model.LiveDecorationMessage
import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.IPlayerErrorListener
import com.galrator.tv.yst.player.base.PlayerFactory
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.event.PlayerV2EventManager
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.viewmodel.PlayerDataRepository
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.transition.IVideoPlayer
import com.galrator.tv.yst.player.utils.postConsumed
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout

import java.lang.ref.WeakReference
import java.util.LinkedList

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy
import tv.danmaku.biliplayerv2.collection.Collections
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IOnInfoObserver
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoPlayEventCenter
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.OnCaptureCallback
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.utils.DanmakuNewFeatureAbTest

class VideoPlayer : IVideoPlayer {

    /**
     * Set only when onAttachView resolves a FragmentActivity; used to tag the window decor view
     * with the controller and to reach the PlayerViewModel. Cleared by release.
     */
    private var activity: FragmentActivity? = null
    /**
     * The view whose id is passed to controller.prepare; while it is null, prepareAndPlay returns
     * without creating or preparing anything.
     */
    private var container: ViewGroup? = null
    /**
     * Bound in onAttachView only when the context resolves to a FragmentActivity; fillRepository
     * reads it, so autoplay-type playback before that binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerDataRepository: PlayerDataRepository

    /**
     * Null until the first prepareAndPlay and again after releasePlayer runs; every delegate
     * checks it, so calls made while it is null are ignored or return a default.
     */
    private var controller: IPlayerController? = null
    private var commonData: CommonData? = null
    /**
     * Holds the type from the latest CommonData; for autoplay cards it stays TYPE_AUTOPLAY while
     * the controller may be given a transferred type.
     */
    private var businessType: BusinessType = BusinessType.TYPE_UGC

    private var fragment: BaseFragment? = null
    /**
     * Consumed by triggerAutoFull on the next ready callback.
     */
    private var autoFullPending = false
    private var requestedProgress: Int? = null
    /**
     * Observers registered with addNormalPlayerObserver; kept across controller instances so each
     * new controller's creation and destruction reach them.
     */
    private val observers = Collections.safeIteratorList(LinkedList<INormalPlayerObserver>())
    private var needsPrepare = true
    /**
     * Remembered so createControllerIfNeeded can apply a value chosen before any controller
     * existed.
     */
    private var autoNext = true
    /**
     * Guards against registering a second ready observer on the same controller while one is still
     * pending; reset when the observer fires and when a new controller is built.
     */
    private var readyObserved = false
    /**
     * Ensures one ContainerStateObserver per controller; reset when a new controller is built.
     */
    private var containerTypeObserved = false

    /**
     * Drops the per-parameter listeners of the current video, then schedules releasePlayer on
     * HandlerThreads queue 0. Returns at once when no controller exists, so nothing is posted in
     * that case.
     */
    private fun clearParamObservers() {
        controller ?: return
        controller?.getDataSource()?.getCurrentPlayVideo()?.paramsList?.forEach {
            it.extraInfoParam?.playerInTopListener?.clearObserver()
            it.extraInfoParam?.externalTitleEvent?.clearObserver()
        }
        // Release runs later on the handler rather than inline, so the controller stays set until
        // the posted block runs.
        HandlerThreads.runOn(0) {
            releasePlayer(this@VideoPlayer)
        }
    }

    private fun notifyPlayerCreate(player: IPlayerController, observer: INormalPlayerObserver) {
        observer.onPlayerCreate(player)
    }

    private fun notifyPlayerDestroy(
        playerController: IPlayerController,
        observer: INormalPlayerObserver
    ) {
        observer.onPlayerDestroy(playerController)
    }

    /**
     * Used for card types that are neither OGV nor UGC, so stale author and purchase data from a
     * previous card is overwritten with empty values.
     */
    private fun resetRepository(repository: PlayerDataRepository) {
        repository.setAuthorInfo(null)
        repository.setHasBought("")
        repository.setSeasonDialogDesc("")
        repository.setTvPrice(0f)
    }

    /**
     * Does nothing when the data, its event bus or the controller is missing; before the first
     * prepareAndPlay the controller is null, so the bus is applied only by the later call inside
     * prepareAndPlay.
     */
    private fun syncEventBus(data: CommonData?) {
        val d = data ?: return
        val eventBus: PlayerEventBus = d.mPlayerEventBus ?: return
        controller?.setPlayerEventBus(eventBus)
    }

    /**
     * Stores the requested position even when it is null, but forwards it to the controller only
     * when non-null and a controller exists.
     */
    private fun updateProgress(progress: Int?) {
        this.requestedProgress = progress
        if (progress != null) {
            controller?.let { it.updateProgress(progress) }
        }
    }

    /**
     * Clears the repository first so fields not set by the chosen branch do not keep values from
     * the previous card. A card type of 4 takes the UGC branch along with UGC and UGC-ad cards.
     */
    private fun fillRepository(card: AutoPlayCard) {
        playerDataRepository.run {
            clear()
            when {
                AutoPlayUtils.isOGV(card.cardType) -> fillOgvInfo(this, card)
                AutoPlayUtils.isUGC(card.cardType) || AutoPlayUtils.isUgcAd(card) || card.cardType == 4 ->
                    fillUgcInfo(this, card)

                else -> resetRepository(this)
            }
        }
    }

    /**
     * Starts from the UGC author data and adds purchase state ("1" when paid, "-1" otherwise), the
     * season dialog text and the TV price.
     */
    private fun fillOgvInfo(repository: PlayerDataRepository, card: AutoPlayCard) {
        fillUgcInfo(repository, card)
        repository.setHasBought(if (AutoPlayUtils.isPaid(card)) "1" else "-1")
        repository.setSeasonDialogDesc(AutoPlayUtils.getDialogDesc(card))
        repository.setTvPrice(AutoPlayUtils.getPriceFloat(card))
    }

    /**
     * Sets the author info to null when the card has no uploader; otherwise the archive count
     * falls back to 0 when missing and the other numeric and flag fields are fixed at 0 or false.
     */
    private fun fillUgcInfo(repository: PlayerDataRepository, card: AutoPlayCard) {
        val uploader = card.uploader
        repository.setAuthorInfo(if (uploader != null) {
            AuthorContent(
                uploader.upMid,
                uploader.upName,
                uploader.upFace,
                card.uploader?.archiveCount ?: 0L,
                0L,
                uploader.hasFollow,
                0,
                false,
                false
            )
        } else {
            null
        })
    }

    /**
     * Builds the controller if needed, registers a one-shot ready observer, prepares playback into
     * the attached container and, when the params carry a data source, starts preloading. Returns
     * silently when no container has been attached.
     */
    private fun prepareAndPlay(
        playerParams: PlayerParamsV2,
        episode: Int,
        itemIndex: Int,
        data: CommonData?,
    ) {
        val target = container ?: return
        createControllerIfNeeded()
        // Runs after controller creation so the event bus reaches a controller that did not exist
        // yet when simplePlay made its own call.
        syncEventBus(data)
        if (!readyObserved) {
            readyObserved = true
            controller!!.observePlayerReady(object : IPlayerController.OnPlayerReadyObserver {
                override fun onReady() {
                    // The controller drops its ready observers after notifying them once.
                    readyObserved = false
                    val c = controller ?: return
                    // Ready order: normal observers first, then the container-type observer, then
                    // any pending auto-full request, and finally the danmaku mask is hidden.
                    observers.forEach { it.onReady(c) }
                    observeControllerType(c)
                    triggerAutoFull()
                    c.setDanmakuMaskVisible(false)
                }
            })
        }
        // Set before prepare so the controller reads the current danmaku feature flag for this
        // session.
        playerParams.config.danmakuInteractNewFeatureEnable =
            DanmakuNewFeatureAbTest.enableNewFeature()
        controller!!.prepare(
            playerParams, target.id, activity, episode, itemIndex,
            true, fragment, data?.hideBottomProgress ?: false, data?.simpleMode ?: false
        )
        // Written here after each prepare.
        needsPrepare = false

        // The strategy is stored on the data source only for CommonPlayerDataSource instances, but
        // preloading starts for any data source that gets a strategy.
        playerParams.playerDataSource?.let { dataSource ->
            createPreloadStrategy(dataSource, data)?.let {
                if (dataSource is CommonPlayerDataSource) {
                    dataSource.preloadStrategy = it
                }
                IMediaCacheManager.Factory.INSTANCE.preload(it)
            }
        }
    }

    /**
     * Builds the controller once and reuses it until releasePlayer clears it. Observers get
     * onPlayerCreate before the field is assigned, and the decor view is tagged with a weak
     * reference to the new controller.
     */
    private fun createControllerIfNeeded() {
        if (controller != null) {
            return
        }
        val fac = PlayerFactory.createNormalPlayer(businessType)
        observers.forEach { notifyPlayerCreate(fac, it) }
        activity?.window?.decorView?.setTag(
            R.id.tag_player,
            WeakReference<IPlayerController?>(fac)
        )
        controller = fac
        // A fresh controller has no ready or container-type observer yet, so both guards start
        // over.
        readyObserved = false
        containerTypeObserved = false
        setAutoNext(autoNext)
    }

    /**
     * Picks a preload strategy from CommonData; with null CommonData the provider is null, the
     * flag is false and the result is null. Example: provider present and default flag false gives
     * TvPreloadStrategy2; provider present and flag true gives PreloadStrategyImpl; no provider,
     * flag true and TYPE_PGC gives TvPreloadStrategy; no provider and TYPE_PROJECTION_LIVE gives
     * null.
     */
    private fun createPreloadStrategy(
        data: PlayerDataSource,
        commonData: CommonData?
    ): IMediaPreloadStrategy? {
        val provider: IVideoPreloadProvider? = commonData?.mVideoPreloadProvider
        val type: BusinessType = commonData?.mType ?: BusinessType.TYPE_UGC
        val default: Boolean = commonData?.mEnableDefaultPreloadStrategy ?: false

        BLog.i(
            "VideoPlayer", "provider: " + provider
                    + ", type:" + type
                    + ", enableDefault:" + default
        )
        when {
            provider != null && !default -> {
                return TvPreloadStrategy2(provider)
            }

            provider != null -> {
                return PreloadStrategyImpl(provider, data)
            }

            default && (type == BusinessType.TYPE_UGC
                    || type == BusinessType.TYPE_PGC
                    || type == BusinessType.TYPE_AUTOPLAY
                    || type == BusinessType.TYPE_PROJECTION_PGC
                    || type == BusinessType.TYPE_PROJECTION_UGC
                    || type == BusinessType.TYPE_PROJECTION_PUGV
                    )
                -> {
                return TvPreloadStrategy(data)
            }
        }
        return null
    }

    /**
     * Clears the flag before posting, so one pending request triggers at most one setAutoFullPlay;
     * the controller is read when the posted block runs.
     */
    private fun triggerAutoFull() {
        if (autoFullPending) {
            autoFullPending = false
            HandlerThreads.post(0) { controller?.setAutoFullPlay() }
        }
    }

    /**
     * Changes the autoPlay field of the existing report data in place and writes the same object
     * back; no-op without a controller or report data.
     */
    fun updateReportAutoPlay(autoPlay: String?) {
        BLog.i("VideoPlayer", "setAutoPlay:$autoPlay")
        val controller1 = controller
        val ds = controller1?.getDataSource()
        val reportData =
            if (ds != null) ds.reportData
            else null

        if (reportData != null) {
            reportData.autoPlay = autoPlay
        }
        ds?.reportData = reportData
    }

    /**
     * Replaces the report data with a new object whose fromSpmid is the given value and whose
     * other listed fields are copied. Track ids are copied only when the current spmid equals the
     * detail-page value; fields not listed keep a new ReportData's values.
     */
    fun updateReportSpmid(spmid: String?) {
        val controller1 = controller
        val dataSource = controller1?.getDataSource()
        if (dataSource != null) {
            val reportData =
                dataSource.reportData
            if (reportData != null) {
                val res = CommonData.ReportData().apply {
                    fromSpmid = spmid
                    from = reportData.from
                    this.spmid = reportData.spmid
                    playMode = reportData.playMode
                    autoPlay = reportData.autoPlay
                    hasSearchCopyright = reportData.hasSearchCopyright
                    isPlayAllContinuous = reportData.isPlayAllContinuous
                    if (reportData.spmid == "ott-platform.ott-detail.0.0") {
                        trackId = reportData.trackId
                        launchTrackId = reportData.launchTrackId
                        internalTrackIdForRecommend = reportData.internalTrackIdForRecommend
                    }
                }
                dataSource.reportData = res
            }
        }
    }

    /**
     * Replaces the report data with a copy whose launchTrackId is the given value, except when the
     * current spmid is the detail-page value, where the old launchTrackId is kept. Fields not
     * listed keep a new ReportData's values.
     */
    fun updateReportLaunchTrack(launchTrackId: String?) {
        val controller1 = controller
        val ds = controller1?.getDataSource()
        if (ds != null) {
            val reportData =
                ds.reportData
            if (reportData != null) {
                val res = CommonData.ReportData().apply {
                    fromSpmid = reportData.fromSpmid
                    from = reportData.from
                    spmid = reportData.spmid
                    playMode = reportData.playMode
                    autoPlay = reportData.autoPlay
                    isPlayAllContinuous = reportData.isPlayAllContinuous
                    if (reportData.spmid == "ott-platform.ott-detail.0.0") {
                        this.launchTrackId = reportData.launchTrackId
                    } else {
                        this.launchTrackId = launchTrackId
                    }
                    compilationsType = reportData.compilationsType
                    compilationsId = reportData.compilationsId
                }

                ds.reportData = res
            }
        }
    }

    /**
     * Replays state to a late observer: onPlayerCreate when a controller exists and onReady when
     * it is already ready. These replays run even if the observer is already listed, but it is
     * added only once.
     */
    override fun addNormalPlayerObserver(observer: INormalPlayerObserver) {
        controller?.let { observer.onPlayerCreate(it) }
        controller?.let { controller ->
            if (controller.isReady()) {
                observer.onReady(controller)
            }
        }
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    /**
     * 0 when no controller exists.
     */
    override val progress: Int get() {
        return controller?.getCurrentPosition() ?: 0
    }

    /**
     * Besides hiding danmaku on the controller, posts false to the shared danmakuShown value so
     * other views follow the change; the post happens even without a controller.
     */
    override fun hideDanmaku() {
        BLog.i("VideoPlayer", "hideDanmaku=" + controller)
        controller?.hideDanmaku()
        activity?.let {
            PlayerViewModel.get(it).danmakuShown.postConsumed(false)
        }
    }

    /**
     * Updates when the type changes, and always for TYPE_AUTOPLAY so each autoplay card can set
     * its own transferred type. Example: with TYPE_AUTOPLAY and a card, the field becomes
     * TYPE_AUTOPLAY while the controller gets the type derived from the card; the card must be an
     * AutoPlayCard because the cast is unchecked.
     */
    fun applyBusinessType(data: CommonData) {
        if (businessType != data.mType || businessType == BusinessType.TYPE_AUTOPLAY) {
            businessType = data.mType
            var type: BusinessType = data.mType
            if (data.mType == BusinessType.TYPE_AUTOPLAY
                && data.mPlayCard != null
            ) {
                val autoPlayCard =
                    data.mPlayCard as AutoPlayCard
                type = AutoPlayUtils.transferBussinessType(autoPlayCard)
            }
            controller?.let { c -> c.changeBusinessType(type) }
        }
    }

    /**
     * False when no controller exists, since the container type is then null.
     */
    override val isFullScreen: Boolean get() {
        val ct = containerType()
        return ct == ControlContainerType.LANDSCAPE_FULLSCREEN
                || ct == ControlContainerType.URL_AD_FULLSCREEN
    }

    /**
     * The container is stored even when the context does not resolve to a FragmentActivity; in
     * that case the activity and repository stay unset.
     */
    override fun onAttachView(
        container: ViewGroup
    ) {
        this.container = container
        val context = container.context
        val wrapperActivity = TvUtils.getWrapperActivity(context)
        if (wrapperActivity !is FragmentActivity) {
            return
        }
        activity = wrapperActivity
        playerDataRepository = PlayerViewModel.get(wrapperActivity).playerDataRepository
    }

    /**
     * A null position becomes 0, so the episode starts from the beginning unless a position is
     * given; the first argument to play is fixed at 0.
     */
    override fun playEpisode(
        episode: Int,
        playNow: Int?
    ) {
        updateProgress(playNow ?: 0)
        controller?.play(0, episode)
    }

    /**
     * Stops current playback before asking the controller to advance.
     */
    override fun playNext(replay: Boolean) {
        stop()
        controller?.playNext(replay)
    }

    override fun playPrev(loop: Boolean) {
        stop()
        controller?.playPrev(loop)
    }

    /**
     * Nulls the references at once, while the controller itself is released later by the posted
     * releasePlayer.
     */
    override fun release() {
        clearParamObservers()
        activity = null
        container = null
        fragment = null
    }

    /**
     * Stored even without a controller, so createControllerIfNeeded can apply it later.
     */
    override fun setAutoNext(autoNext: Boolean) {
        this.autoNext = autoNext
        controller?.setAutoNext(autoNext)
    }

    /**
     * Mirrors hideDanmaku, posting true to the shared danmakuShown value.
     */
    override fun showDanmaku() {
        BLog.i("VideoPlayer", "showDanmaku=" + controller)
        controller?.showDanmaku()
        activity?.let {
            PlayerViewModel.get(it).danmakuShown.postConsumed(true)
        }
    }

    /**
     * Plays an arbitrary data source at episode 0, item 0. The event bus sync here reaches only an
     * already existing controller; prepareAndPlay repeats it after creation.
     */
    override fun simplePlay(
        source: PlayerDataSource,
        data: CommonData?,
        playerParamsV2: PlayerParamsV2
    ) {
        data?.let(::applyBusinessType)
        updateProgress(data?.progress)
        syncEventBus(data)
        playerParamsV2.playerDataSource = source
        prepareAndPlay(playerParamsV2, 0, 0, data)
    }

    /**
     * With no controller, the callback is answered at once with a null image and 0.
     */
    override fun takeCapture(callback: OnCaptureCallback) {
        controller?.takeCapture(callback) ?: callback.onCapture(null, 0)
    }

    /**
     * Switches the existing controller to new data without preparing again: stop, set type, build
     * the data source, then set progress, notify and play the requested item. It does not create a
     * controller, so with none the data source is built and preloaded but not attached; types
     * outside the list throw IllegalArgumentException.
     */
    override fun updateDataSource(data: CommonData) {
        // Tags the decor view with the current controller, which may be a weak reference to null
        // when none exists.
        activity?.window?.decorView?.setTag(R.id.tag_player, WeakReference(controller))
        stop()
        commonData = data
        applyBusinessType(data)
        BLog.i("VideoPlayer", "updateDataSource -> data:$data")

        val card = data.mPlayCard as? AutoPlayCard
        // Only used by the trace log below; getOrNull keeps an out-of-range itemIndex from
        // throwing.
        val targetCid = card?.autoPlay?.cidList?.getOrNull(data.itemIndex)
        BLog.d(
            "OgvPlayItemTrace",
            "player.updateDataSource cardId=${card?.cardId}, cardIdentity=${
                card?.let(
                    System::identityHashCode
                )
            }, listSize=${card?.autoPlay?.cidList?.size}, itemIndex=${data.itemIndex}, progress=${data.progress}, requestedCid=${targetCid?.playurlArgs?.cid}, requestedEpid=${targetCid?.videoId}"
        )
        syncEventBus(data)
        when (businessType) {
            BusinessType.TYPE_AUTOPLAY,
            BusinessType.TYPE_PROJECTION_UGC,
            BusinessType.TYPE_PROJECTION_PGC,
            BusinessType.TYPE_PROJECTION_PUGV,
            BusinessType.TYPE_PROJECTION_LIVE,
            BusinessType.TYPE_PROJECTION_LIST,
            BusinessType.TYPE_PROJECTION_GOODS
            -> {
                // The play card must be an AutoPlayCard for these types, as the cast is unchecked.
                fillRepository(data.mPlayCard as AutoPlayCard)
                val ds = AutoPlayDataSource(businessType)
                ds.reportData = data.reportData
                ds.applyCommonData(data)
                // The data source is set before progress and notification so the following play
                // call uses the new list.
                controller?.let { c -> c.setDataSource(ds) }
                updateProgress(data.progress)
                ds.notifyDataSetChanged(true)
                controller?.play(0, data.itemIndex)
                createPreloadStrategy(ds, data)?.let {
                    ds.preloadStrategy = it
                    IMediaCacheManager.Factory.INSTANCE.preload(it)
                }
            }

            else -> throw IllegalArgumentException("invalid business type: $businessType")
        }
    }

    /**
     * Swaps in a caller-built data source on the existing controller and plays item 0; unlike
     * updateDataSource it does not stop first, and it creates no controller.
     */
    override fun updateSimplePlay(source: CommonPlayerDataSource, data: CommonData?) {
        data?.let(::applyBusinessType)
        controller?.setDataSource(source)
        updateProgress(data?.progress)
        source.notifyDataSetChanged(true)
        controller?.play(0, 0)
    }

    /**
     * First-play path: builds an AutoPlayDataSource for the listed types and hands it to
     * prepareAndPlay, which creates the controller if needed. Other types are ignored silently,
     * though commonData and the business type are still updated.
     */
    fun playWithParams(data: CommonData, episode: Int, itemIndex: Int, playerParams: PlayerParamsV2) {
        commonData = data
        applyBusinessType(data)
        BLog.i("VideoPlayer", "play -> data:$data，itemIndex:$itemIndex")
        when (businessType) {
            BusinessType.TYPE_AUTOPLAY,
            BusinessType.TYPE_PROJECTION_UGC,
            BusinessType.TYPE_PROJECTION_PGC,
            BusinessType.TYPE_PROJECTION_PUGV,
            BusinessType.TYPE_PROJECTION_LIVE,
            BusinessType.TYPE_PROJECTION_LIST,
            BusinessType.TYPE_PROJECTION_GOODS
            -> {
                fillRepository(data.mPlayCard as AutoPlayCard)
                val ds = AutoPlayDataSource(businessType)
                ds.reportData = data.reportData
                ds.applyCommonData(data)

                playerParams.playerDataSource = ds
                prepareAndPlay(playerParams, episode, itemIndex, data)
            }

            else -> { }
        }
    }

    /**
     * 0 when no controller exists.
     */
    override fun getProgress(type: FragmentType): Int {
        return controller?.getCurrentPosition(type) ?: 0
    }

    /**
     * Same as the Boolean overload: stop first, then forward the nullable value.
     */
    override fun playNext(
        replay: Int?
    ) {
        stop()
        controller?.playNext(replay)
    }

    override fun playPrev(loop: Int?) {
        stop()
        controller?.playPrev(loop)
    }

    private fun containerType(): ControlContainerType? {
        return controller?.getContainerType()
    }

    /**
     * Registered by observeControllerType; its callback currently ignores every container change.
     */
    class ContainerStateObserver internal constructor() : ControlContainerObserver {
        override fun onControlContainerChanged(state: ControlContainerType, screenType: ScreenModeType) { }
    }

    private fun observeControllerType(controller: IPlayerController) {
        // One instance is registered per controller, on its first ready report.
        if (containerTypeObserved) return
        containerTypeObserved = true
        controller.observeControllerTypeChanged(ContainerStateObserver())
    }

    fun resetLongPlayTime() {
        controller?.resetLongPlayTime()
    }

    /**
     * Writes through the current playable params; does nothing when there is no controller or no
     * params.
     */
    fun setCardStyle(value: Int) {
        currentPlayableParams?.cardStyle = value
    }

    /**
     * Passed to controller.prepare on the next prepareAndPlay; an already prepared controller is
     * not updated.
     */
    fun setFragment(fragment: BaseFragment?) {
        this.fragment = fragment
    }

    fun setSectionId(value: String?) {
        currentPlayableParams?.sectionId = value
    }

    override fun addLivePayGuideCallBack(livePayGuideCallback: UniteTitleCoverLayout.LivePayGuideCallback?): UniteTitleCoverLayout.IVipPayGuideService? {
        return controller?.addLivePayGuideCallBack(livePayGuideCallback)
    }

    /**
     * Forwarded only to an existing controller; unlike normal-player observers, these are not kept
     * for controllers created later.
     */
    override fun addObservePlayerReady(observer: IPlayerController.OnPlayerReadyObserver) {
        controller?.observePlayerReady(observer)
    }

    override fun addOnInfoObserver(observer: IOnInfoObserver) {
        controller?.addOnInfoObserver(observer)
    }

    override fun addPlayStateObserver(ob: PlayerStateObserver) {
        controller?.observePlayerState(ob)
    }

    override fun addPlayerErrorListener(listener: IPlayerErrorListener) {
        controller?.addPlayerErrorListener(listener)
    }

    override fun addProgressObserver(observer: IProgressObserver) {
        controller?.addProgressObserver(observer)
    }

    override fun addSeekOb(listener: (Int) -> Unit) {
        controller?.addSeekOb(listener)
    }

    override fun changeQuality(qn: Int, closeAutoQuality: Boolean) {
        controller?.changeQuality(qn, closeAutoQuality)
    }

    override fun danmakuIsShown(): Boolean {
        return controller?.danmakuIsShown() ?: false
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return controller?.dispatchKeyEvent(event) ?: false
    }

    override fun enableSeek(enable: Boolean) {
        controller?.enableSeek(enable)
    }

    override fun focusInEp() {
        controller?.focusInEp()
    }

    /**
     * Index of the current video, or 0 without a controller.
     */
    override val currEpisode: Int get() {
        return controller?.getCurrentVideo()?.currentIndex ?: 0
    }

    override val currentPlayableParams: TvPlayableParams? get() {
        return controller?.getCurrentPlayableParams()
    }

    override val duration: Int get() {
        return controller?.getDuration() ?: 0
    }

    override val feedSession: String? get() {
        return controller?.getFeedSession()
    }

    override val mediaResource: MediaResource? get() {
        return controller?.getMediaResource()
    }

    /**
     * Comes from the latest CommonData given to updateDataSource or playWithParams, not from the
     * controller.
     */
    override val playCardData: AbstractPlayCard? get() {
        return commonData?.mPlayCard
    }

    override val playerContainer: IPlayerContainer? get() {
        return controller?.getPlayerContainer()
    }

    override val playerContext: Context? get() {
        return controller?.getPlayerContext()
    }

    override val playerDataSource: PlayerDataSource? get() {
        return controller?.getPlayerDataSource()
    }

    override val playerEventBus: PlayerEventBus? get() {
        return controller?.getPlayerEventBus()
    }

    /**
     * -1 is returned when no controller exists.
     */
    override val playerState: Int get() {
        return controller?.getPlayerState() ?: -1
    }

    /**
     * 1.0 is the fallback when no controller exists.
     */
    override val speed: Float get() {
        return controller?.getSpeed() ?: 1.0f
    }

    override val videoPlayEventCenter: IVideoPlayEventCenter? get() {
        return controller?.getVideoPlayEventCenter()
    }

    override fun handleLiveDecoration(message: LiveDecorationMessage) {
        controller?.handleLiveDecoration(message)
    }

    override fun handleLiveEndPage(show: Boolean, playCard: AutoPlayCard?) {
        controller?.handleLiveEndPage(show, playCard)
    }

    override fun hasNext(): Boolean {
        return controller?.hasNext() ?: false
    }

    override fun hasPasterAd(): Boolean {
        return controller?.hasPasterAd() ?: false
    }

    override fun hasPrev(): Boolean {
        return controller?.hasPrev() ?: false
    }

    override fun hideAndCancelAuditionWidget() {
        controller?.hideAndCancelAuditionWidget()
    }

    override fun hidePreviewTipWidget() {
        controller?.hidePreviewTipWidget()
    }

    override fun hideProgressBar() {
        controller?.hideProgressBar()
    }

    override fun hideUniteControlWidget(milliSec: Long) {
        controller?.hideUniteControlWidget(milliSec)
    }

    override fun isChronosInteractShowing(): Boolean {
        return controller?.isChronosInteractShowing() ?: false
    }

    override fun isControllerShowing(): Boolean {
        return controller?.isControllerVisible() ?: false
    }

    override fun isDynamicInteractShowing(): Boolean {
        return controller?.isDynamicInteractShowing() ?: false
    }

    override val isHalfScreen: Boolean get() {
        // Compares the enum by identity; false when no controller exists.
        return containerType() === ControlContainerType.HALF_SCREEN
    }

    override val isReady: Boolean get() {
        return controller?.isReady() ?: false
    }

    override fun isTripleShowing(index: Int?): Boolean? {
        return controller?.isTripleShowing(index)
    }

    fun disableLongPlayMsg(disable: Boolean) {
        controller?.disableLongPlayMsg(disable)
    }

    override fun observeDanmakuVisibleChange(observer: DanmakuVisibleObserver) {
        controller?.observeDanmakuVisibleChange(observer)
    }

    override fun observeFullControllerVisibleChanged(observer: FullControlVisibleObserver) {
        controller?.observeFullControllerVisibleChanged(observer)
    }

    override fun observeRenderStart(ob: IRenderStartObserver) {
        controller?.observeRenderStart(ob)
    }

    override fun onBackPressed(): Boolean {
        return controller?.onBackPressed() ?: false
    }

    override fun onShowEndPageVisibleChange(
        visible: Boolean,
        flag: Int,
        params: ProjectionEndPageParams?,
        onlyData: Boolean
    ) {
        controller?.onShowEndPageVisibleChange(visible, flag, params, onlyData)
    }

    override fun pause() {
        controller?.pause()
    }

    /**
     * Always starts at episode 0 with the item index taken from the data.
     */
    override fun play(data: CommonData, playerParamsV2: PlayerParamsV2) {
        playWithParams(data, 0, data.itemIndex, playerParamsV2)
    }

    fun hideLongPlayWidget(
        keyEvent: KeyEvent?
    ) {
        controller?.hideLongTimePlayWidget(keyEvent)
    }

    override fun refreshPlayList(card: AutoPlayCard?) {
        controller?.refreshPlayList(card)
    }

    override fun refreshScore(card: AutoPlayCard?) {
        controller?.refreshScore(card)
    }

    override fun refreshTopMenu() {
        controller?.refreshTopMenu()
    }

    override fun registerBufferingState(observer: BufferingObserver) {
        controller?.registerBufferingState(observer)
    }

    override fun registerPlayerStateObserver(observer: PlayerStateObserver) {
        // Same controller call as addPlayStateObserver.
        controller?.observePlayerState(observer)
    }

    override fun releaseNativePlayer() {
        controller?.releaseNativePlayer()
    }

    /**
     * Only removes from the local list; the observer gets no destroy callback.
     */
    override fun removeNormalPlayerObserver(observer: INormalPlayerObserver) {
        observers.remove(observer)
    }

    override fun removeOnInfoObserver(observer: IOnInfoObserver) {
        controller?.removeOnInfoObserver(observer)
    }

    override fun removePlayStateObserver(observer: PlayerStateObserver) {
        controller?.removePlayerStateObserver(observer)
    }

    override fun removePlayerErrorListener(listener: IPlayerErrorListener) {
        controller?.removePlayerErrorListener(listener)
    }

    override fun removeProgressObserver(observer: IProgressObserver) {
        controller?.removeProgressObserver(observer)
    }

    override fun removeRenderStartObserver(observer: IRenderStartObserver) {
        controller?.removeRenderStartObserver(observer)
    }

    override fun removeUserSeekEventListener() {
        controller?.removeUserSeekEventListener()
    }

    override fun replay(isAutoNext: Boolean) {
        controller?.replay(isAutoNext)
    }

    override fun resume() {
        controller?.resume()
    }

    /**
     * Sent through the global event manager, so it runs even when this instance has no controller.
     */
    fun dispatchHideMediaControllers() {
        PlayerV2EventManager.dispatchEventV2("BasePlayerEventHideMediaControllers", 0)
    }

    override fun seekTo(msc: Int) {
        controller?.seekTo(msc)
    }

    override fun sendFakeDanmaku(
        damaku: String,
        playTime: Int,
        speed: Int,
        color: Int,
        danmakuId: String,
        action: String
    ) {
        controller?.sendFakeDanmaku(damaku, playTime, speed, color, danmakuId, action)
    }

    override fun setOnPlayListSelectListener(listener: IVideosPlayDirectorService.PlayListSelectListener) {
        controller?.setOnPlayListSelectListener(listener)
    }

    override fun setPlayerEventBus(eventBus: PlayerEventBus) {
        controller?.setPlayerEventBus(eventBus)
    }

    override fun setSpeed(speed: Float, isSwitchToRealMax: Boolean) {
        controller?.setSpeed(speed, isSwitchToRealMax)
    }

    override fun shouldShowEndPage(show: Boolean, fromCompletion: Boolean, reason: String?) {
        controller?.shouldShowEndPage(show, fromCompletion, reason)
    }

    override fun show4kWidget(
        position: Int
    ) {
        controller?.show4kWidget(position)
    }

    override fun showAdQr(ext: AdExt?) {
        controller?.showAdQr(ext)
    }

    override fun showBuyPreviewVideoSuccess() {
        controller?.showBuyPreviewVideoSuccess()
    }

    override fun showLiveMsg(msg: String) {
        controller?.showLiveMsg(msg)
    }

    override fun showTripleConnect(tripleConnectData: TripleConnectData) {
        controller?.showTripleConnect(tripleConnectData)
    }

    override fun splashSwitchInline() {
        controller?.splashSwitchInline()
    }

    override fun stop() {
        controller?.stop()
    }

    override fun switchCurrentQuality(qn: Int) {
        controller?.switchCurrentQuality(qn)
    }

    /**
     * Like dispatchHideMediaControllers, a global event that does not depend on the controller.
     */
    override fun switchPage() {
        PlayerV2EventManager.dispatchEventV2("BasePlayerEventSwitchPage", 0)
    }

    override fun switchRealQualityByUser(qn: Int) {
        controller?.switchRealQualityByUser(qn)
    }

    override fun syncQuickBtn(sync: Boolean) {
        controller?.syncQuickBtn(sync)
    }

    fun hideTripleConnect() {
        controller?.hideTripleConnect()
    }

    fun hideMediaControllers() {
        controller?.hideMediaControllers();
    }

    override fun unregisterBufferingState(observer: BufferingObserver) {
        controller?.unregisterBufferingState(observer)
    }

    override fun unregisterPlayerStateObserver(observer: PlayerStateObserver) {
        // Same controller call as removePlayStateObserver.
        controller?.removePlayerStateObserver(observer)
    }

    fun isBlockScreenListenShowing(): Boolean? {
        return controller?.isBlockScreenListenShowing()
    }

    fun isLongTimePlayWidgetShowing(): Boolean? {
        return controller?.isLongTimePlayWidgetShowing()
    }

    companion object {
        /**
         * Runs on the handler posted by clearParamObservers. Releases the controller, tells each
         * observer it was destroyed, clears the decor-view tag when the activity is still set, and
         * nulls the field so the next prepareAndPlay builds a new controller; returns early if the
         * controller is already gone.
         */
        private fun releasePlayer(r: VideoPlayer) {
            val c = r.controller ?: return
            c.release()
            r.observers.forEach { r.notifyPlayerDestroy(c, it) }
            r.activity?.window?.decorView?.setTag(R.id.tag_player, null)
            r.controller = null
        }
    }

    fun onActivityResultForward(req: Int, result: Int, intent: Intent?) {
        controller?.onActivityResultBeta(req, result, intent)
    }
}
