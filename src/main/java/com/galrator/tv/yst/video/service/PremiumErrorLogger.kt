/*
 * A callback that logs only the error field of an audition widget response, at info level under
 * the owner's tag.
 */
package com.galrator.tv.yst.video.service

import app.core.ShowAuditionWidgetResponse
import tv.danmaku.android.log.BLog

internal class PremiumErrorLogger(private val owner: PreviewPopService) : (ShowAuditionWidgetResponse) -> Unit {
    override fun invoke(it: ShowAuditionWidgetResponse) {
        BLog.i(owner.tag, "show premium error, ${it.error}")
    }
}
