/*
 * RemainderCountdownAction passes this callback to scheduleCountdown as onTick. On each call it
 * rewrites the bubble's texts with the seconds left, but it never calls showBubble itself.
 */
package com.galrator.tv.yst.video.service

import app.core.SwitchAuditionState
import app.core.VipPromptType

/** Refreshes the continue-clarity widget on every countdown tick. */
internal class RemainderTextUpdater(
    private val service: PreviewPopService,
    private val auditionState: SwitchAuditionState?,
    private val buttonSchema: String?
) : Function1<Long, Unit> {
    override fun invoke(remainder: Long) {
        val text = if (auditionState?.shouldUseDefaultText == true) {
            service.buildPopupText(auditionState.targetQn, 3)
        } else {
            auditionState?.getPopDetail()?.nearEndText.orEmpty()
        }
        // Unlike the other updaters, the button shows whenever isAfterEndHidden is not true, which
        // includes a null state. For example, remainder 3 yields "3" followed by the
        // AfterSomeSecondAutoClose text.
        service.showAuditionBubble(
            startText = text,
            countText = "$remainder${service.buildClarityText(VipPromptType.AfterSomeSecondAutoClose)}",
            buttonText = auditionState?.getPopDetail()?.buttonText.orEmpty(),
            buttonSchema = buttonSchema,
            showButton = auditionState?.isAfterEndHidden != true,
            backgroundUrl = auditionState?.getPopDetail()?.backgroundUrl
        )
    }
}
