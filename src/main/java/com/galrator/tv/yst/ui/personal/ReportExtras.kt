/*
 * Sets a fixed option value of 26 and the personal page-view spmid on router extras.
 */
package com.galrator.tv.yst.ui.personal

import com.bilibili.lib.blrouter.MutableBundleLike

object ReportExtras : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("option", "26")
        extras.put("spmid", "ott-platform.ott-me.0.0.pv")
    }
}
