package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.player.facade.data.CommonData

/**
 * Same as ResidentEntranceExtras but with a caller-chosen code, e.g. 1004 is put as "1004".
 */
internal class RequestCodeExtras(
    private val requestCode: Int,
    private val reportData: CommonData.ReportData?
) : (MutableBundleLike) -> Unit {

    override fun invoke(extras: MutableBundleLike) {
        extras.put("from", "playep")
        extras.put("requestCode", requestCode.toString())
        extras.put("spmid_from", "ott-platform.play-control.purchase-resident-entrance.0.click")
        // Null report data gives an empty string, so the key is always present.
        extras.put("bundle_search_has_copyright", reportData?.hasSearchCopyright ?: "")
    }
}
