/*
 * Callback run on each countdown tick that redraws the audition bubble, putting the received tick
 * value before the auto-close text as its title. Texts and background come from the intent's
 * bubble state and fall back to empty strings when it is null.
 */
package com.galrator.tv.yst.video.service

import app.core.VipPromptType

internal class AutoCloseCountdownUpdater(
    private val serviceIntent: AuditionIntent.SwitchAuditionContinueIntent,
    private val owner: PreviewPopService,
    private val showSec: Long,
    private val buttonSchema: String?,
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        val text = serviceIntent.bubbleState?.getPopDetail()?.startText ?: ""
        val btnText = serviceIntent.bubbleState?.getPopDetail()?.buttonText ?: ""
        val title = it.toString() + owner.buildClarityText(VipPromptType.AfterSomeSecondAutoClose)
        // The button depends on the fixed showSec and not on the tick value, so with showSec 5 it
        // stays visible even at tick 0.
        val hasCountDown = showSec > 0
        val backgroundUrl = serviceIntent.bubbleState?.getPopDetail()?.backgroundUrl
        owner.showAuditionBubble(
            text,
            title,
            btnText,
            buttonSchema = buttonSchema,
            showButton = hasCountDown,
            backgroundUrl = backgroundUrl,
        )
    }
}
