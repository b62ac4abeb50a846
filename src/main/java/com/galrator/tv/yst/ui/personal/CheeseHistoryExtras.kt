/*
 * Fills router extras for reopening a cheese play-history entry from the personal page. The extras
 * carry the season id, episode id, resume position, cover and class flags, and a report origin.
 */
package com.galrator.tv.yst.ui.personal

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.report.InfoEyesReportHelper

class CheeseHistoryExtras(private val playHistory: PlayHistory) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_season_id", java.lang.String.valueOf(playHistory.seasonId))
        // A missing cheese part still writes bundle_cid as an empty string, so the key is always
        // present.
        val epId = playHistory.cheese?.epId
        extras.put("bundle_cid", epId?.toString() ?: "")
        extras.put("bundle_progress", java.lang.String.valueOf(playHistory.seekPosition))
        extras.put("bundle_cover", "true")
        extras.put("bundle_is_class", "true")
        // The origin is the generated report string with the personal page spmid appended
        // directly. No separator is added here.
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
