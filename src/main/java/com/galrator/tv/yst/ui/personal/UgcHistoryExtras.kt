/*
 * Fills extras to reopen a video history entry by aid and page cid, with its resume position.
 * Unlike the season variants, it keys on aid and passes true to generateFrom.
 */
package com.galrator.tv.yst.ui.personal

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.report.InfoEyesReportHelper

class UgcHistoryExtras(private val playHistory: PlayHistory) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_avid", java.lang.String.valueOf(playHistory.aid))
        // A missing page gives an empty bundle_cid rather than dropping the key.
        val cid = playHistory.page?.cid
        extras.put("bundle_cid", cid?.toString() ?: "")
        extras.put("bundle_progress", java.lang.String.valueOf(playHistory.seekPosition))
        extras.put("bundle_cover", "true")
        val from: String =
            InfoEyesReportHelper.generateFrom("me", true, java.lang.String.valueOf(playHistory.aid), null) + "ott-platform.ott-me.0.0"
        extras.put("from", from)
    }
}
