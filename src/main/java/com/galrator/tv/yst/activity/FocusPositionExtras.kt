/*
 * When invoked as a router bundle builder, puts a focus_position extra of "1".
 */
package com.galrator.tv.yst.activity

import com.bilibili.lib.blrouter.MutableBundleLike

internal object FocusPositionExtras : (MutableBundleLike) -> Unit {
    override fun invoke(encoder: MutableBundleLike) {
        encoder.put("focus_position", "1")
    }
}
