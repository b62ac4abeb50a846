/*
 * Holds the ad trackers for one player and drives them from player lifecycle events.
 * bindPlayerContainer must run before onStart, because playerContainer is lateinit and every later
 * method reads it. onStart registers a VideoItemChangeListener. On each item change, that listener
 * has initTrackers pick trackers from the current source page, then attaches them all. onStop
 * unregisters the listener and stops every tracker. splashSwitchInline adds and starts an inline
 * tracker on demand, and notifyTrackers passes events only to inline trackers.
 */
package com.galrator.tv.yst.video.service.adtrack

import app.core.AdTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

class AdTrackService : AdTrackServiceApi {

    internal lateinit var playerContainer: PlayerContainer

    internal val trackers: MutableList<AdTracker> = mutableListOf()

    /**
     * Set even when no page matches, so tracker selection runs once per instance and repeated item
     * changes never add duplicates.
     */
    private var trackersInitialized = false

    private val itemChangeListener by lazy {
        VideoItemChangeListener(this)
    }

    internal fun initTrackers() {
        if (!trackersInitialized) {
            // Missing or non-TvPlayableParams params leave fromPage null, which falls through to
            // the else branch.
            val params = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
            val fromPage = params?.fromPage
            when {
                PlaySource.isDynamicVideoCard(fromPage) ||
                        PlaySource.isVideoDetailPage(fromPage) -> trackers.add(AdTrackService2())

                PlaySource.isIndividuation(fromPage) -> trackers.add(InlineAdTracker())

                else -> {
                    //do nothing
                }
            }
            trackersInitialized = true
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun notifyTrackers(eventName: String?) {
        trackers.forEach {
            if (it is InlineAdTracker) {
                it.reportQrShow(eventName)
            }
        }
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    override fun onCollectSharedParams(sharedParams: PlayerSharingBundle) {
        super.onCollectSharedParams(sharedParams)
    }

    override fun onCollectSharedParams(
        sharedType: PlayerSharingType,
        sharedParams: PlayerSharingBundle
    ) {
        super.onCollectSharedParams(sharedType, sharedParams)
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.apply {
            addVideoItemChangeListener(itemChangeListener)
        }
    }

    override fun onStop() {
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.apply {
            removeVideoItemChangeListener(itemChangeListener)
        }
        trackers.forEach { it.onStop() }
    }

    override fun splashSwitchInline() {
        // Keeps at most one inline tracker, whether it came from initTrackers or from an earlier
        // call.
        if (trackers.any { it is InlineAdTracker }) return

        val tracker = InlineAdTracker()
        trackers.add(tracker)

        // With no current video or a non-AutoPlayCard extra, the safe cast yields null and no feed
        // id is set.
        playerContainer.videoPlayDirectorService.currentVideo?.extra.let {
            (it as? AutoPlayCard)?.adExt?.apply {
                feedId = "1"
            }
        }
        tracker.attach(playerContainer)
        tracker.onRenderStart()
    }
}
