/*
 * Sets the same tvodvip spmid_from as TvodVipExtras and adds bundle_search_has_copyright from
 * reportData, an empty string when reportData or its flag is null.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.player.facade.data.CommonData

internal class TvodVipReportExtras(
    private val reportData: CommonData.ReportData?
) : (MutableBundleLike) -> Unit {

    override fun invoke(extras: MutableBundleLike) {
        extras.put("spmid_from", "ott-platform.play-control.purchase-tvodvip-resident-entrance.0.click")
        extras.put("bundle_search_has_copyright", reportData?.hasSearchCopyright ?: "")
    }
}
