/*
 * Sends the SKU exposure event with the caller's parameters plus internal_track_id and from_spmid,
 * both read from the owner.
 */
package com.galrator.tv.yst.activity

import com.galrator.tv.yst.report.NeuronReportHelper

/**
 * SKU show 上报
 */
private class SkuShowExposureReporter(private val owner: VipHalfScreenActivityV2) :
    Function1<MutableMap<String, String?>, Unit> {
    override fun invoke(params: MutableMap<String, String?>) {
        // Working on a copy leaves the caller's map untouched; null owner values are sent as empty
        // strings.
        val paramsCopy = params.toMutableMap()
        paramsCopy["internal_track_id"] = owner.infoImageView ?: ""
        paramsCopy["from_spmid"] = owner.payeeLazy ?: ""
        NeuronReportHelper.reportExposure("ott-vip.half-screen-vip.sku.0.show", paramsCopy)
    }
}
