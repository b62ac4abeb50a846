package com.galrator.tv.yst.ui.video

import com.bilibili.lib.blrouter.w
import com.galrator.tv.yst.api.video.BiliVideoDetail

internal class UperAvidRouteRequest(
    private val tag: Any,
) : Function1<w, Unit> {
    override fun invoke(req: w) {
        // tag must be a BiliVideoDetail; any other type throws ClassCastException here.
        req.a("bundle_avid", (tag as BiliVideoDetail).mAvid.toString())
        req.a("from", "ott-platform.ott-detail.up-detail.all")
    }
}
