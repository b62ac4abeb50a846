/*
 * Reports a click on the up SKU with arguments from the caller.
 */
package com.galrator.tv.yst.activity

import com.galrator.tv.yst.report.NeuronReportHelper

internal val SkuUpClickTracker: (Map<String, String>) -> Unit = { args ->
    NeuronReportHelper.reportClick("ott-vip.half-screen-vip.sku.up.click", args)
}
