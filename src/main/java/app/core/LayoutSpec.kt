package app.core

import android.view.ViewGroup.LayoutParams

/**
 * Width and height default to MATCH_PARENT and can be changed afterwards.
 */
class LayoutSpec(
    val target: SettingsItem?,
    var widthSpec: Int = LayoutParams.MATCH_PARENT,
    live: Int = LayoutParams.MATCH_PARENT,
    private var gravity: Int = 1
) {
    /** Given as live by PlayerSettings; no reader uses it. */
    var heightSpec: Int = live
}
