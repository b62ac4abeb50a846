/*
 * A callback that writes the response from showing the audition widget to the debug log under the
 * owner's tag, on the not-auto-start switch-continue tips path.
 */
package com.galrator.tv.yst.video.service

import app.core.ShowAuditionWidgetResponse
import tv.danmaku.android.log.BLog

internal class NotAutoStartTipsLogger(private val owner: PreviewPopService) : (ShowAuditionWidgetResponse) -> Unit {
    override fun invoke(it: ShowAuditionWidgetResponse) {
        BLog.d(
            owner.tag,
            "try show audition widget in function [tryShowSwitchContinueAuditionTipsNotAutoStart, tryStartAuditionBubbleHideTimer, doInFirstTime], resp: $it",
        )
    }
}
