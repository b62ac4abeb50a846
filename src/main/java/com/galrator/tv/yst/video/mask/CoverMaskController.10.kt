package com.galrator.tv.yst.video.mask

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.core.ContainerService
import app.core.PlaybackCallback
import com.bilibili.base.MainThread
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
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
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.service.PreviewTipService
import com.galrator.tv.yst.video.service.RecOgvV2Service
import com.galrator.tv.yst.video.service.RecommendOgvService
import com.galrator.tv.yst.video.service.VideoHighlightsSliceService
import com.galrator.tv.yst.video.service.blockguide.BlockGuideLoginService
import com.galrator.tv.yst.video.service.blockguide.BlockGuideService
import com.galrator.tv.yst.video.service.kids.KidsModeGuideService
import com.galrator.tv.yst.video.service.vip.VipLiveTryAndSeeService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver

class CoverMaskController : RenderContainerMatrixChangedObserver(), VideoMaskService, IProgressObserver, PageListShowingListener,
    PlaybackCallback, PassportObserver, LogParamsViewModel.IRegionIdOwner {

    private var coverWidget: LogoRenderLayer? = null
    private val layoutClient = PlayerServiceManager.Client<ContainerService>()
    private val blockGuideService = PlayerServiceManager.Client<BlockGuideService>()
    private val blockGuideLoginService = PlayerServiceManager.Client<BlockGuideLoginService>()
    private val multiDeviceToastService = PlayerServiceManager.Client<MultiDeviceToastService>()
    private val protectModeGuideService = PlayerServiceManager.Client<VipLiveTryAndSeeService>()

    private val coreServiceClient = PlayerServiceManager.Client<LivePayGuideService>()
    private lateinit var playerStateObserver: PlayerStateObserver
    private var widgetToken2: FunctionWidgetToken? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var layoutObserver: ViewTreeObserver? = null
    private var layoutMode = 0
    private val serviceClient = PlayerServiceManager.Client<PreviewTipService>()

    private val continueMediaServiceClient = PlayerServiceManager.Client<OgvContinuousPlayService>()
    private val progressServiceClient = PlayerServiceManager.Client<RecOgvV2Service>()
    private val continueServiceClientV3 = PlayerServiceManager.Client<RecommendOgvService>()
    private val getServiceClient = PlayerServiceManager.Client<LoginQrService>()
    private val decouplingPlayerClient =
        PlayerServiceManager.Client<DecouplingPlayerControl>()
    private val continuousServiceClient = PlayerServiceManager.Client<ContinuousService>()
    private val videoHighlightsSliceClient = PlayerServiceManager.Client<VideoHighlightsSliceService>()
    private val previewPopClient = PlayerServiceManager.Client<PreviewPopService>()

    private var mediaResource: MediaResource? = null
    /**
     * Read once when the controller is built, so later config changes do not affect this instance.
     */
    private val forceMaskLayout = BLConfigManager.getBoolean(
        "enable_force_mask_layout", true
    )
    private var attached = false
    override fun onStop() {
        // upEvent may never have been set, so removal is skipped when it is null.
        upEvent?.removeObserver(this)
        layoutListener?.let {
            // The cast of the current layer to View can throw. Swallowing it lets the rest of the
            // teardown (state, listener and service unregistering) still run.
            try {
                val appView: View = playerContainer.renderContainerService.currentLayer as View
                appView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                // The stored observer is cleared too, since it may not be the one the current
                // layer returns now.
                layoutObserver?.removeOnGlobalLayoutListener(layoutListener)
            } catch (e: Exception) {
                // Ignore
            }
        }
        // The lateinit observers used here must have been assigned before stop, or the access
        // throws UninitializedPropertyAccessException.
        playerContainer.playerCoreService.unregisterState(playerStateObserver)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemCompletionListener(videoItemListener)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemChangeListener(videoItemListener)
        playerContainer.playerCoreService.removeRenderStartObserver(renderStartObserver)
        // Services are unbound only for business type 0. For any other type these clients stay
        // bound after stop.
        if (playerContainer.playerParams.config.businessServiceType == 0) {
            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PreviewTipService::class.java),
                serviceClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
                decouplingPlayerClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(OgvContinuousPlayService::class.java),
                continueMediaServiceClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(RecOgvV2Service::class.java),
                progressServiceClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(RecOgvV2Service::class.java),
                continueServiceClientV3
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(LoginQrService::class.java),
                getServiceClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(ContinuousService::class.java),
                continuousServiceClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PreviewPopService::class.java),
                previewPopClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(VideoHighlightsSliceService::class.java),
                videoHighlightsSliceClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideService::class.java),
                blockGuideService
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideLoginService::class.java),
                blockGuideLoginService
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(MultiDeviceToastService::class.java),
                multiDeviceToastService
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(VipLiveTryAndSeeService::class.java),
                protectModeGuideService
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(LivePayGuideService::class.java),
                coreServiceClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(ContainerService::class.java),
                layoutClient
            )
        }

        playerContainer.videoPlayDirectorService?.playerEventBus?.unregister(eventObserver)
        // Reading startListener here creates the listener if it was never used.
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemStartListener(startListener)
        playerContainer.renderContainerService.removeRenderContainerChangedObserver(this)
        unregisterProgressListener()
        // Stops sign-in notifications so this controller no longer receives account changes after
        // stop.
        BiliAccount.get(playerContainer.context).unsubscribe(this, Topic.SIGN_IN)
    }

    fun refreshNavigationService() {
        // The widget is shown again only when a widget token already exists.
        if (serviceClient?.service?.widgetToken != null) {
            serviceClient?.service?.tryShowWidget()
        }
    }

    private var upEvent: UpEvent? = null
    override fun onCollectSharedParams(type: PlayerSharingType, bundle: PlayerSharingBundle) {
        // Explicitly uses the VideoMaskService implementation among the supertypes.
        super<VideoMaskService>.onCollectSharedParams(type, bundle)
    }

    override fun onProgressChanged(current: Int, secondary: Int, duration: Int, sar: Int, debugMessage: Float) {
        val token = playerContainer.playerCoreService.currentFragment
        if (token?.fragmentType == FragmentType.TYPE_MAIN) {
            // Only the main fragment drives the widget. Positions 0 to 3000 inclusive show it, and
            // anything past 3000 hides it; other fragment types leave it as it is.
            if (current in 0..3000) {
                showWidget()
            } else {
                hideFunctionWidget()
            }
        }
    }

    private fun proportionalScale(size: Int, standard: Int, target: Int): Int {
        // Multiplies before dividing so integer division loses less. For example, 100 * 1280 /
        // 1920 = 66, truncated from 66.67. A zero standard throws ArithmeticException, and large
        // products can overflow Int.
        return size * target / standard
    }

    private fun inverseProportionalScale(size: Int, standard: Int, target: Int): Int {
        // This is the inverse of proportionalScale. For example, 66 * 1920 / 1280 = 99, so a round
        // trip can lose a unit to truncation. A zero target throws ArithmeticException.
        return size * standard / target
    }

    /**
     * Each read goes through lazyHolder, which must be assigned first. The first read, even the
     * removal in onStop, creates the listener.
     */
    private val startListener: VideoItemStartListener
        get() = lazyHolder.value

    private fun getPanelFrameLayout(): ViewGroup {
        // This requires the panel container to be a FrameLayout; any other type throws
        // ClassCastException.
        return playerContainer.panelContainer as FrameLayout
    }

    private lateinit var renderStartObserver: MaskSeekState

    private fun checkCoverMarks() {
        // The media resource is read again on every check and handled on the main thread, because
        // the result updates cover widget views.
        MainThread.runOnMainThread {
            mediaResource = playerContainer.playerCoreService.mediaResource
            if (mediaResource != null && mediaResource?.coverMark != null) {
                // If any single mark has window type "percent", the whole set goes to percent
                // handling.
                if (mediaResource?.coverMark?.covermarks?.firstOrNull {
                        it.window_type == "percent"
                    } != null) {
                    //有百分比打点信息
                    handlePercentCoverMark()
                } else {
                    //不是百分比打点的情况
                    handleCoverMark()
                }
            } else if (!isFinished()) {
                coverWidget?.hideLogos()
            }
        }
    }

    private lateinit var playerContainer: PlayerContainer
    private lateinit var messageObserver: ProgressTracker
    private var dismissed = false
    private var guideWidget: PlayEndMaskHelper? = null
    private var isFullscreenShown = false
    private lateinit var videoItemListener: VideoItemListener
    private var finished = false
    private lateinit var eventObserver: EventBusSubscriber
    private lateinit var lazyHolder: Lazy<VideoItemStartListener>
    private var guideJumpHelper: VipGuideTimingController? = null
    private var kidsHelper: KidsModeGuideService? = null
    private var guideCall: BiliCall<GeneralResponse<GuideData>>? = null
    private var completionHandled = false
    private var guideEnabled = false

    companion object
}
