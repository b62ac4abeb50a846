/*
 * Route extras that set the game id to string zero and record the given origin under bundle_from.
 */
package com.galrator.tv.yst.ui.main.content.esport

import com.bilibili.lib.blrouter.MutableBundleLike

internal class FromExtrasInitializer(private val from: String) : (MutableBundleLike) -> Unit {

    override fun invoke(extras: MutableBundleLike) {
        extras.put(
            "BUNDLE_GAME_ID",
            "0"
        )
        extras.put("bundle_from", from)
    }
}
