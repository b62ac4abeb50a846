/*
 * Reports a click on the down SKU with arguments from the caller.
 */
package com.galrator.tv.yst.activity

import com.galrator.tv.yst.report.NeuronReportHelper

internal val SkuDownClickTracker: (Map<String, String>) -> Unit = { args ->
    NeuronReportHelper.reportClick("ott-vip.half-screen-vip.sku.down.click", args)
}
