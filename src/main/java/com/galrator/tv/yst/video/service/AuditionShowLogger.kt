/*
 * Logs, at info level under the service's tag, the response returned when the audition widget is
 * shown. It is a callback that takes one argument and returns nothing.
 */
package com.galrator.tv.yst.video.service

import app.core.ShowAuditionWidgetResponse
import tv.danmaku.android.log.BLog

internal class AuditionShowLogger(private val service: PreviewPopService) :
    Function1<ShowAuditionWidgetResponse, Unit> {
    override fun invoke(response: ShowAuditionWidgetResponse) {
        BLog.i(
            service.tag,
            "show audition widget in function [tryStartSwitchEndAuditionByAutoStart, tryStartAuditionBubbleHideTimer, doInFirstTime], response: $response"
        )
    }
}
