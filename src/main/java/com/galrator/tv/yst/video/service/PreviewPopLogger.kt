package com.galrator.tv.yst.video.service

import app.core.ShowAuditionWidgetResponse
import tv.danmaku.android.log.BLog

/**
 * Only logs the response; the bracketed names mark the high-quality clarity hide-timer path.
 */
internal class PreviewPopLogger(private val owner: PreviewPopService) : (ShowAuditionWidgetResponse) -> Unit {
    override fun invoke(it: ShowAuditionWidgetResponse) {
        BLog.i(
            owner.tag,
            "try show audition widget in function [tryShowHighQualityClarity, scheduleHideTimer], [onFirstRun], response: $it",
        )
    }
}
