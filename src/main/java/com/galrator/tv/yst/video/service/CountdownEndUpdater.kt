/*
 * Redraws the end-of-audition bubble with a seconds count and then shows it. It is a one-argument
 * callback that takes the seconds left. The bubble's content is set before showBubble is called,
 * and showBubble's response goes to a CountdownEndLogger.
 */
package com.galrator.tv.yst.video.service

import app.core.SwitchAuditionState
import app.core.VipPromptType

internal class CountdownEndUpdater(
    private val service: PreviewPopService,
    private val auditionState: SwitchAuditionState?,
    private val buttonSchema: String?
) : Function1<Long, Unit> {
    override fun invoke(remainder: Long) {
        // With no pop-detail end text, the start text falls back to the TryLookEnd prompt. For
        // example, remainder 5 gives a count text of "5" followed by the AfterSomeSecondAutoClose
        // text.
        service.showAuditionBubble(
            startText = auditionState?.getPopDetail()?.endText ?: service.buildClarityText(VipPromptType.TryLookEnd),
            countText = "$remainder${service.buildClarityText(VipPromptType.AfterSomeSecondAutoClose)}",
            buttonText = auditionState?.getPopDetail()?.buttonText.orEmpty(),
            buttonSchema = buttonSchema,
            showButton = (auditionState?.bubbleHideBeforeEndSec ?: 0L) > 0L,
            backgroundUrl = auditionState?.getPopDetail()?.backgroundUrl
        )
        service.showBubble(showResponse = CountdownEndLogger(service))
    }
}
