package com.galrator.tv.yst.video.mask

import android.view.ViewTreeObserver
import app.core.ContainerService
import app.core.FlexiblePlayerService
import app.core.PlaybackCallback
import app.core.ThumbFollowService
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.video.jump.guide.VipGuideTimingController
import com.galrator.tv.yst.video.service.ContinuousService
import com.galrator.tv.yst.video.service.LivePayGuideService
import com.galrator.tv.yst.video.service.LoginQrService
import com.galrator.tv.yst.video.service.MultiDeviceToastService
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.service.PreviewTipService
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.RecOgvV2Service
import com.galrator.tv.yst.video.service.RecommendOgvService
import com.galrator.tv.yst.video.service.VideoHighlightsSliceService
import com.galrator.tv.yst.video.service.blockguide.BlockGuideLoginService
import com.galrator.tv.yst.video.service.blockguide.BlockGuideService
import com.galrator.tv.yst.video.service.kids.KidsModeGuideService
import com.galrator.tv.yst.video.service.vip.VipLiveTryAndSeeService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver

/**
 * One instance is both the render-matrix observer and the listener for progress, page lists,
 * playback and passport events, so all of these callbacks share the state below.
 */
class CoverMaskController :
    RenderContainerMatrixChangedObserver(),
    VideoMaskService,
    LogParamsViewModel.IRegionIdOwner,
    IProgressObserver,
    PageListShowingListener,
    PlaybackCallback,
    PassportObserver {

    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerContainer: PlayerContainer
    /**
     * Same rule as playerContainer: it must be assigned before any read.
     */
    private lateinit var lazyHolder: Lazy<*>
    private var mediaResource: MediaResource? = null
    private var upEvent: UpEvent? = null
    private var widgetToken: FunctionWidgetToken? = null
    private var widgetToken2: FunctionWidgetToken? = null
    private var guideWidget: PlayEndMaskHelper? = null
    private var guideCall: BiliCall<GeneralResponse<GuideData>>? = null
    private var guideEnabled = false
    private var finished = false
    private var dismissed = false
    private var guideJumpHelper: VipGuideTimingController? = null
    private var kidsHelper: KidsModeGuideService? = null
    private var enabled = true
    private var coverWidget: LogoRenderLayer? = null
    private var attached = false
    private var coverSize: LogoRenderLayer.VideoSize? = null
    /**
     * Read once when the controller is constructed, so a config change afterwards has no effect on
     * this instance.
     */
    private val forceMaskLayout = BLConfigManager.getBoolean("enable_force_mask_layout", true)
    private var completionHandled = false
    private var lastEpId = 0L
    private var isFullscreenShown = false

    private var currentTag: String? = null
    /**
     * Null until an owner assigns it.
     */
    override var regionId: String? = null
    override var launchTrackId: String? = null

    private val coreServiceClient: PlayerServiceManager.Client<ContainerService> = PlayerServiceManager.Client()
    private val blockGuideClient: PlayerServiceManager.Client<BlockGuideService> = PlayerServiceManager.Client()
    private val blockGuideAuxClient: PlayerServiceManager.Client<BlockGuideLoginService> = PlayerServiceManager.Client()
    private val vipClient: PlayerServiceManager.Client<VipLiveTryAndSeeService> = PlayerServiceManager.Client()
    private val layoutServiceClient: PlayerServiceManager.Client<LivePayGuideService> = PlayerServiceManager.Client()
    private val controlClient: PlayerServiceManager.Client<PreviewTipService> = PlayerServiceManager.Client()
    private val autoPlayClient: PlayerServiceManager.Client<MultiDeviceToastService> = PlayerServiceManager.Client()
    private val mediaClient: PlayerServiceManager.Client<OgvContinuousPlayService> = PlayerServiceManager.Client()
    private val danmakuClient: PlayerServiceManager.Client<RecOgvV2Service> = PlayerServiceManager.Client()
    private val entranceV3Client: PlayerServiceManager.Client<RecommendOgvService> = PlayerServiceManager.Client()
    private val controlClient2: PlayerServiceManager.Client<LoginQrService> = PlayerServiceManager.Client()
    private val decouplingClient: PlayerServiceManager.Client<DecouplingPlayerControl> = PlayerServiceManager.Client()
    private val fServiceClient: PlayerServiceManager.Client<ContinuousService> = PlayerServiceManager.Client()
    private val cashierClient: PlayerServiceManager.Client<VideoHighlightsSliceService> = PlayerServiceManager.Client()
    private val commandClient: PlayerServiceManager.Client<PreviewPopService> = PlayerServiceManager.Client()
    private val dataClient: PlayerServiceManager.Client<FlexiblePlayerService> = PlayerServiceManager.Client()
    private val okClient: PlayerServiceManager.Client<ThumbFollowService> = PlayerServiceManager.Client()

    /**
     * The listener is kept with the observer it was added to, so the same pair can be detached
     * later. A ViewTreeObserver that is no longer alive throws IllegalStateException on removal,
     * so check isAlive first.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var layoutObserver: ViewTreeObserver? = null
    private var layoutMode = 0

    /**
     * Must be set before any seek callback fires, or the call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var seekListener: (Int) -> Unit

    /**
     * Deliberately ignores every state value.
     */
    private val playerStateObserver: PlayerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int) = Unit
    }

    private val seekState = MaskSeekState()
    private val progressTracker = ProgressTracker()
    /**
     * Receives this before the properties declared below are initialized, so any call back into
     * the controller during construction still sees cacheObserver as null.
     */
    private val videoItemListener = VideoItemListener(this)
    /**
     * Both sender and args are ignored.
     */
    private val cacheObserver: EventBusSubscriber = EventBusSubscriber { sender, args ->
    }

    companion object
}
