/*
 * Declares a closed set of audition intents, each an immutable data class with a countdown stage.
 * Most also carry a popup progress time, defaulting to -1, and an optional bubble state. Every
 * field has a default, so callers set only what differs.
 */
package com.galrator.tv.yst.video.service

import app.core.CountdownStage
import app.core.SwitchAuditionState
import app.core.TimeType

sealed class AuditionIntent {
    data class SwitchAuditionEndIntent(
        val workState: CountdownStage = CountdownStage.ShowingBeforeCounting,
        val popupTimeOfProgress: Int = -1,
        val timeType: TimeType = TimeType.TimeTypeVideoProgress,
        val bubbleState: SwitchAuditionState? = null
    ) : AuditionIntent()

    data class HighQualityAuditionIntent(
        val workState: CountdownStage = CountdownStage.HideInitBeforeShowing,
        val popupTimeOfProgress: Int = -1
    ) : AuditionIntent()

    data class SwitchAuditionContinueIntent(
        val workState: CountdownStage = CountdownStage.Unknown,
        val popupTimeOfProgress: Int = -1,
        val bubbleState: SwitchAuditionState? = null
    ) : AuditionIntent()

    /**
     * Holds only a stage, which defaults to Unknown.
     */
    data class UnknownIntent(
        val workState: CountdownStage = CountdownStage.Unknown
    ) : AuditionIntent()
}
