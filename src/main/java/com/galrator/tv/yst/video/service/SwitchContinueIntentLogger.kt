/*
 * A callback that logs, at info level under the owner's tag, the response from showing the
 * audition widget for a switch-continue intent during a lifecycle change.
 */
package com.galrator.tv.yst.video.service

import app.core.ShowAuditionWidgetResponse
import tv.danmaku.android.log.BLog

internal class SwitchContinueIntentLogger(
    private val owner: PreviewPopService,
) : (ShowAuditionWidgetResponse) -> Unit {
    override fun invoke(it: ShowAuditionWidgetResponse) {
        BLog.i(
            owner.tag,
            "try show audition widget in function [onLifecycleChanged, AuditionIntent.SwitchAuditionContinueIntent], response: $it",
        )
    }
}
