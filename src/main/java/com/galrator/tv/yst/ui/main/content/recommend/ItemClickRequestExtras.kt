/*
 * Copies a bottom item's jump type and jump tid into router extras as strings, and adds a from
 * value generated from the same tid.
 */
package com.galrator.tv.yst.ui.main.content.recommend

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.main.ModBottom
import com.galrator.tv.yst.report.InfoEyesReportHelper

internal class ItemClickRequestExtras(private val item: ModBottom) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_cat_type", item.jump_type.toString())
        extras.put("bundle_category", item.jump_tid.toString())
        extras.put(
            "bundle_from",
            InfoEyesReportHelper.generateFrom(item.jump_tid)
        )
    }
}
