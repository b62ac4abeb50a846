package com.galrator.tv.yst.video.mask

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.player.facade.data.CommonData

internal class SpmidExtrasBinder(
    private val spmidFrom: String?,
    private val reportData: CommonData.ReportData?,
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        // Both keys are always written, as an empty string when the source value is null.
        extras.put("spmid_from", spmidFrom ?: "")
        extras.put("bundle_search_has_copyright", reportData?.hasSearchCopyright ?: "")
    }
}
