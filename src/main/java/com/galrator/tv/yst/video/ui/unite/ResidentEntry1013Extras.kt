/*
 * Sets the same three router extras as the other resident entrance setters, but with requestCode
 * 1013; all values are strings.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike

internal object ResidentEntry1013Extras : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("from", "playep")
        extras.put("requestCode", "1013")
        extras.put("spmid_from", "ott-platform.play-control.purchase-resident-entrance.0.click")
    }
}
