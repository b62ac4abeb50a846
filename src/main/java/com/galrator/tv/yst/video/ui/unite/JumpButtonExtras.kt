/*
 * Fills router extras for a jump button: category from the jump id, "0" for style and back-home,
 * the widget's spmid as source, and the button position.
 */
package com.galrator.tv.yst.video.ui.unite

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.Jump

internal class JumpButtonExtras(
    private val jump: Jump?,
    private val widget: DynamicTopGroupWidget,
    private val buttonPosition: String,
    private val playControl: String?
) : (MutableBundleLike) -> Unit {

    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_category", jump?.jumpId?.toString() ?: "")
        extras.put("bundle_style_id", "0")
        extras.put("bundle_back_home", "0")
        extras.put("bundle_from", widget.spmid ?: "")
        extras.put("bundle_from_button", buttonPosition)
        // play_control is written only when non-null and non-empty, so otherwise the key stays
        // unset.
        if (!playControl.isNullOrEmpty()) {
            extras.put("play_control", playControl)
        }
    }
}
