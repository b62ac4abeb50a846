/*
 * Fills router extras for a top-bar navigation: a fixed origin and source spmid, the given link id
 * under two keys, and the bar data's type and subtype.
 */
package com.galrator.tv.yst.topbar.view

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.topbar.TopBarData

internal class TopBarExtras(private val internalLinkId: String, private val topBarData: TopBarData?) : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("from", "global")
        bundle.put("spmid_from", "ott-platform.ott-upgrade.member.all.click")
        bundle.put("internal_link_id", internalLinkId)
        // Null bar data or a null field writes "0" for both type and sub_type.
        bundle.put("type", (topBarData?.type ?: 0).toString())
        bundle.put("sub_type", (topBarData?.subType ?: 0).toString())
        bundle.put("ott_track_id_cashier", internalLinkId)
    }
}
