/*
 * Wraps other route extras: provider_id is put into the bundle first, and then the given block
 * runs on the same bundle.
 */
package com.galrator.tv.yst.ui.account

import com.bilibili.lib.blrouter.MutableBundleLike

/**
 * 写入 provider_id 后再执行传入的路由参数。
 */
internal class ProviderRouteExtras(
    private val providerId: String?,
    private val routeExtras: MutableBundleLike.() -> Unit
) : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("provider_id", providerId)
        routeExtras(bundle)
    }
}
