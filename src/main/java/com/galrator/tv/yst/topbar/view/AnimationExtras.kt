/*
 * Singleton bundle writer that puts the same two fixed string entries on every call, whatever the
 * bundle already holds.
 */
package com.galrator.tv.yst.topbar.view

import com.bilibili.lib.blrouter.MutableBundleLike

internal object AnimationExtras : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("bundle_need_animation", "1")
        bundle.put("jump_from", "top_bar")
    }
}
