/*
 * Writes one fixed teenager-action code, as a string, into a router bundle.
 */
package com.galrator.tv.yst.topbar.view

import com.bilibili.lib.blrouter.MutableBundleLike

internal object TeenagerActionExtras : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("teenager_action", "3")
    }
}
