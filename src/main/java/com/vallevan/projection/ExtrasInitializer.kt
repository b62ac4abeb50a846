/*
 * Writes four fixed string extras into the given mutable bundle each time this object is invoked
 * as a function.
 */
package com.vallevan.projection

import com.bilibili.lib.blrouter.MutableBundleLike

private object ExtrasInitializer : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("backHome", "true")
        extras.put("showExit", "true")
        extras.put("zoneId", "0")
        extras.put("from", "")
    }
}
