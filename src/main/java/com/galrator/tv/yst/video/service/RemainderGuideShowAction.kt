/*
 * Shows the near-end purchase guide for the switch-end clarity service. It reports an exposure
 * with show type 2, emits the ShowingRemainderCounting stage, fills the bubble and then shows it,
 * sending the response to a RemainderGuideLogger. SwitchEndCountdownAction passes it to
 * scheduleCountdown as onFinished.
 */
package com.galrator.tv.yst.video.service

import app.core.CountdownStage
import app.core.ClarityServiceType
import app.core.SwitchAuditionState

internal class RemainderGuideShowAction(
    private val service: PreviewPopService,
    private val auditionState: SwitchAuditionState?,
    private val buttonSchema: String?
) : Function0<Unit> {
    override fun invoke() {
        service.reportExposure(
            eventId = "ott-platform.play-control.probation-pruchase-guide.all.show",
            showType = "2",
            xd = auditionState
        )
        service.emitState(
            ClarityServiceType.SwitchEndClarityService,
            CountdownStage.ShowingRemainderCounting,
            data = auditionState
        )
        service.showAuditionBubble(
            startText = if (auditionState?.shouldUseDefaultText == true) {
                service.buildPopupText(auditionState.targetQn, 3)
            } else {
                auditionState?.getPopDetail()?.nearEndText.orEmpty()
            },
            // Yields "null" when there is no audition state.
            countText = auditionState?.bubbleHideBeforeEndSec.toString(),
            buttonText = auditionState?.getPopDetail()?.buttonText.orEmpty(),
            buttonSchema = buttonSchema,
            showButton = (auditionState?.bubbleHideBeforeEndSec ?: 0L) > 0L,
            backgroundUrl = auditionState?.getPopDetail()?.backgroundUrl
        )
        service.showBubble(showResponse = RemainderGuideLogger(service))
    }
}
