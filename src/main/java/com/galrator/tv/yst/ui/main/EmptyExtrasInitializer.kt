/*
 * Router extras initializer that leaves the given bundle unchanged.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.blrouter.MutableBundleLike

object EmptyExtrasInitializer : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {

    }
}
