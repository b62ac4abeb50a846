/*
 * Adapts an IPlayerContainer to the IPlayerController interface for TV playback. A subclass
 * supplies the host activity and lifecycle owner and calls prepare, handlePlayerCreate2,
 * createPlayerView, handleViewCreated and the fragment start, resume, pause, stop and destroy
 * hooks in turn. prepare stores the parameters and control-container layouts, handlePlayerCreate2
 * builds the container, and handleViewCreated binds the player services and sets the ready flag
 * that many public calls check. A play request made before ready is kept as pending indices and
 * replayed on start. Listeners on the container react to resolve failures, the first rendered
 * frame, item changes and player state changes by binding item services, reporting timings and
 * requesting guide data.
 */
package com.galrator.tv.yst.video.controller

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.AutoPlayController2
import app.core.HaierVoiceReceiverManager
import app.core.JimiVoiceReceiverManager
import app.core.OgvSkipService
import app.core.PlaceHolderService
import bl.PlayerRetryService
import app.core.ProjectionEndPageService
import app.core.SeiDataService
import app.core.ThumbnailPreviewFeature
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.player.QualityFor1080Save
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.ItemWillChangeListener
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.quality.PlayerQualityService
import com.galrator.tv.yst.player.service.LiveTimeShiftService
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.error.PlayErrorHandler
import com.galrator.tv.yst.video.mask.WaterMarkService
import com.galrator.tv.yst.video.online.PlayerOnlineService
import com.galrator.tv.yst.video.other.InteractionObserver
import com.galrator.tv.yst.video.service.BottomFlyService
import com.galrator.tv.yst.video.service.BottomProgressService
import com.galrator.tv.yst.video.service.CloudsLiveHeartsService
import com.galrator.tv.yst.video.service.LivePayGuideService
import com.galrator.tv.yst.video.service.NetworkSwitchAlertService
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.PeopleSumService
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.service.PreviewTipService
import com.galrator.tv.yst.video.service.RecOgvV2Service
import com.galrator.tv.yst.video.service.TopPeopleSumService
import com.galrator.tv.yst.video.service.vip.VipLiveTryAndSeeService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.endPage.EndPageController
import com.galrator.tv.yst.video.unite.serial.SerialEpisodeService
import com.galrator.tv.yst.video.widget.longtimeplay.LongTimeService
import com.galrator.tv.yst.video.widget.tripleConnect.TripleConnectService2
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.BusinessServiceLauncher
import tv.danmaku.biliplayerv2.ControlContainerConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import app.core.VideoToastHelper
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.media.resource.PlayerCodecConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.model.LiveDecorationMessage
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.util.IProjectionEndPageTypeHelper
import com.galrator.tv.yst.util.PlayerTracker
import com.galrator.tv.yst.video.service.pauseAd.fetcher.PauseAdRecord
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoResolveListener
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.Task
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.SystemClock
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.ContentType2
import app.core.ModuleService
import app.core.PlaybackStats
import app.core.PlayerParamsResolver
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.feature.report.broadcasts.LauncherManager
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.search.SearchSaveData
import com.galrator.tv.yst.search.SearchStoreManager
import com.galrator.tv.yst.search.VideoConsumptions
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.service.YstMediaService
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import app.core.LiveRoomService
import com.galrator.tv.yst.video.unite.live.LiveDecorationService
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.Client
import app.core.GuideParamMapper
import app.core.PlayerLayouts
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.ui.BaseFragment
import com.galrator.tv.yst.api.interactiondb.InteractionDolbyService
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.util.safeToLong
import com.galrator.tv.yst.video.IVideoActivityParams
import java.util.HashMap
import tv.danmaku.biliplayerv2.service.render.IVideoRenderLayer
import tv.danmaku.biliplayerv2.utils.DpUtils
import app.core.LiveDataConverter
import app.core.MediaHistoryStorageAdapter
import app.core.PlaybackRouter
import app.core.PlayerShareHost
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.video.unite.DynamicLiveShareObserver
import com.galrator.tv.yst.video.unite.DynamicShareObserver
import com.galrator.tv.yst.video.unite.ShareViewModel
import android.view.KeyEvent
import app.core.MediaResolveTaskProvider
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.decoupling.AdPlayerControlWidget
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IOnInfoObserver
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import android.os.Bundle
import tv.danmaku.biliplayerv2.service.IVideoPlayEventCenter
import app.core.EndPageController as CoreEndPageController
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.ServiceDescriptor
import android.view.View
import androidx.core.content.ContextCompat
import app.core.PlayerMediaControl
import app.core.VoiceControl
import com.alibaba.fastjson.JSON
import com.obbetia.angel.voice.api.VoiceScenesClient
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.dm.model.DmLiveElemData
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.support.thirdparty.CollectListener
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import kotlin.math.abs
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.IDanmakuProxyService
import tv.danmaku.biliplayerv2.service.IPlayerReleaseObserver
import tv.danmaku.biliplayerv2.service.chronos.DanmakuLotteryParam
import tv.danmaku.biliplayerv2.service.interact.helper.EmojiCache
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.service.PlayerMenuService
import org.jetbrains.annotations.NotNull
import android.util.Log
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import kotlin.collections.eachCount
import kotlin.collections.toSortedMap
import tv.danmaku.biliplayerv2.service.BufferingObserver
import app.core.StringResourceIds
import app.core.Vip4kWidget
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.player.quality.getQualityByIndex
import tv.danmaku.biliplayerv2.DisplayOrientation
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.utils.DanmakuSendHelper
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.core.AutoPlayController
import app.core.DemandLiveCommerceService
import app.core.ServiceCatalog
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.video.widget.tripleConnect.TripleConnectService
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.OnCaptureCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.core.BlockScreenListenLayer
import com.bilibili.lib.media.resource.MediaResource
import com.galrator.tv.yst.api.ProjectionEndPageParams
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import com.galrator.tv.yst.player.base.IPlayerErrorListener
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import tv.danmaku.biliplayerv2.service.IPlayerPerformanceListener
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.PlayerDataSource
/**
 * Besides the controller interface it receives live room broadcasts through liveRoomReceiver,
 * media actions through mediaBroadcast, and region ids for LogParamsViewModel. The regionId and
 * launchTrackId properties are stored in cachedKey and lastTitle. Subclasses only supply
 * getHostActivity and getLifecycleOwner, and many flows below stop when either returns null.
 */
abstract class AbsNormalPlayer : IPlayerController, LiveRoomClientReceiver.IReceiver, YstMediaBroadcast.MediaActionListener, LogParamsViewModel.IRegionIdOwner {

    /**
     * These static accessors give code outside the class access to private state of a given
     * player. Each one only forwards to the named member or service of that owner and adds no
     * logic of its own.
     */
    companion object {
        private const val TAG = "AbsNormalPlayer"

        /**
         * Forwards a fetched live detail to the top people-sum and bottom-fly services through
         * onLivePlayItem; a service that is not bound at that moment simply misses the detail.
         */
        fun handleLiveDetail(owner: AbsNormalPlayer, title: String?, detail: NormalLiveDetail) = owner.onLivePlayItem(title, detail)

        /**
         * Does nothing when the top people-sum service is not bound, which is the case for
         * non-live items after releaseLiveResources runs.
         */
        fun setServiceTitle(owner: AbsNormalPlayer, title: String?) = owner.topPeopleSumClient.service?.handleRoomText(title)

        fun getPlayerError(owner: AbsNormalPlayer): PlayErrorHandler? = owner.errorHandler

        fun getPlayState(owner: AbsNormalPlayer): Int = owner.playState

        fun getPlayerContainer2(owner: AbsNormalPlayer): IPlayerContainer? = owner.playerContainer

        fun getUniteServiceClient(owner: AbsNormalPlayer): PlayerServiceManager.Client<DecouplingPlayerControl> = owner.decouplingClient

        fun getVideoPrepareListener(owner: AbsNormalPlayer): VideoPrepareListener? = owner.prepareListener

        /**
         * Returns the targetCodes list itself, not a copy.
         */
        fun getRetryErrorCodes(owner: AbsNormalPlayer): List<Int> = owner.targetCodes

        fun getHintServiceClient(owner: AbsNormalPlayer): PlayerServiceManager.Client<LivePayGuideService> = owner.livePayGuideClient

        /**
         * featureEnabled is a lazy value that is always false, so this always returns false.
         */
        fun invokeFeatureEnabled(owner: AbsNormalPlayer): Boolean = owner.featureEnabled
    }

    /**
     * Counts the items started in this player; 1 while the first item plays.
     */
    private var playState = 0

    /**
     * Set in bindPlayerServices for business service type 0 and removed from the interactive
     * LiveData in handlePlayerFragmentDestroy, which reads the activity before clearing it.
     */
    private var interactionObserver: InteractionObserver? = null
    /**
     * cachedKey backs the regionId property and lastTitle backs launchTrackId; openVipPage passes
     * their current values into the half-screen route.
     */
    private var cachedKey: String? = null
    private var lastTitle: String? = null
    /**
     * Kept so handleViewCreated can apply it to the director once the container exists;
     * setPlayerEventBus also applies it at once when a container is already there, and each
     * PlayErrorHandler is built with it.
     */
    private var eventBus: PlayerEventBus? = null
    /**
     * Comes from prepare's isTrueFullScreen argument through initPlayerConfig, and play() sets it
     * true when it has to defer; handleFragmentStart replays pending indices only while it is
     * true.
     */
    private var isPrepared = false
    /**
     * Created lazily on player state 3 or on the first resolve failure, once a container exists,
     * and reused afterwards; pause dismisses its dialog and destroy unregisters its observer.
     */
    private var errorHandler: PlayErrorHandler? = null

    /**
     * 播放数据源
     */
    private var dataSource: CommonPlayerDataSource? = null
    /**
     * Built once in handlePlayerCreate2. Every use below is null-safe, so methods called before
     * the container exists do nothing instead of failing.
     */
    private var playerContainer: IPlayerContainer? = null
    /**
     * Assigned by initPlayerConfig. The isBusinessServiceType checks and launchBusinessServices
     * read it without an isInitialized check, so they must run after prepare.
     */
    private lateinit var playerParams: PlayerParamsV2
    private var activity: FragmentActivity? = null
    private var prepareListener: VideoPrepareListener? = null
    private var fragment: Fragment? = null
    private var itemWillChangeListener: ItemWillChangeListener? = null
    /**
     * Set true at the end of bindPlayerServices and nothing in this class sets it back to false.
     * isReady returns it, and many public methods return early or return a default while it is
     * false.
     */
    private var ready = false
    private var isPaused = false
    /**
     * True between handleFragmentResume and handleFragmentPause. Pause reads it to know whether
     * liveRoomReceiver is registered, and destroy reads it to know whether pause and stop still
     * have to run.
     */
    private var isBuffering = false
    /**
     * Created in handlePlayerCreate2 from the container's service manager. launchBusinessServices
     * needs it, and destroy checks isInitialized before releasing it.
     */
    private lateinit var businessServiceLauncher: BusinessServiceLauncher
    private var isLoading = false
    private var retryCount = 0
    /**
     * At most one live-detail request is kept: a new state-3 event cancels the previous call
     * before starting another, and states 6, 7 and 8 cancel it.
     */
    private var liveDetailCall: BiliCall<GeneralResponse<NormalLiveDetail>>? = null
    /**
     * widgetToken and guideId are set together by show4kWidget when a VIP quality widget appears;
     * onVideoRenderStart uses them to try a switch-success toast and clears both once it is shown.
     */
    private var widgetToken: FunctionWidgetToken? = null
    private var guideId: Int? = null
    private var jimiVoiceReceiverManager: JimiVoiceReceiverManager? = null
    private var haierVoiceReceiverManager: HaierVoiceReceiverManager? = null
    /**
     * Guards bindMediaService against binding twice and lets unbindMediaService unbind only a
     * connection that was actually made.
     */
    private var mediaServiceBound = false
    /**
     * One-shot flag for reportDetailPageTime: prepare sets it true and a completed report sets it
     * false, so the detail-page time is reported at most once per prepare.
     */
    private var autoStartEnabled = true
    /**
     * Filled by initPlayerConfig and handed to the container builder in handlePlayerCreate2. That
     * method returns early until playerParams is set, and initPlayerConfig sets playerParams in
     * the same pass that fills this map, so the layouts are always present at build time.
     */
    private val controlContainerConfigs = HashMap<ControlContainerType, ControlContainerConfig>()
    /**
     * Each Client is filled by bindService and emptied by unbindService. Calls go through
     * client.service with a null check, so any call to a service that is not bound at that moment
     * does nothing.
     */
    private val qualityClient = PlayerServiceManager.Client<PlayerQualityService>()
    private val thumbnailPreviewClient = PlayerServiceManager.Client<ThumbnailPreviewFeature>()
    private val maskClient = PlayerServiceManager.Client<WaterMarkService>()
    private val bangumiServiceClient = PlayerServiceManager.Client<OgvSkipService>()
    private val peopleSumClient = PlayerServiceManager.Client<PeopleSumService>()
    private val ogvContinuousPlayClient = PlayerServiceManager.Client<OgvContinuousPlayService>()
    private val recOgvClient = PlayerServiceManager.Client<RecOgvV2Service>()
    private val longTimePlayClient = PlayerServiceManager.Client<LongTimeService>()
    private val bottomProgressClient = PlayerServiceManager.Client<BottomProgressService>()
    private val dynamicInteractClient = PlayerServiceManager.Client<DynamicInteractService>()
    private val endPageClient = PlayerServiceManager.Client<EndPageController>()
    private val projectionEndPageClient = PlayerServiceManager.Client<ProjectionEndPageService>()
    private val serialClient = PlayerServiceManager.Client<SerialEpisodeService>()
    private val previewPopClient = PlayerServiceManager.Client<PreviewPopService>()
    private val retryClient = PlayerServiceManager.Client<PlayerRetryService>()
    /**
     * Created on first use. bindBusinessServices binds LiveDecorationService into it only for live
     * items when TvUtils.is158LiveStyle() is true, and releaseLiveResources unbinds it once the
     * item is not live.
     */
    private val liveDecorationClient by lazy { PlayerServiceManager.Client<LiveDecorationService>() }
    private val onlineServiceClient = PlayerServiceManager.Client<PlayerOnlineService>()
    private val topPeopleSumClient = PlayerServiceManager.Client<TopPeopleSumService>()
    private val bottomFlyClient = PlayerServiceManager.Client<BottomFlyService>()
    private val liveTimeShiftClient = PlayerServiceManager.Client<LiveTimeShiftService>()
    private val cloudsLiveHeartsClient = PlayerServiceManager.Client<CloudsLiveHeartsService>()
    private val seiDataClient = PlayerServiceManager.Client<SeiDataService>()
    private val placeHolderClient = PlayerServiceManager.Client<PlaceHolderService>()
    private val tripleConnectClient = PlayerServiceManager.Client<TripleConnectService2>()
    private val previewTipClient = PlayerServiceManager.Client<PreviewTipService>()
    private val networkSwitchAlertClient = PlayerServiceManager.Client<NetworkSwitchAlertService>()
    private val vipClient = PlayerServiceManager.Client<VipLiveTryAndSeeService>()
    private val livePayGuideClient = PlayerServiceManager.Client<LivePayGuideService>()
    /**
     * Registered with LocalBroadcastManager only while the media service is bound, and
     * unregistered by unbindMediaService.
     */
    private var mediaBroadcast = YstMediaBroadcast(this)
    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
    private var currentIndex = -1
    private var lastIndex = -1
    /**
     * Exposed to other classes through the companion's getRetryErrorCodes.
     */
    private val targetCodes = arrayListOf(76373, 76374, 76375, 76376)
    /**
     * Stored by setAutoNext even before ready, and applied again by handleFragmentStart after a
     * pending play so the seek setting reaches the control service.
     */
    private var autoNext = true
    /**
     * Holds this player through a WeakReference. It is registered in handleFragmentResume and
     * unregistered in handleFragmentPause.
     */
    private var liveRoomReceiver = LiveRoomClientReceiver(WeakReference(this))

