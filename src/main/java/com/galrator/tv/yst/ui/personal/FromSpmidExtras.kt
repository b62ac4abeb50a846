/*
 * Tags router extras with the personal page's fixed from_spmid, the same value several other
 * extras here write.
 */
package com.galrator.tv.yst.ui.personal

import com.bilibili.lib.blrouter.MutableBundleLike

object FromSpmidExtras : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("from_spmid", "ott-platform.ott-me.0.0")
    }
}
