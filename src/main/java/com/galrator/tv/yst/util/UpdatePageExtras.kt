/*
 * Writes the update list page type, a bangumi flag set to 1 and from_spmid. A null spmid is
 * written as an empty string.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike

/**
 * 更新列表页面的额外参数设置器
 *
 * 写入页面类型 update、显示番剧标记以及来源 Spmid。
 *
 * @param spmid 来源埋点标记
 */
internal class UpdatePageExtras(
    private val spmid: String?
) : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        bundle.put("bundle_page_type", "update")
        bundle.put("bundle_show_bangumi", "1")
        bundle.put("from_spmid", spmid ?: "")
    }
}
