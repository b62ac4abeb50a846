package com.galrator.tv.yst.video.service

import com.bilibili.base.util.HandlerThreads
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver

/**
 * Observes control container visibility and schedules overlay refresh.
 */
internal class TopPeopleSumControlVisibleObserver(
    private val service: TopPeopleSumService,
) : ControlContainerVisibleObserver {

    override fun onControlContainerVisibleChanged(visible: Boolean) {
        BLog.e(TAG, "onControlContainerVisibleChanged() called with: visible = $visible")
        service.controlsVisible = visible
        // When the controls hide, the refresh is delayed by 300 ms. Any pending refresh is removed
        // first, so only one is ever queued.
        if (!service.controlsVisible) {
            HandlerThreads.remove(0, service.refreshRunnable)
            HandlerThreads.postDelayed(0, service.refreshRunnable, 300L)
        } else {
            // When the controls show, the refresh runs at once so the overlay hides without delay.
            service.triggerVisibilityUpdate()
        }
    }

    companion object {
        private const val TAG = "TopPeopleSumService"
    }
}
