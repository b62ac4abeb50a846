/*
 * Route extras hook that puts a fixed from_spmid value into the outgoing route's bundle.
 */
package com.galrator.tv.yst.ui.main.broadside

import com.bilibili.lib.blrouter.MutableBundleLike

internal object FromSpmidExtras: (MutableBundleLike) -> Unit{
    override fun invoke(extras: MutableBundleLike) {
        extras.put("from_spmid", "ott-platform.ott-dynamic.0.0")
    }
}
