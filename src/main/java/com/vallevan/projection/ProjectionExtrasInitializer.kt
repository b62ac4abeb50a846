/*
 * Fills a router extras bundle with four fixed string values, and can be passed anywhere a
 * function taking that bundle is expected.
 */
package com.vallevan.projection

import com.bilibili.lib.blrouter.MutableBundleLike

internal object ProjectionExtrasInitializer : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("backHome", "true")
        extras.put("showExit", "true")
        extras.put("zoneId", "0")
        extras.put("from", "")
    }
}
