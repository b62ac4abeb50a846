/*
 * Stores one fixed position value, as a string, into a router bundle.
 */
package com.galrator.tv.yst.topbar.view

import com.bilibili.lib.blrouter.MutableBundleLike

internal object PositionExtras : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("bundle_position", "2")
    }
}
