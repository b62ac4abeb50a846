/*
 * A router extras callback that leaves the bundle unchanged.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.blrouter.MutableBundleLike

internal object MainActivityEmptyExtras : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {}
}
