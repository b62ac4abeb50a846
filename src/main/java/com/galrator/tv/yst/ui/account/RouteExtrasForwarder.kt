/*
 * Wraps another route-extras function and passes each bundle to it unchanged, adding no keys of
 * its own.
 */
package com.galrator.tv.yst.ui.account

import com.bilibili.lib.blrouter.MutableBundleLike

internal class RouteExtrasForwarder(
    private val routeExtras: Function1<MutableBundleLike, Unit>,
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        routeExtras.invoke(extras)
    }
}
