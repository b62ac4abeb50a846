/*
 * Fills router extras for a purchase jump with fixed values, including request code 1004; no
 * caller state is used.
 */
package com.galrator.tv.yst.video.unite.decoupling

import com.bilibili.lib.blrouter.MutableBundleLike

object PurchaseBundleExtrasBuilder : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("from", "playep")
        extras.put("requestCode", "1004")
        extras.put("spmid_from", "ott-platform.play-control.purchase-entrance.0.click")
    }
}
