/*
 * Tags the router bundle with a fixed source spmid string for top-bar element clicks.
 */
package com.galrator.tv.yst.topbar.view

import com.bilibili.lib.blrouter.MutableBundleLike

internal object SpmidExtras : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("from_spmid", "ott-platform.topbar.element.0.click")
    }
}
