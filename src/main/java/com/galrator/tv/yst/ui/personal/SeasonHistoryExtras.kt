/*
 * Mirrors CheeseHistoryExtras for a bangumi entry, writing the season id, episode id, resume
 * position and cover flag, but without bundle_is_class.
 */
package com.galrator.tv.yst.ui.personal

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.report.InfoEyesReportHelper

class SeasonHistoryExtras(private val playHistory: PlayHistory) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_season_id", java.lang.String.valueOf(playHistory.seasonId))
        // A missing bangumi part gives an empty bundle_cid rather than a missing key.
        val epId = playHistory.bangumi?.epId
        extras.put("bundle_cid", epId?.toString() ?: "")
        extras.put("bundle_progress", java.lang.String.valueOf(playHistory.seekPosition))
        extras.put("bundle_cover", "true")
        // The origin is the generated report string for the season id with the personal spmid
        // concatenated directly.
        val from: String =
            InfoEyesReportHelper.generateFrom(
                "me",
                false,
                java.lang.String.valueOf(playHistory.seasonId),
                null
            ) + "ott-platform.ott-me.0.0"
        extras.put("from", from)
    }
}