    /**
     * Registered by handleViewCreated through observePlayerState for states 3, 2, 4, 5, 6, 8 and
     * 7. Every callback first passes the state to the long-time-play service and runs
     * releaseLiveResources, whatever the state, before the per-state work below.
     */
    private val stateObserver: PlayerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, from: PlayCause) {
            val hostActivity = getHostActivity()
            longTimePlayClient.service?.onPlayStateChanged(state, from)
            releaseLiveResources()
            when (state) {
                // Records the quality that needs login but not VIP. The loop keeps the last match
                // in list order: with extras qn 64 (login, no VIP), 80 (login, no VIP) and 116
                // (VIP) the result is 80; with no match the value stays -1.
                2 -> {
                    // 记录需要登录但不需要大会员的清晰度
                    QualityFor1080Save.qnForNeedLogin = -1
                    val clipInfoList = playerContainer?.playerCoreService?.mediaResource?.qnExtras
                    if (!clipInfoList.isNullOrEmpty()) {
                        clipInfoList.forEach {
                            if (it.needLogin && !it.needVip) {
                                QualityFor1080Save.qnForNeedLogin = it.qn
                            }
                        }
                    }
                }
                // Clears error UI left from an earlier failure: an existing or newly created error
                // handler drops its observer and widget, and any login prompt dialog is dismissed.
                3 -> {
                    if (errorHandler == null && playerContainer != null) {
                        errorHandler = PlayErrorHandler(playerContainer!!, eventBus)
                    }
                    errorHandler?.unregisterObserver()
                    errorHandler?.clearWidget()
                    hostActivity?.let {
                        val playerViewModel = PlayerViewModel.get(it)
                        playerViewModel.loginPromptDialog?.dismiss()
                        // Only a NORMAL cause resets the selected line in the data repository to
                        // -1; other causes keep it.
                        if (from == PlayCause.NORMAL) {
                            playerViewModel.playerDataRepository.setLine(-1)
                        }
                    }

                    val scale = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                    val isLive = scale?.isLive
                    val screenModeType = playerContainer?.controlContainerService?.screenModeType

                    // Live detail is refreshed only for a live, non-projection item in
                    // LANDSCAPE_FULLSCREEN. Detail already carried in the params' extra info is
                    // used at once with the room id as its name; otherwise a request is enqueued
                    // with the app's access key and its result comes back through
                    // LiveDetailCallback.
                    if (isLive == true && screenModeType == ScreenModeType.LANDSCAPE_FULLSCREEN && scale?.isProjection == false) {
                        val roomId = scale.roomId.toString()
                        var liveDetail = scale.extraInfoParam?.liveDetail

                        // 刷新直播信息
                        liveDetailCall?.cancel()
                        if (liveDetail == null) {
                            liveDetailCall = ServiceGenerator.createService(BiliApiApiService::class.java).liveDetail(roomId, BangumiHelper.getAccessKey(FoundationAlias.getFapp()))
                            liveDetailCall?.enqueue(LiveDetailCallback(this@AbsNormalPlayer, roomId))
                        } else {
                            onLivePlayItem(roomId, liveDetail)
                        }
                    }

                    // Both run on every state-3 event and guard themselves: reportDetailPageTime
                    // with its one-shot flag and saveP2PRealUpload with a stored preference.
                    reportDetailPageTime()
                    saveP2PRealUpload()
                }
                6, 7, 8 -> {
                    liveDetailCall?.cancel()
                }
            }
        }
    }


    private val placeHolderServiceClient = PlayerServiceManager.Client<PlaceHolderService>()
    private val autoPlayControllerClient = PlayerServiceManager.Client<AutoPlayController2>()


    //region IVideoResolveListener
    private val resolveListener = object : IVideoResolveListener {
        // Only the first AbsMediaResourceResolveTask in the failed list is examined; if its error
        // is not an ErrorInfo nothing more happens for this failure.
        override fun onResolveFailed(
            video: Video,
            params: Video.PlayableParams,
            error: List<Task<*, *>>
        ) {
            super.onResolveFailed(video, params, error)
            // The failed play-url task's error goes on to the error handling below (the guide, the error widgets).
            (error.firstOrNull { it is AbsMediaResourceResolveTask }?.error as? AbsMediaResourceResolveTask.ErrorInfo)
                ?.let { onResolveFailed(video, params, it) }
        }

        override fun observeCutInEvent(): Boolean {
            return super.observeCutInEvent()
        }

        override fun onResolveSucceed() {
            super.onResolveSucceed()
        }

        // A failure that carries only a message ends in requestGuide with that message as the
        // session id and no error code.
        override fun onResolveFailed(
            video: Video,
            playableParams: Video.PlayableParams,
            errorMsg: String
        ) {
            super.onResolveFailed(video, playableParams, errorMsg)
            HandlerThreads.getHandler(0).post {
                showResolveErrorMessage(errorMsg)
            }
        }


        // Reports the failure to PlayerTracker as a playurl error with fixed placeholder values
        // and the error text, then posts handleResolveError.
        override fun onResolveFailed(
            video: Video,
            playableParams: Video.PlayableParams,
            errorInfo: AbsMediaResourceResolveTask.ErrorInfo
        ) {

            super.onResolveFailed(video, playableParams, errorInfo)
            PlayerTracker.reportPlayer(
                playableParams as? TvPlayableParams,
                "-1",
                playerContainer?.getPlayerCoreService()?.getPlayerCodecConfig(),
                0,
                0,
                false,
                0,
                "playurl",
                errorInfo.toString()
            )

            HandlerThreads.getHandler(0).post {
                handleResolveError(errorInfo, playableParams)
            }
        }


    }
    //endregion

    //region IRenderStartObserver
    private val renderStartObserver = object : IRenderStartObserver {

        override fun onAudioRenderStart(cause: PlayCause) {
            super.onAudioRenderStart(cause)
        }

        override fun onVideoRenderStart(cause: PlayCause) {
            val playerType =
                playerContainer?.getPlayerCoreService()?.getPlayerCodecConfig()?.mPlayer
                    ?: PlayerCodecConfig.Player.NONE
            //计算首帧耗时
            PlayerTracker.recordFirstFrameCostV2(
                playerType,
                playerContainer?.getPlayerCoreService()?.mediaResource
            )
            prepareListener?.onPrepared(true)
            handleLiveDecoration(LiveDecorationMessage(4))
            // Only a NORMAL start gives the current video a fresh PauseAdRecord; starts with other
            // causes keep the existing record.
            if (PlayCause.NORMAL == cause) {
                playerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()
                    ?.setPauseAdRecord(
                        PauseAdRecord()
                    )
            }
            BLog.i("AbsNormalPlayer", "currentPlayerType:$playerType")
            HandlerThreads.getHandler(0).post {
                afterRenderStart()
            }
            // Runs only when show4kWidget left a widget token; otherwise the render start shows no
            // switch toast.
            widgetToken?.apply {
                val currentVipVision =
                    playerContainer?.getPlayerCoreService()?.mediaResource?.vipVision
                val currentQuality =
                    playerContainer?.getPlayerCoreService()?.mediaResource?.playIndex?.mQuality
                // guideId holds the quality that was asked for. Both it and widgetToken are
                // cleared only when the toast is shown, so a later render start can try again.
                guideId?.let { targetQuality ->
                    val isShow = VideoToastHelper.showSwitchSuccessToast(
                        currentVipVision,
                        currentQuality,
                        targetQuality,
                        this,
                        playerContainer?.getFunctionWidgetService()
                    )
                    if (isShow) {
                        widgetToken = null
                        guideId = null
                    }
                }
            }
        }

    }
    //endregion

    private val qualityChangedListener = object : IQualityChangedListener {
        override fun onQualityChanged(currentQuality: Int, isAutoQn: Boolean, reason: Int) {
            if (reason == 3) {
                TvToastHelper.showToastShort(
                    getHostActivity(),
                    "当前播放异常，已为您调整至较低清晰度"
                )
            }

        }

        override fun onQualityChanging(oldQuality: Int, newQuality: Int) {
            super.onQualityChanging(oldQuality, newQuality)
        }

        override fun onAutoQualityChanged(
            autoQuality: Int,
            isHDR: Boolean,
            isReplay: Boolean
        ) {
            super.onAutoQualityChanged(autoQuality, isHDR, isReplay)
        }
    }

    /**
     * Ensures an error handler exists, marks the current auto-play card as not a preview ("0"),
     * and asks for guide data with the raw message as the session id and no code. Nothing happens
     * without a container.
     */
    private fun showResolveErrorMessage(errorMsg: String) {
        val container = playerContainer

        container?.apply {

            if (errorHandler == null) {
                errorHandler = PlayErrorHandler(container, eventBus)
            }

            val autoPlayCard =
                getVideoPlayDirectorService()?.getCurrentVideo()?.extra as? AutoPlayCard
            autoPlayCard?.isPreview = "0"
            requestGuide(errorMsg, null)
        }
    }

    /**
     * Projection items that fail with -404, 76349 or 76425 get projection handling and no guide
     * request. Every other failure asks for guide data with the error's actionMsg and errorCode,
     * provided a host activity exists.
     */
    private fun handleResolveError(
        errorInfo: AbsMediaResourceResolveTask.ErrorInfo,
        playableParams: Video.PlayableParams
    ) {
        val container = playerContainer

        container?.apply {

            if (errorHandler == null) {
                errorHandler = PlayErrorHandler(container, eventBus)
            }

            val autoPlayCard =
                getVideoPlayDirectorService()?.getCurrentVideo()?.extra as? AutoPlayCard
            autoPlayCard?.isPreview = "0"
            // This local shadows the guideId field; the field is not changed here.
            val guideId = errorInfo.actionMsg
            getHostActivity()?.apply {
                if ((errorInfo.errorCode == -404 || errorInfo.errorCode == 76349 || errorInfo.errorCode == 76425)
                    && playableParams is TvPlayableParams
                    && playableParams.isProjection()
                ) {
                    // For 76425 the ResolveErrorAction runs when the projection end page hides, if
                    // the host activity supports that page, and immediately otherwise.
                    if(errorInfo.errorCode ==76425){
                        val onHidden = ResolveErrorAction(this@AbsNormalPlayer, this, guideId, errorInfo)
                        val supportEndPage = this as? IProjectionEndPageTypeHelper
                        if(supportEndPage?.enableShowEndPage() == true){
                            projectionEndPageClient.service?.onHideCallback = { onHidden() }
                        }else{
                            onHidden()
                        }
                    }else{
                        // For -404 and 76349: with a next item the user is told it will be
                        // skipped; with none and outside a projection auto list the activity
                        // finishes after a toast. An auto list with no next item gets neither.
                        if (getVideoPlayDirectorService()?.hasNext() == true) {
                            TvToastHelper.showToastShort(
                                this,
                                "不支持投屏，即将跳过"
                            )
                        } else {
                            if (!playableParams.isProjectionAutoList()) {
                                TvToastHelper.showToastShort(
                                    this,
                                    "不支持投屏，退出投屏"
                                )
                                finish()
                            }
                        }
                    }
                    return@apply
                }


                requestGuide(guideId, errorInfo.errorCode)
            }
        }
    }


    /**
     * Holds the second voice receiver manager; initHelpers creates it and releaseHelpers
     * unregisters and clears it.
     */
    private var networkHelper: HaierVoiceReceiverManager? = null


    private val moduleServiceClient = PlayerServiceManager.Client<ModuleService>()
    /**
     * Built lazily by JsServiceClientProvider; bindBusinessServices binds
     * DemandLiveCommerceService into it for cards whose adExt shop flag is set.
     */
    private val cardServiceClient by lazy(JsServiceClientProvider)


    /**
     * Creates, wires and registers each voice receiver manager once, passing the current container
     * and this controller. releaseHelpers clears them on stop, so the next resume makes fresh ones
     * bound to the container of that moment. Without a host activity nothing is created.
     */
    private fun initHelpers() {
        val ctx = getHostActivity()
        if (jimiVoiceReceiverManager == null && ctx != null) {
            jimiVoiceReceiverManager = JimiVoiceReceiverManager(ctx).also {
                it.setPlayerContainer(playerContainer)
            }
            jimiVoiceReceiverManager?.setPlayerController(this)
            jimiVoiceReceiverManager?.register()
        }
        if (networkHelper == null && ctx != null) {
            networkHelper = HaierVoiceReceiverManager(ctx).also {
                it.setPlayerContainer(playerContainer)
            }
            networkHelper?.setPlayerController(this)
            networkHelper?.registerReceiver()
        }
    }

    /**
     * 上报详情页启动到播放的耗时，只上报一次。
     */
    private fun reportDetailPageTime() {
        // Reports only for a VideoPlayActivity with a positive startTime. Cost is elapsedRealtime
        // minus that start, so the start must come from the same clock: a start at 10,000 ms read
        // at 12,500 ms reports 2500.
        if (!autoStartEnabled) return
        if (getHostActivity() !is VideoPlayActivity) return
        val activity = (getHostActivity() as VideoPlayActivity)
        val startTime2 = activity.startTime
        if (startTime2 <= 0L) return
        val cost = SystemClock.elapsedRealtime() - startTime2
        val params = playerContainer?.videoPlayDirectorService?.let { directorService ->
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            directorService.currentPlayableParamsV2 as? TvPlayableParams
        }
        val videoType = VideoConsumptions.getVideoType(params)
        // 没有 avid 时退回到 cardId
        val aid = if (params != null && params.avid.toString().isNotEmpty()) {
            params.avid.toString()
        } else {
            params?.cardId?.toString()
        }
        // Values go through toString, so with no params the map holds the text "null" for aid,
        // seasonId and spmid, while epid, fromSpmid and roomId stay null.
        val mapOf = mapOf(
            Pair<String, String>("cost", cost.toString()),
            Pair("aid", aid.toString()),
            Pair("seasonId", params?.seasonId.toString()),
            Pair("epid", params?.epId?.toString()),
            Pair("spmid", params?.spmid.toString()),
            Pair("fromSpmid", params?.fromSpmid),
            Pair("videoType", videoType),
            Pair("fromScene", VideoConsumptions.getFromScene(params?.fromPage).toString()),
            Pair("roomId", params?.roomId?.toString()),
            Pair("devide", TvUtils.ab169Divide.toString())
        )
        Neurons.trackT(
            false,
            "ott.player.detail.time",
            @Suppress("UNCHECKED_CAST") (mapOf as Map<String, String>)
        )
        // Cleared only after the track call, so any early return above leaves the report pending
        // for a later state-3 event.
        autoStartEnabled = false
        BLog.i("AbsNormalPlayer", "video detail page start time report : $mapOf")
    }

    /**
     * Stores a preference the first time the player core reports a real P2P upload; once stored,
     * every later call returns at the first check.
     */
    private fun saveP2PRealUpload() {
        val context = FoundationAlias.getFapp()
        if (TvPreferenceHelper.hasP2PRealUpload(context)) return
        val realUpload = playerContainer?.playerCoreService?.hasP2PRealUpload() ?: false
        if (realUpload) {
            TvPreferenceHelper.setP2PRealUpload(context)
        }
    }

    /**
     * For non-projection auto-play cards that are not in a small window and come from the listed
     * play sources, saves search data. Then, for every change, it binds item services, clears the
     * preview flag, tells the item-will-change listener and increments playState.
     */
    private val videoItemChangeListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(
            oldIndex: CurrentVideoPointer?,
            pointer: CurrentVideoPointer,
            video: Video
        ) {
            val temp = getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            val playableParams = getPlayerContainer()?.videoPlayDirectorService?.let { directorService ->
                if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                directorService.currentPlayableParamsV2 as? TvPlayableParams
            }
            if ((playableParams?.isProjection() != true) && temp != null && !temp.isSmallWindow && isSpecialPlaySource(playableParams?.fromPage)) {
                val videoType = VideoConsumptions.getVideoType(playableParams)
                // 没有 avid 时退回到 cardId
                val aid = if (playableParams != null && playableParams.avid.toString().isNotEmpty()) {
                    playableParams.avid.toString()
                } else {
                    playableParams?.cardId?.toString()
                }
                SearchStoreManager.getInstance().putSearchSaveData(
                    SearchSaveData(
                        aid,
                        playableParams?.seasonId,
                        playableParams?.epId?.toString(),
                        playableParams?.spmid,
                        playableParams?.fromSpmid,
                        videoType,
                        VideoConsumptions.getFromScene(playableParams?.fromPage),
                        playableParams?.roomId?.toString()
                    )
                )
            }
            // Binds with the params read above; afterRenderStart binds again after the first
            // frame, and bindServiceIfNeeded skips any client already bound.
            bindBusinessServices(temp, playableParams)
            playableParams?.isPreviewVideo = false
            itemWillChangeListener?.onItemWillChange()
            // playState counts item changes and the companion's getPlayState exposes it.
            playState++
        }

    }

    /**
     * Given to PlayerOnlineService in bindPlayerServices. The content type follows
     * getBusinessType: UGC stays UGC, PGC becomes OGV, both live types become LIVE, and anything
     * else or null becomes NONE.
     */
    private val playParamsProvider = object : PlayerParamsResolver {
        override fun resolve(params: Video.PlayableParams): PlaybackStats {
            val businessType = getBusinessType()
            val contentType = when (businessType) {
                BusinessType.TYPE_UGC -> ContentType2.UGC
                BusinessType.TYPE_PGC -> ContentType2.OGV
                BusinessType.TYPE_LIVE,
                BusinessType.TYPE_PROJECTION_LIVE -> ContentType2.LIVE

                else -> ContentType2.NONE
            }
            // The stats fields receive identifiers: positionMs gets avid, durationMs cid, stallMs
            // epId, and bufferedMs the seasonId parsed as Long, 0 when absent or not numeric
            // ("abc" gives 0).
            val stats = PlaybackStats(contentType).apply {
                positionMs = params.avid
                durationMs = params.cid
                bufferedMs = params.seasonId?.toLongOrNull() ?: 0L
                stallMs = params.epId
            }
            return stats
        }
    }
    /**
     * A binder of the media service's LocalBinder type gets this player's container and
     * controller; other binders are ignored. A disconnect does nothing and leaves
     * mediaServiceBound unchanged.
     */
    private val mediaServiceConnection = object:ServiceConnection{
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service is YstMediaService.LocalBinder) {
                service.getService()?.setPlayerContainer(getPlayerContainer())
                service.getService()?.setPlayerController(this@AbsNormalPlayer)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {

        }
    }

    /**
     * Unbinds only the network-switch alert service; bindNetworkChangeService calls this first so
     * each check starts from an unbound client.
     */
    private fun unbindPlayerService() {
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(NetworkSwitchAlertService::class.java),
            networkSwitchAlertClient
        )
    }

    /**
     * Acts only when the LauncherManager check passes and a bind was recorded. The flag is cleared
     * right after unbindService, before the local receiver is removed; any exception is caught and
     * printed.
     */
    private fun unbindMediaService() {
        try {
            if (LauncherManager.isTcl() && mediaServiceBound) {
                getHostActivity()?.apply {
                    unbindService(mediaServiceConnection)
                    mediaServiceBound = false
                    try {
                        LocalBroadcastManager.getInstance(this).unregisterReceiver(mediaBroadcast)
                    } catch (e: Exception) {
                        PlayerLog.w(
                            "AbsNormalPlayer",
                            "unbindMediaService requireContext error, message: ${e.message}"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Unregisters both voice receiver managers and clears them so initHelpers rebuilds them on the
     * next resume.
     */
    private fun releaseHelpers() {
        jimiVoiceReceiverManager?.let {
            it.unregister()
            jimiVoiceReceiverManager = null
        }
        networkHelper?.let {
            it.unregisterReceiver()
            networkHelper = null
        }
    }


    /**
     * Separate from liveCommerceClient though both hold LiveRoomService: this one is bound per
     * live item in bindBusinessServices and unbound by releaseLiveResources.
     */
    private val liveRoomClient = Client<LiveRoomService>()


    /**
     * Built lazily by PlayerEventClientProvider; bindBusinessServices binds PeopleSumService into
     * it with lazyLoad, and destroy unbinds it.
     */
    private val danmakuClient by lazy(PlayerEventClientProvider)
    /**
     * Pending video index for a deferred play, -1 for none; prepare, play and stop keep it in step
     * with lastIndexV.
     */
    private var cachedIndex: Int = -1

    /**
     * Binds services by item kind: live commerce for shop cards, the live set for live items, OGV
     * skip for bangumi items, and the people-sum service for non-live items shown full size when
     * TvUtils.getOttPuOnline173() is non-zero. Nothing here unbinds; releaseLiveResources removes
     * the live set later.
     */
    private fun bindBusinessServices(autoPlayCard: AutoPlayCard?, params: TvPlayableParams?) {
        if (autoPlayCard?.adExt?.shop == true) {
            bindServiceIfNeeded(cardServiceClient, DemandLiveCommerceService::class.java)
        }
        // 直播业务
        if (params?.isLive() == true) {
            bindServiceIfNeeded(liveRoomClient, LiveRoomService::class.java)
            bindServiceIfNeeded(bottomFlyClient, BottomFlyService::class.java)
            bindServiceIfNeeded(liveTimeShiftClient, LiveTimeShiftService::class.java)
            bindServiceIfNeeded(topPeopleSumClient, TopPeopleSumService::class.java)
            bindServiceIfNeeded(vipClient, VipLiveTryAndSeeService::class.java)
            bindServiceIfNeeded(livePayGuideClient, LivePayGuideService::class.java)
            if (TvUtils.is158LiveStyle()) {
                bindServiceIfNeeded(liveDecorationClient, LiveDecorationService::class.java)
            }
            bindServiceIfNeeded(cloudsLiveHeartsClient, CloudsLiveHeartsService::class.java)
        }
        // 番剧业务
        if (params?.isBangumi() == true) {
            bindServiceIfNeeded(bangumiServiceClient, OgvSkipService::class.java)
        }
        val isDanmakuVisible = TvUtils.getOttPuOnline173() != 0
        val currentCard =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // A card in a small window or half screen counts as small; a missing card counts as not
        // small.
        val isSmallWindow = currentCard?.isSmallWindow == true || currentCard?.isHalfScreen == true
        BLog.i(
            TAG,
            "bindBusinessServiceIfNeed: ottPuOnline173 = ${TvUtils.getOttPuOnline173()}, " +
                "isSmallWindow = $isSmallWindow, isHalfScreen = ${currentCard?.isHalfScreen}"
        )
        // The people-sum service is bound lazily, once the calling thread's queue goes idle.
        if (!isSmallWindow && params?.isLive() != true && isDanmakuVisible) {
            bindServiceIfNeeded(danmakuClient, PeopleSumService::class.java, true)
        }
    }

    // Binds the service unless already bound; with lazyLoad the bind waits until the main looper is idle.
    private fun <T : IPlayerService> bindServiceIfNeeded(
        client: Client<T>,
        c: Class<out T>,
        lazyLoad: Boolean = false,
    ) {
        // An already-bound client returns at once, so the repeated calls on each item change and
        // render start add no work.
        if (client.service != null) {
            return
        }
        // Nothing is bound before the container and its service manager exist.
        val serviceManager = playerContainer?.playerServiceManager ?: return
        val bindBlock: () -> Unit = {
            serviceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(c), client)
        }
        if (lazyLoad) {
            // Returning false removes the idle handler after one run. The bind happens on the
            // thread that called this method once its message queue is idle, and the client stays
            // empty until then, so calls right after this return do nothing.
            Looper.myQueue().addIdleHandler {
                bindBlock()
                false
            }
        } else {
            bindBlock.invoke()
        }
    }

    /**
     * Binds only when the LauncherManager check passes and no bind is recorded. The flag is set
     * right after bindService is called, before the connection reports, and the local broadcast
     * receiver for media actions is registered alongside.
     */
    private fun bindMediaService() {
        if (!LauncherManager.isTcl() || mediaServiceBound) {
            return
        }
        val ctx = getHostActivity()
        if (ctx != null) {
            val intent = Intent(ctx, YstMediaService::class.java)
            // BIND_AUTO_CREATE creates the service if it is not running; BIND_IMPORTANT raises its
            // priority for this binding.
            ctx.bindService(intent, mediaServiceConnection, Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
            mediaServiceBound = true
            try {
                LocalBroadcastManager.getInstance(ctx)
                    .registerReceiver(
                        mediaBroadcast,
                        IntentFilter("com.galrator.tv.yst.video.controller.broadcast.SEND_YST_MEDIA_ACTION")
                    )
            } catch (e: Exception) {
                PlayerLog.w(TAG, "bindMediaService requireContext error, message: ${e.message}")
            }
        }
    }

    /**
     * Rebinds the alert service on each render start: it unbinds first, then binds only for users
     * without TV VIP or guest VIP, when the media resource asks to watch network changes, the card
     * is not in a small window and the source is not the premium tab.
     */
    private fun bindNetworkChangeService() {
        unbindPlayerService()
        val mediaResource = playerContainer?.playerCoreService?.mediaResource
        val autoPlayCard =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val params =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val telecomExt = mediaResource?.telecomExt
        val vip = TvUtils.isTvVip() || AccountHelper.isTvGuestVip()
        if (!vip &&
            telecomExt?.watchNetworkChange == true &&
            autoPlayCard?.isSmallWindow != true &&
            !PlaySource.isPremiumTab(params?.getFromPage())
        ) {
            playerContainer?.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(NetworkSwitchAlertService::class.java),
                networkSwitchAlertClient
            )
        }
    }

    /**
     * Binds when the current card's pgcExt has entranceV2. There is no already-bound check here,
     * unlike bindServiceIfNeeded.
     */
    private fun bindRecOgvService() {
        val autoPlayCard =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val pgcExt = autoPlayCard?.pgcExt
        if (pgcExt?.entranceV2 != null) {
            playerContainer?.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(RecOgvV2Service::class.java),
                recOgvClient
            )
        }
    }

    /**
     * Runs after the first frame: binds the business services of the item now playing.
     */
    private fun afterRenderStart() {
        val card = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // Runs from the post in onVideoRenderStart, so the current item's card and params are read
        // after the frame has rendered.
        bindBusinessServices(card, getCurrentPlayableParams())
        bindNetworkChangeService()
        bindRecOgvService()
    }

    /**
     * bindBusinessServices keeps live services across items; they are released once the item
     * playing is not live.
     */
    private fun releaseLiveResources() {
        // A null current item, such as before ready when getCurrentPlayableParams returns null,
        // counts as not live, so the live services are released.
        if (getCurrentPlayableParams()?.isLive() == true) return
        val serviceManager = playerContainer?.playerServiceManager ?: return
        listOf<Pair<Class<out IPlayerService>, PlayerServiceManager.Client<*>>>(
            LiveRoomService::class.java to liveRoomClient,
            BottomFlyService::class.java to bottomFlyClient,
            LiveTimeShiftService::class.java to liveTimeShiftClient,
            TopPeopleSumService::class.java to topPeopleSumClient,
            VipLiveTryAndSeeService::class.java to vipClient,
            LivePayGuideService::class.java to livePayGuideClient,
            LiveDecorationService::class.java to liveDecorationClient,
            CloudsLiveHeartsService::class.java to cloudsLiveHeartsClient,
        ).forEach { (clazz, client) ->
            if (client.service != null) serviceManager.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(clazz), client)
        }
    }

    /**
     * With auto quality enabled the index is shifted by one: 2 gives 3 and null gives 1. Without
     * it the index passes through and null gives 0.
     */
    private fun getAutoQnOffset(index: Int?): Int {
        val mediaResource = playerContainer?.playerCoreService?.mediaResource
        return (if (mediaResource?.isEnableAutoQn == true) (index ?: 0) + 1 else index) ?: 0
    }

    /**
     * An auto-play type backed by an AutoPlayDataSource is replaced by the type derived from its
     * card; any other type, or null, is returned unchanged.
     */
    private fun getBusinessType(): BusinessType? {
        var biz = dataSource?.type
        if (biz == BusinessType.TYPE_AUTOPLAY && dataSource is AutoPlayDataSource) {
            biz = AutoPlayUtils.transferBussinessType((dataSource as AutoPlayDataSource).getAutoPlayCard())
        }
        return biz
    }

    /**
     * Reads the fromPage of item 0 of video 0; null when there is no data source, no video or no
     * item.
     */
    private fun getFromPage(): Int? {
        return dataSource?.let { dataSource?.getVideo(0) }
            ?.let { dataSource?.getVideoItem(it, 0)?.fromPage }
    }


    /**
     * Comes from prepare's autoStartEnabled argument; when true, bindPlayerServices skips
     * BottomProgressService and leaves the thumbnail preview's container types unset.
     */
    private var autoPlayEnabled = false


    /**
     * Store read by onDMArrival for the cached danmaku list and the time it was saved.
     */
    private val lazyInstance = lazy(LiveDanmakuPrefs)

    /**
     * Fetches guide data for the current item and hands the response to GuideDataCallback. It
     * returns without a request for code -11, with no host activity or params, or for URL ads.
     */
    private fun requestGuide(playbackSessionId: String?, code: Int?) {
        if (code == -11) {
            return
        }
        val hostActivity = getHostActivity()
        val playableParams =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        if (hostActivity == null || playableParams == null || playableParams.isUrlAd()) {
            return
        }

        playableParams.let {
            val aid = it.avid
            val cid = it.cid
            val epId = it.epId
            // Order matters: a class card is "pugv" even if it is also bangumi, and projection
            // pugv is tested only after bangumi and live.
            val type =
                if (AutoPlayUtils.isClass(it.cardType)) {
                    "pugv"
                } else if (it.isBangumi() || it.isProjectionBangumi()) {
                    "pgc"
                } else if (it.isLive() || it.isProjectionLive()) {
                    "live"
                } else if (it.isProjectionPugv()) {
                    "pugv"
                } else {
                    "ugc"
                }
            val cardId = it.cardId
            val isProjection = if (it.isProjection()) 1 else 0
            val seasonId = it.seasonId?.safeToLong() ?: 0L
            val qn = playerContainer?.playerCoreService?.getCurrentQuality() ?: 0
            // Page code sent with the guide request, derived from the page the playback came from
            val fromPage =
                when (it.fromPage) {
                    // Traced: fromPage 27 gives 7, 31 gives 11, and a null or unlisted fromPage
                    // gives 2.
                    11 -> 1
                    27 -> 7
                    26 -> 8
                    31 -> 11
                    32 -> 12
                    else -> 2
                }

            val guideDataCallback =
                GuideDataCallback(playableParams, cardId, aid, cid, epId, this, code, playbackSessionId, fromPage)

            val qnExtras = playerContainer?.playerCoreService?.mediaResource?.qnExtras
            // Builds a JSON array text from qnExtras: items a and b give "[a,b," and deleteCharAt
            // drops the trailing comma before "]" closes it, giving "[a,b]". With null or empty
            // extras the builder goes "[" to "" to "]" and is then cleared, so the request gets an
            // empty string.
            val qnStr =
                StringBuilder().also { sb ->
                    sb.append("[")
                    if (qnExtras != null) {
                        for (item in qnExtras) {
                            sb.append(item.toJsonObject().toString())
                            sb.append(",")
                        }
                    }
                    sb.deleteCharAt(sb.length - 1)
                    sb.append("]")
                    if (qnExtras == null || qnExtras.isEmpty()) {
                        sb.clear()
                    }
                }

            val currentParams: TvPlayableParams? =
                playerContainer?.videoPlayDirectorService?.let { director ->
                    if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                        PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                        throw IllegalArgumentException("current param is not Video.PlayableParams")
                    }
                    director.currentPlayableParamsV2 as? TvPlayableParams
                }

            val currentVideo = playerContainer?.videoPlayDirectorService?.currentVideo
            val autoPlayCard = currentVideo?.extra as? AutoPlayCard

            // Serial cards send their cardId as the playlist season id; all others send an empty
            // string.
            val seasonIdByPlayListForTrack =
                if (AutoPlayUtils.isSerial(autoPlayCard?.cardType) && autoPlayCard != null) {
                    autoPlayCard.cardId.toString()
                } else {
                    ""
                }
            val progressKeyForTrack = autoPlayCard?.pgcExt?.resourceFrom ?: ""
            val preview = playerContainer?.playerCoreService?.mediaResource?.preview ?: 0
            val service = ServiceGenerator.createService(InteractionDolbyService::class.java)
            val accessKey = BiliAccount.get(getHostActivity()).accessKey
            val qnJson = qnStr.toString()
            val isPreview = if (currentParams?.isPreviewVideo == true) 1 else 0
            val isEnd = if (currentParams?.isGlobalPreviewEnd == true) 1 else 0
            val params = BLRouter.get(IVideoActivityParams::class.java)
            val fromOut = if (params?.fromOut == true) 1 else 0
            val linkId = it.internalLinkId2
            // type2 and disableEnd both carry the error code, 0 when there is none.
            val type2 = code ?: 0
            val guideParam = GuideParamMapper.map(playbackSessionId)
            val mid = AccountHistory.get(hostActivity).exitLoginAccount()
            val isSmallWindow = autoPlayCard?.isSmallWindow ?: false
            val disableEnd = code ?: 0
            val isLivePreviewEnd = if (currentParams?.isLivePreviewEnd == true) 1 else 0
            val upId = it.upId
            service.getGuide(
                aid, cid, epId, type, accessKey, isProjection, seasonId, qn, fromPage, "", qnJson,
                preview, isPreview, isEnd, seasonIdByPlayListForTrack, fromOut, linkId, type2, guideParam,
                progressKeyForTrack, mid, isSmallWindow, disableEnd, isLivePreviewEnd, upId ?: ""
            ).enqueue(guideDataCallback)
            // fromOut is reset after the request, so only the first guide request after the flag
            // is set reports fromOut = 1.
            BLRouter.get(IVideoActivityParams::class.java)?.fromOut = false
        }
    }

    /**
     * Stores the host objects and flags, tunes the player config (800 ms loading delay, resize
     * gesture off, viewport updates on, top-speed mode from TopSpeedHelper), chooses a render
     * layer if none is set, and fills controlContainerConfigs for the container builder.
     */
    private fun initPlayerConfig(
        activity: FragmentActivity,
        fragment: BaseFragment?,
        playerParamsV2: PlayerParamsV2,
        isPrepared: Boolean,
        autoPlayEnabled: Boolean
    ) {
        this.activity = activity
        this.fragment = fragment
        this.autoPlayEnabled = autoPlayEnabled
        this.isPrepared = isPrepared
        this.playerParams = playerParamsV2
        val playerDataSource = playerParams.playerDataSource
        this.dataSource = playerDataSource as? CommonPlayerDataSource

        playerParams.config.setMLoadingDelayTime(800)
        playerParams.config.setEnableResizeGesture(false)
        playerParams.config.setUpdateVideoRenderViewPortEnable(true)

        playerParams.config.setTopSpeed(TopSpeedHelper.isTopSpeed())

        // A preset layer type is kept. Otherwise the texture-view flag wins, then external render
        // when its flag is set and top speed is off, then GL surface when TvUtils allows it, else
        // a plain SurfaceView.
        if (playerParams.config.videoRenderLayerType == null) {
            playerParams.config.setVideoRenderLayerType(
                if (BLConfigManager.getBoolean(
                        "enable_texture_view",
                        false
                    )
                ) {
                    IVideoRenderLayer.Type.TypeTextureView
                } else if (BLConfigManager.getBoolean(
                        "enable_external_render",
                        false
                    ) && !TopSpeedHelper.isTopSpeed()
                ) {
                    IVideoRenderLayer.Type.TypeSurfaceViewWithExternalRender
                } else if (TvUtils.enableGLSurface()) {
                    IVideoRenderLayer.Type.TypeGLSurfaceView
                } else {
                    IVideoRenderLayer.Type.TypeSurfaceView
                }
            )
        }
        playerParams.playerLifecycleOwner = getLifecycleOwner()

        // A local factory, so half screen and float screen get separate config objects with the
        // same THUMB mode, layout and 20 dp subtitle block.
        fun createHalfScreenConfig() =
            ControlContainerConfig().apply {
                screenModeType = ScreenModeType.THUMB
                layoutRes = PlayerLayouts.bili_player_new_controller_half_screen
                setBottomSubtitleBlock(
                    DpUtils.dp2px(activity, 20f).toInt()
                )
            }
        controlContainerConfigs[ControlContainerType.HALF_SCREEN] = createHalfScreenConfig()
        controlContainerConfigs[ControlContainerType.FLOAT_SCREEN] = createHalfScreenConfig()
        // Non-projection business picks child mode first, then the decoupling layout, then the
        // unite layout; projection business picks the new projection layout when
        // TvUtils.isProjectionNew() is true.
        controlContainerConfigs[ControlContainerType.LANDSCAPE_FULLSCREEN] =
            ControlContainerConfig().apply {
                screenModeType = ScreenModeType.LANDSCAPE_FULLSCREEN
                layoutRes =
                    if (isNotProjectionBusiness()) {
                        if (BiliConfig.isChildMode())
                            PlayerLayouts.bili_player_child_mode_controller_landscape_fullscreen
                        else if (playerParams.config.isDecouplingPlayer) {
                            PlayerLayouts.bili_player_decoupling_landscape_fullscreen
                        } else {
                            PlayerLayouts.bili_player_unite_landscape_fullscreen
                        }
                    } else if (TvUtils.isProjectionNew()) {
                        PlayerLayouts.bili_player_projection_controller_landscape_fullscreen
                    } else {
                        PlayerLayouts.bili_player_new_controller_landscape_fullscreen
                    }
                setBottomSubtitleBlock(
                    DpUtils.dp2px(activity, 60f).toInt()
                )
            }

        // URL ads get their own layout but still report LANDSCAPE_FULLSCREEN as the screen mode,
        // with the same 60 dp subtitle block.
        controlContainerConfigs[ControlContainerType.URL_AD_FULLSCREEN] =
            ControlContainerConfig().apply {
                screenModeType = ScreenModeType.LANDSCAPE_FULLSCREEN
                layoutRes = PlayerLayouts.video_url_ad_landscape_fullscreen
                setBottomSubtitleBlock(
                    DpUtils.dp2px(activity, 60f).toInt()
                )
            }
    }

    /**
     * True when the play source belongs to any of seven PlaySource groups; used to decide whether
     * an item change saves search data.
     */
    private fun isSpecialPlaySource(playSource: Int?) =
        PlaySource.isMainIndividuation(playSource) ||
            PlaySource.isVideoDetailPage(playSource) ||
            PlaySource.isRegionIndividuation(playSource) ||
            PlaySource.isPlaySourceTopic(playSource) ||
            PlaySource.isOGV(playSource) ||
            PlaySource.isSmartChannel(playSource) ||
            PlaySource.isFeedChannel(playSource)

    /**
     * A null business type is not in the list, so it counts as not projection.
     */
    private fun isNotProjectionBusiness(): Boolean =
        !sequenceOf(
            BusinessType.TYPE_PROJECTION_UGC,
            BusinessType.TYPE_PROJECTION_PGC,
            BusinessType.TYPE_PROJECTION_PUGV,
            BusinessType.TYPE_PROJECTION_URL,
            BusinessType.TYPE_PROJECTION_LIST,
            BusinessType.TYPE_PROJECTION_LIVE,
            BusinessType.TYPE_PROJECTION_GOODS
        ).contains(getBusinessType())

    private fun onLivePlayItem(liveRoom: String?, detail: NormalLiveDetail?) {
        topPeopleSumClient.service?.apply {
            handleLiveDetail(liveRoom, detail)
        }
        bottomFlyClient.service?.apply {
            onRoomDetail(liveRoom, detail)
        }
    }



    private var isReleased = false
    /**
     * One-shot: bindPlayerServices calls every observer and then clears the list; an observer
     * added later is kept but not called unless bindPlayerServices runs again.
     */
    private val playerReadyObservers: MutableList<IPlayerController.OnPlayerReadyObserver> = ArrayList(2)

    private val adClient = PlayerServiceManager.Client<VideoPlayerService>()


    /**
     * Wires the container for playback and sets ready. Without a host activity or lifecycle owner
     * it returns before any of this, leaving ready false, so play requests stay deferred and many
     * public calls do nothing.
     */
    private fun bindPlayerServices(disableEndPage: Boolean) {
        val hostActivity = getHostActivity() ?: return
        val owner = getLifecycleOwner() ?: return
        // The director's data source replaces the one from prepare or setDataSource when it is a
        // CommonPlayerDataSource; otherwise the old one stays and an error is logged.
        playerContainer?.videoPlayDirectorService?.getPlayerDataSource()?.let { playerDataSource ->
            if (playerDataSource is CommonPlayerDataSource) {
                dataSource = playerDataSource
            } else {
                PlayerLog.e(TAG, "something error, dataSource must UgcPlayerDataSource!!!")
            }
        }
        (dataSource?.reportData?.perfParams as? BusinessPerfParams)?.playerControllerPrepareNode?.end()
        playerContainer?.videoPlayDirectorService?.setMediaHistoryStorage(MediaHistoryStorageAdapter())
        // The prepare timing node, started in prepare, ends just above. The three event-center
        // listeners and the render-start observer added here are removed again in
        // handlePlayerFragmentDestroy.
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoResolveListener(resolveListener)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addQualityChangedListener(qualityChangedListener)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemChangeListener(videoItemChangeListener)
        playerContainer?.playerCoreService?.addRenderStartObserver(renderStartObserver)
        // The same PlaybackRouter type handles play handler ids 10, 11 and 12, each with its own
        // instance.
        playerContainer?.videoPlayDirectorService?.registerVideoPlayHandler(10, PlaybackRouter())
        playerContainer?.videoPlayDirectorService?.registerVideoPlayHandler(11, PlaybackRouter())
        playerContainer?.videoPlayDirectorService?.registerVideoPlayHandler(12, PlaybackRouter())
        val isDefaultBusinessType = isBusinessServiceTypeZero()
        // Only the type-1 branch assigns flag, so inside the type-0 branch it is false and dynamic
        // interact depends on useDynamicInteract() alone.
        var flag = false
        // Business service type 0 binds the full set, type 1 at most the watermark, and type 2
        // only the ad and decoupling services; handlePlayerFragmentDestroy unbinds along the same
        // three branches.
        if (isDefaultBusinessType) {
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerQualityService::class.java), qualityClient)

            if (isShowWatermark()) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(WaterMarkService::class.java), maskClient)
            }

            val currentPlayableParams = getCurrentPlayableParams()
            if (currentPlayableParams == null || !currentPlayableParams.isProjection()) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PreviewPopService::class.java), previewPopClient)
            }

            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java), thumbnailPreviewClient)
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PlaceHolderService::class.java), placeHolderClient)

            // Without auto-play the thumbnail preview is limited to the half-screen and
            // float-screen containers.
            if (!autoPlayEnabled) {
                thumbnailPreviewClient.getService()?.setControlContainerTypes(ControlContainerType.HALF_SCREEN, ControlContainerType.FLOAT_SCREEN)
            }

            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(VideoPlayerService::class.java), adClient)
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), decouplingClient)
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerOnlineService::class.java), onlineServiceClient)
            // Gives the online service playParamsProvider, which turns playable params into
            // PlaybackStats.
            onlineServiceClient.getService()?.setPlayableParamsResolver(playParamsProvider)

            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(LongTimeService::class.java), longTimePlayClient)

            if (!autoPlayEnabled) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(BottomProgressService::class.java), bottomProgressClient)
            }

            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(OgvContinuousPlayService::class.java), ogvContinuousPlayClient)
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PreviewTipService::class.java), previewTipClient)
            if (TvUtils.getLiveFeatureEnable()) {
                // LiveRoomService goes into liveCommerceClient here, separate from liveRoomClient,
                // which is bound per live item.
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(LiveRoomService::class.java), liveCommerceClient)
            }
            // disableEndPage is the isPip flag passed by handleViewCreated; when it is true
            // neither end-page service is bound.
            if (!disableEndPage) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(EndPageController::class.java), endPageClient)
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(ProjectionEndPageService::class.java), projectionEndPageClient)
            }
            if (PlaySource.isIndividuation(getFromPage()) || BiliConfig.isChildMode()) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(SerialEpisodeService::class.java), serialClient)
            }
            // Also hands the service to the function widget service and observes the share seek
            // and play events for the lifetime of owner; both hosts read share data from the
            // current auto-play card and hide the unite control widget with no delay.
            if ((playerContainer?.useDynamicInteract() == true) || flag) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(DynamicInteractService::class.java), dynamicInteractClient)
                playerContainer?.functionWidgetService?.setDynamicInteractService(dynamicInteractClient.service)
                ShareViewModel.obtain(hostActivity).seekEvent.observe(owner, DynamicShareObserver.create(object : PlayerShareHost {
                    // Falls back to ShareViewModel's shareText when the current card has no
                    // shareExt.
                    override fun getData() = (getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.shareExt ?: ShareViewModel.obtain(hostActivity).shareText

                    override fun getInteractService() = dynamicInteractClient.getService()

                    override fun hideWidget() {
                        (decouplingClient.service as DecouplingPlayerControl?)?.hideUniteControlWidget(0L)
                    }

                    override val isResumed get() = fragment?.isResumed == true
                }))
                ShareViewModel.obtain(hostActivity).playEvent.observe(owner, DynamicLiveShareObserver.create(object : PlayerShareHost {
                    override fun getLiveShareData() = (getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.liveShare

                    override fun getInteractService() = dynamicInteractClient.getService()

                    override fun getData() = super.getData()

                    override fun hideWidget() {
                        (decouplingClient.service as DecouplingPlayerControl?)?.hideUniteControlWidget(0L)
                    }

                    override val isResumed get() = fragment?.isResumed == true
                }))
            }
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(AutoPlayController2::class.java), autoPlayControllerClient)
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerRetryService::class.java), retryClient)
            val interactiveLiveData = PlayerViewModel.get(hostActivity).interactiveLiveData
            // The observer holds the container weakly and is observed with the host activity as
            // owner; destroy also removes it explicitly.
            val interactionObserver = InteractionObserver(WeakReference(playerContainer), LiveDataConverter.isVersionSet(interactiveLiveData))
            this.interactionObserver = interactionObserver
            interactiveLiveData.observe(hostActivity, interactionObserver)
        } else if (isBusinessServiceTypeOne()) {
            // A half-screen auto-play card skips the watermark even when the config enables it.
            val autoPlayCard = (dataSource as? AutoPlayDataSource)?.getAutoPlayCard()
            if (autoPlayCard != null) {
                flag = autoPlayCard.isHalfScreen
            }

            if (!flag && isShowWatermark()) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(WaterMarkService::class.java), maskClient)
            }
        } else if (isBusinessServiceTypeTwo()) {
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(VideoPlayerService::class.java), adClient)
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), decouplingClient)
        }
        // The resolve task provider is installed first, then ready flips, then waiting observers
        // run, so an observer can already use ready-gated calls.
        dataSource?.let { registerResolveTask(it.type) }
        ready = true

        playerReadyObservers.forEach { it.onReady() }
        playerReadyObservers.clear()
    }


    /**
     * CoreEndPageController client used by handleLiveEndPage and by refreshPlayList to pass an
     * updated card.
     */
    private val shareServiceClient = PlayerServiceManager.Client<CoreEndPageController>()
    /**
     * Installs a MediaResolveTaskProvider for the given type; an auto-play type backed by an
     * AutoPlayDataSource is first converted from its card, as in getBusinessType.
     * changeBusinessType also calls this.
     */
    private fun registerResolveTask(type: BusinessType) {
        PlayerLog.i("AbsNormalPlayer", "registerResolveTask(), type: $type")
        val overrideType: BusinessType = if (type == BusinessType.TYPE_AUTOPLAY && this.dataSource is AutoPlayDataSource
        ) {
            val autoPlayCard = (this.dataSource as AutoPlayDataSource).getAutoPlayCard()
            AutoPlayUtils.transferBussinessType(autoPlayCard)
        } else {
            type
        }
        val containerService: IVideosPlayDirectorService? = this.playerContainer
            ?.getVideoPlayDirectorService()
        containerService?.setResolveTaskProvider(MediaResolveTaskProvider(overrideType))
    }

    /**
     * Opens the VIP half-screen page with request code 1004. Region and track-id observers are
     * registered with the activity holding this player weakly, and the route is built only when
     * the container is a PlayerContainer; exceptions are logged.
     */
    override fun openVipPage(requestType: Int, index: Int) {
        try {
            val activity = getHostActivity()
            if (activity == null) return

            LogParamsViewModel.Companion.get(activity).getRegionId()
                .observe(activity, LogParamsViewModel.RegionObserver(WeakReference(this)))
            LogParamsViewModel.Companion.get(activity).launchTrackId
                .observe(activity, LogParamsViewModel.TrackIdObserver(WeakReference(this)))
            val container = getPlayerContainer()
            if (container is PlayerContainer) {
                val params = container.getVideoPlayDirectorService()
                    .getCurrentPlayableParamsV2() as? TvPlayableParams
                // regionId and launchTrackId are read here with their current values from
                // cachedKey and lastTitle; launchTrackId is sent twice, once as ottTrackIdCard.
                val route = PlayRouteHelper.buildHalfScreenRequest(
                    container,
                    regionId,
                    launchTrackId,
                    sectionId = params?.sectionId,
                    situation = "3",
                    ottTrackIdCard = launchTrackId,
                    ottTrackIdCashier = null,
                )
                    .extras {
                        put("requestCode", "1004")
                        // Traced with auto quality enabled: index 2 becomes "3"; without it, "2".
                        put("selected_index", getAutoQnOffset(index).toString())
                        put("spmid_from", "ott-platform.play-control.definition.0.click")
                        put("from_page", params?.fromPage?.toString() ?: "")
                    }
                    .requestCode(1004)
                    .build()
                BLRouter.routeTo(route, activity)
            }
        } catch (e: Exception) {
            PlayerLog.w("AbsNormalPlayer", "routeToVipHalfPage requireActivity error, message: " + e.message)
        }
    }

    override fun addOnInfoObserver(observer: IOnInfoObserver) {
        if (!isReady()) {
            PlayerLog.e("AbsNormalPlayer", "addOnInfoObserver(), player is not ready")
            return
        }
        this.playerContainer?.getPlayerCoreService()?.addOnInfoObserver(observer)
    }

    /**
     * Starts login with request code 100 and extras describing the current item, stores the
     * requested quality index as targetQuality on the params, and resumes playback; exceptions are
     * logged.
     */
    override fun openLoginPage(index: Int) {
        try {
            val act = getHostActivity()
            if (act == null) return
            val extend = AccountHelper.buildLoginExtend(
                "ott-player.ott-play.ott-player.0.click",
                "80",
            )
            val container = this.playerContainer
            if (container != null) {
                val params = container.getVideoPlayDirectorService()
                    ?.getCurrentPlayableParamsV2() as? TvPlayableParams
                if (params != null) {
                    params.getSeasonId()?.let {
                        extend.put("sid", it)
                    }
                    // Zero ids are left out of the login extras; seasonId, fromPage and cover are
                    // added whenever present.
                    if (params.getAvid() != 0L) {
                        extend.put("avid", params.getAvid().toString())
                    }
                    if (params.getEpId() != 0L) {
                        extend.put("epid", params.getEpId().toString())
                    }
                    if (params.getCid() != 0L) {
                        extend.put("cid", params.getCid().toString())
                    }
                    params.getFromPage()?.let {
                        extend.put("fromPage", it.toInt().toString())
                    }
                    params.cover?.let {
                        extend.put("cover", it)
                    }
                }
            }
            AccountHelper.login(act, 100, "5", null, extend)
            val params = this.playerContainer?.getVideoPlayDirectorService()
                ?.getCurrentPlayableParamsV2() as? TvPlayableParams
            if (params != null) {
                params.targetQuality = index
            }
            this.playerContainer?.getPlayerCoreService()?.resume()
        } catch (e: Exception) {
            PlayerLog.w("AbsNormalPlayer", "routeToLogin requireActivity error, message: " + e.message)
        }
    }

    /**
     * A user switch goes through switchQualityByUser, any other through switchQualityOuter; both
     * do nothing when the quality service is not bound.
     */
    override fun changeQuality(index: Int, isUser: Boolean) {
        if (isUser) {
            val service = this.qualityClient.service
            if (service != null) {
                service.switchQualityByUser(index, "")
            }
        } else {
            val service = this.qualityClient.service
            if (service != null) {
                service.switchQualityOuter(index, "")
            }
        }
    }

    override fun danmakuIsShown(): Boolean {
        if (!isReady()) return false
        return this.playerContainer?.getDanmakuProxyService()?.isDanmakuVisible() ?: false
    }

    /**
     * Dispatch order: a showing dynamic interaction, else interactive danmaku, except for power
     * and volume keys; then the panel container; then, if still unhandled and not in THUMB mode,
     * the back key goes to AutoPlayExitHelper.
     */
    override fun dispatchKeyEvent(keyCode: KeyEvent?): Boolean {
        if (!isReady()) return false
        var handled = false
        if (!TvUtils.isPowerVolumnKey(keyCode)) {
            val interactService = this.dynamicInteractClient.service
            if (interactService != null && interactService.isInteractShowing()) {
                PlayerLog.i("AbsNormalPlayer", "dispatchKeyEvent:dynamicInteract")
                // If the interaction layer is showing but does not consume the key, the key still
                // goes on to the panel container.
                if (interactService.dispatchKeyEvent(keyCode)) {
                    return true
                }
            } else if (this.playerContainer?.getDanmakuProxyService()?.hasInteractDanmaku() == true) {
                PlayerLog.i("AbsNormalPlayer", "dispatchKeyEvent:chronosInteract")
                if (this.playerContainer?.getDanmakuProxyService()?.dispatchKeyEvent(keyCode) == true) {
                    return true
                }
            }
        }
        val container = this.playerContainer
        // A null event never counts as handled by the panel container.
        handled = container?.panelContainer?.let { keyCode != null && it.dispatchKeyEvent(keyCode) } ?: false
        if ((keyCode != null && keyCode.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) ||
            (keyCode != null && keyCode.keyCode == KeyEvent.KEYCODE_DPAD_UP)
        ) {
            BLog.e(
                "AbsNormalPlayer",
                StringBuilder().append("dispatchKeyEvent keyCode=").append(
                    if (keyCode != null) keyCode.keyCode else null,
                ).toString() +
                    " action=" + (if (keyCode != null) keyCode.action else null) +
                    " containerConsumed=" + handled +
                    " isReady=" + isReady(),
            )
        }
        if (!handled) {
            val screenMode =
                this.playerContainer?.getControlContainerService()?.getScreenModeType()
            // In THUMB mode an unhandled key returns false at once, so back is not handled here.
            if (screenMode === ScreenModeType.THUMB) {
                return false
            }
            if (keyCode != null && keyCode.keyCode == KeyEvent.KEYCODE_BACK) {
                handled = AutoPlayExitHelper.handleBackKey(keyCode, WeakReference(getHostActivity()), this.playerContainer)
            }
        }
        return handled
    }

    /**
     * The unite control widget toggles seeking; the ad control widget toggles only its seek tip;
     * any other widget ignores the call.
     */
    override fun enableSeek(enable: Boolean) {
        val controlService = this.decouplingClient.service
        val controlWidget = if (controlService != null) controlService.getControlWidget() else null
        if (controlWidget is PlayerUniteControlWidget) {
            controlWidget.enableSeek(enable)
        } else if (controlWidget is AdPlayerControlWidget) {
            controlWidget.setSeekTipEnabled(enable)
        }
    }

    override fun focusInEp() {
        if (!isReady()) {
            PlayerLog.e("AbsNormalPlayer", "hideProgressBar(), player is not ready")
            return
        }
        val controlService = this.decouplingClient.service
        val controlWidget =
            if (controlService != null) controlService.getUniteControlWidget() else null
        // Focus moves into the episode list first. Then the unite control widget hides after the
        // default delay.
        controlWidget?.focusInEp()
        val controlService2 = this.decouplingClient.service
        if (controlService2 != null) {
            controlService2.hideUniteControlWidget(PlayerUniteWidgetProxy.defaultHideDelay())
        }
    }

    /**
     * Uses a plain cast, unlike the as? lookups elsewhere, so params of another type throw
     * ClassCastException.
     */
    override fun getCurrentPlayableParams(): TvPlayableParams? {
        if (!isReady()) return null
        val container = this.playerContainer
        if (container != null) {
            return container.getVideoPlayDirectorService()
                ?.getCurrentPlayableParamsV2() as TvPlayableParams?
        }
        return null
    }

    override fun getCurrentPosition(): Int {
        if (!isReady()) return 0
        val container = this.playerContainer
        if (container != null) {
            return container.getPlayerCoreService()?.getCurrentPosition() ?: 0
        }
        return 0
    }

    /**
     * Returns -1 both before ready and when the quality service is not bound.
     */
    override fun getCurrentQuality(): Int {
        if (!isReady()) return -1
        val service = this.qualityClient.service
        return if (service != null) service.getCurrentDisplayQuality() else -1
    }

    override fun getCurrentVideo(): Video? {
        if (!isReady()) return null
        val container = this.playerContainer
        if (container != null) {
            return container.getVideoPlayDirectorService()?.getCurrentVideo()
        }
        return null
    }

    override fun getDuration(): Int {
        if (!isReady()) return 0
        val container = this.playerContainer
        if (container != null) {
            return container.getPlayerCoreService()?.getDuration() ?: 0
        }
        return 0
    }

    /**
     * Does not check ready, and looks the service up by class instead of using adClient.
     */
    override fun getFeedSession(): String? {
        val container = this.playerContainer
        if (container != null) {
            val service = container.getPlayerServiceManager()
                ?.getService(VideoPlayerService::class.java)
            if (service != null) {
                val mainService = service.getMainImpl()
                if (mainService != null) {
                    return mainService.autoPlaySessionId
                }
            }
        }
        return null
    }

    override fun getPlayerState(): Int {
        if (!isReady()) return 0
        val container = this.playerContainer
        if (container != null) {
            return container.getPlayerCoreService()?.getState() ?: 0
        }
        return 0
    }

    override fun getSpeed(): Float {
        if (!isReady()) return 0f
        val container = this.playerContainer
        if (container != null) {
            return container.getPlayerCoreService()?.getPlaySpeed() ?: 0f
        }
        return 0f
    }


    /**
     * Needs activity and playerParams from prepare and returns without them. The container is
     * built only once; a second call reuses it but still calls onCreate and replaces
     * businessServiceLauncher.
     */
    protected fun handlePlayerCreate2(savedInstanceState: Bundle?) {
        val activity = activity ?: return
        val start = System.currentTimeMillis()

        val playerParams = if (::playerParams.isInitialized) playerParams else return
        if (playerContainer == null) {
            playerContainer = IPlayerContainer.Builder().setContext(activity)
                .setPlayerParams(playerParams)
                .setControlContainerConfig(controlContainerConfigs)
                .build()
        }

        playerContainer?.onCreate(savedInstanceState)

        playerContainer?.playerServiceManager?.let {
            businessServiceLauncher = BusinessServiceLauncher(it)
        }
        PlayerLog.i("AbsNormalPlayer", "handlePlayerCreate(), cost p1:" + (System.currentTimeMillis() - start))
    }


    override fun getVideoPlayEventCenter(): IVideoPlayEventCenter? {
        return if (isReady()) {
            return playerContainer?.videoPlayDirectorService?.videoPlayEventCenter
        } else null
    }

    /**
     * Passes the card to the end-page service if bound; showing the page also hides every live
     * decoration widget.
     */
    override fun handleLiveEndPage(show: Boolean, card: AutoPlayCard?) {
        shareServiceClient.service?.showOrHideEndPage(show, card)
        if (show) {
            liveDecorationClient.service?.hideAllWidgets() // 直播结束页出现，关闭直播装饰的控制栏
        }
    }

    override fun hideAndCancelAuditionWidget() {
        // 隐藏试看控件
        previewPopClient.service?.removeFourKWidget(true)
        // 清除倒计时，隐藏试看
        previewPopClient.service?.reset()
    }

    override fun hideDanmaku() {
        PlayerLog.i("AbsNormalPlayer", "hideDanmaku=${isReady()}")
        if (!isReady()) return
        playerContainer?.danmakuProxyService?.hideDanmaku()
    }

    /**
     * A null event dismisses the widget; power and volume keys leave it showing.
     */
    override fun hideLongTimePlayWidget(event: KeyEvent?) {
        if (event == null) {
            longTimePlayClient.service?.dismissWidget(true)
            return
        }
        // 遥控器操作隐藏长时间无操作提示，电源键和音量键除外
        when (event.keyCode) {
            KeyEvent.KEYCODE_POWER,
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_MUTE,
            KeyEvent.KEYCODE_VOLUME_UP -> {
            }
            else -> longTimePlayClient.service?.dismissWidget(true)
        }
    }


    /**
     * 隐藏进度条
     */
    override fun hideProgressBar() {
        if (!isReady()) {
            PlayerLog.e("AbsNormalPlayer", "hideProgressBar(), player is not ready")
            return
        }

        decouplingClient.service?.getUniteControlWidget()?.applyLiveLayout()
    }

    private var videoPrepareListener: VideoPrepareListener? = null
    private val endPageControllerClient: PlayerServiceManager.Client<CoreEndPageController> =
        PlayerServiceManager.Client<CoreEndPageController>()

    /**
     * Tears the player down: releases the native player, unbinds the service clients
     * and removes the listeners registered on the player container.
     */
    protected fun handlePlayerFragmentDestroy() {
        // If the fragment is still between resume and pause, pause and stop run first so the
        // receiver, helpers and media service are released.
        PlayerLog.i("AbsNormalPlayer", "handlePlayerFragmentDestroy(), " + this)
        if (this.isBuffering) {
            this.handleFragmentPause()
            this.handleFragmentStop()
        }
        // The native player is released and the lifecycle state set to ACTIVITY_DESTROY before the
        // services are unbound, and the report spmid is cleared.
        val c = this.playerContainer
        if (c != null) {
            val playerCoreServiceV2 = c.getPlayerCoreService()
            playerCoreServiceV2?.releaseNativePlayer()
        }
        val activityStateService = this.playerContainer?.getActivityStateService()
        activityStateService?.setLifecycleState(LifecycleState.ACTIVITY_DESTROY)
        val act = this.getHostActivity()
        PlayRouteHelper.setReportFromSpmid(null as String?)
        this.errorHandler?.unregisterObserver()
        this.playerContainer?.getPlayerCoreService()?.stop()
        // Unbinds along the same business-type branches as bindPlayerServices, plus services bound
        // later per item such as triple connect, rec OGV, live pay guide, VIP try-and-see, people
        // sum and the network alert. Live decoration and LiveRoomService are unbound under the
        // same config checks used when binding.
        if (isBusinessServiceTypeZero()) {
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(PlayerQualityService::class.java),
                qualityClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java),
                thumbnailPreviewClient
            )
            if (isShowWatermark()) {
                this.playerContainer?.getPlayerServiceManager()?.unbindService(
                    ServiceDescriptor.obtain(WaterMarkService::class.java),
                    maskClient
                )
            }
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(PlaceHolderService::class.java),
                placeHolderClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(VideoPlayerService::class.java),
                adClient
            )

            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
                decouplingClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(TripleConnectService2::class.java),
                tripleConnectClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(PlayerOnlineService::class.java),
                onlineServiceClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(LongTimeService::class.java),
                longTimePlayClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(PreviewPopService::class.java),
                previewPopClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(BottomProgressService::class.java),
                bottomProgressClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(OgvContinuousPlayService::class.java),
                ogvContinuousPlayClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(RecOgvV2Service::class.java),
                recOgvClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(DynamicInteractService::class.java),
                dynamicInteractClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(AutoPlayController2::class.java),
                autoPlayControllerClient
            )

            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(EndPageController::class.java),
                endPageClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(ProjectionEndPageService::class.java),
                projectionEndPageClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(CoreEndPageController::class.java),
                endPageControllerClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(SerialEpisodeService::class.java),
                serialClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(PreviewTipService::class.java),
                previewTipClient
            )

            if (TvUtils.is158LiveStyle()) {
                this.playerContainer?.getPlayerServiceManager()?.unbindService(
                    ServiceDescriptor.obtain(LiveDecorationService::class.java),
                    this.liveDecorationClient
                )
            }
            if (TvUtils.getLiveFeatureEnable()) {
                this.playerContainer?.getPlayerServiceManager()?.unbindService(
                    ServiceDescriptor.obtain(LiveRoomService::class.java),
                    this.liveCommerceClient
                )
            }

            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(PlayerRetryService::class.java),
                retryClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(PeopleSumService::class.java),
                this.danmakuClient
            )

            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(LivePayGuideService::class.java),
                livePayGuideClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(VipLiveTryAndSeeService::class.java),
                vipClient
            )
            this.unbindPlayerService()
        } else if (isBusinessServiceTypeOne()) {
            if (isShowWatermark()) {
                playerContainer?.getPlayerServiceManager()?.unbindService(
                    ServiceDescriptor.obtain(WaterMarkService::class.java),
                    maskClient
                )
            }
        } else if (isBusinessServiceTypeTwo()) {
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(VideoPlayerService::class.java),
                adClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
                decouplingClient
            )
        }

        // businessServiceLauncher is lateinit, so this check covers a destroy that runs without
        // handlePlayerCreate2.
        if (this::businessServiceLauncher.isInitialized) {
            businessServiceLauncher.release()
        }

        playerContainer?.getVideoPlayDirectorService()?.getVideoPlayEventCenter()
            ?.removeVideoResolveListener(this.resolveListener)
        playerContainer?.getVideoPlayDirectorService()?.getVideoPlayEventCenter()
            ?.removeQualityChangedListener(this.qualityChangedListener)
        playerContainer?.getVideoPlayDirectorService()?.getVideoPlayEventCenter()
            ?.removeVideoItemChangeListener(this.videoItemChangeListener)
        playerContainer?.getPlayerCoreService()?.removeRenderStartObserver(renderStartObserver)
        // Listeners are removed before onDestroy; ready is not reset here, and fragment and
        // activity are cleared last.
        playerContainer?.onDestroy()
        playerContainer?.getControlContainerService()?.setEditHandler(null)
        // The activity was read at the start of this method, before it is cleared, so the observer
        // can still be removed from its view model.
        if (act != null && interactionObserver != null) {
            PlayerViewModel[act].interactiveLiveData
                .removeObserver(interactionObserver!!)
        }
        fragment = null
        activity = null
    }


    private var fragmentActivity: FragmentActivity? = null
    private var counter = 0
    private var functionWidgetToken: FunctionWidgetToken? = null
    private var cachedValue: Int? = null
    // The pending video and item indices that prepare() and play() record (the slices named them twice).
    private val currentVideo get() = cachedIndex
    /**
     * Item index of a deferred play, paired with currentVideo; handleFragmentStart passes them to
     * play as videoIndex and itemIndex.
     */
    private val previousVideo get() = lastIndexV

    /**
     * Pauses the container, dismisses any error dialog, quits voice scenes under the brand check,
     * clears the voice collect listener and ends the resumed window.
     */
    protected fun handleFragmentPause() {
        PlayerLog.i(TAG, "handlePlayerFragmentPause(), $this")
        playerContainer?.onPause()
        errorHandler?.dismissDialog()
        // Unregisters only when resume registered it, since unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if (isBuffering) {
            getHostActivity()?.unregisterReceiver(liveRoomReceiver)
        }
        if (BiliConfig.isKukaiBrand()) {
            VoiceScenesClient.getApi().quit()
        }
        SelsarixVoiceControlManager.collectListener = null
        isBuffering = false
    }

    /**
     * Without a host activity nothing runs, including the container resume. Otherwise the live
     * room receiver, voice callbacks, collect listener and voice helpers are set up and the
     * resumed flag is set.
     */
    protected fun handleFragmentResume() {
        PlayerLog.i(TAG, "handlePlayerFragmentResume(), $this")
        val activity = getHostActivity() ?: return
        playerContainer?.onResume()
        // Listen for live room client broadcasts
        val intentFilter = IntentFilter("action_live_room_client_broadcast")
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver.
        ContextCompat.registerReceiver(activity, liveRoomReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // 恢复语音控制
        if (BiliConfig.isKukaiBrand()) {
            VoiceScenesClient.getApi()
                .registVoiceCallback(VoiceControl(activity, playerContainer), PlayerMediaControl(activity, playerContainer))
        }
        isBuffering = true
        // Visible true collects the playing video for voice control; false calls the same method
        // with false and a second argument true. collectVideo passes visible straight through.
        val mDefaultCollectListener = object : CollectListener {
            override fun collectVideoForVoiceControl(visible: Boolean) {
                if (visible) {
                    decouplingClient.getService()?.let { service ->
                        service.collectPlayingVideoForVoiceControl(true)
                    }
                } else {
                    decouplingClient.getService()?.let { service ->
                        service.collectPlayingVideoForVoiceControl(false, true)
                    }
                }
            }

            override fun collectVideo(visible: Boolean) {
                decouplingClient.getService()?.let { service ->
                    service.collectPlayingVideo(visible)
                }
            }
        }
        SelsarixVoiceControlManager.collectListener = mDefaultCollectListener
        initHelpers()
    }

    /**
     * Binds the media service and replays a deferred play only when both pending indices are set
     * and isPrepared is true, then applies autoNext again.
     */
    protected fun handleFragmentStart() {
        PlayerLog.i(TAG, "handlePlayerFragmentStart(), $this")
        playerContainer?.onStart()
        bindMediaService()

        if (previousVideo >= 0 && currentVideo >= 0 && isPrepared) {
            play(currentVideo, previousVideo)

            setAutoNext(autoNext)
        }
    }

    /**
     * Marks the player paused, stops the container, releases the voice helpers and unbinds the
     * media service.
     */
    protected fun handleFragmentStop() {
        PlayerLog.i(TAG, "handlePlayerFragmentStop(), $this")
        isPaused = true
        playerContainer?.onStop()
        releaseHelpers()
        unbindMediaService()
    }

    /**
     * Order: container view hook, event bus applied now that a director exists, business services
     * launched, player services bound (which sets ready), and only then the state observer,
     * because observePlayerState ignores calls before ready.
     */
    protected fun handleViewCreated(view: View, savedInstanceState: Bundle?, isPip: Boolean) {
        PlayerLog.i(TAG, "handlePlayerViewCreated")
        playerContainer?.onViewCreated(view, savedInstanceState)
        eventBus?.let {
            setPlayerEventBus(it)
        }
        launchBusinessServices()
        bindPlayerServices(isPip)
        observePlayerState(stateObserver)
    }

    /**
     * This and the other observe and remove methods drop the call silently before ready; an
     * observer passed too early is never registered.
     */
    override fun observeControllerTypeChanged(observer: ControlContainerObserver) {
        val ready = isReady()
        if (!ready) {
            return
        }
        playerContainer?.controlContainerService?.registerState(observer)
    }

    override fun observeControllerVisibleChanged(observer: ControlContainerVisibleObserver) {
        val ready = isReady()
        if (!ready) {
            return
        }
        playerContainer?.controlContainerService?.registerControlContainerVisible(
            observer
        )
    }

    override fun observeDanmakuVisibleChange(observer: DanmakuVisibleObserver) {
        val ready = isReady()
        if (!ready) {
            return
        }
        playerContainer?.danmakuProxyService?.registerDanmakuVisibleObserver(
            observer
        )
    }

    override fun observePlayerRelease(observer: IPlayerReleaseObserver) {
        val ready = isReady()
        if (!ready) {
            return
        }
        playerContainer?.playerCoreService?.addPlayerReleaseObserver(observer)
    }

    override fun observePlayerState(observer: PlayerStateObserver) {
        val ready = isReady()
        if (!ready) {
            return
        }
        // Observers registered here get only states 3, 2, 4, 5, 6, 8 and 7.
        playerContainer?.playerCoreService?.registerState(observer, 3, 2, 4, 5, 6, 8, 7)
    }

    override fun observeRenderStart(observer: IRenderStartObserver) {
        val ready = isReady()
        if (!ready) {
            return
        }
        playerContainer?.playerCoreService?.addRenderStartObserver(
            observer
        )
    }

    /**
     * Broadcasts the result on the event bus and also hands it to the dynamic interaction when one
     * is showing.
     */
    override fun onActivityResultBeta(requestCode: Int, resultCode: Int, data: Intent?) {
        PlayerLog.i(TAG, "onActivityResultBeta: requestCode:$requestCode,resultCode:$resultCode")
        eventBus?.dispatchEvent(BaseV2ExtraEvent.PLAYER_SERVICE_ACTIVITY_RESULT, requestCode, resultCode, data)
        val service = dynamicInteractClient.getService()
        if (service != null){
            if (service.isInteractShowing()){
                service.onActivityResult(requestCode, resultCode)
            }
        }
    }


    /**
     * Appends live danmaku to the player. Messages come from the intent's "msg" list, or from the
     * cached store when that list is empty; nothing is appended while the interaction settings
     * turn the danmaku button off.
     */
    override fun onDMArrival(intent: Intent?) {
        if (intent == null) return
        var msgList: List<DmLiveElemData> = intent.getParcelableArrayListExtra<DmLiveElemData>("msg") ?: emptyList()
        if (msgList.isEmpty()) {
            // An empty broadcast uses the cached list only if the saved time is within
            // LiveDanmakuTimeout() of now in either direction; saved at 100,000 ms, now 103,000 ms
            // and a timeout of 5000 uses it.
            if (abs(lazyInstance.value.getLong("time", 0L) - SystemClock.elapsedRealtime()) > LiveDanmakuTimeout()) {
                BLog.i(TAG, "onDMArrival overtime return")
                return
            }
            msgList = JSON.parseArray(lazyInstance.value.getString("msg", ""), DmLiveElemData::class.java) ?: emptyList<DmLiveElemData>()
            BLog.i(TAG, "onDMArrival liveDmSp elemList ${msgList.size}")
        }
        val interactionDolby =
            InteractionDolbyLiveData.getInstance()?.getValue() as? InteractionDolby
        // Settings that exist with the danmaku button off stop everything; missing settings let
        // danmaku through.
        if (interactionDolby != null && !interactionDolby.danmukuButton) {
            BLog.i(TAG, "onDMArrival danmukuButton ${(InteractionDolbyLiveData.getInstance()?.getValue() as? InteractionDolby)?.danmukuButton} return")
            return
        }
        val params = this.getCurrentPlayableParams()
        val dmElemList =
            msgList.filter { params != null && it.roomId == params.cid }
        // The map also fills EmojiCache: text emoji pairs with flag false, the emoticon with flag
        // true and its id. A dmType 1 element gets its emoticon from the cache, and an element
        // without idStr gets the current time in milliseconds as its id.
        val appendList = dmElemList.map {
            it.emots?.let { emots ->
                for ((key, value) in emots) {
                    EmojiCache.putEmoji(key, value?.url, false, null)
                }
            }
            it.emoticons?.let { emoticons ->
                EmojiCache.putEmoji(emoticons.text, emoticons.url, true, emoticons.id)
            }
            if (it.dmType == 1) {
                val emoji = EmojiCache.getEmoji(it.content, true, it.emoticons?.id)
                if (emoji.isNotEmpty()) {
                    it.emoticon = DmLiveElemData.Emoticon(emoji)
                }
            }
            IDanmakuProxyService.LiveDanmakuElem(it.content, it.color, it.idStr ?: System.currentTimeMillis().toString(), JSON.toJSONString(it))
        }
        BLog.i(TAG, "onDMArrival elemList size: ${msgList.size} appendList size: ${appendList.size}")
        if (appendList.isNotEmpty()) {
            playerContainer?.danmakuProxyService?.appendDanmaku(appendList)
        }
    }

    /**
     * Ignores other actions and a missing data extra; the data text goes unchanged to the danmaku
     * proxy.
     */
    override fun onDmActivity(intent: Intent?) {
        if (intent == null) return
        if (intent.action != "action_live_room_client_broadcast") return
        val data = intent.getStringExtra("data") ?: return
        BLog.i(TAG, "onDmActivity: received data = $data")
        playerContainer?.danmakuProxyService?.refreshLiveDmActivity(data)
    }

    /**
     * Three commands: the "#tianxuan#" command opens a lottery danmaku with the room and
     * competition ids, "OpenShareQr" asks the control widget to share the video, and any other
     * command goes to the dynamic interaction service.
     */
    override fun onReceiveCommon(intent: Intent?) {
        if (intent == null) return
        if (intent.action != "action_live_room_client_broadcast") return
        val cmd = intent.getStringExtra("cmd")
        val data = intent.getStringExtra("data")
        if ("#tianxuan#" == cmd) {
            if (data == null) return
            val projectedInfo = DanmakuLotteryParam()
            val params =
                playerContainer?.videoPlayDirectorService?.getCurrentPlayableParamsV2()
            projectedInfo.data = data
            projectedInfo.roomId = params?.roomId
            projectedInfo.competitionId = params?.egId
            if (playerContainer?.useDynamicInteract() == true) {
                dynamicInteractClient.getService()?.openLotteryDanmaku(projectedInfo)
            }
        } else if ("OpenShareQr" == cmd) {
            val projectionService = decouplingClient.getService()
            (projectionService?.getUniteControlWidget() as? PlayerControlWidget)?.shareVideo()
        } else {
            if (playerContainer?.useDynamicInteract() == true) {
                dynamicInteractClient.getService()?.onReceiveDanmaku(cmd!!, data!!)
            }
        }
    }

    override fun pause() {
        val ready = isReady()
        if (!ready) {
            return
        }
        PlayerLog.i(TAG, "pause()")
        val playerCoreService = playerContainer?.playerCoreService
        playerCoreService?.pause()
    }


    private var lastIndexV = -1

    /**
     * Before ready the indices are only recorded; once ready, the saved speed and completion
     * action are applied and the director plays the item inside the play timing node.
     */
    override fun play(videoIndex: Int, itemIndex: Int) {
        PlayerLog.i("AbsNormalPlayer", "play(), videoIndex:$videoIndex, itemIndex:$itemIndex")
        // isPrepared is set so handleFragmentStart replays these indices later.
        if (!ready) {
            cachedIndex = videoIndex
            lastIndexV = itemIndex
            isPrepared = true
            return
        }
        // Pending indices are cleared before playing so a later start does not replay them.
        cachedIndex = -1
        lastIndexV = -1

        // The saved speed defaults to 1.0 and is read only while a host activity exists; it is
        // applied without a toast.
        val speed = if (getHostActivity() != null) {
            playerContainer?.playerSettingService?.getFloat(
                "player_key_video_speed",
                1.0f,
            )
                ?: 1.0f
        } else {
            1.0f
        }
        setSpeed(speed, false)
        applyCompletionAction(videoIndex)
        val perfParams = dataSource?.reportData?.perfParams as? BusinessPerfParams

        perfParams?.playerControllerPlayNode?.start()
        playerContainer?.videoPlayDirectorService?.play(videoIndex, itemIndex)
        perfParams?.playerControllerPlayNode?.end()
    }

    /**
     * playNext, playPrev and playVideoItem do nothing before ready and wrap the director call in
     * the play timing node.
     */
    override fun playNext(isAutoPlay: Boolean) {
        if (!isReady()) {
            return
        }

        val perfParams = dataSource?.reportData?.perfParams as? BusinessPerfParams

        perfParams?.playerControllerPlayNode?.start()
        playerContainer?.videoPlayDirectorService?.playNext(isAutoPlay)
        perfParams?.playerControllerPlayNode?.end()
    }

    override fun playPrev(isAutoPlay: Boolean) {
        if (!isReady()) {
            return
        }

        val perfParams = dataSource?.reportData?.perfParams as? BusinessPerfParams

        perfParams?.playerControllerPlayNode?.start()
        playerContainer?.videoPlayDirectorService?.playPrevious(isAutoPlay)
        perfParams?.playerControllerPlayNode?.end()
    }

    override fun playVideoItem(@NotNull pointer: CurrentVideoPointer) {
        if (!isReady()) {
            return
        }

        val perfParams = dataSource?.reportData?.perfParams as? BusinessPerfParams

        perfParams?.playerControllerPlayNode?.start()
        playerContainer?.videoPlayDirectorService?.playVideoItem(pointer)
        perfParams?.playerControllerPlayNode?.end()
    }

    /**
     * Requires an activity and returns without one. It configures the player through
     * initPlayerConfig and clamps the requested indices against the data source before storing
     * them as pending.
     */
    override fun prepare(@NotNull playerParams: PlayerParamsV2, advancingOrientation: Int, activity: FragmentActivity?, videoIndex: Int, itemIndex: Int, isTrueFullScreen: Boolean, backJumpFragment: BaseFragment?, autoStartEnabled: Boolean, isLive: Boolean) {
        val context = activity ?: return
        // This is the report flag and is always reset to true; the argument of the same name goes
        // to autoPlayEnabled.
        this.autoStartEnabled = true
        // The timing node comes from the data source held before this call, because
        // initPlayerConfig replaces dataSource only afterwards; with none, no node starts.
        val perfParams = dataSource?.reportData?.perfParams as? BusinessPerfParams
        perfParams?.playerControllerPrepareNode?.start()

        initPlayerConfig(context, backJumpFragment, playerParams, isTrueFullScreen, autoStartEnabled)
        dataSource?.let {
            var index = videoIndex
            var item = itemIndex
            // Out-of-range indices fall back to 0: with 3 videos a request for index 5 plays video
            // 0, and an item index past that video's count becomes 0.
            if (it.getVideoCount() <= index) {
                index = 0
            }
            cachedIndex = index
            val video = it.getVideo(index)
            if (video == null || it.getVideoItemCount(video) <= item) {
                item = 0
            }
            lastIndexV = item
        }
        PlayerLog.i("AbsNormalPlayer", "pendingPlayVideoIndex: $cachedIndex, pendingPlayVideoItemIndex: $lastIndexV")
    }

    // Sets the completion action from the play-loop preference of the host activity.
    fun applyCompletionAction(videoIndex: Int) {
        // Only BiliVideoDetail extras and UGC auto-play cards change the stored completion action;
        // other extras leave it as it is.
        val video = dataSource?.getVideo(videoIndex)
        when (video?.extra) {
            is BiliVideoDetail -> {
                val videoDetail = video?.extra as BiliVideoDetail
                val playLoopStrategy = TvPreferenceHelper.getPlayLoopStrategy(getHostActivity())
                // Strategies 0, 1 and 2 store 0, 4 and 2; any other strategy leaves the stored
                // value unchanged.
                when (playLoopStrategy) {
                    0 -> {
                        playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 0);
                    }
                    1 -> {
                        playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 4);
                    }
                    2 -> {
                        playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 2);
                    }
                    else -> {}
                }
                // A UGC season with sections under strategy 1 replaces the stored 4 with 0.
                videoDetail.ugcseason?.let {
                    if (it.sections != null && playLoopStrategy == 1) {
                        playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 0);
                    }
                }
            }
            is AutoPlayCard -> {
                if (AutoPlayUtils.isUGC((video?.extra as AutoPlayCard).cardType)) {
                    val card = video?.extra as AutoPlayCard
                    val mPlayMode = TvPreferenceHelper.getPlayLoopStrategy(getHostActivity())
                    when (mPlayMode) {
                        0 -> {
                            playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 0);
                        }
                        1 -> {
                            playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 4);
                        }
                        2 -> {
                            playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 2);
                        }
                        else -> {}
                    }
                    card.autoPlay?.let {
                        // A card whose autoPlay cidCount is above 0 under mode 1 also replaces the
                        // 4 with 0.
                        if (it.cidCount > 0L && mPlayMode == 1) {
                            playerContainer?.playerSettingService?.putInt("pref_player_completion_action_key3", 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a fresh menu client, asks it for interaction data, and unbinds it right away; the
     * callback gets only non-null results.
     */
    override fun refreshMenu(@NotNull onInteractionResult: (InteractionDolby) -> Unit) {
        val playerMenuClient = PlayerServiceManager.Client<PlayerMenuService>()
        bindServiceIfNeeded(playerMenuClient, PlayerMenuService::class.java)
        playerMenuClient.service?.getInteractionData { it?.let(onInteractionResult) }
        playerContainer?.playerServiceManager?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerMenuService::class.java), playerMenuClient)
    }


    //endregion

    override fun refreshPlayList(card: AutoPlayCard?) {
        // Merges a refreshed card into the one now playing. It may hide the episode hint for the
        // OGV experiment, syncs the OGV page index, merges fields when the card ids match, and
        // always ends by refreshing the bottom list.
        val currentVideo = playerContainer?.videoPlayDirectorService?.currentVideo
        val currentPlayableParams = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val currentIndex = playerContainer?.videoPlayDirectorService?.currentVideo?.currentIndex
        val currentExtraCard = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val currentExtraCardIdentity = currentExtraCard?.let { System.identityHashCode(it) }
        BLog.d(
            "OgvPlayItemTrace",
            "playlist.refresh.before incomingCardId=${card?.cardId}, currentCardId=${currentExtraCard?.cardId}, currentCardIdentity=$currentExtraCardIdentity, currentIndex=$currentIndex, playingCid=${currentPlayableParams?.cid}, playingEpid=${currentPlayableParams?.videoId}, incomingSize=${card?.autoPlay?.cidList?.size}, incomingMatchIndex=${
                card?.autoPlay?.cidList?.indexOfFirst {
                    currentPlayableParams != null &&
                        it.videoId == currentPlayableParams.videoId &&
                        it.playurlArgs?.cid == currentPlayableParams.cid
                }
            }"
        )
        val incomingListTypes = card?.playList?.let { playList -> playList.groupingBy { it.listType }.eachCount().toSortedMap() }
        val currentExtraCardTypes = currentExtraCard?.playList?.let { playList -> playList.groupingBy { it.listType }.eachCount().toSortedMap() }
        Log.w(
            "ViewV2Chain",
            "AbsNormalPlayer.refreshPlayList: incomingCardId=${card?.cardId}, currentExtraCardId=${currentExtraCard?.cardId}, incomingPlayListSize=${card?.playList?.size}, currentPlayListSize=${currentExtraCard?.playList?.size}, incomingListTypes=$incomingListTypes, currentListTypes=$currentExtraCardTypes"
        )
        val currentCardNull =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // The episode hint is hidden only for a non-detail current card in the experiment group
        // when the incoming card has separate 2 and no autoPlay.
        if (PlayControl186Config.isOgvExpGroup2ForCard(currentCardNull?.cardType)) {
            if (currentCardNull != null && !currentCardNull.isDetail) {
                if (card != null) {
                    if (card.separate == 2) {
                        if (card.autoPlay == null) {
                            (decouplingClient.service?.getUniteControlWidget() as? PlayerControlWidget)?.hideEpisodeHintView()
                        }
                    }
                }
            }
        }
        if (AutoPlayUtils.isOGV(card?.cardType)) {
            val playableParamsV2 = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
            if (card != null && playableParamsV2 != null) {
                // The page follows the incoming cidList: if the playing videoId is third in the
                // list, page becomes 2; no match leaves the page as it is.
                card.autoPlay?.cidList?.run {
                    val index = indexOfFirst { item ->
                        item.videoId == playableParamsV2.videoId
                    }
                    if (index != -1) {
                        playableParamsV2.page = index
                    }
                }

            }
        }
        val currentCard = currentExtraCard
        if (currentCard != null && card != null) {
            // Only a card with the same cardId is merged; extendedDesc is copied only when the
            // current one is missing, and playScenePage only when the new one is non-empty.
            if (currentCard.cardId == card.cardId) {
                shareServiceClient.service?.updateCard(card)
                decouplingClient.service?.getUniteControlWidget()?.updateBottomList(card)

                if (card.extendedDesc != null) {
                    if (currentCard.extendedDesc == null) currentCard.extendedDesc =
                        card.extendedDesc
                }
                card.playScenePage?.takeIf { it.isNotEmpty() }?.let {
                    currentCard.playScenePage = it
                }

                // Separate 2 reloads the current video from the updated data; otherwise live
                // status and the OGV entrance panels are updated.
                if (card.separate == 2) {
                    playerContainer?.videoPlayDirectorService?.updateVideo()

                    val current = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                    val updatedCard = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
                    BLog.d(
                        "OgvPlayItemTrace",
                        "playlist.refresh.after cardId=${card.cardId}, currentIndex=${playerContainer?.videoPlayDirectorService?.currentVideo?.currentIndex}, playingCid=${current?.cid}, playingEpid=${current?.videoId}, currentListSize=${updatedCard?.autoPlay?.cidList?.size}"
                    )

                } else {
                    liveDecorationClient.service?.updateLiveStatus(card)
                    // pgcExt is copied only when the current entrance is missing; then the
                    // continuous-play panel shows for an entrance, the recommendation for
                    // entranceV2, and both are turned off when neither exists.
                    if (currentCard.pgcExt?.entrance == null) currentCard.pgcExt = card.pgcExt
                    if (currentCard.pgcExt?.entrance != null) {
                        ogvContinuousPlayClient.service?.setPanelVisible(true)
                        ogvContinuousPlayClient.service?.tryShowWidget()
                    } else if (currentCard.pgcExt?.entranceV2 != null) {
                        recOgvClient.service?.updateHasEntranceV2(true)
                        recOgvClient.service?.tryShowRecommend()
                    } else {
                        ogvContinuousPlayClient.service?.setPanelVisible(false)
                        recOgvClient.service?.updateHasEntranceV2(false)
                    }
                }
            }
        }
        (decouplingClient.service?.getUniteControlWidget() as? PlayerControlWidget)?.refreshBottomList()
    }
    override fun registerBufferingState(observer: BufferingObserver) {
        if (!isReady()) {
            return
        }
        playerContainer?.playerCoreService?.registerBufferingState(observer)
    }
    /**
     * No ready check: stops the current video and releases the native player whenever a container
     * exists.
     */
    override fun releaseNativePlayer() {
        PlayerLog.i("AbsNormalPlayer", "releaseNativePlayer(), $this")
        playerContainer?.videoPlayDirectorService?.stopCurrentVideo(true)
        playerContainer?.playerCoreService?.releaseNativePlayer()
    }

    override fun removeControllerTypeChanged(observer: ControlContainerObserver) {
        if (!isReady()) {
            return
        }
        playerContainer?.controlContainerService?.unregisterState(observer)
    }
    override fun removeOnInfoObserver(observer: IOnInfoObserver) {
        if (!isReady()) {
            PlayerLog.e("AbsNormalPlayer", "removeOnInfoObserver(), player is not ready")
            return
        }
        playerContainer?.playerCoreService?.removeOnInfoObserver(observer)
    }

    /**
    * 抽象的正片播放器封装方法
    */


    override fun removePlayerStateObserver(observer: PlayerStateObserver) {
        if (!isReady()) {
            return
        }
        playerContainer?.playerCoreService?.unregisterState(observer)
    }

    override fun removeRenderStartObserver(observer: IRenderStartObserver) {
        if (!isReady()) {
            return
        }
        playerContainer?.playerCoreService?.removeRenderStartObserver(observer)
    }

    /**
     * True reloads the item from position 0; false uses the director's replay of the current item.
     */
    override fun replay(startFromBeginning: Boolean) {
        if (startFromBeginning) {
            playerContainer?.videoPlayDirectorService?.reloadCurrentVideoItem(0)
        } else {
            playerContainer?.videoPlayDirectorService?.replayCurrentVideoItem()

        }

    }

    override fun resume() {
        if(!isReady()){
            return
        }
        PlayerLog.i(TAG,"resume()")
        playerContainer?.playerCoreService?.resume()
    }

    override fun seekTo(pos: Int) {
        if(!isReady()){
            return
        }
        PlayerLog.i(TAG,"seekTo(), position:${pos}")
        playerContainer?.playerCoreService?.seekTo(pos)
    }

    /**
     * Does nothing before ready or without a host activity; a negative current position reports a
     * send failure instead of appending.
     */
    override fun sendFakeDanmaku(
        damaku: String,
        size: Int,
        mode: Int,
        color: Int,
        danmakuId: String,
        action: String
    ) {
        if(!isReady()){
            return
        }
        if (getHostActivity() == null) {
            return
        }
        val currentPos = playerContainer?.playerCoreService?.getCurrentPosition()?: 0
        if (currentPos < 0) {
            DanmakuSendHelper.onSendDanmakuFailed(playerContainer!!, null, null, false)
            Log.e(TAG, "sendFakeDanmaku: failed")
            return
        }
        playerContainer?.danmakuProxyService?.appendDanmaku(damaku, size, mode, color, danmakuId, action)
    }

    /**
     * Both orientations switch to LANDSCAPE_FULLSCREEN; without a current video nothing happens.
     */
    override fun setAutoFullPlay() {
        val playerDataSource = playerContainer?.videoPlayDirectorService?.playerDataSource
        val currentVideo = playerContainer?.videoPlayDirectorService?.currentVideo ?: return
        val videoItem = playerDataSource?.getVideoItem(currentVideo, currentVideo.currentIndex)
        val displayParams = videoItem?.displayParams
        val orientation = displayParams?.displayOrientation
        if(orientation== DisplayOrientation.VERTICAL){
            playerContainer?.controlContainerService?.switchTo(ControlContainerType.LANDSCAPE_FULLSCREEN)
        }else{
            playerContainer?.controlContainerService?.switchTo(ControlContainerType.LANDSCAPE_FULLSCREEN)
        }
    }

    /**
     * Projection live always keeps seeking enabled; every other type follows autoNext. Before
     * ready the value is only stored.
     */
    override fun setAutoNext(autoNext: Boolean) {
        this.autoNext = autoNext
        if (isReady()) {
            // 投屏的自动播放不能关闭
            val enableSeek =
                if (getBusinessType() == BusinessType.TYPE_PROJECTION_LIVE) true else this.autoNext
            decouplingClient.getService()?.setSeekEnabled(enableSeek)
        }
    }

    override fun setDanmakuMaskVisible(visible: Boolean) {
        if(!ready){
            return
        }
        playerContainer?.danmakuProxyService?.setDanmakuMaskVisible(visible)

    }

    /**
     * Sets the source on the director only when ready. Before that, bindPlayerServices later
     * replaces dataSource with the director's own when it is a CommonPlayerDataSource.
     */
    override fun setDataSource(dataSource: CommonPlayerDataSource) {
        this.dataSource = dataSource
        dataSource.notifyDataSetChanged(true)
        if(isReady()){
            playerContainer?.videoPlayDirectorService?.setPlayerDataSource(dataSource)
        }
    }

    override fun setPlayerEventBus(eventBus: PlayerEventBus) {
        this.eventBus = eventBus
        playerContainer?.videoPlayDirectorService?.setPlayerEventBus(eventBus)
    }

    /**
     * No ready check; the toast text is the speed followed by "X", such as "1.5X".
     */
    override fun setSpeed(speed: Float, showToast: Boolean) {
        playerContainer?.playerCoreService?.setPlaySpeed(speed)
        if (showToast) {
            showToast("${speed}X")
        }
    }

    /**
     * Shows the common tip widget with no delay and enables the end page for the given position.
     */
    override fun shouldShowEndPage(
        showMask: Boolean,
        showPage: Boolean,
        position: String?
    ) {
        decouplingClient.getService()?.showCommonTipWidget(0L)
        endPageClient.getService()?.updateEndPageEnabled(true, showPage, position)

    }

    /**
     * Maps the index to a quality. If the VIP vision list contains it, a VIP quality widget is
     * shown and its token and quality kept for the render-start toast; otherwise, for TV VIP users
     * at quality 120, Vip4kWidget shows for 2000 ms with buffering view disabled.
     */
    override fun show4kWidget(quality: Int) {
        val qualityById = playerContainer?.playerCoreService?.mediaResource?.getQualityByIndex(quality)
        val vipVision = playerContainer?.playerCoreService?.mediaResource?.vipVision
        val item = vipVision?.qnList?.firstOrNull { qualityById != null && it.qn == qualityById }
        item?.let {
            widgetToken = VideoToastHelper.showVipQnWidget(vipVision, qualityById, playerContainer?.functionWidgetService)
            guideId = qualityById
        }
        if (widgetToken == null && TvUtils.isTvVip() && qualityById != null && qualityById == 120) {
            val config = FunctionWidgetConfig.Builder().setShowTimeLength(2000L).build()
            val layoutParams = IFunctionContainer.LayoutParams(-1, -1)
            playerContainer?.playerCoreService?.disableBufferingView(true)
            layoutParams.setFunctionType(2)
            playerContainer?.functionWidgetService?.showWidget(Vip4kWidget::class.java, layoutParams, null, false, config)
        }

    }

    /**
     * Shows a short toast from the string resource; any exception is logged.
     */
    override fun showBuyPreviewVideoSuccess() {
        try {
            val activity = getHostActivity() ?: return
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), activity.getString(StringResourceIds.video_clarity_look_text_exclusive_clarity_has_opened_for_you))
        } catch (e: Exception) {
            PlayerLog.e(TAG, "showBuyPreviewVideoSuccess() requireContext error: ${e.message}")
        }


    }

    override fun showDanmaku() {
        PlayerLog.i(TAG, "showDanmaku=${isReady()}")
        if(!isReady()){
            return
        }
        playerContainer?.danmakuProxyService?.showDanmaku()
    }

    /**
     * A non-empty message shows the placeholder and turns buffering display off; an empty one
     * dismisses it and turns buffering display back on.
     */
    override fun showLiveMsg(msg: String) {
        PlayerLog.i(TAG, "showLiveMsg:${msg}")
        if(msg.isNotEmpty()){
            placeHolderClient.getService()?.setHolderMessage(msg)
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2?.setShowBuffering(false)
            playerContainer?.playerCoreService?.hideBufferingView()
        }else{
            placeHolderClient.getService()?.dismissHolder()
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2?.setShowBuffering(true)
        }
    }

    /**
     * Does nothing before ready or for null or empty text; the toast lasts 2000 ms.
     */
    override fun showToast(s: String?) {
        if(!ready){
            return
        }
        if (s != null) {
            if (s.isNotEmpty()) {
                val toast = PlayerToast.Builder()
                    .toastItemType(17).location(32)
                    .setExtraString("extra_title", s).duration(2000L)
                    .build()
                playerContainer?.toastService?.showToast(toast)
            }
        }
    }

    /**
     * Skipped while an error is showing; the service is bound on first use.
     */
    override fun showTripleConnect(data: TripleConnectData) {
        if (errorHandler?.isErrorShowing() != true) {
            bindServiceIfNeeded(tripleConnectClient, TripleConnectService2::class.java)
            tripleConnectClient.getService()?.showTripleConnect(data)
        }

    }

    /**
     * Both calls do nothing when their service is not bound or the control widget is not an ad
     * widget.
     */
    override fun splashSwitchInline() {
        adClient.getService()?.getAdTrackService()?.splashSwitchInline()
        (decouplingClient.getService()?.getControlWidget() as? AdPlayerControlWidget)?.init()
    }




    private var prepared = false




    private val waterMarkClient = PlayerServiceManager.Client<WaterMarkService>()
    private val ogvSkipClient = PlayerServiceManager.Client<OgvSkipService>()
    /**
     * Holds LiveRoomService bound by bindPlayerServices when the live feature is enabled, unbound
     * in destroy under the same check.
     */
    private val liveCommerceClient: PlayerServiceManager.Client<LiveRoomService> by lazy {
        PlayerServiceManager.Client<LiveRoomService>()
    }
    private val demandLiveCommerceClient: PlayerServiceManager.Client<DemandLiveCommerceService> by lazy {
        PlayerServiceManager.Client<DemandLiveCommerceService>()
    }

    private val playlistIds = arrayListOf(76373, 76374, 76375, 76376)


    private val featureEnabled: Boolean by lazy { false }
    private val preferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(activity) }
    private val interval: Long by lazy { 0L }

    override fun playPrev(index: Int?) {
        if (!isReady()) {
            return
        }
        val params = dataSource?.reportData?.perfParams as? BusinessPerfParams
        params?.playerControllerPlayNode?.start()
        playerContainer?.videoPlayDirectorService?.playPrevious(index)
        params?.playerControllerPlayNode?.end()
    }

    /**
     * Pending indices are cleared even before ready, so a deferred play is dropped.
     */
    override fun stop() {
        cachedIndex = -1
        lastIndexV = -1
        if (isReady()) {
            PlayerLog.i("AbsNormalPlayer", "stop()")
            playerContainer?.videoPlayDirectorService?.stopCurrentVideo(false)
        }
    }

    override fun switchCurrentQuality(quality: Int) {
        if (!isReady()) {
            return
        }
        qualityClient.getService()?.switchQualityByUser(quality, null)
    }

    override fun switchRealQualityByUser(quality: Int) {
        if (!isReady()) {
            return
        }
        qualityClient.getService()?.switchRealQualityByUser(quality)
    }

    /**
     * The callback is always called: with null and 0 before ready or without a core service.
     */
    override fun takeCapture(callback: OnCaptureCallback) {
        if (!isReady()) {
            PlayerLog.e("AbsNormalPlayer", "takeCapture(), player is not ready, do nothing!")
            callback.onCapture(null, 0L)
            return
        }
        val playerCoreService = playerContainer?.playerCoreService
        if (playerCoreService != null) {
            playerCoreService.getRenderViewBitmap(callback)
        } else {
            callback.onCapture(null, 0L)
        }
    }

    override fun unregisterBufferingState(observer: BufferingObserver) {
        if (!isReady()) {
            return
        }
        playerContainer?.playerCoreService?.unregisterBufferingState(observer)
    }

    /**
     * Goes through getCurrentVideo, so before ready nothing is updated.
     */
    override fun updateProgress(progress: Int) {
        getCurrentVideo()?.progress = progress
    }

    override fun getCurrentPosition(type: FragmentType): Int {
        if (!isReady()) {
            return 0
        }
        return playerContainer?.playerCoreService?.getCurrentPosition(type) ?: 0
    }

    override fun playNext(index: Int?) {
        if (!isReady()) {
            return
        }
        val params = dataSource?.reportData?.perfParams as? BusinessPerfParams
        params?.playerControllerPlayNode?.start()
        playerContainer?.videoPlayDirectorService?.playNext(index)
        params?.playerControllerPlayNode?.end()
    }

    override fun showToast(toast: PlayerToast) {
        if (!ready) {
            return
        }
        playerContainer?.toastService?.showToast(toast)
    }

    /**
     * Only the exact text "true" enables the watermark; "TRUE" or a missing key's default aside,
     * any other value disables it. The default when unset is "true".
     */
    private fun isShowWatermark(): Boolean {
        val value = ConfigManager.config().get("playerbusiness.show_watermark", "true")
        return value?.toBooleanStrictOrNull() == true
    }

    private fun updateServiceTitle(title: String) {
        topPeopleSumClient.getService()?.handleRoomText(title)
    }

    /**
     * Needs businessServiceLauncher from handlePlayerCreate2 as well as playerParams.
     */
    private fun launchBusinessServices() {
        // playerParams must be assigned first; reading the lateinit earlier throws
        // UninitializedPropertyAccessException.
        businessServiceLauncher.launch(ServiceCatalog.getServices(playerParams.config.businessServiceType))
    }

    /**
     * Like the other type checks, this needs playerParams assigned beforehand.
     */
    private fun isBusinessServiceTypeZero(): Boolean {
        return playerParams.config.businessServiceType == 0
    }

    private fun isBusinessServiceTypeOne(): Boolean {
        return playerParams.config.businessServiceType == 1
    }

    private fun isBusinessServiceTypeTwo(): Boolean {
        return playerParams.config.businessServiceType == 2
    }


    private val serialEpisodeClient = PlayerServiceManager.Client<SerialEpisodeService>()
    /**
     * Listener calls go to PlayerRetryService through this client and are dropped when it is not
     * bound.
     */
    private val playerErrorClient = PlayerServiceManager.Client<PlayerRetryService>()
    private var isFirstLoad = true

    /**
     * Many flows here stop when this returns null.
     */
    internal abstract fun getHostActivity(): FragmentActivity?

    protected abstract fun getLifecycleOwner(): LifecycleOwner?

    override fun addPlayerErrorListener(listener: IPlayerErrorListener) {
        playerErrorClient.getService()?.addErrorListener(listener)
    }

    override fun addLivePayGuideCallBack(callback: UniteTitleCoverLayout.LivePayGuideCallback?): UniteTitleCoverLayout.IVipPayGuideService? {
        return livePayGuideClient.getService()?.setLivePayGuideCallback(callback)
    }

    override fun removePlayerErrorListener(listener: IPlayerErrorListener) {
        playerErrorClient.getService()?.removeErrorListener(listener)
    }

    override fun addProgressObserver(observer: IProgressObserver) {
        playerContainer?.playerCoreService?.addProgressListener(observer)
    }

    override fun removeProgressObserver(observer: IProgressObserver) {
        playerContainer?.playerCoreService?.removeProgressListener(observer)
    }

    override fun addSeekOb(listener: (Int) -> Unit) {
        thumbnailPreviewClient.getService()?.setListener(listener)
    }

    override fun changeBusinessType(businessType: BusinessType) {
        registerResolveTask(businessType)
    }

    override fun disableLongPlayMsg(disable: Boolean) {
        longTimePlayClient.getService()?.setEnabled(disable)
    }

    protected fun createPlayerView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return playerContainer?.onCreateView(inflater, group, bundle)
    }

    override fun getPlayerContext(): Context? {
        return getHostActivity()
    }

    override fun getPlayerContainer(): IPlayerContainer? = playerContainer

    /**
     * Stored in lastTitle.
     */
    override var launchTrackId: String? get() = lastTitle; set(value) { lastTitle = value }

    override fun getPlayerEventBus(): PlayerEventBus? {
        return playerContainer?.videoPlayDirectorService?.playerEventBus
    }

    override fun getPlayerDataSource(): PlayerDataSource? {
        return playerContainer?.videoPlayDirectorService?.playerDataSource
    }

    override fun getMediaResource(): MediaResource? {
        return playerContainer?.playerCoreService?.mediaResource
    }

    override fun getContainerType(): ControlContainerType? {
        return playerContainer?.controlContainerService?.state
    }

    override var regionId: String? get() = cachedKey; set(value) { cachedKey = value }

    override fun getDataSource(): CommonPlayerDataSource? = dataSource

    override fun handleLiveDecoration(message: LiveDecorationMessage) {
        liveDecorationClient.getService()?.handleMessage(message)
    }

    override fun hasNext(): Boolean {
        return playerContainer?.videoPlayDirectorService?.hasNext() == true
    }

    override fun hasPasterAd(): Boolean {
        return playerContainer?.playerCoreService?.hasAd() == true
    }

    override fun hasPrev(): Boolean {
        return playerContainer?.videoPlayDirectorService?.hasPrevious() == true
    }

    override fun hideMediaControllers() {
        playerContainer?.controlContainerService?.hide()
    }

    override fun hidePreviewTipWidget() {
        previewTipClient.getService()?.reset()
    }

    override fun hideUniteControlWidget(time: Long) {
        decouplingClient.getService()?.hideUniteControlWidget(time)
    }

    override fun hideTripleConnect() {
        tripleConnectClient.getService()?.hideTripleConnect()
    }

    override fun isAnyWidgetShowing(): Boolean {
        return decouplingClient.getService()?.isAnyWidgetShowing() == true
    }

    override fun isBlockScreenListenShowing(): Boolean? {
        return playerContainer?.functionWidgetService?.isShowing(BlockScreenListenLayer::class.java)
    }

    override fun isControllerVisible(): Boolean {
        return playerContainer?.controlContainerService?.isShowing == true
    }

    override fun isChronosInteractShowing(): Boolean {
        return playerContainer?.danmakuProxyService?.hasInteractDanmaku() == true
    }

    override fun isDynamicInteractShowing(): Boolean {
        return dynamicInteractClient.getService()?.isInteractShowing() == true
    }

    override fun isLongTimePlayWidgetShowing(): Boolean? {
        return longTimePlayClient.getService()?.isWidgetShowing
    }

    override fun isReady(): Boolean = ready

    override fun isTripleShowing(type: Int?): Boolean? {
        return tripleConnectClient.getService()?.isShowingType(type)
    }

    override fun observeFullControllerVisibleChanged(observer: FullControlVisibleObserver) {
        decouplingClient.getService()?.addFullControlVisibleObserver(observer)
    }

    /**
     * Only adds to the one-shot list that bindPlayerServices drains.
     */
    override fun observePlayerReady(observer: IPlayerController.OnPlayerReadyObserver) {
        playerReadyObservers.add(observer)
    }

    override fun onBackPressed(): Boolean {
        return moduleServiceClient.getService()?.onBackPressed() == true
    }

    override fun onDecorationMsg(intent: Intent?) {
        super.onDecorationMsg(intent)
    }

    override fun onShowEndPageVisibleChange(
        visible: Boolean,
        finishType: Int,
        params: ProjectionEndPageParams?,
        enabled: Boolean,
    ) {
        projectionEndPageClient.getService()?.handleVisibility(visible, finishType, params, enabled)
    }

    override fun refreshScore(card: AutoPlayCard?) {
        decouplingClient.getService()?.refreshScore(card)
    }

    override fun refreshTopMenu() {
        decouplingClient.getService()?.refreshTopMenu()
    }

    override fun removeUserSeekEventListener() {
        thumbnailPreviewClient.getService()?.clearListener()
    }

    override fun resetLongPlayTime() {
        longTimePlayClient.getService()?.resetTotalTime()
    }

    override fun setItemWillChangeListener(callback: ItemWillChangeListener) {
        itemWillChangeListener = callback
    }

    override fun setOnPlayListSelectListener(listener: IVideosPlayDirectorService.PlayListSelectListener) {
        playerContainer?.videoPlayDirectorService?.setOnPlayListSelectListener(listener)
    }

    override fun setPlayerPerformanceListener(listener: IPlayerPerformanceListener) {
        playerContainer?.playerCoreService?.apply {
            setPlayerPerformanceListener(listener)
        }
    }

    override fun setPrepareListener(callback: VideoPrepareListener) {
        prepareListener = callback
    }

    override fun showAdQr(ext: AdExt?) {
        decouplingClient.getService()?.showAdQr(ext)
    }

    override fun showMediaControllers(visible: Boolean) {
        playerContainer?.controlContainerService?.show(visible)
    }

    override fun showPauseWidget() {
        decouplingClient.getService()?.showPauseWidget()
    }

    override fun syncQuickBtn(visible: Boolean) {
        decouplingClient.getService()?.syncQuickBtn(visible)
    }

    /**
     * Empty: service restarts and plain broadcasts need no handling here.
     */
    override fun onServiceRestart() {
    }

    override fun onReceive(intent: Intent?) {
    }

}
