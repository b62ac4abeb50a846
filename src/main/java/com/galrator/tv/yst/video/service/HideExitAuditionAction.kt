/*
 * Hides the audition exit prompt when it is invoked: it hides the recommendation, locks the
 * service, removes the 4K widget, and then emits the HideExit stage with the given state.
 */
package com.galrator.tv.yst.video.service

import app.core.ClarityServiceType
import app.core.SwitchAuditionState
import app.core.CountdownStage

internal class HideExitAuditionAction(private val service: PreviewPopService,
                                     private val auditionState:SwitchAuditionState?,
                                      ):()->Unit{
    override operator fun invoke(){
        service.setRecommendShown(false)
        service.setLocked(true)
        service.hideFourKWidget()
        // Emitted last, so listeners see the widgets already hidden and locked; a null state is
        // passed through as-is.
        service.emitState(
            ClarityServiceType.SwitchEndClarityService,
            CountdownStage.HideExit,
            data = auditionState
        )

    }
}
