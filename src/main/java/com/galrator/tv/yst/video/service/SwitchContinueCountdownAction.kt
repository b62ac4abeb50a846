/*
 * An action that shows the near-end bubble of a switch-continue audition and sets the shared
 * preview-loaded flag. It then emits the ShowingRemainderCounting stage with the audition state,
 * shows the bubble and logs the response at error level. Every read of auditionState is null-safe,
 * so a null state gives empty texts and a visible button.
 */
package com.galrator.tv.yst.video.service

import app.core.CountdownStage
import app.core.ClarityServiceType
import app.core.SwitchAuditionState
import tv.danmaku.android.log.BLog

internal class SwitchContinueCountdownAction(
    private val owner: PreviewPopService,
    private val auditionState: SwitchAuditionState?,
    private val buttonSchema: String?,
) : () -> Unit {
    override fun invoke() {
        // When shouldUseDefaultText is true, the text is built from the target quality with 3 as
        // the second argument, instead of the pop detail's near-end text.
        val text = if (auditionState?.shouldUseDefaultText == true) {
            owner.buildPopupText(auditionState.targetQn, 3)
        } else {
            auditionState?.getPopDetail()?.nearEndText ?: ""
        }
        val btnText = auditionState?.getPopDetail()?.buttonText ?: ""
        // The button is hidden only when isAfterEndHidden is exactly true; false or a null state
        // keeps it visible.
        val hasCountDown = !(auditionState?.isAfterEndHidden == true)
        val backgroundUrl = auditionState?.getPopDetail()?.backgroundUrl
        // The title keeps its default value here
        owner.showAuditionBubble(
            text,
            buttonText = btnText,
            buttonSchema = buttonSchema,
            showButton = hasCountDown,
            backgroundUrl = backgroundUrl,
        )
        // The flag is set on the companion, so it is shared by every user of PreviewPopService and
        // is not tied to this action.
        PreviewPopService.setPreviewLoaded(true)
        owner.emitState(
            ClarityServiceType.SwitchContinueClarityService,
            CountdownStage.ShowingRemainderCounting,
            data = auditionState,
        )
        owner.showBubble {
            BLog.e(
                owner.tag,
                "tryShowAuditionWidget in function [startSwitchContinueCountdown, remainderAction], response: $it",
            )
        }
    }
}
