/*
 * Puts the external value's link and progress into the bundle as bundle_url and bundle_progress,
 * passing them on as they are.
 */
package com.vallevan.lib.route

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.support.thirdparty.ExternalBean

internal class UrlExtras (private val value: ExternalBean.ExternalValue) : ((MutableBundleLike) -> Unit) {
    override fun invoke(it: MutableBundleLike) {
        it.put("bundle_url", value.link)
        it.put("bundle_progress", value.progress)
    }
}
