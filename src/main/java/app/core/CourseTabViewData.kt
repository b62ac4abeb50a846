/*
 * Holds the data for a course tab, passing name, focus and selection to the strip item and keeping
 * the source CourseTab.
 */
package app.core

import com.galrator.tv.yst.api.course.CourseTab
import com.vallevan.lib.tab.strip.TextWithStripTabItemData

data class CourseTabViewData(
    private val tabName: String?,
    override var focused: Boolean,
    override var selected: Boolean,
    val raw: CourseTab?
) : TextWithStripTabItemData(tabName, focused, selected)
