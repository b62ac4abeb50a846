/*
 * Puts the bean's vipCode into the bundle as code; a null bean, value or code gives an empty
 * string.
 */
package com.vallevan.lib.route

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.support.thirdparty.ExternalBean

internal class VipCodeExtras(private val bean: ExternalBean?) : ((MutableBundleLike) -> Unit) {
    override fun invoke(it: MutableBundleLike) {
        it.put("code", bean?.value?.vipCode ?: "")
    }
}
