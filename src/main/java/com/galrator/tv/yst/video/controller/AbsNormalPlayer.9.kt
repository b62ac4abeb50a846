package com.galrator.tv.yst.video.controller

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.AutoPlayController2
import app.core.EndPageController
import app.core.LiveCommerceService
import app.core.PlaceHolderService
import app.core.PlayerRetryService
import app.core.ProjectionEndPageService
import app.core.ThumbnailPreviewFeature
import app.core.VoiceReceiverManager
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.ItemWillChangeListener
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.quality.PlayerQualityService
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.error.PlayErrorHandler
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.mask.WaterMarkService
import com.galrator.tv.yst.video.online.PlayerOnlineService
import com.galrator.tv.yst.video.other.InteractionObserver
import com.galrator.tv.yst.video.service.BottomProgressService
import com.galrator.tv.yst.video.service.LivePayGuideService
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.PeopleSumService
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.service.PreviewTipService
import com.galrator.tv.yst.video.service.RecOgvV2Service
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.video.service.vip.VipLiveTryAndSeeService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.endPage.EndPageController2
import com.galrator.tv.yst.video.unite.live.LiveDecorationService
import com.galrator.tv.yst.video.unite.serial.SerialEpisodeService
import com.galrator.tv.yst.video.widget.longtimeplay.LongTimeService
import com.galrator.tv.yst.video.widget.tripleConnect.TripleConnectService2
import tv.danmaku.biliplayerv2.BusinessServiceLauncher
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.ServiceDescriptor
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * This is the base player controller for fragment-hosted playback. It owns the service clients and
 * listeners it binds on the player container, and it releases them in
 * `handlePlayerFragmentDestroy`.
 */
