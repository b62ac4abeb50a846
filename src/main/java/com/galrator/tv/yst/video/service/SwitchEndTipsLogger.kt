/*
 * A callback that logs, at info level under the owner's tag, the response from showing the
 * audition widget on the not-auto-start switch-end tips path.
 */
package com.galrator.tv.yst.video.service

import app.core.ShowAuditionWidgetResponse
import tv.danmaku.android.log.BLog

internal class SwitchEndTipsLogger(private val owner: PreviewPopService) : (ShowAuditionWidgetResponse) -> Unit {
    override fun invoke(it: ShowAuditionWidgetResponse) {
        BLog.i(
            owner.tag,
            "try show audition widget in function [tryShowSwitchEndAuditionTipsByNotAutoStart, tryStartAuditionBubbleHideTimer, doInFirstTime], response: $it",
        )
    }
}
