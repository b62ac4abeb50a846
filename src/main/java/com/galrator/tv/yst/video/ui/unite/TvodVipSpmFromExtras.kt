/*
 * Sets only the spmid_from router extra, to the tvod vip resident entrance click id.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike

internal object TvodVipSpmFromExtras : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("spmid_from", "ott-platform.play-control.purchase-tvodvip-resident-entrance.0.click")
    }
}
