package com.galrator.tv.yst.video.controller

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import app.core.AutoPlayController
import app.core.DemandLiveCommerceService
import app.core.EndPageController
import app.core.LiveCommerceService
import app.core.OgvSkipService
import app.core.PlaceHolderService
import app.core.PlayerRetryService
import app.core.SeiDataService
import app.core.ServiceCatalog
import app.core.VoiceCommandReceiverManager
import app.core.VoiceReceiverManager
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.ItemWillChangeListener
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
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
import com.galrator.tv.yst.video.unite.live.LiveDecorationService
import com.galrator.tv.yst.video.widget.longtimeplay.LongTimeService
import com.galrator.tv.yst.video.widget.tripleConnect.TripleConnectService
import tv.danmaku.biliplayerv2.BusinessServiceLauncher
import tv.danmaku.biliplayerv2.ControlContainerConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.OnCaptureCallback
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Most control calls return early, or hand back a neutral value such as 0 or a null capture, until
 * isReady() holds. Calls made before the player is set up are therefore ignored rather than
 * failing.
 */
abstract class AbsNormalPlayer : IPlayerController, LiveRoomClientReceiver.IReceiver, YstMediaBroadcast.MediaActionListener, LogParamsViewModel.IRegionIdOwner {

    private lateinit var mPlayerParams: PlayerParamsV2

    private var dataSource: CommonPlayerDataSource? = null
    private var ready = false
    private var prepared = false
    private var playerContainer: IPlayerContainer? = null
    private var itemWillChangeListener: ItemWillChangeListener? = null
    private var videoPrepareListener: VideoPrepareListener? = null

    private lateinit var mBusinessServiceLauncher: BusinessServiceLauncher

    private val controlContainerConfigs = HashMap<ControlContainerType, ControlContainerConfig>()
    private var widgetToken: FunctionWidgetToken? = null

    private var eventBus: PlayerEventBus? = null
    private var errorHandler: PlayErrorHandler? = null

    private var retryCount: Int = 0
    private var liveDetailCall: BiliCall<GeneralResponse<NormalLiveDetail>>? = null

    private var interactionObserver: InteractionObserver? = null
    private var activity: FragmentActivity? = null

    private var voiceReceiverManager: VoiceReceiverManager? = null
    private var voiceCommandReceiverManager: VoiceCommandReceiverManager? = null

    private val qualityClient = PlayerServiceManager.Client<PlayerQualityService>()
    private val waterMarkClient = PlayerServiceManager.Client<WaterMarkService>()
    private val ogvSkipClient = PlayerServiceManager.Client<OgvSkipService>()
    private val peopleSumClient = PlayerServiceManager.Client<PeopleSumService>()
    private val ogvContinuousPlayClient = PlayerServiceManager.Client<OgvContinuousPlayService>()
    private val recOgvClient = PlayerServiceManager.Client<RecOgvV2Service>()
    private val longTimePlayClient = PlayerServiceManager.Client<LongTimeService>()
    private val bottomProgressClient = PlayerServiceManager.Client<BottomProgressService>()
    private val dynamicInteractClient = PlayerServiceManager.Client<DynamicInteractService>()
    private val autoPlayClient = PlayerServiceManager.Client<AutoPlayController>()
    private val endPageClient = PlayerServiceManager.Client<EndPageController>()
    private val retryClient = PlayerServiceManager.Client<PlayerRetryService>()
    /**
     * Created only on first access, unlike the eagerly built clients above.
     */
    private val liveCommerceClient: PlayerServiceManager.Client<LiveCommerceService> by lazy {
        PlayerServiceManager.Client<LiveCommerceService>()
    }
    private val demandLiveCommerceClient: PlayerServiceManager.Client<DemandLiveCommerceService> by lazy {
        PlayerServiceManager.Client<DemandLiveCommerceService>()
    }
    private val onlineServiceClient = PlayerServiceManager.Client<PlayerOnlineService>()
    private val topPeopleSumClient = PlayerServiceManager.Client<TopPeopleSumService>()
    private val bottomFlyClient = PlayerServiceManager.Client<BottomFlyService>()
    private val liveTimeShiftClient = PlayerServiceManager.Client<LiveTimeShiftService>()
    private val cloudsLiveHeartsClient = PlayerServiceManager.Client<CloudsLiveHeartsService>()
    private val seiDataClient = PlayerServiceManager.Client<SeiDataService>()
    private val placeHolderClient = PlayerServiceManager.Client<PlaceHolderService>()
    private val tripleConnectClient = PlayerServiceManager.Client<TripleConnectService>()
    private val previewPopClient = PlayerServiceManager.Client<PreviewPopService>()
    private val livePayGuideClient = PlayerServiceManager.Client<LivePayGuideService>()
    private val networkSwitchAlertClient = PlayerServiceManager.Client<NetworkSwitchAlertService>()
    private val liveDecorationClient: PlayerServiceManager.Client<LiveDecorationService> by lazy {
        PlayerServiceManager.Client<LiveDecorationService>()
    }
    private val previewTipClient: PlayerServiceManager.Client<PreviewTipService> by lazy {
        PlayerServiceManager.Client<PreviewTipService>()
    }

