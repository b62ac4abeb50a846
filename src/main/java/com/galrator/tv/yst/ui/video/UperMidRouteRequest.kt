package com.galrator.tv.yst.ui.video

import com.bilibili.lib.blrouter.w

/**
 * Passes mid as text, with type "up" and the detail-page source spmid.
 */
internal class UperMidRouteRequest(
    private val mid: Long,
) : Function1<w, Unit> {
    override fun invoke(req: w) {
        req.a("mid", mid.toString())
        req.a("type", "up")
        req.a("from_spmid", "ott-platform.ott-detail.0.0")
    }
}
