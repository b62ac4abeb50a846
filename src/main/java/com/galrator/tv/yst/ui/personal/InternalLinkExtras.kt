/*
 * Fills extras for an internal link opened from the personal page. The same link id is stored
 * under both internal_link_id and ott_track_id_cashier, beside a fixed source and click spmid.
 */
package com.galrator.tv.yst.ui.personal

import com.bilibili.lib.blrouter.MutableBundleLike

class InternalLinkExtras(private val internalLinkId: String) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("from", "me")
        val spmidFrom = "ott-platform.ott-me.me-all.all.click"
        extras.put("spmid_from", spmidFrom)
        extras.put("internal_link_id", internalLinkId)
        extras.put("ott_track_id_cashier", internalLinkId)
    }
}
