package com.vallevan.lib.route

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.support.thirdparty.ExternalBean

/**
 * Puts the external caller's spmid into the route extras as "from_spmid".
 */
internal class FromSpmidExtras2(private val bean: ExternalBean) : Function1<MutableBundleLike, Unit> {

    override fun invoke(extras: MutableBundleLike) {
        // No "" fallback here; the value is put into the extras as it stands.
        val spmidFrom = bean.value.spmidFrom
        extras.put("from_spmid", spmidFrom)
    }
}
