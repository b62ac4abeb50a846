package com.galrator.tv.yst.video.mask

import androidx.fragment.app.FragmentActivity
import app.core.ActivityUtils2
import app.core.FlexiblePlayerService
import app.core.PlaybackCallback
import app.core.ThumbFollowService
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.media.resource.MediaResource
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.video.service.ContinuousService
import com.galrator.tv.yst.video.service.LoginQrService
import com.galrator.tv.yst.video.service.MultiDeviceToastService
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.service.PreviewTipService
import com.galrator.tv.yst.video.service.RecOgvV2Service
import com.galrator.tv.yst.video.service.RecommendOgvService
import com.galrator.tv.yst.video.service.VideoHighlightsSliceService
import com.galrator.tv.yst.video.service.blockguide.BlockGuideService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver

/**
 * Implements several observer interfaces, so this one instance is registered with the player core,
 * the play director, the event bus, the log ViewModel and the account subscription.
 */
class CoverMaskController : RenderContainerMatrixChangedObserver(),
    VideoMaskService,
    LogParamsViewModel.IRegionIdOwner,
    IProgressObserver,
    PageListShowingListener,
    PlaybackCallback,
    PassportObserver {

    companion object

    private val renderStartObserver: MaskSeekState
    /**
     * Must be assigned before onStart runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPlayerContainer: PlayerContainer
    private val videoItemListener: VideoItemListener
    /**
     * Each client gets its service only through the bindService calls in onStart. When
     * businessServiceType is not 0, every client here stays unbound.
     */
    private val blockGuideClient: PlayerServiceManager.Client<BlockGuideService> = PlayerServiceManager.Client()
    private val danmakuClient: PlayerServiceManager.Client<RecOgvV2Service> = PlayerServiceManager.Client()
    private val controlClient: PlayerServiceManager.Client<PreviewTipService> = PlayerServiceManager.Client()
    private val autoPlayClient: PlayerServiceManager.Client<OgvContinuousPlayService> = PlayerServiceManager.Client()
    private val mediaClient: PlayerServiceManager.Client<MultiDeviceToastService> = PlayerServiceManager.Client()
    private val entranceV3Client: PlayerServiceManager.Client<RecommendOgvService> = PlayerServiceManager.Client()
    private val controlClient2: PlayerServiceManager.Client<LoginQrService> = PlayerServiceManager.Client()
    private val decouplingClient: PlayerServiceManager.Client<DecouplingPlayerControl> = PlayerServiceManager.Client()
    private val continuousClient: PlayerServiceManager.Client<ContinuousService> = PlayerServiceManager.Client()
    private val cashierClient: PlayerServiceManager.Client<VideoHighlightsSliceService> = PlayerServiceManager.Client()
    private val commandClient: PlayerServiceManager.Client<PreviewPopService> = PlayerServiceManager.Client()
    private val dataClient: PlayerServiceManager.Client<FlexiblePlayerService> = PlayerServiceManager.Client()
    private val thumbFollowClient: PlayerServiceManager.Client<ThumbFollowService> = PlayerServiceManager.Client()
    private var mediaResource: MediaResource? = null
    private val cacheObserver: EventBusSubscriber
    private val playerStateObserver: PlayerStateObserver

    override fun onStart(bundle: PlayerSharingBundle?) {
        // Only the listed state values reach playerStateObserver. Other state changes are not
        // delivered.
        mPlayerContainer.playerCoreService.registerState(playerStateObserver, 3, 4, 5, 7)
        // The same listener receives both item completion and item change events.
        mPlayerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemCompletionListener(videoItemListener)
        mPlayerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemChangeListener(videoItemListener)
        mPlayerContainer.playerCoreService.addRenderStartObserver(renderStartObserver)
        // The business services are bound only for businessServiceType 0. Every other type runs
        // this controller without any of them.
        if (mPlayerContainer.playerParams.config.businessServiceType == 0) {
            // The safe call skips every bind, without an error, when playerServiceManager is null.
            mPlayerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PreviewTipService::class.java), controlClient
            )
            mPlayerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(ContinuousService::class.java), continuousClient
            )
            mPlayerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PreviewPopService::class.java), commandClient
            )
            mPlayerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(VideoHighlightsSliceService::class.java), cashierClient
            )
            mPlayerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), decouplingClient
            )
            mPlayerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(OgvContinuousPlayService::class.java), autoPlayClient
            )
            mPlayerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(RecOgvV2Service::class.java), danmakuClient
            )
            mPlayerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(RecommendOgvService::class.java), entranceV3Client
            )
            mPlayerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(LoginQrService::class.java), controlClient2
            )
            mPlayerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(MultiDeviceToastService::class.java), mediaClient
            )
            mPlayerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(FlexiblePlayerService::class.java), dataClient
            )
            mPlayerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(ThumbFollowService::class.java), thumbFollowClient
            )
        }

        // If the director service or its event bus is null, cacheObserver is never registered and
        // gets no events.
        val service: IVideosPlayDirectorService? = mPlayerContainer.videoPlayDirectorService
        val eventBus: PlayerEventBus? = service?.playerEventBus
        eventBus?.register(cacheObserver, 10047)
        mPlayerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemStartListener(startListener)
        // This takes the resource once, at start, and the field is nullable. Later readers must
        // handle the case where no resource has been loaded yet.
        mediaResource = mPlayerContainer.playerCoreService.getMediaResource()
        updateRenderLayer()
        // Region and track-id observation need a FragmentActivity. If the context does not resolve
        // to one, they are skipped.
        val regionActivity: FragmentActivity? = ActivityUtils2.getActivity(mPlayerContainer.context)
        if (regionActivity != null) {
            // The observer is bound to the activity lifecycle, so LiveData removes it when the
            // activity is destroyed. The WeakReference stops the activity-scoped ViewModel from
            // keeping this controller alive.
            LogParamsViewModel.get(regionActivity)
                .regionId
                .observe(regionActivity,
                    LogParamsViewModel.RegionObserver(WeakReference(this)))
        }
        val trackIdActivity: FragmentActivity? = ActivityUtils2.getActivity(mPlayerContainer.context)
        if (trackIdActivity != null) {
            LogParamsViewModel.get(trackIdActivity)
                .launchTrackId
                .observe(trackIdActivity,
                    LogParamsViewModel.TrackIdObserver(WeakReference(this)))
        }
        val secondTrackIdActivity: FragmentActivity? = ActivityUtils2.getActivity(mPlayerContainer.context)
        if (secondTrackIdActivity != null) {
            LogParamsViewModel.get(secondTrackIdActivity)
                .launchTrackId
                .observe(secondTrackIdActivity,
                    LogParamsViewModel.TrackIdObserver(WeakReference(this)))
        }
        // This subscribes only to SIGN_IN, so this controller's PassportObserver callback is not
        // called for other account topics.
        BiliAccount.get(mPlayerContainer.context).subscribe(this, Topic.SIGN_IN)
    }

}
