/*
 * Forwards the player's will-change event to AdTrackService. Before each item switch it makes sure
 * trackers are chosen, then attaches every tracker to the service's player container.
 */
package com.galrator.tv.yst.video.service.adtrack

import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.Video

/**
 * @ClassName VideoItemChangeListener
 */
class VideoItemChangeListener(private val service: AdTrackService) : IVideoItemChangeListener {
    override fun onVideoItemWillChange(
        currentPointer: CurrentVideoPointer?,
        nextPointer: CurrentVideoPointer,
        newVideo: Video
    ) {
        // Runs before the attach loop, so the first switch also attaches freshly created trackers;
        // later calls change nothing.
        service.initTrackers()
        service.trackers.forEach { it.attach(playerContainer = service.playerContainer) }
    }
}
