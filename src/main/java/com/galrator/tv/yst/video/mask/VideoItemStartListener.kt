/*
 * At each new video item, resets the controller's shown and dismissed flags and subscribes it to
 * the player-in-top event source.
 */
package com.galrator.tv.yst.video.mask

import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.Video

class VideoItemStartListener(
    private val controller: CoverMaskController,
) : IVideoItemStartListener {
    override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
        controller.isShown = false
        controller.isDismissed = false
        // Null when the extra info or its listener is absent; no observer is then added.
        controller.upEvent = controller.getPlayerExtraInfo()?.playerInTopListener
        controller.upEvent?.addObserver(controller)
    }
}
