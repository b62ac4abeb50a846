/*
 * Reports the "sku.down.click" event of the half-screen VIP page, sending the caller's map
 * unchanged as its parameters.
 */
package com.galrator.tv.yst.activity

import com.galrator.tv.yst.report.NeuronReportHelper

private object SkuDownClickReporter : Function1<MutableMap<String, String?>, Unit> {
    override fun invoke(map: MutableMap<String, String?>) {
        NeuronReportHelper.reportClick("ott-vip.half-screen-vip.sku.down.click", map)
    }
}
