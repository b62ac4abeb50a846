/*
 * Reports SKU exposure on the half-screen VIP page and tags each event with context from the
 * screen.
 */
package com.galrator.tv.yst.activity

import com.galrator.tv.yst.report.NeuronReportHelper

internal class SkuExposureReporter(private val screen: VipHalfScreenActivityV2) : (Map<String, String>) -> Unit {
    override fun invoke(extra: Map<String, String>) {
        // Map plus lets these two keys override same-named keys in extra, and null values become
        // empty strings.
        val merged = extra + mapOf(
            "internal_track_id" to (screen.bigCardBg ?: ""),
            "from_spmid" to (screen.fromSpmid ?: "")
        )
        NeuronReportHelper.reportExposure("ott-vip.half-screen-vip.sku.0.show", merged)
    }
}
