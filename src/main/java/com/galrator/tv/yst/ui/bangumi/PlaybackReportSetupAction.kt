/*
 * Callback that calls setupPlayback on a PlayerActionReceiver with PlayerReportParams built from
 * the values captured at construction, with reporting turned on.
 */
package com.galrator.tv.yst.ui.bangumi

import android.app.Activity
import bl.PlayerActionReceiver
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.player.compatible.PlayerReportParams
import com.galrator.tv.yst.player.facade.data.CommonData

internal class PlaybackReportSetupAction(
    private val reportData: CommonData.ReportData,
    private val progress: Long,
    private val holder: BangumiDetailHeadVH,
    private val epIndex: Int,
    private val activity: Activity,
    private val episode: BangumiUniformEpisode,
    private val season: BangumiUniformSeason
) : Function1<PlayerActionReceiver, Unit> {

    override fun invoke(receiver: PlayerActionReceiver) {

        // Each value is copied through the qualified this, because inside apply the bare names
        // refer to the PlayerReportParams properties of the same name.
        receiver.setupPlayback(PlayerReportParams().apply {
            this.activity = this@PlaybackReportSetupAction.activity
            this.reportData = this@PlaybackReportSetupAction.reportData
            this.season = this@PlaybackReportSetupAction.season
            this.epIndex = this@PlaybackReportSetupAction.epIndex
            this.progress = this@PlaybackReportSetupAction.progress

            // The activity must be a BangumiDetailActivity, or this cast throws
            // ClassCastException.
            sessionId = (this@PlaybackReportSetupAction.activity as BangumiDetailActivity).getSessionId()
            needReport = true
        })
    }
}
