/*
 * Sends the all-option click report, then asks the weakly held feed activity, if still present, to
 * flag a first report and play the next card.
 */
package com.galrator.tv.yst.ui.feed

import com.galrator.tv.yst.report.NeuronReportHelper

import java.lang.ref.WeakReference

internal class DynamicAllClickRunnable(private val ref: WeakReference<FeedActivityV2>) :
    Runnable {
    override fun run() {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-dynamic.dynamic-list.all.click",
            mapOf("option" to "5")
        )

        ref.get()?.setFirstReport(true)
        ref.get()?.playNextCard(null)
    }
}
