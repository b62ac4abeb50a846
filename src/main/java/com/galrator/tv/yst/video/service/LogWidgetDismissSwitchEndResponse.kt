/*
 * Callback that logs the result of trying to show the audition widget again for the switch-end
 * intent after a widget has been dismissed.
 */
package com.galrator.tv.yst.video.service

import app.core.ShowAuditionWidgetResponse
import tv.danmaku.android.log.BLog

internal class LogWidgetDismissSwitchEndResponse(private val service:PreviewPopService):(ShowAuditionWidgetResponse)->Unit {

     override operator fun invoke(it:ShowAuditionWidgetResponse) {
        BLog.i(
            service.tag,
            "try show audition widget in function [onWidgetDismiss, ClarityAuditionServiceIntent.SwitchAuditionEndIntent], response: $it"
        )
    }

}
