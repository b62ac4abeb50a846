package com.galrator.tv.yst.ui.main.content

import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.ChildPlayHistory
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.tracer.ApplicationTracer

/**
 * Lambda that forwards clicks on an IP card to the neuron report. Captures
 * the host fragment for its spmid.
 */
internal class IpItemClickAction(
    private val fragment: ChildPlayListFragment,
) : (ChildPlayHistory.IpItem) -> Unit {

    override fun invoke(ipItem: ChildPlayHistory.IpItem) {
        // Null title, spmid and id are sent as empty strings so every key is always present;
        // session_id comes from the application-wide tracer.
        NeuronReportHelper.reportClick(
            "ott-platform.kids-playlist.ip-card.0.click",
            mapOf(
                "title" to (ipItem.ipTitle ?: ""),
                "from_spmid" to (fragment.spmid ?: ""),
                "content_id" to (ipItem.ipId ?: ""),
                "session_id" to ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId,
                "mode" to "kid",
            ),
        )
    }
}
