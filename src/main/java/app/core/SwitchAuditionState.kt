/*
 * Carries the timing and content settings for an audition bubble: hide times in seconds, a
 * countdown, a target Qn value, popup data and a default-text flag.
 */
package app.core

import com.galrator.tv.yst.api.interactiondb.GuideData

data class SwitchAuditionState(
    val bubbleHideInitSec: Long, // 设置的单位为秒
    val bubbleHideBeforeEndSec: Long = 0L,
    val bubbleHideAfterEndSec: Long = 0L,
    val countDownSec: Long = 0L,
    val targetQn: Int? = 0,
    val saveWidgetInfo: GuideData.PreviewPop? = null,
    val shouldUseDefaultText: Boolean = false,
    val sponsorPop: GuideData.PreviewPopSponsor? = null
) {
    /**
     * True only when the after-end seconds are negative, for example -1. The default of 0 gives
     * false.
     */
    val isAfterEndHidden: Boolean
        get() = bubbleHideAfterEndSec < 0

    /**
     * Null when no save widget info is set.
     */
    fun getPopDetail(): GuideData.PreviewPopDetail? {
        return saveWidgetInfo?.popDetail
    }

    override fun toString(): String {
        return "SwitchAuditionState(bubbleHideInitSec=$bubbleHideInitSec, bubbleHideBeforeEndSec=$bubbleHideBeforeEndSec, bubbleHideAfterEndSec=$bubbleHideAfterEndSec, countDownSec=$countDownSec, targetQn=$targetQn, saveWidgetInfo=$saveWidgetInfo, shouldUseDefaultText=$shouldUseDefaultText, sponsorPop=$sponsorPop)"
    }
}
