/*
 * Abort handler for the switch-end countdown. It calls hideFourKWidget and emits
 * HideAfterRemainderCounting for the switch-end clarity service, but unlike RemainderHideAction it
 * leaves the preview-loaded flag untouched.
 */
package com.galrator.tv.yst.video.service

import app.core.ClarityServiceType
import app.core.ServiceType
import app.core.CountdownStage
import app.core.SwitchAuditionState

internal class SwitchEndHideAction(
    private val service: PreviewPopService,
    private val auditionState: SwitchAuditionState?
) : Function0<Unit> {
    override fun invoke() {
        service.hideFourKWidget()
        service.emitState(
            ClarityServiceType.SwitchEndClarityService,
            CountdownStage.HideAfterRemainderCounting,
            data = auditionState
        )
    }
}
