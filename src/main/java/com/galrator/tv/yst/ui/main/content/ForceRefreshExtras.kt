/*
 * Route extras that put force_refresh as the string "true".
 */
package com.galrator.tv.yst.ui.main.content

import com.bilibili.lib.blrouter.MutableBundleLike

internal object ForceRefreshExtras : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("force_refresh", "true")
    }
}
