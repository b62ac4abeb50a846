/*
 * Fills a route bundle for an esport click, pairing a fixed game id "0" with the caller's source.
 */
package com.galrator.tv.yst.ui.main.content.esport

import com.bilibili.lib.blrouter.MutableBundleLike

internal class EsportClickRequestExtras(private val from: String) : Function1<MutableBundleLike, Unit> {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("bundle_game_id", "0")
        bundle.put("bundle_from", from)
    }
}
