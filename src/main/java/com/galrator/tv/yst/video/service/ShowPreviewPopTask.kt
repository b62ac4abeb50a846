/*
 * A task that shows the switch-continue audition bubble once, using the starting showSec as the
 * countdown number in the title. It then asks the owner to show the bubble and logs the response.
 * Text, button text and background come from the intent's bubble state and default to empty when
 * it is absent.
 */
package com.galrator.tv.yst.video.service

import app.core.VipPromptType
import tv.danmaku.android.log.BLog

internal class ShowPreviewPopTask(
    private val serviceIntent: AuditionIntent.SwitchAuditionContinueIntent,
    private val showSec: Long,
    private val owner: PreviewPopService,
    private val buttonSchema: String?,
) : () -> Unit {
    override fun invoke() {
        val text = serviceIntent.bubbleState?.getPopDetail()?.startText ?: ""
        val btnText = serviceIntent.bubbleState?.getPopDetail()?.buttonText ?: ""
        // Unlike the per-tick updater, this title uses the fixed starting value, for example 5
        // followed by the auto-close text.
        val title = showSec.toString() + owner.buildClarityText(VipPromptType.AfterSomeSecondAutoClose)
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
        // The response arrives in this lambda and is only logged at info level.
        owner.showBubble {
            BLog.i(
                owner.tag,
                "try show audition widget in function [tryActivateSwitchContinueAuditionByRenderStart, tryStartAuditionBubbleHideTimer, doInFirstTime], response: $it",
            )
        }
    }
}
