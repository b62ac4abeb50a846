/*
 * Tears down the continue-clarity flow when the switch timer ends. It leaves full screen, resets
 * the guide-shown, preview-loaded and pop-info values through PreviewPopService, and calls
 * hideFourKWidget before emitting HideExit.
 */
package com.galrator.tv.yst.video.service

import app.core.ClarityServiceType
import app.core.CountdownStage
import app.core.ServiceType
import app.core.SwitchAuditionState
import tv.danmaku.android.log.BLog

internal class SwitchTimerEndAction(
    private val service: PreviewPopService,
    private val auditionState: SwitchAuditionState?
) : Function0<Unit> {
    override fun invoke() {
        service.setFullScreen(false)
        PreviewPopService.setGuideShown(false)
        PreviewPopService.setPreviewLoaded(false)
        PreviewPopService.setPreviewPopInfo(null)
        service.hideFourKWidget()
        // HideExit is emitted only after the widget is hidden and the shared values are cleared.
        service.emitState(
            ClarityServiceType.SwitchContinueClarityService,
            CountdownStage.HideExit,
            data = auditionState
        )
        BLog.i(service.tag, ">>>>>>>>>> switch show timer end...countdown end.... <<<<<<<<<<<")
    }
}
