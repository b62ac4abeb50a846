/*
 * Takes each countdown value and rebuilds the audition bubble from the state's pop detail, putting
 * the seconds left in front of the service's auto-close prompt text.
 */
package com.galrator.tv.yst.video.service

import app.core.SwitchAuditionState
import app.core.VipPromptType

internal class ShowAfterCloseCountdown(private val service: PreviewPopService,
                                      private val auditionState:SwitchAuditionState?,
                                      private val buttonSchema:String?): (Long) -> Unit {

    override operator fun invoke(secondsLeft:Long){
        val leftSec = secondsLeft
        val title = auditionState?.getPopDetail()?.endText ?: ""
        // With 5 seconds left, the tip is "5" followed directly by the prompt text, with no
        // separator added.
        val autoCloseTip = "$leftSec${service.buildClarityText(VipPromptType.AfterSomeSecondAutoClose)}"
        val buttonText = auditionState?.getPopDetail()?.buttonText ?: ""
        // Auto-hide is on only when bubbleHideInitSec is above zero; a null state or null field
        // gives 0 and turns it off.
        val autoHide = (auditionState?.bubbleHideInitSec ?: 0L) > 0L
        val backgroundUrl = auditionState?.getPopDetail()?.backgroundUrl
        service.updateAuditionBubble(
            title,
            autoCloseTip,
            buttonText,
            buttonSchema,
            autoHide,
            backgroundUrl = backgroundUrl
        )
    }
}
