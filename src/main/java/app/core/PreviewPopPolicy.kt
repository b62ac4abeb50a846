/*
 * Stateless checks that decide where playback stands relative to a sponsor preview. Playback times
 * and durations arrive in milliseconds and are truncated to whole seconds by integer division
 * before they are compared with the sponsor's preview length in seconds. TV VIP and guest VIP
 * users are treated as outside any preview.
 */
package app.core

import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.interactiondb.GuideData.PreviewPopSponsor
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.video.service.PreviewPopService
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * 试看结束弹窗相关的统一判定
 */
object PreviewPopPolicy {
    enum class PreviewState {
        PRE_PREVIEW,
        PREVIEWING,
        OTHER
    }

    fun isInPreviewWindow(
        currentTime: Int,
        duration: Int,
        sponsorPop: PreviewPopSponsor
    ): Boolean {
        // VIP 用户不进预览
        if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) return false
        val previewTotalDurationSec = sponsorPop.previewTotalDuration
        // A preview as long as the video or longer never applies: with a duration of 120000 ms and
        // a 120 s preview this returns false. With a 60 s preview, a currentTime of 60500 ms gives
        // 60 >= 60, which is true.
        if (previewTotalDurationSec >= duration / MILLISECOND) {
            return false
        }
        return currentTime / MILLISECOND >= previewTotalDurationSec
    }

    fun isInPrePopWindow(
        currentTime: Int,
        duration: Int,
        sponsorPop: PreviewPopSponsor,
        withPrePop: Boolean
    ): Boolean {
        if (duration <= 0) {
            return false
        }
        val totalPreview = sponsorPop.prePop?.duration ?: 0
        // The preview length is capped at the video length in seconds. With the pre-pop, a 60 s
        // preview, a 10 s prePop and the 5 s buffer give a threshold of 45, so a currentTime of
        // 45999 ms (45) is still inside.
        val previewTotalDuration = sponsorPop.previewTotalDuration.coerceAtMost(duration / MILLISECOND)
        val threshold = if (withPrePop) {
            previewTotalDuration - totalPreview - PRE_ROLL_BUFFER_SEC
        } else {
            previewTotalDuration
        }
        return currentTime / MILLISECOND <= threshold
    }

    fun getPreviewState(playerContainer: PlayerContainer): PreviewState {
        if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) {
            return PreviewState.OTHER
        }
        val previewPopService = playerContainer.playerServiceManager
            ?.getService(PreviewPopService::class.java)
            ?: return PreviewState.OTHER
        // Running is checked first, so a preview that is both running and startable reports
        // PREVIEWING.
        return when {
            previewPopService.isSponsorPreviewRunning() -> PreviewState.PREVIEWING
            previewPopService.canStartSponsorPreview() -> PreviewState.PRE_PREVIEW
            else -> PreviewState.OTHER
        }
    }

    /**
     * The brand purchase guide after a sponsor preview: never for VIPs, and only when the sponsor
     * has a post pop. The card's normal preview pop does not change the answer.
     */
    fun shouldShowPostPop(previewPop: GuideData.PreviewPop?, sponsorPop: PreviewPopSponsor?): Boolean {
        if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) return false
        return sponsorPop?.postPop != null
    }

    fun isPreviewEnd(currentTime: Int, sponsor: PreviewPopSponsor?): Boolean {
        // The comparison is equality at second granularity: with a 60 s preview, any currentTime
        // from 60000 to 60999 ms matches.
        return sponsor != null && currentTime / MILLISECOND == sponsor.previewTotalDuration
    }

    private const val MILLISECOND = 1000
    private const val PRE_ROLL_BUFFER_SEC = 5
}
