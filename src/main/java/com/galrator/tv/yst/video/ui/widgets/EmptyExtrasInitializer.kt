/*
 * Route extras initializer that leaves the given extras bundle unchanged.
 */
package com.galrator.tv.yst.video.ui.widgets

import com.bilibili.lib.blrouter.MutableBundleLike

// 不附加任何路由参数
internal object EmptyExtrasInitializer : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {

    }
}
