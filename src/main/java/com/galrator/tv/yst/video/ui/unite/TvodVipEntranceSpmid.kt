/*
 * Writes only the fixed TVOD VIP resident entrance spmid_from into a router bundle, leaving other
 * keys untouched.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike

internal object TvodVipEntranceSpmid : (MutableBundleLike) -> Unit {
    override fun invoke(data: MutableBundleLike) {
        data["spmid_from"] = "ott-platform.play-control.purchase-tvodvip-resident-entrance.0.click"
    }
}
