package com.galrator.tv.yst.video.controller

import androidx.fragment.app.FragmentActivity
import app.core.AutoPlayController2
import app.core.LiveCommerceService
import app.core.LiveDataVersionChecker
import app.core.MediaHistoryStorageAdapter
import app.core.PlaceHolderService
import app.core.PlaybackRouter
import app.core.PlayerExtraService
import app.core.PlayerRetryService
import app.core.PlayerShareHost
import app.core.ProjectionEndPageService
import app.core.ThumbnailPreviewFeature
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.quality.PlayerQualityService
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import com.galrator.tv.yst.video.mask.WaterMarkService
import com.galrator.tv.yst.video.online.PlayerOnlineService
import com.galrator.tv.yst.video.other.InteractionObserver
import com.galrator.tv.yst.video.service.BottomProgressService
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.service.PreviewTipService
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.video.unite.DynamicLiveShareObserver
import com.galrator.tv.yst.video.unite.DynamicShareObserver
import com.galrator.tv.yst.video.unite.ShareViewModel
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.endPage.EndPageController
import com.galrator.tv.yst.video.unite.serial.SerialEpisodeService
import com.galrator.tv.yst.video.widget.longtimeplay.LongTimeService
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Base controller for the normal player. It wires the player container's services to this host and
 * notifies ready observers once binding has finished.
 */
abstract class AbsNormalPlayer : IPlayerController, LiveRoomClientReceiver.IReceiver, YstMediaBroadcast.MediaActionListener, LogParamsViewModel.IRegionIdOwner {

    companion object {
        private const val TAG = "AbsNormalPlayer"
    }

    private var isPrepared = false
    private var ready = false
    private var isReleased = false
    private var eventBus: PlayerEventBus? = null
    private var activity: FragmentActivity? = null
    private var playerContainer: IPlayerContainer? = null
    private var dataSource: CommonPlayerDataSource? = null
    /**
     * Observers waiting for the player to become ready. They are notified and cleared at the end
     * of bindPlayerServices, so each one is called at most once from there.
     */
    private val playerReadyObservers: MutableList<IPlayerController.OnPlayerReadyObserver> = ArrayList(2)

    private val qualityClient = PlayerServiceManager.Client<PlayerQualityService>()
    private val thumbnailPreviewClient = PlayerServiceManager.Client<ThumbnailPreviewFeature>()
    private val maskClient = PlayerServiceManager.Client<WaterMarkService>()
    private val placeHolderClient = PlayerServiceManager.Client<PlaceHolderService>()
    private val adClient = PlayerServiceManager.Client<VideoPlayerService>()
    private val ogvContinuousPlayClient = PlayerServiceManager.Client<OgvContinuousPlayService>()
    private val longTimePlayClient = PlayerServiceManager.Client<LongTimeService>()
    private val bottomProgressClient = PlayerServiceManager.Client<BottomProgressService>()
    private val dynamicInteractClient = PlayerServiceManager.Client<DynamicInteractService>()
    private val autoPlayControllerClient = PlayerServiceManager.Client<AutoPlayController2>()
    private val endPageClient = PlayerServiceManager.Client<EndPageController>()
    private val playerExtraClient = PlayerServiceManager.Client<PlayerExtraService>()
    private val projectionEndPageClient = PlayerServiceManager.Client<ProjectionEndPageService>()
    private val serialClient = PlayerServiceManager.Client<SerialEpisodeService>()
    private val previewPopClient = PlayerServiceManager.Client<PreviewPopService>()
    private val retryClient = PlayerServiceManager.Client<PlayerRetryService>()
    private val onlineServiceClient = PlayerServiceManager.Client<PlayerOnlineService>()
    private val previewTipClient = PlayerServiceManager.Client<PreviewTipService>()
    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
    private var interactionObserver: InteractionObserver? = null

    private var cachedKey: String? = null
    private var autoPlayEnabled: Boolean = false

    /**
     * Binds services according to the business type. The branches are exclusive: the default
     * business type gets the full set, an initialized player gets only the watermark, and offline
     * playback gets only the ad and decoupling services. If none of them matches, no service is
     * bound, but readiness is still signalled.
     */
    private fun bindPlayerServices(disableEndPage: Boolean) {
        // Without a host activity or lifecycle owner the method returns here. Then ready stays
        // false and no ready observer is notified.
        val hostActivity = getHostActivity() ?: return
        val owner = getLifecycleOwner() ?: return
        // The field is replaced only when the director supplies a CommonPlayerDataSource. Any
        // other type is logged, and the field keeps its previous value, which may be null.
        playerContainer?.videoPlayDirectorService?.getPlayerDataSource()?.let { playerDataSource ->
            if (playerDataSource is CommonPlayerDataSource) {
                dataSource = playerDataSource
            } else {
                PlayerLog.e(TAG, "something error, dataSource must UgcPlayerDataSource!!!")
            }
        }
        (dataSource?.reportData?.perfParams as? BusinessPerfParams)?.playerControllerPrepareNode?.end()
        playerContainer?.videoPlayDirectorService?.setMediaHistoryStorage(MediaHistoryStorageAdapter())
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoResolveListener(resolveListener)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addQualityChangedListener(qualityChangedListener)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemChangeListener(videoItemChangeListener)
        playerContainer?.playerCoreService?.addRenderStartObserver(renderStartObserver)
        // Handler types 10, 11 and 12 each get their own PlaybackRouter instance.
        playerContainer?.videoPlayDirectorService?.registerVideoPlayHandler(10, PlaybackRouter())
        playerContainer?.videoPlayDirectorService?.registerVideoPlayHandler(11, PlaybackRouter())
        playerContainer?.videoPlayDirectorService?.registerVideoPlayHandler(12, PlaybackRouter())
        val isDefaultBusinessType = isDefaultBusinessType()
        var flag = false
        if (isDefaultBusinessType) {
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerQualityService::class.java), qualityClient)

