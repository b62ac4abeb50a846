/*
 * Writes a fixed bundle_show_bangumi of "0" and the source spmid, with a null spmid becoming an
 * empty string.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike

internal class BangumiExtras(private val spmid: String?) : Function1<MutableBundleLike, Unit> {
    override fun invoke(it: MutableBundleLike) {
        it.put("bundle_show_bangumi", "0")
        it.put("from_spmid", spmid ?: "")
    }
}
