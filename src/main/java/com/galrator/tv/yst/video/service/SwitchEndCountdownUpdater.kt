/*
 * Per-tick callback for the switch-end countdown. It rewrites the bubble with the near-end text or
 * the default text and the seconds left, without calling showBubble.
 */
package com.galrator.tv.yst.video.service

import app.core.SwitchAuditionState
import app.core.VipPromptType

internal class SwitchEndCountdownUpdater(
    private val service: PreviewPopService,
    private val auditionState: SwitchAuditionState?,
    private val buttonSchema: String?
) : Function1<Long, Unit> {
    override fun invoke(remainder: Long) {
        // The button shows only when bubbleHideBeforeEndSec is above zero. For example, remainder
        // 10 gives "10" followed by the AfterSomeSecondAutoClose prompt.
        service.showAuditionBubble(
            startText = if (auditionState?.shouldUseDefaultText == true) {
                service.buildPopupText(auditionState.targetQn, 3)
            } else {
                auditionState?.getPopDetail()?.nearEndText.orEmpty()
            },
            countText = "$remainder${service.buildClarityText(VipPromptType.AfterSomeSecondAutoClose)}",
            buttonText = auditionState?.getPopDetail()?.buttonText.orEmpty(),
            buttonSchema = buttonSchema,
            showButton = (auditionState?.bubbleHideBeforeEndSec ?: 0L) > 0L,
            backgroundUrl = auditionState?.getPopDetail()?.backgroundUrl
        )
    }
}
