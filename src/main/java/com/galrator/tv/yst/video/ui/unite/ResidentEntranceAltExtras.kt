/*
 * Sets router extras for the resident purchase entrance: from is playep, requestCode is 1004 and
 * spmid_from is a fixed click spmid, all stored as strings.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike

internal object ResidentEntranceAltExtras : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("from", "playep")
        extras.put("requestCode", "1004")
        extras.put("spmid_from", "ott-platform.play-control.purchase-resident-entrance.0.click")
    }
}
