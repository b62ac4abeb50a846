/*
 * Writes three router extras: from is playep, requestCode is 1004 as a string, and spmid_from is
 * the resident entrance click spmid.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike

internal object ResidentPurchaseExtras : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("from", "playep")
        extras.put("requestCode", "1004")
        extras.put("spmid_from", "ott-platform.play-control.purchase-resident-entrance.0.click")
    }
}
