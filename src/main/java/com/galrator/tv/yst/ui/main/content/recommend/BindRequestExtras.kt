/*
 * Fills a router request's extras for a region section, taking the module id and name from the
 * section title and the source spmid from the adapter's category meta.
 */
package com.galrator.tv.yst.ui.main.content.recommend

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.ui.main.content.NewSection

internal class BindRequestExtras(
    private val video: NewSection,
    private val adapter: RecommendRvAdapter
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("category_id", "0")
        // A missing title gives module id "0" here and an empty name below.
        extras.put("module_id", (video.title?.id ?: 0).toString())
        extras.put(
            "from_spmid",
            adapter.mCategoryMeta?.spmid ?: "ott-platform.ott-region.0.0"
        )
        extras.put("type", "region")
        extras.put("name", video.title?.title ?: "")
        extras.put("is_play_all_continuous", "true")
    }
}
