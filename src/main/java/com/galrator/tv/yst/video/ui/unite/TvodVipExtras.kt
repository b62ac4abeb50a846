/*
 * Sets only the spmid_from value for the tvodvip resident purchase entrance click in router
 * extras.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike

internal object TvodVipExtras : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("spmid_from", "ott-platform.play-control.purchase-tvodvip-resident-entrance.0.click")
    }
}
