package com.galrator.tv.yst.ui.video

import com.bilibili.lib.blrouter.w
import com.galrator.tv.yst.api.video.BiliVideoDetail

internal class DetailMidRouteRequest constructor(private val detail: BiliVideoDetail) : Function1<w, Unit> {
    override fun invoke(req: w) {
        // Same parameters as UperMidRouteRequest, but the mid is read from the detail.
        req.a("mid", detail.mid.toString())
        req.a("type", "up")
        req.a("from_spmid", "ott-platform.ott-detail.0.0")
    }
}
