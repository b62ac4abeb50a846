/*
 * Handles an aborted continue-clarity remainder countdown. It calls hideFourKWidget, clears the
 * preview-loaded flag through PreviewPopService, and emits HideAfterRemainderCounting for the
 * continue-clarity service.
 */
package com.galrator.tv.yst.video.service

import app.core.ClarityServiceType
import app.core.CountdownStage
import app.core.ServiceType
import app.core.SwitchAuditionState

internal class RemainderHideAction(
    private val service: PreviewPopService,
    private val auditionState: SwitchAuditionState?
) : Function0<Unit> {
    override fun invoke() {
        service.hideFourKWidget()
        PreviewPopService.setPreviewLoaded(false)
        service.emitState(
            ClarityServiceType.SwitchContinueClarityService,
            CountdownStage.HideAfterRemainderCounting,
            data = auditionState
        )
    }
}
