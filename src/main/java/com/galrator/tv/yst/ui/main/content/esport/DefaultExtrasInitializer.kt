/*
 * Fixed string-valued route extras, applied by CategoryUpdateListener when it reopens the main
 * route.
 */
package com.galrator.tv.yst.ui.main.content.esport

import com.bilibili.lib.blrouter.MutableBundleLike

internal object DefaultExtrasInitializer : (MutableBundleLike) -> Unit {

    override fun invoke(extras: MutableBundleLike) {
        extras.put("fromOutside", "false")
        extras.put("zoneId", "0")
        extras.put("from", "")
    }
}
