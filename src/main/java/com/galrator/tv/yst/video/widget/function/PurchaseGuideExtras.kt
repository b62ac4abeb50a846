/*
 * Puts purchase-guide router extras with fixed from, requestCode and spmid_from values. is_preview
 * and bundle_search_has_copyright fall back to an empty string when their source is null.
 */
package com.galrator.tv.yst.video.widget.function

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard

internal class PurchaseGuideExtras(private val videoExtra: AutoPlayCard?, private val widget: ResidentPurchaseGuideWidget): (MutableBundleLike) -> Unit{
    override fun invoke(extras: MutableBundleLike) {
        extras.put("from", "playep")
        extras.put("requestCode", "1004")
        extras.put("spmid_from", "ott-platform.play-control.resident-purchase-guide.0.click")
        extras.put("is_preview", videoExtra?.isPreview ?: "")
        extras.put("bundle_search_has_copyright", widget.getReportData()?.hasSearchCopyright ?: "")
    }
}
