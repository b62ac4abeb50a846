package app.core

import com.galrator.tv.yst.ui.setting.feedback.data.HelpTabPage

/**
 * raw is not exposed, yet it still takes part in equals, hashCode and copy.
 */
data class HelpTabViewData(
    val name: String?,
    var selected: Boolean,
    var focused: Boolean,
    private val raw: HelpTabPage?,
)
