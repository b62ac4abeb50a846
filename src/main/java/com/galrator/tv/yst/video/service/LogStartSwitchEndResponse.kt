/*
 * Callback that handles the widget-show result for the switch-end countdown. On a successful show
 * it records the show time in the shared audition config, and it then logs the response.
 */
package com.galrator.tv.yst.video.service

import app.core.ShowAuditionWidgetResponse
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import tv.danmaku.android.log.BLog

internal class LogStartSwitchEndResponse(private val service:PreviewPopService,
                                       private val playableParams: TvPlayableParams?):(ShowAuditionWidgetResponse)->Unit{

    override operator fun invoke(_response: ShowAuditionWidgetResponse){
        val response = _response
        // The time is written only when the show succeeded and the shared config is non-null; a
        // failed show leaves any earlier showTime unchanged.
        if (response.showSuccess) {
            PreviewPopService.auditionConfig?.showTime = System.currentTimeMillis()
        }
        BLog.i(service.tag,
            "try show audition widget in function [startSwitchEndCountdown, startSwitchEndAuditionCountdownTimer], [tryStartAuditionBubbleHideTimer, afterCountdownEndAction], response: $response")


    }
}
