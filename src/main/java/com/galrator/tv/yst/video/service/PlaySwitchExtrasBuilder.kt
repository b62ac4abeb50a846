/*
 * Fills the route bundle for the purchase page opened from the network-switch dialog: a fixed
 * request code, spmid and switch flag, plus the item's fromPage, or empty when absent.
 */
package com.galrator.tv.yst.video.service

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.player.datasource.TvPlayableParams

class PlaySwitchExtrasBuilder(private val playableParams: TvPlayableParams?) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        it.put("requestCode", "1004")
        it.put("spmid_from", "ott-platform.fullscreen-play.homebroadband-switch.0.click")
        it.put("from_page", (playableParams?.fromPage ?: "").toString())
        it.put("network_switch", "1")
    }
}
