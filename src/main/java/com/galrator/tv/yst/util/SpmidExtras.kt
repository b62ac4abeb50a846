/*
 * Copies the given spmid into the bundle under from_spmid, writing an empty string when it is
 * null.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike

/**
 * 通用的埋点 Spmid 透传器
 *
 * @param spmid 来源埋点标记，为空时写入空串
 */
internal class SpmidExtras(
    private val spmid: String?
) : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("from_spmid", spmid ?: "")
    }
}
