/*
 * Puts the external link and service key into the bundle as url and service_key, each empty when
 * missing.
 */
package com.vallevan.lib.route

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.support.thirdparty.ExternalBean

internal class ServiceUrlExtras(private val external: ExternalBean) : ((MutableBundleLike) -> Unit) {
    override fun invoke(it: MutableBundleLike) {
        it.put("url", external.value?.link ?: "")
        it.put("service_key", external.value?.serviceKey ?: "")
    }
}
