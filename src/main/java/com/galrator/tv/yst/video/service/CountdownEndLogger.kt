/*
 * Logs, at error level under the service's tag, the response returned when the audition widget is
 * shown. CountdownEndUpdater passes a new instance to showBubble each time it runs.
 */
package com.galrator.tv.yst.video.service

import app.core.ShowAuditionWidgetResponse
import tv.danmaku.android.log.BLog

internal class CountdownEndLogger(private val service: PreviewPopService) :
    Function1<ShowAuditionWidgetResponse, Unit> {
    override fun invoke(response: ShowAuditionWidgetResponse) {
        BLog.e(
            service.tag,
            "tryShowAuditionWidget in function [startSwitchContinueCountdown, afterCountdownEndAction], [tryStartAuditionBubbleHideTimer, inCountdownAction], response: $response"
        )
    }
}
