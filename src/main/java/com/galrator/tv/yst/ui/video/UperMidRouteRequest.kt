/*
 * Same bundle as DetailMidRouteRequest but from a raw mid: the mid as text, type "up" and a fixed
 * from_spmid.
 */
package com.galrator.tv.yst.ui.video

import com.bilibili.lib.blrouter.MutableBundleLike

internal class UperMidRouteRequest(
    private val mid: Long,
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(req: MutableBundleLike) {
        req.put("mid", mid.toString())
        req.put("type", "up")
        req.put("from_spmid", "ott-platform.ott-detail.0.0")
    }
}
