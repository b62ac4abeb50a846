/*
 * Presents one IPlayerService that fans out lifecycle calls to a main play-report service and an
 * ad-track service, and sets up danmaku report parameters. If the container has no interact layer
 * service, a routed IDanmakuReportService is bound, and its provider reads the current action id
 * live. Otherwise the provider is published to ChronosDmExposureParamsHolder and reads an id
 * cached by a state observer. That observer registers in onStart and unregisters in onStop.
 * bindPlayerContainer must run first, because the lateinit fields are read by every other member.
 */
package com.galrator.tv.yst.video.service

import app.core.PlayReportServiceV3
import app.core.TextProvider
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.video.service.adtrack.AdTrackService
import com.galrator.tv.yst.video.service.adtrack.AdTrackServiceApi
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.AdType
import tv.danmaku.biliplayerv2.service.ChronosDmExposureParamsHolder
import tv.danmaku.biliplayerv2.service.DanmakuReportParamsProvider
import tv.danmaku.biliplayerv2.service.IDanmakuReportService
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

/**
 * Wrapper class return one PlayerService for Main video and ad video.
 */
class VideoPlayerService : IPlayerService, TextProvider {

    /**
     * Accessing this before bindPlayerContainer throws, and the cast in getMainImpl holds only
     * because bind always assigns a PlayReportServiceV3.
     */
    private lateinit var mImpl: IPlayerService
    private lateinit var adImpl: AdTrackServiceApi
    private var reportService: IPlayerService? = null
    private var playerCoreService: IPlayerCoreService? = null
    /**
     * Set only on the interact-layer path, and tells onStart and onStop whether to register the
     * state observer.
     */
    private var usesCoreState = false
    /**
     * Written on the player's thread by the observer and read by the provider whenever reports are
     * built.
     */
    private val actionIdRef = AtomicReference<String?>()
    private val stateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            // Reacts only to state code 203. Ad fragments are ignored so the cached id stays with
            // main content.
            if (state == 203) {
                val adType = playerCoreService?.currentFragment?.adType
                // only main-content fragments refresh the action id
                if (adType == AdType.AD_NONE || adType == null) {
                    actionIdRef.set(PageViewTracker.getInstance().currentPolarisActionId())
                }
            }
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        mImpl = PlayReportServiceV3().apply {
            bindPlayerContainer(playerContainer)
        }

        //ad report
        adImpl = AdTrackService().apply {
            bindPlayerContainer(playerContainer)
        }
        // These are reset on every bind so values from an earlier container cannot leak into the
        // path chosen below.
        actionIdRef.set(null)
        usesCoreState = false
        reportService = null
        if (playerContainer.danmakuProxyService?.getInteractLayerService() == null) {
            reportService = BLRouter.get(IDanmakuReportService::class.java, "default")?.also {
                it.bindPlayerContainer(playerContainer)
                it.setReportParamsProvider(createReportParamsProvider(playerContainer) { PageViewTracker.getInstance().currentPolarisActionId() })
            }
            // This early return leaves usesCoreState false, so this path never registers the state
            // observer.
            return
        }
        playerCoreService = playerContainer.playerCoreService
        usesCoreState = true
        // A process-wide holder, so the provider set by the most recent bind replaces any earlier
        // one.
        ChronosDmExposureParamsHolder.provider = (
            createReportParamsProvider(playerContainer) { actionIdRef.get() }
        )
    }
    override fun onStart(bundle: PlayerSharingBundle?) {
        mImpl.onStart(bundle)
        //ad report
        adImpl.onStart(bundle)
        reportService?.onStart(bundle)
        if (usesCoreState) {
            playerCoreService?.registerState(stateObserver, 203)
        }
    }

    override fun onStop() {
        mImpl.onStop()
        //ad report
        adImpl.onStop()
        reportService?.onStop()
        if (usesCoreState) {
            playerCoreService?.unregisterState(stateObserver)
        }
    }

    override fun getDisplayText(): String? {
        // Yields null when the main implementation does not implement TextProvider.
        return (mImpl as? TextProvider)?.getDisplayText()
    }

    fun getAdTrackService(): AdTrackServiceApi {
        return adImpl
    }

    fun getMainImpl(): PlayReportServiceV3 {
        return mImpl as PlayReportServiceV3
    }

    private fun createReportParamsProvider(
        playerContainer: PlayerContainer,
        polarisIdSupplier: () -> String?,
    ): DanmakuReportParamsProvider {
        // A weak reference keeps the provider, which may sit in the global holder, from keeping
        // the container reachable. Once the container is collected, getTrackId returns null.
        val containerRef = WeakReference(playerContainer)
        return object : DanmakuReportParamsProvider {
            override fun getTrackId(): String? {
                val playerDataSource = containerRef.get()?.playerParams?.playerDataSource
                if (playerDataSource is CommonPlayerDataSource) {
                    val reportData = playerDataSource.reportData
                    val launchTrackId = reportData?.launchTrackId
                    // launchTrackId wins when it is non-empty. For example, launchTrackId "" with
                    // trackId "t1" returns "t1".
                    if (!launchTrackId.isNullOrEmpty()) {
                        return launchTrackId
                    }
                    return reportData?.trackId
                }
                return null
            }

            // The supplier passed in decides whether the id is read live or taken from the cached
            // actionIdRef.
            override fun getPolarisActionId(): String? = polarisIdSupplier()
        }
    }
}
