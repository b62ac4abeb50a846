package com.galrator.tv.yst.video.service

import app.core.SwitchAuditionState
import app.core.VipPromptType

/**
 * Same text rules as RemainderTextUpdater. The difference is that the countdown image depends on
 * bubbleHideBeforeEndSec being positive, not on isAfterEndHidden.
 */
internal class SwitchEndCountdownUpdater(
    private val service: PreviewPopService,
    private val auditionState: SwitchAuditionState?,
    private val buttonSchema: String?
) : Function1<Long, Unit> {
    override fun invoke(remainder: Long) {
        service.showWidget(
            leftTop = if (auditionState?.shouldUseDefaultText() == true) {
                service.formatPage(auditionState.targetQn, 3)
            } else {
                auditionState?.popDetail?.nearEndText.orEmpty()
            },
            title = "$remainder${service.resolveTitle(VipPromptType.AfterSomeSecondAutoClose)}",
            buttonText = auditionState?.popDetail?.buttonText.orEmpty(),
            buttonSchema = buttonSchema,
            showCountdownImage = (auditionState?.bubbleHideBeforeEndSec ?: 0L) > 0L,
            backgroundUrl = auditionState?.popDetail?.backgroundUrl
        )
    }
}
