/*
 * Puts the stored BiliVideoDetail's avid into a router bundle with a fixed from value; a tag of
 * any other type makes the cast throw.
 */
package com.galrator.tv.yst.ui.video

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.video.BiliVideoDetail

internal class UperAvidRouteRequest(
    private val tag: Any,
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(req: MutableBundleLike) {
        req.put("bundle_avid", (tag as BiliVideoDetail).mAvid.toString())
        req.put("from", "ott-platform.ott-detail.up-detail.all")
    }
}
