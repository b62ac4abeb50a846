/*
 * Shows the purchase guide when the probation period ends. It first emits the
 * ShowingCountingEndBeforeExit stage, then fills the bubble from the state's pop detail, reports
 * an exposure event, and finally shows the bubble with a logging callback.
 */
package com.galrator.tv.yst.video.service

import app.core.ClarityServiceType
import app.core.SwitchAuditionState
import app.core.CountdownStage
import com.galrator.tv.yst.report.NeuronReportHelper

internal class ShowEndProbationGuide(private val service: PreviewPopService,
                                    private val auditionState:SwitchAuditionState?,
                                    private val buttonSchema:String?):()->Unit {

    override  fun invoke() {
        // Emitted before the bubble is filled and shown, so listeners learn the stage before the
        // widget appears.
        service.emitState(ClarityServiceType.SwitchEndClarityService,
            CountdownStage.ShowingCountingEndBeforeExit,
            data = auditionState)
        val title = auditionState?.getPopDetail()?.endText ?: ""
        val buttonText = auditionState?.getPopDetail()?.buttonText ?: ""
        // Reads the same field as buttonText, so the reported button name always matches the label
        // shown on the button.
        val buttonName = auditionState?.getPopDetail()?.buttonText ?: ""
        val autoHide = (auditionState?.bubbleHideInitSec ?: 0L) > 0L
        val backgroundUrl = auditionState?.getPopDetail()?.backgroundUrl
        // Unlike the countdown variant, this call passes no auto-close tip text, so the bubble
        // shows the title and button only.
        service.updateAuditionBubble(
            title,
            buttonText = buttonText,
            buttonSchema = buttonSchema,
            autoHide = autoHide,
            backgroundUrl = backgroundUrl
        )
        // The exposure is sent whether or not the later show succeeds; the page id string from the
        // service is reported under "qn".
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.end-probation-pruchase-guide.all.show",
            mutableMapOf(
                "button_name" to buttonName,
                "qn" to service.getPageIdString()
            )
        )
        service.showBubble(
            showResponse = LogEndProbationShowResponse(
                service
            )
        )
    }

}
