/*
 * Turns a non-null emission into a live-share QR request. It copies the host's live share fields
 * into a DanmakuLiveQrParam and asks the host's interact service to open the live share view
 * controller, passing itself as the IChronosVc callback. hideWidget sends the close request back
 * to the host.
 */
package com.galrator.tv.yst.video.unite

import androidx.lifecycle.Observer
import app.core.PlayerShareHost
import tv.danmaku.biliplayerv2.service.chronos.DanmakuLiveQrParam
import tv.danmaku.biliplayerv2.service.chronos.IChronosVc

class DynamicLiveShareObserver<T> private constructor(private val playerFragment: PlayerShareHost) : Observer<T>, IChronosVc {

    override fun onChanged(o: T?) {
        // A null emission is ignored. The value is never read beyond this check, so any non-null
        // value triggers the share.
        o ?: return
        // Emissions that arrive while the host is not resumed are dropped, not queued for later.
        if (playerFragment.isResumed) {
            playerFragment.getLiveShareData()?.liveShareBean?.let {
                DanmakuLiveQrParam().apply {
                    title = it.title
                    desc = it.desc
                    qr_image_url = it.imageUrl
                    video_type = it.videoType
                    activity_id = it.activityId
                    room_id = it.roomId
                    duration = it.duration
                    delay = it.delay
                    period = it.period }
            }.let {
                // The controller is opened even without share data
                playerFragment.getInteractService()?.openLiveShareViewController(it, this@DynamicLiveShareObserver)
            }
        }
    }

    override fun hideWidget() {
        playerFragment.hideWidget()
    }

    companion object {
        /**
         * The private constructor makes this the only entry point, and it fixes T to Long.
         */
        fun create(playerFragment: PlayerShareHost): DynamicLiveShareObserver<Long> {
            return DynamicLiveShareObserver(playerFragment)
        }

    }
}