abstract class AbsNormalPlayer : IPlayerController,
    LiveRoomClientReceiver.IReceiver, YstMediaBroadcast.MediaActionListener, LogParamsViewModel.IRegionIdOwner {
    private var fragment: Fragment? = null
    private var activity: FragmentActivity? = null
    private var playerContainer: IPlayerContainer? = null
    private var errorHandler: PlayErrorHandler? = null
    private var guideId: Int? = null
    private var isBuffering: Boolean = false
    private var retryCount: Int = 0
    private var cachedKey: String? = null
    private var videoPrepareListener: VideoPrepareListener? = null
    private var itemWillChangeListener: ItemWillChangeListener? = null
    /**
     * Each `Client` is a holder handed to the service manager. Unbinding must pass the same
     * instance, which is why these are `val` fields created once per player.
     */
    private val thumbnailPreviewClient: PlayerServiceManager.Client<ThumbnailPreviewFeature> =
        PlayerServiceManager.Client<ThumbnailPreviewFeature>()
    private val qualityClient: PlayerServiceManager.Client<PlayerQualityService> =
        PlayerServiceManager.Client<PlayerQualityService>()
    private val maskClient: PlayerServiceManager.Client<WaterMarkService> =
        PlayerServiceManager.Client<WaterMarkService>()
    private val placeHolderClient: PlayerServiceManager.Client<PlaceHolderService> =
        PlayerServiceManager.Client<PlaceHolderService>()
    private var voiceReceiverManager: VoiceReceiverManager? = null
    private val adClient: PlayerServiceManager.Client<VideoPlayerService> =
        PlayerServiceManager.Client<VideoPlayerService>()
    private val previewPopClient: PlayerServiceManager.Client<PreviewPopService> =
        PlayerServiceManager.Client<PreviewPopService>()
    private val playerRetryClient: PlayerServiceManager.Client<PlayerRetryService> =
        PlayerServiceManager.Client<PlayerRetryService>()
    private val onlineServiceClient: PlayerServiceManager.Client<PlayerOnlineService> =
        PlayerServiceManager.Client<PlayerOnlineService>()
    private val tripleConnectClient: PlayerServiceManager.Client<TripleConnectService2> =
        PlayerServiceManager.Client<TripleConnectService2>()
    private val previewTipClient: PlayerServiceManager.Client<PreviewTipService> =
        PlayerServiceManager.Client<PreviewTipService>()
    private val ogvContinuousPlayClient: PlayerServiceManager.Client<OgvContinuousPlayService> =
        PlayerServiceManager.Client<OgvContinuousPlayService>()
    private val recOgvV2Client: PlayerServiceManager.Client<RecOgvV2Service> =
        PlayerServiceManager.Client<RecOgvV2Service>()
    private val autoPlayClient: PlayerServiceManager.Client<AutoPlayController2> =
        PlayerServiceManager.Client<AutoPlayController2>()
    private val endPageClient: PlayerServiceManager.Client<EndPageController2> =
        PlayerServiceManager.Client<EndPageController2>()
    private val endPageControllerClient: PlayerServiceManager.Client<EndPageController> =
        PlayerServiceManager.Client<EndPageController>()
    private val projectionEndPageClient: PlayerServiceManager.Client<ProjectionEndPageService> =
        PlayerServiceManager.Client<ProjectionEndPageService>()
    private val serialClient: PlayerServiceManager.Client<SerialEpisodeService> =
        PlayerServiceManager.Client<SerialEpisodeService>()
    private val longTimePlayClient: PlayerServiceManager.Client<LongTimeService> =
        PlayerServiceManager.Client<LongTimeService>()
    private val bottomProgressClient: PlayerServiceManager.Client<BottomProgressService> =
        PlayerServiceManager.Client<BottomProgressService>()
    private val dynamicInteractClient: PlayerServiceManager.Client<DynamicInteractService> =
        PlayerServiceManager.Client<DynamicInteractService>()
    private val decouplingClient: PlayerServiceManager.Client<DecouplingPlayerControl> =
        PlayerServiceManager.Client<DecouplingPlayerControl>()
    private val livePayGuideClient: PlayerServiceManager.Client<LivePayGuideService> =
        PlayerServiceManager.Client<LivePayGuideService>()
    private val vipClient: PlayerServiceManager.Client<VipLiveTryAndSeeService> =
        PlayerServiceManager.Client<VipLiveTryAndSeeService>()
    /**
     * This may stay unassigned for the player's whole life. Destroy checks `isInitialized` before
     * releasing it.
     */
    private lateinit var businessServiceLauncher: BusinessServiceLauncher

    /**
     * Tears the player down: releases the native player, unbinds the service clients
     * and removes the listeners registered on the player container.
     */
    protected fun handlePlayerFragmentDestroy() {
        // The instance is logged so that destroy calls from different player objects can be told
        // apart.
        PlayerLog.i("AbsNormalPlayer", "handlePlayerFragmentDestroy(), " + this)
        // A player that is still buffering runs the pause and stop handlers first, so the teardown
        // below always starts from a stopped state.
        if (this.isBuffering) {
            this.handleFragmentPause()
            this.handleFragmentStop()
        }
        // The native player is released before the lifecycle is set to `ACTIVITY_DESTROY` and
        // before the core service is stopped.
        val c = this.playerContainer
        if (c != null) {
            val playerCoreServiceV2 = c.getPlayerCoreService()
            playerCoreServiceV2?.releaseNativePlayer()
        }
        val activityStateService = this.playerContainer?.getActivityStateService()
        activityStateService?.setLifecycleState(LifecycleState.ACTIVITY_DESTROY)
        // The host activity is read here, before `activity` is set to null at the end, so the
        // interaction observer can still be removed from its view model afterwards.
        val act = this.getHostActivity()
        // The report spmid lives in `PlayRouteHelper`, not in this player, so it is reset here
        // instead of being dropped with the player. The cast gives the null literal an explicit
        // type.
        PlayRouteHelper.setReportFromSpmid(null as String?)
        // The error handler is unregistered before the core service is stopped.
        this.errorHandler?.unregisterObserver()
        this.playerContainer?.getPlayerCoreService()?.stop()
        // The three branches are exclusive. The default business type unbinds the full set of
        // clients. Otherwise an initialized player only unbinds the watermark, and offline
        // playback only unbinds the ad and decoupling clients.
        if (isDefaultBusinessType()) {
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(PlayerQualityService::class.java),
                qualityClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java),
                thumbnailPreviewClient
            )
            // The watermark client is unbound only when this mode check passes. The same check
            // gates it in the initialized-player branch.
            if (isSupportedPlayerMode()) {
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
                recOgvV2Client
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(DynamicInteractService::class.java),
                dynamicInteractClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(AutoPlayController2::class.java),
                autoPlayClient
            )

            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(EndPageController2::class.java),
                endPageClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(ProjectionEndPageService::class.java),
                projectionEndPageClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(EndPageController::class.java),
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

            // These unbinds depend on `TvUtils` flags read at destroy time, not on what was
            // actually bound.
            if (TvUtils.is158LiveStyle) {
                this.playerContainer?.getPlayerServiceManager()?.unbindService(
                    ServiceDescriptor.obtain(LiveDecorationService::class.java),
                    this.getLiveDecorationClient()
                )
            }
            if (TvUtils.liveFeatureEnable) {
                this.playerContainer?.getPlayerServiceManager()?.unbindService(
                    ServiceDescriptor.obtain(LiveCommerceService::class.java),
                    this.getLiveAssistClient()
                )
            }

            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(PlayerRetryService::class.java),
                playerRetryClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(PeopleSumService::class.java),
                this.getDanmakuClient()
            )

            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(LivePayGuideService::class.java),
                livePayGuideClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(LivePayGuideService::class.java),
                vipClient
            )
            // This runs after all the explicit unbinds in the default business branch.
            this.unbindPlayerService()
        } else if (isPlayerInitialized()) {
            if (isSupportedPlayerMode()) {
                playerContainer?.getPlayerServiceManager()?.unbindService(
                    ServiceDescriptor.obtain(WaterMarkService::class.java),
                    maskClient
                )
            }
        } else if (isPlayingOffline()) {
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(VideoPlayerService::class.java),
                adClient
            )
            this.playerContainer?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
                decouplingClient
            )
        }

        // The launcher is `lateinit` and may never have been assigned. Reading it unassigned would
        // throw `UninitializedPropertyAccessException`, so the check must stay.
        if (this::businessServiceLauncher.isInitialized) {
            businessServiceLauncher.release()
        }

        // Listeners are removed while the container is still alive, before `onDestroy()` below.
        // Each removal passes the same listener instance that was registered.
        playerContainer?.getVideoPlayDirectorService()?.getVideoPlayEventCenter()
            ?.removeVideoResolveListener(this.resolveListener)
        playerContainer?.getVideoPlayDirectorService()?.getVideoPlayEventCenter()
            ?.removeQualityChangedListener(this.qualityChangedListener)
        playerContainer?.getVideoPlayDirectorService()?.getVideoPlayEventCenter()
            ?.removeVideoItemChangeListener(this.videoItemChangeListener)
        playerContainer?.getPlayerCoreService()?.removeRenderStartObserver(renderStartObserver)
        // The container is destroyed only after every unbind and listener removal above. The edit
        // handler is cleared just after.
        playerContainer?.onDestroy()
        playerContainer?.getControlContainerService()?.setEditHandler(null)
        // `interactionObserver` is a mutable property, so Kotlin allows no smart cast after the
        // null check. This is why the non-null assertion is used.
        if (act != null && interactionObserver != null) {
            PlayerViewModel[act].getInteractiveLiveData()
                .removeObserver(interactionObserver!!)
        }
        // Only the host references are cleared here. `playerContainer` is left assigned.
        fragment = null
        activity = null
    }

    private var interactionObserver: InteractionObserver? = null
}
