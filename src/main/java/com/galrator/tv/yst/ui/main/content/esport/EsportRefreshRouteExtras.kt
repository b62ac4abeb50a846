/*
 * Fills the esport refresh route bundle with fixed fromOutside, zoneId and from values, and
 * EsportCategoryUpdateListener passes it as route extras.
 */
package com.galrator.tv.yst.ui.main.content.esport

import com.bilibili.lib.blrouter.MutableBundleLike

internal object EsportRefreshRouteExtras : Function1<MutableBundleLike, Unit> {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("fromOutside", "false")
        bundle.put("zoneId", "0")
        bundle.put("from", "")
    }
}
