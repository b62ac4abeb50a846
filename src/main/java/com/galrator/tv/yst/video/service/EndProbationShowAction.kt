/*
 * Shows the end-of-probation purchase guide in four steps. It reports an exposure with the button
 * name and quality, fills the bubble with the end text and button, emits
 * ShowingCountingEndBeforeExit for the continue-clarity service, and finally shows the bubble.
 * Unlike CountdownEndUpdater, it sets no count text. The response of showing the bubble goes to an
 * EndProbationLogger.
 */
package com.galrator.tv.yst.video.service

import app.core.ClarityServiceType
import app.core.ServiceType
import app.core.CountdownStage
import app.core.SwitchAuditionState
import app.core.VipPromptType
import com.galrator.tv.yst.report.NeuronReportHelper

internal class EndProbationShowAction(
    private val auditionState: SwitchAuditionState?,
    private val targetQn: String?,
    private val service: PreviewPopService,
    private val buttonSchema: String?
) : Function0<Unit> {
    override fun invoke() {
        // The exposure is reported before the widget is shown. "qn" is empty when targetQn
        // is null.
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.end-probation-pruchase-guide.all.show",
            mutableMapOf(
                "button_name" to auditionState?.getPopDetail()?.buttonText.orEmpty(),
                "qn" to targetQn.orEmpty()
            )
        )
        // The end text falls back to the TryLookEnd prompt. The button shows only when
        // bubbleHideBeforeEndSec is above zero, so a null state hides it.
        service.showAuditionBubble(
            startText = auditionState?.getPopDetail()?.endText ?: service.buildClarityText(VipPromptType.TryLookEnd),
            buttonText = auditionState?.getPopDetail()?.buttonText.orEmpty(),
            buttonSchema = buttonSchema,
            showButton = (auditionState?.bubbleHideBeforeEndSec ?: 0L) > 0L,
            backgroundUrl = auditionState?.getPopDetail()?.backgroundUrl
        )
        service.emitState(
            ClarityServiceType.SwitchContinueClarityService,
            CountdownStage.ShowingCountingEndBeforeExit,
            data = auditionState
        )
        service.showBubble(showResponse = EndProbationLogger(service))
    }
}