    private var mediaBroadcast = YstMediaBroadcast(this)
    private val playlistIds = arrayListOf(76373, 76374, 76375, 76376)
    private var guideId: Int? = null

    private var lastTitle: String? = null
    /**
     * -1 means no value is held; stop() restores this for both indices.
     */
    private var lastIndexV: Int = -1
    private var cachedKey: String? = null
    private var cachedIndex = -1

    private val featureEnabled: Boolean by lazy { false }
    /**
     * Built on first access from whatever activity holds at that moment, and kept afterwards. It
     * must not be read while activity is still null.
     */
    private val preferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(activity) }
    private val interval: Long by lazy { 0L }

    override fun playPrev(index: Int?) {
        if (!isReady()) {
            return
        }
        // The perf node brackets only the play call. If perfParams is absent or not a
        // BusinessPerfParams, the play still runs, just without timing.
        val params = dataSource?.reportData?.perfParams as? BusinessPerfParams
        params?.playerControllerPlayNode?.start()
        playerContainer?.videoPlayDirectorService?.playPrevious(index)
        params?.playerControllerPlayNode?.end()
    }

    override fun stop() {
        // Both cached indices go back to -1 before the ready check, so they are cleared even when
        // no video is stopped.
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
     * When capture cannot be attempted, the callback still receives a null bitmap and 0L, so the
     * caller always gets a reply on those paths.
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
        // When not ready, the request is dropped, so the observer is not unregistered by this
        // call.
        playerContainer?.playerCoreService?.unregisterBufferingState(observer)
    }

    override fun updateProgress(progress: Int) {
        // There is no readiness check here. A null current video makes this a no-op.
        getCurrentVideo()?.progress = progress
    }

    override fun getCurrentPosition(type: FragmentType): Int {
        if (!isReady()) {
            return 0
        }
        // Returns 0 both when not ready and when the core service is missing. A 0 result does not
        // tell a start position apart from an unavailable player.
        return playerContainer?.playerCoreService?.getCurrentPosition(type) ?: 0
    }

    override fun playNext(index: Int?) {
        if (!isReady()) {
            return
        }
        // Same bracketing as playPrev: a missing or differently typed perfParams skips only the
        // timing, never the play.
        val params = dataSource?.reportData?.perfParams as? BusinessPerfParams
        params?.playerControllerPlayNode?.start()
        playerContainer?.videoPlayDirectorService?.playNext(index)
        params?.playerControllerPlayNode?.end()
    }

    override fun showToast(toast: PlayerToast) {
        // Gates on the ready field directly instead of isReady().
        if (!ready) {
            return
        }
        playerContainer?.toastService?.showToast(toast)
    }

    private fun isShowWatermark(): Boolean {
        val value = ConfigManager.config().get("playerbusiness.show_watermark", "true")
        // toBooleanStrictOrNull accepts only the exact strings "true" and "false". Any other text,
        // such as "TRUE" or " true", yields null and hides the watermark. The default passed to
        // the lookup is "true".
        return value?.toBooleanStrictOrNull() == true
    }

    private fun updateServiceTitle(title: String) {
        topPeopleSumClient.getService()?.updateTitle(title)
    }

    private fun launchBusinessServices() {
        // mPlayerParams must be assigned first; reading the lateinit earlier throws
        // UninitializedPropertyAccessException.
        mBusinessServiceLauncher.launch(ServiceCatalog.getServices(mPlayerParams.config.businessServiceType))
    }

    /**
     * Like the other type checks, this needs mPlayerParams assigned beforehand.
     */
    private fun isBusinessServiceTypeZero(): Boolean {
        return mPlayerParams.config.businessServiceType == 0
    }

    private fun isBusinessServiceTypeOne(): Boolean {
        return mPlayerParams.config.businessServiceType == 1
    }

    private fun isBusinessServiceTypeTwo(): Boolean {
        return mPlayerParams.config.businessServiceType == 2
    }
}
