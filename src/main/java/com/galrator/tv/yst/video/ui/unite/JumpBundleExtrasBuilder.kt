/*
 * Fills router extras with the jump's id as the category, style and back-home flags fixed at "0"
 * and the widget's spmid as the source; null values become empty strings.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.Jump

internal class JumpBundleExtrasBuilder(
    private val jump: Jump?,
    private val widget: TopGroupWidgetV2
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_category", jump?.jumpId?.toString().orEmpty())
        extras.put("bundle_style_id", "0")
        extras.put("bundle_back_home", "0")
        extras.put("bundle_from", widget.spmid.orEmpty())
    }
}
