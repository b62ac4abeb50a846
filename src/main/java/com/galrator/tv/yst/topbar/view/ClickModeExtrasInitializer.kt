/*
 * Router extras initializer that puts click_mode with the string "1".
 */
package com.galrator.tv.yst.topbar.view

import com.bilibili.lib.blrouter.MutableBundleLike

internal object ClickModeExtrasInitializer : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("click_mode", "1")
    }
}
