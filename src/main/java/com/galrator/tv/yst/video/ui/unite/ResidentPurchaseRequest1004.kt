/*
 * Sets resident purchase entrance extras on a router bundle: from playep, request code 1004 and a
 * fixed click spmid_from, overwriting those keys.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike

internal object ResidentPurchaseRequest1004 : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras["from"] = "playep"
        extras["requestCode"] = "1004"
        extras["spmid_from"] = "ott-platform.play-control.purchase-resident-entrance.0.click"
    }
}
