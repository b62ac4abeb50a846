/*
 * Puts a single spmid_from extra naming the tvod vip resident entrance click and leaves all other
 * keys untouched.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike

internal object TvodVipSpmidExtras : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("spmid_from", "ott-platform.play-control.purchase-tvodvip-resident-entrance.0.click")
    }
}
