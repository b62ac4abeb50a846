/*
 * Callback passed to showBubble by ShowEndProbationGuide; it logs the widget-show result under the
 * service's tag and changes no state.
 */
package com.galrator.tv.yst.video.service

import app.core.ShowAuditionWidgetResponse
import tv.danmaku.android.log.BLog

internal class LogEndProbationShowResponse(private val service: PreviewPopService):(ShowAuditionWidgetResponse)->Unit {

    override  fun invoke (it:ShowAuditionWidgetResponse) {
        BLog.i(service.tag,
            "try show audition widget in function [startSwitchEndCountdown, startSwitchEndAuditionCountdownTimer], [tryStartAuditionBubbleHideTimer, afterCountdownEndAction], response: $it")
    }
}
