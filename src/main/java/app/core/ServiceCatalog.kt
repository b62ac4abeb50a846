/*
 * Supplies the list of player services a player starts with, choosing one of three fixed sets by
 * kernel type. Each builder returns a fresh mutable list of ServiceElement entries. Each entry
 * pairs a descriptor from PlayerServiceManager.ServiceDescriptor with StartMode.Immediately,
 * except where it is built from the descriptor alone and passes no mode. Every service in the
 * compact and lite sets also appears in the full set.
 */
package app.core

import bl.PlayerRetryService
import com.galrator.tv.yst.player.quality.PlayerQualityService
import com.galrator.tv.yst.player.service.PlayerMenuService
import com.galrator.tv.yst.video.definitionsweep.DefinitionSweepService
import com.galrator.tv.yst.video.history.PlayerHistoryService
import com.galrator.tv.yst.video.mask.CoverMaskController
import com.galrator.tv.yst.video.service.AdTimingService
import com.galrator.tv.yst.video.service.DeviceHistoryService
import com.galrator.tv.yst.video.service.LoginQrService
import com.galrator.tv.yst.video.service.NegativeFeedbackService
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.PreviewTipService
import com.galrator.tv.yst.video.service.RecOgvV2Service
import com.galrator.tv.yst.video.service.RecommendOgvService
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.video.service.VideoSwitchService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.widget.longtimeplay.LongTimeService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.business.ServiceElement
import tv.danmaku.biliplayerv2.service.business.StartMode
import tv.danmaku.biliplayerv2.service.business.background.BackgroundPlayService

/**
 * The object holds no state, so each call's result depends only on the kernel type passed in.
 */
object ServiceCatalog {

    /**
     * 1 selects the compact set (6 services), 2 the lite set (7), and any other value the full set
     * (29). BackgroundPlayService, PlayerRetryService, VideoPlayerService and
     * ApplicationStatePlayerService appear in all three.
     */
    fun getServices(kernelType: Int): MutableList<ServiceElement> {
        // Only 1 and 2 are matched; 0, negative numbers and any other value fall through to the
        // full set. For example, getServices(3) returns the 29-entry list.
        return when (kernelType) {
            1 -> buildCompactServices()
            2 -> buildLiteServices()
            else -> buildFullServices()
        }
    }

    /**
     * In the full set, 21 entries use StartMode.Immediately and 8 are built without a mode:
     * DeviceHistoryService, PlayerAudioService, DeviceHistoryReporter, PlayerInfoController,
     * LongTimeService, NegativeFeedbackService, LoginQrService and VerticalBgService.
     */
    private fun buildFullServices(): MutableList<ServiceElement> {
        val d = PlayerServiceManager.ServiceDescriptor
        val immediately = StartMode.Immediately
        // A new list is built on every call, so a caller that adds or removes entries does not
        // change what later calls return.
        return mutableListOf(
            ServiceElement(d.obtain(BackgroundPlayService::class.java), immediately),
            ServiceElement(d.obtain(CoverMaskController::class.java), immediately),
            ServiceElement(d.obtain(PlayerRetryService::class.java), immediately),
            ServiceElement(d.obtain(PlayerQualityService::class.java), immediately),
            ServiceElement(d.obtain(PlayerHistoryService::class.java), immediately),
            ServiceElement(d.obtain(VideoSwitchService::class.java), immediately),
            ServiceElement(d.obtain(DeviceHistoryService::class.java)),
            ServiceElement(d.obtain(PlayerAudioService::class.java)),
            ServiceElement(d.obtain(DeviceHistoryReporter::class.java)),
            ServiceElement(d.obtain(VideoPlayerService::class.java), immediately),
            ServiceElement(d.obtain(PlayerInfoController::class.java)),
            ServiceElement(d.obtain(PlayerMenuService::class.java), immediately),
            ServiceElement(d.obtain(TipService::class.java), immediately),
            ServiceElement(d.obtain(DefinitionSweepService::class.java), immediately),
            ServiceElement(d.obtain(ThumbnailPreviewFeature::class.java), immediately),
            ServiceElement(d.obtain(DecouplingPlayerControl::class.java), immediately),
            ServiceElement(d.obtain(ApplicationStatePlayerService::class.java), immediately),
            ServiceElement(d.obtain(UnsyncDetectorService::class.java), immediately),
            ServiceElement(d.obtain(LongTimeService::class.java)),
            ServiceElement(d.obtain(NegativeFeedbackService::class.java)),
            ServiceElement(d.obtain(PreviewTipService::class.java), immediately),
            ServiceElement(d.obtain(OgvContinuousPlayService::class.java), immediately),
            ServiceElement(d.obtain(RecOgvV2Service::class.java), immediately),
            ServiceElement(d.obtain(RecommendOgvService::class.java), immediately),
            ServiceElement(d.obtain(LoginQrService::class.java)),
            ServiceElement(d.obtain(VerticalBgService::class.java)),
            ServiceElement(d.obtain(ModuleService::class.java), immediately),
            ServiceElement(d.obtain(AdTimingService::class.java), immediately),
            ServiceElement(d.obtain(RemoteControlService::class.java), immediately)
        )
    }

    /**
     * Five of the six entries start immediately; VerticalBgService is the only one built without a
     * mode. CoverMaskController and VerticalBgService appear in this set but not in the lite set.
     */
    private fun buildCompactServices(): MutableList<ServiceElement> {
        val d = PlayerServiceManager.ServiceDescriptor
        val immediately = StartMode.Immediately
        return mutableListOf(
            ServiceElement(d.obtain(BackgroundPlayService::class.java), immediately),
            ServiceElement(d.obtain(CoverMaskController::class.java), immediately),
            ServiceElement(d.obtain(PlayerRetryService::class.java), immediately),
            ServiceElement(d.obtain(VideoPlayerService::class.java), immediately),
            ServiceElement(d.obtain(ApplicationStatePlayerService::class.java), immediately),
            ServiceElement(d.obtain(VerticalBgService::class.java))
        )
    }

    /**
     * All seven entries use StartMode.Immediately. Compared with the compact set, it drops
     * CoverMaskController and VerticalBgService and adds VideoSwitchService, TipService and
     * DecouplingPlayerControl.
     */
    private fun buildLiteServices(): MutableList<ServiceElement> {
        val d = PlayerServiceManager.ServiceDescriptor
        val immediately = StartMode.Immediately
        return mutableListOf(
            ServiceElement(d.obtain(BackgroundPlayService::class.java), immediately),
            ServiceElement(d.obtain(PlayerRetryService::class.java), immediately),
            ServiceElement(d.obtain(VideoSwitchService::class.java), immediately),
            ServiceElement(d.obtain(VideoPlayerService::class.java), immediately),
            ServiceElement(d.obtain(TipService::class.java), immediately),
            ServiceElement(d.obtain(DecouplingPlayerControl::class.java), immediately),
            ServiceElement(d.obtain(ApplicationStatePlayerService::class.java), immediately)
        )
    }
}
