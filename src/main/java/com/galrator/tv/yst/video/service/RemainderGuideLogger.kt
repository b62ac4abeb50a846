/*
 * Logs, at info level under the service's tag, the response returned when the audition widget is
 * shown. RemainderGuideShowAction passes a new instance to showBubble.
 */
package com.galrator.tv.yst.video.service

import app.core.ShowAuditionWidgetResponse
import tv.danmaku.android.log.BLog

internal class RemainderGuideLogger(private val service: PreviewPopService) :
    Function1<ShowAuditionWidgetResponse, Unit> {
    override fun invoke(response: ShowAuditionWidgetResponse) {
        BLog.i(
            service.tag,
            "try show audition widget in function [startSwitchEndCountdown, startSwitchEndAuditionCountdownTimer, remainShowingAction], response: $response"
        )
    }
}
