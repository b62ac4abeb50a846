/*
 * Puts the external bean's spmidFrom into the bundle as from_spmid, or an empty string when it is
 * missing.
 */
package com.vallevan.lib.route

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.support.thirdparty.ExternalBean

internal class FromSpmidExtras(private val bean: ExternalBean): ((MutableBundleLike) -> Unit) {
    override fun invoke(it: MutableBundleLike) {
        it.put("from_spmid", bean.value?.spmidFrom ?: "")
    }
}
