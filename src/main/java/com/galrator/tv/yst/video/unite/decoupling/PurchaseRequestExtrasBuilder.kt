package com.galrator.tv.yst.video.unite.decoupling

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.player.facade.data.CommonData

class PurchaseRequestExtrasBuilder(
    private val requestCode: Int,
    private val reportData: CommonData.ReportData?
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("from", "playep")
        extras.put("requestCode", requestCode.toString())
        extras.put("spmid_from", "ott-platform.play-control.purchase-entrance.0.click")
        // Missing report data puts an empty string rather than leaving the key out.
        extras.put("bundle_search_has_copyright", reportData?.hasSearchCopyright ?: "")
    }
}
