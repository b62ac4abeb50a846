/*
 * Fills the same category extras as CategoryBaseExtrasBuilder and adds categoryName, taken from
 * the MainTitle's categoryMeta.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.report.InfoEyesReportHelper

class CategoryExtrasBuilder(
    private val cateType: Int?,
    private val categoryId: Int,
    private val styleId: Int?,
    private val from: Int,
    private val content: MainTitle
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        // A null cateType or styleId is written as the string "null" rather than left out.
        extras.put("bundle_cat_type", cateType.toString())
        extras.put("bundle_category", "$categoryId")
        extras.put("bundle_style_id", styleId.toString())
        extras.put("bundle_from", InfoEyesReportHelper.generateFrom(from))
        // The name is read each time the builder is invoked, not when it is constructed.
        val categoryName = content.categoryMeta.name
        extras.put("categoryName", categoryName)
    }
}
