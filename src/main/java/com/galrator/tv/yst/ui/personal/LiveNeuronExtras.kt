/*
 * Builds extras for opening a live entry from history. The entry's aid is reused as
 * bundle_season_id, and the fixed neuron source, resource and spmid values are added.
 */
package com.galrator.tv.yst.ui.personal

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.report.InfoEyesReportHelper

class LiveNeuronExtras(private val playHistory: PlayHistory) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_season_id", java.lang.String.valueOf(playHistory.aid))
        // The origin comes from the live generator with "detail" and the aid. Unlike the other
        // history extras, no spmid is appended.
        val from =
            InfoEyesReportHelper.generateLiveFrom("detail", java.lang.String.valueOf(playHistory.aid), null, null)
        extras.put("from", from)
        extras.put("BUNDLE_LIVE_NEURON_FROM", "in")
        extras.put("BUNDLE_LIVE_NEURON_RESOURCE", "detail")
        extras.put("BUNDLE_LIVE_NEURON_SPMID_FROM", "ott-platform.ott-history.history-list.all.click")
    }
}
