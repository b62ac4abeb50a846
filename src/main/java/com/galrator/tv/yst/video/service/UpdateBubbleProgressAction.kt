/*
 * Passes the player's current position and duration to the service's switch-end audition handler
 * on each invocation, together with the stored popup progress time, time type and state.
 */
package com.galrator.tv.yst.video.service

import app.core.SwitchAuditionState
import app.core.TimeType
import tv.danmaku.biliplayerv2.service.IPlayerCoreService

internal class UpdateBubbleProgressAction(private val service:PreviewPopService,
                                         private val player:IPlayerCoreService,
                                         private val popupTimeOfProgress:Int,
                                         private val timeType:TimeType?,
                                         private val bubbleState:SwitchAuditionState?):()->Unit{

    override operator fun invoke() {
        val position = player.getCurrentPosition()
        val duration = player.getDuration()
        // A null time type falls back to TimeTypeVideoProgress, and position and duration are read
        // fresh on each call, so repeated calls track playback.
        service.activateSwitchEndAudition(position, duration, popupTimeOfProgress, timeType ?: TimeType.TimeTypeVideoProgress, bubbleState)

    }
}