            if (isSupportedPlayerMode()) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(WaterMarkService::class.java), maskClient)
            }

            val currentPlayableParams = getCurrentPlayableParams()
            // Null playable params count as non-projection, so the preview pop is bound in that
            // case too.
            if (currentPlayableParams == null || !currentPlayableParams.isProjection()) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PreviewPopService::class.java), previewPopClient)
            }

            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java), thumbnailPreviewClient)
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PlaceHolderService::class.java), placeHolderClient)

            // The client only holds a service after bindService above, so this call must stay
            // below that bind. With autoplay off, thumbnail preview is limited to half and float
            // screen.
            if (!autoPlayEnabled) {
                thumbnailPreviewClient.getService()?.setControlContainerTypes(ControlContainerType.HALF_SCREEN, ControlContainerType.FLOAT_SCREEN)
            }

            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(VideoPlayerService::class.java), adClient)
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), decouplingClient)
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerOnlineService::class.java), onlineServiceClient)
            // Set straight after binding so the online service can resolve playable params through
            // playParamsProvider.
            onlineServiceClient.getService()?.setPlayableParamsResolver(playParamsProvider)

            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(LongTimeService::class.java), longTimePlayClient)

            if (!autoPlayEnabled) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(BottomProgressService::class.java), bottomProgressClient)
            }

            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(OgvContinuousPlayService::class.java), ogvContinuousPlayClient)
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PreviewTipService::class.java), previewTipClient)
            if (TvUtils.getLiveFeatureEnable()) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(LiveCommerceService::class.java), getLiveAssistClient())
            }
            // Both end-page services are skipped together when the caller disables the end page.
            if (!disableEndPage) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(EndPageController::class.java), endPageClient)
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(ProjectionEndPageService::class.java), projectionEndPageClient)
            }
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerExtraService::class.java), playerExtraClient)
            // Serial episodes are bound only for an individuation source page or in child mode.
            if (PlaySource.isIndividuation(getFromPage()) || BiliConfig.isChildMode()) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(SerialEpisodeService::class.java), serialClient)
            }
            if ((playerContainer?.useDynamicInteract() == true) || flag) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(DynamicInteractService::class.java), dynamicInteractClient)
                playerContainer?.functionWidgetService?.setDynamicInteractService(dynamicInteractClient.service)
                // Share observers follow the owner's lifecycle, not the activity's. getData
                // prefers the current card's shareExt and falls back to the view model's shareText
                // when the extra is not an AutoPlayCard or has no shareExt.
                ShareViewModel.obtain(hostActivity).seekEvent.observe(owner, DynamicShareObserver.create(object : PlayerShareHost {
                    override fun getData() = (getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.shareExt ?: ShareViewModel.obtain(hostActivity).shareText

                    override fun getInteractService() = getDynamicInteractClient().getService()

                    override fun hideWidget() {
                        (getUniteServiceClient().service as DecouplingPlayerControl?)?.hideUniteControlWidget(0L)
                    }

                    override fun isResumed() = isUserPaused()
                }))
                ShareViewModel.obtain(hostActivity).playEvent.observe(owner, DynamicLiveShareObserver.create(object : PlayerShareHost {
                    override fun getLiveShareData() = (getPlayerContainer()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.liveShare

                    override fun getInteractService() = getDynamicInteractClient().getService()

                    override fun getData() = super.getData()

                    override fun hideWidget() {
                        (getUniteServiceClient().service as DecouplingPlayerControl?)?.hideUniteControlWidget(0L)
                    }

                    override fun isResumed() = isUserPaused()
                }))
            }
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(AutoPlayController2::class.java), autoPlayControllerClient)
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerRetryService::class.java), retryClient)
            val interactiveLiveData = PlayerViewModel.get(hostActivity).interactiveLiveData
            // The container is held weakly, so the observer does not keep the container reachable.
            // The observer is also kept on the instance and observes against the host activity's
            // lifecycle.
            val interactionObserver = InteractionObserver(WeakReference(playerContainer), LiveDataVersionChecker.isVersionSet(interactiveLiveData))
            this.interactionObserver = interactionObserver
            interactiveLiveData.observe(hostActivity, interactionObserver)
        } else if (isPlayerInitialized()) {
            val autoPlayCard = (dataSource as? AutoPlayDataSource)?.autoPlayCard
            if (autoPlayCard != null) {
                // flag stays false when the data source carries no AutoPlayCard.
                flag = autoPlayCard.isHalfScreen
            }

            // A half-screen auto-play card gets no watermark, even in a supported player mode.
            if (!flag && isSupportedPlayerMode()) {
                playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(WaterMarkService::class.java), maskClient)
            }
        } else if (isPlayingOffline()) {
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(VideoPlayerService::class.java), adClient)
            playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), decouplingClient)
        }
        // A resolve task is registered only when a data source was found. Its type selects the
        // task.
        dataSource?.let { registerResolveTask2(it.type) }
        // ready is set before the observers run, so any observer that checks readiness already
        // sees true.
        ready = true

        playerReadyObservers.forEach { it.onReady() }
        // Clearing releases the observers after their single notification.
        playerReadyObservers.clear()
    }
}
