/*
 * Fills router extras for a category page, storing the category type, id and style id, plus the
 * generateFrom value of from, all as strings.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.report.InfoEyesReportHelper

class CategoryBaseExtrasBuilder(
        private val cateType: Int?,
        private val categoryId: Int,
        private val styleId: Int?,
        private val from: Int
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        // A null cateType or styleId is stored as the text "null", because toString is called on
        // the nullable value.
        extras.put("bundle_cat_type", cateType.toString())
        extras.put("bundle_category", "$categoryId")
        extras.put("bundle_style_id", styleId.toString())
        extras.put("bundle_from", InfoEyesReportHelper.generateFrom(from))
    }
}
