/*
 * Starts the continue-clarity remainder countdown unless the audition state hides the bubble after
 * the end, and logs the service's timeoutSeconds in either case. The countdown gets
 * SwitchContinueCountdownAction as onFinished, RemainderTextUpdater as onTick and
 * RemainderHideAction as onAbort, all sharing the same state and button schema.
 */
package com.galrator.tv.yst.video.service

import app.core.SwitchAuditionState
import tv.danmaku.android.log.BLog

internal class RemainderCountdownAction(
    private val auditionState: SwitchAuditionState?,
    private val service: PreviewPopService,
    private val buttonSchema: String?
) : Function0<Unit> {
    override fun invoke() {
        // A null state passes this check, so the countdown is scheduled with 0 seconds.
        if (auditionState?.isAfterEndHidden != true) {
            service.scheduleCountdown(
                totalSeconds = auditionState?.bubbleHideBeforeEndSec ?: 0L,
                onFinished = SwitchContinueCountdownAction(
                    owner = service,
                    auditionState = auditionState,
                    buttonSchema = buttonSchema
                ),
                onTick = RemainderTextUpdater(
                    service = service,
                    auditionState = auditionState,
                    buttonSchema = buttonSchema
                ),
                onAbort = RemainderHideAction(
                    service = service,
                    auditionState = auditionState
                )
            )
        }
        BLog.i(service.tag, "remainder action... remainder time :${service.timeoutSeconds}")
    }
}
