package app.core

import android.view.ViewGroup.LayoutParams

/**
 * Width and height default to MATCH_PARENT and can be changed afterwards.
 */
class LayoutSpec(
    val target: SettingsItem?,
    var widthSpec: Int = LayoutParams.MATCH_PARENT,
    var heightSpec: Int = LayoutParams.MATCH_PARENT,
    private var gravity: Int = 1
)
