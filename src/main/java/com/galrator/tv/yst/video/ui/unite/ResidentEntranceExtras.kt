package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike

/**
 * Route extras for the resident purchase entrance, with the request code fixed at "1004".
 */
internal object ResidentEntranceExtras : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("from", "playep")
        extras.put("requestCode", "1004")
        extras.put("spmid_from", "ott-platform.play-control.purchase-resident-entrance.0.click")
    }
}
