/*
 * Passes control-container visibility changes to BottomFlyService and recomputes overlay
 * visibility, so the overlay hides while the controls are shown.
 */
package com.galrator.tv.yst.video.service

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver

class ControlVisibleObserver(private val service: BottomFlyService) : ControlContainerVisibleObserver {
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        BLog.e("BottomFlyService","onControlContainerVisibleChanged() called with: visible = $visible")
        service.controlsVisible = visible
        service.refreshWidget()
    }
}
