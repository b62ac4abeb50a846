package com.galrator.tv.yst.video.controller

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.AutoPlayController2
import app.core.HaierVoiceReceiverManager
import app.core.JimiVoiceReceiverManager
import app.core.OgvSkipService
import app.core.PlaceHolderService
import app.core.PlayerRetryService
import app.core.ProjectionEndPageService
import app.core.ReyEndController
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
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService

/**
 * Abstract player controller that also receives live-room client events and media broadcast
 * actions, and supplies the region id for log params.
 */
abstract class AbsNormalPlayer : IPlayerController, LiveRoomClientReceiver.IReceiver, YstMediaBroadcast.MediaActionListener, LogParamsViewModel.IRegionIdOwner {

    companion object

    private var interactionObserver: InteractionObserver? = null
    private var cachedKey: String? = null
    private var lastTitle: String? = null
    private var eventBus: PlayerEventBus? = null
    private var isPrepared = false
    private var errorHandler: PlayErrorHandler? = null

    /**
     * 播放数据源
     */
    private var dataSource: CommonPlayerDataSource? = null
    private var playerContainer: IPlayerContainer? = null
    private lateinit var playerParams: PlayerParamsV2
    private var activity: FragmentActivity? = null
    private var prepareListener: VideoPrepareListener? = null
    private var fragment: Fragment? = null
    private var itemWillChangeListener: ItemWillChangeListener? = null
    private var ready = false
    private var isPaused = false
    private var isBuffering = false
    private lateinit var businessServiceLauncher: BusinessServiceLauncher
    private var isLoading = false
    private var retryCount = 0
    private var liveDetailCall: BiliCall<GeneralResponse<NormalLiveDetail>>? = null
    private var widgetToken: FunctionWidgetToken? = null
    private var guideId: Int? = null
    private var jimiVoiceReceiverManager: JimiVoiceReceiverManager? = null
    private var haierVoiceReceiverManager: HaierVoiceReceiverManager? = null
    private var mediaServiceBound = false
    private var autoStartEnabled = true
    private val controlContainerConfigs = HashMap<ControlContainerType, ControlContainerConfig>()
    /**
     * Initial capacity is 2; the list grows if more observers are added.
     */
    private val playerReadyObservers = ArrayList<IPlayerController.OnPlayerReadyObserver>(2)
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
    private val autoPlayClient = PlayerServiceManager.Client<AutoPlayController2>()
    private val endPageClient = PlayerServiceManager.Client<EndPageController>()
    private val reyEndClient = PlayerServiceManager.Client<ReyEndController>()
    private val projectionEndPageClient = PlayerServiceManager.Client<ProjectionEndPageService>()
    private val serialClient = PlayerServiceManager.Client<SerialEpisodeService>()
    private val previewPopClient = PlayerServiceManager.Client<PreviewPopService>()
    private val retryClient = PlayerServiceManager.Client<PlayerRetryService>()
    /**
     * Lazy clients are created on first access, not when the player is constructed.
     */
    private val videoPausedAdClient by lazy { PlayerServiceManager.Client<VideoPausedMethodAdService>() }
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
    private val seiMissTimestampReportClient by lazy { PlayerServiceManager.Client<SeiMissTimestampReportService>() }
    private val prerenderClient by lazy { PlayerServiceManager.Client<LivePrerender.PrerenderService>() }
    private var mediaBroadcast = YstMediaBroadcast(this)
    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
    private var currentIndex = -1
    private var lastIndex = -1
    private val targetCodes = arrayListOf(76373, 76374, 76375, 76376)
    private var autoNext = true
    /**
     * The receiver gets only a weak reference, so it does not keep this player reachable.
     */
    private var liveRoomReceiver = LiveRoomClientReceiver(WeakReference(this))
    private val liveChronosClient by lazy { PlayerServiceManager.Client<LiveNormalChronosService>() }
    private val likeClient by lazy { PlayerServiceManager.Client<LiveChronosLikeService>() }
    private val roomCardClient by lazy { PlayerServiceManager.Client<RoomCardService>() }

    /**
     * Handles every player state change. The long-time service and releaseLiveResources run on
     * every change, before the per-state handling below.
     */
    private val stateObserver: PlayerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, from: PlayCause) {
            // The host activity is read once per callback. When it is null, the view-model steps
            // for state 3 are skipped.
            val hostActivity = getHostActivity()
            // If the long-time service is not bound, the safe call makes this a no-op.
            longTimePlayClient.service?.onPlayerStateChanged(state, from)
            releaseLiveResources()
            when (state) {
                2 -> {
                    // 记录需要登录但不需要大会员的清晰度
                    QualityFor1080Save.qnForNeedLogin = -1
                    val clipInfoList = playerContainer?.playerCoreService?.mediaResource?.qnExtras
                    if (!clipInfoList.isNullOrEmpty()) {
                        // Each match overwrites the previous one, so the last entry in qnExtras
                        // that needs login but not VIP wins.
                        clipInfoList.forEach {
                            if (it.needLogin && !it.needVip) {
                                QualityFor1080Save.qnForNeedLogin = it.qn
                            }
                        }
                    }
                }
                3 -> {
                    // The handler is built once, only after a container exists. Until then it
                    // stays null, and the calls below do nothing.
                    if (errorHandler == null && playerContainer != null) {
                        errorHandler = PlayErrorHandler(playerContainer!!, eventBus)
                    }
                    errorHandler?.unregisterObserver()
                    errorHandler?.clearWidget()
                    hostActivity?.let {
                        val playerViewModel = PlayerViewModel.get(it)
                        playerViewModel.loginPromptDialog?.dismiss()
                        // The line is reset only for a normal start, not for other play causes.
                        if (from == PlayCause.NORMAL) {
                            playerViewModel.playerDataRepository.line = -1
                        }
                    }

                    // The safe cast gives null for params that are not TvPlayableParams. Then
                    // isLive is null and the live branch is skipped.
                    val scale = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                    val isLive = scale?.isLive
                    val screenModeType = playerContainer?.controlContainerService?.screenModeType

                    // All three conditions must hold: live, landscape fullscreen, and isProjection
                    // exactly false. isLive == true also proves scale is non-null, so it is used
                    // without a safe call inside.
                    if (isLive == true && screenModeType == ScreenModeType.LANDSCAPE_FULLSCREEN && scale?.isProjection == false) {
                        val roomId = scale.roomId.toString()
                        var liveDetail = scale.extraInfoParam?.liveDetail

                        // 刷新直播信息
                        liveDetailCall?.cancel()
                        // A request is made only when the params carry no liveDetail. Otherwise
                        // the attached detail is handled at once, with no network call.
                        if (liveDetail == null) {
                            liveDetailCall = ServiceGenerator.createService(BiliApiApiService::class.java).liveDetail(roomId, BangumiHelper.getAccessKey(FoundationAlias.getFapp()))
                            liveDetailCall?.enqueue(LiveDetailCallback(roomId))
                        } else {
                            handleLiveDetail(roomId, liveDetail)
                        }
                    }

                    // These run on every state 3, whether or not the live branch was taken.
                    refreshVideoState()
                    syncState()
                }
                // States 6, 7 and 8 only cancel a pending live-detail request. The finished call
                // stays referenced in liveDetailCall.
                6, 7, 8 -> {
                    liveDetailCall?.cancel()
                }
            }
        }
    }
}
