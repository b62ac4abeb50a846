/*
 * Sets resident purchase entrance extras on a router bundle: from playep and a fixed click
 * spmid_from, with request code 1013 instead of 1004.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike

internal object ResidentPurchaseRequest1013 : (MutableBundleLike) -> Unit {
        override fun invoke(extras: MutableBundleLike) {
            extras["from"] = "playep"
            extras["requestCode"] = "1013"
            extras["spmid_from"] = "ott-platform.play-control.purchase-resident-entrance.0.click"
        }
    }
