/*
 * Callback that calls setupSeasonPlayback on a PlayerActionReceiver. Its report parameters are
 * built when invoked, so season, progress and session id are read from the detail activity at that
 * moment.
 */
package com.galrator.tv.yst.ui.bangumi

import android.app.Activity
import bl.PlayerActionReceiver
import com.galrator.tv.yst.player.compatible.PlayerReportParams
import com.galrator.tv.yst.player.facade.data.CommonData

internal class SeasonReportSetupAction(
    private val detailActivity: BangumiDetailActivity,
    private val reportData: CommonData.ReportData,
    private val activity: Activity,
    private val itemIndex: Int
) : Function1<PlayerActionReceiver, Unit> {

    override fun invoke(receiver: PlayerActionReceiver) {

        receiver.setupSeasonPlayback(PlayerReportParams().apply {
            this.activity = this@SeasonReportSetupAction.activity
            this.reportData = this@SeasonReportSetupAction.reportData
            // getSeason must be non-null by this point, or this throws NullPointerException.
            this.season = detailActivity.getSeason()!!
            this.epIndex = itemIndex
            // Progress and session id require the activity to be a BangumiDetailActivity,
            // otherwise a ClassCastException is thrown.
            this.progress = (this@SeasonReportSetupAction.activity as BangumiDetailActivity).getPlayProgress()

            sessionId = (this@SeasonReportSetupAction.activity as BangumiDetailActivity).getSessionId()
            needReport = true
        })
    }
}
