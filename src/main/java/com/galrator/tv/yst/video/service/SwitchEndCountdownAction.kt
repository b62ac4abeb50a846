/*
 * Starts the switch-end countdown of bubbleHideBeforeEndSec seconds, or 0 for a null state. It
 * passes SwitchEndCountdownUpdater as onTick, RemainderGuideShowAction as onFinished and
 * SwitchEndHideAction as onAbort.
 */
package com.galrator.tv.yst.video.service

import app.core.SwitchAuditionState

internal class SwitchEndCountdownAction(
    private val auditionState: SwitchAuditionState?,
    private val service: PreviewPopService,
    private val buttonSchema: String?
) : Function0<Unit> {
    override fun invoke() {
        // Returns early without scheduling when the bubble is hidden after the end. A null state
        // does not return here.
        if (auditionState?.isAfterEndHidden == true) {
            return
        }
        service.scheduleCountdown(
            totalSeconds = auditionState?.bubbleHideBeforeEndSec ?: 0L,
            onFinished = RemainderGuideShowAction(
                service = service,
                auditionState = auditionState,
                buttonSchema = buttonSchema
            ),
            onTick = SwitchEndCountdownUpdater(
                service = service,
                auditionState = auditionState,
                buttonSchema = buttonSchema
            ),
            onAbort = SwitchEndHideAction(
                service = service,
                auditionState = auditionState
            )
        )
    }
}
