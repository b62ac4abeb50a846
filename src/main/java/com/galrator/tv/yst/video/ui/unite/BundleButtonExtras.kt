/*
 * Writes bundle-prefixed routing keys into a router bundle: the jump id, the widget's spmid and
 * the button position, with style and back-home fixed at "0".
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.Jump

internal class BundleButtonExtras(
    private val jump: Jump?,
    private val widget: DynamicTopGroupWidget,
    private val buttonPosition: String
) : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        bundle["bundle_category"] = jump?.jumpId?.toString() ?: ""
        bundle["bundle_style_id"] = "0"
        bundle["bundle_back_home"] = "0"
        // A null spmid is written as an empty string.
        bundle["bundle_from"] = widget.spmid ?: ""
        bundle["bundle_from_button"] = buttonPosition
    }
}
