/*
 * Marks route extras with a splash flag, stored as the string "true" rather than a boolean.
 */
package com.galrator.tv.yst.support

import com.bilibili.lib.blrouter.MutableBundleLike

object SplashExtrasFiller : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("splash", "true")
    }
}
