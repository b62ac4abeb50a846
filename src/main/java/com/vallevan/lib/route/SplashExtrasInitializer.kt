/*
 * One shared instance that sets splash to "true" in a route bundle.
 */
package com.vallevan.lib.route

import com.bilibili.lib.blrouter.MutableBundleLike

internal object SplashExtrasInitializer: ((MutableBundleLike) -> Unit) {
    override fun invoke(it: MutableBundleLike) {
        it.put("splash", "true")
    }
}
