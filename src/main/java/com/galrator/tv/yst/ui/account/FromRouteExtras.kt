/*
 * Route-extras callback that writes its single from value under the "from" key of the bundle.
 */
package com.galrator.tv.yst.ui.account

import com.bilibili.lib.blrouter.MutableBundleLike

internal class FromRouteExtras(private val from: String) : Function1<MutableBundleLike, Unit> {
    override fun invoke(bundleLike: MutableBundleLike) {
        bundleLike.put("from", from)
    }
}
