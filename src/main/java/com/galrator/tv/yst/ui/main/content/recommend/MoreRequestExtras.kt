/*
 * Fills router extras for a more action: the type comes from the view's tag stored under its own
 * hash code, the spmid from the adapter.
 */
package com.galrator.tv.yst.ui.main.content.recommend

import android.view.View
import com.bilibili.lib.blrouter.MutableBundleLike

internal class MoreRequestExtras(
    private val view: View,
    private val adapter: RecommendRvAdapter
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("moreType", view.getTag(view.hashCode())?.toString() ?: "")
        extras.put("from_spmid", adapter.mCategoryMeta?.spmid ?: "")
    }
}
