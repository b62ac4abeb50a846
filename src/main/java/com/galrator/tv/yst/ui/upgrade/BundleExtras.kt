/*
 * Wraps a prepared Bundle as a router extras function that stores it under the key "info".
 */
package com.galrator.tv.yst.ui.upgrade

import android.os.Bundle
import com.bilibili.lib.blrouter.MutableBundleLike

internal class BundleExtras(
    private val bundle: Bundle
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("info", bundle)
    }
}
