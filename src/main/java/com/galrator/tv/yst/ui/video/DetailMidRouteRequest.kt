/*
 * When invoked, fills a router request bundle with the detail's mid as text, type "up" and a fixed
 * from_spmid value.
 */
package com.galrator.tv.yst.ui.video

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.video.BiliVideoDetail

internal class DetailMidRouteRequest constructor(private val detail: BiliVideoDetail) : Function1<MutableBundleLike, Unit> {
    override fun invoke(req: MutableBundleLike) {
        req.put("mid", detail.mid.toString())
        req.put("type", "up")
        req.put("from_spmid", "ott-platform.ott-detail.0.0")
    }
}
