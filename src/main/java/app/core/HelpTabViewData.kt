/*
 * Tab entry with a name, mutable focus and selection flags, and the raw page.
 */
package app.core

import com.galrator.tv.yst.ui.setting.feedback.data.HelpTabPage

data class HelpTabViewData(
    val name: String?,
    var focused: Boolean,
    var selected: Boolean,
    private val raw: HelpTabPage?,
)
