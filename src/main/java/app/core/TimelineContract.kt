/*
 * Read-only timeline state, plus a date-to-index lookup and an update taking init and count.
 */
package app.core

import com.galrator.tv.yst.ui.bangumi.timetable.api.bean.TimelineResponse

interface TimelineContract {
    val title: String
    val selectedIndex: Int
    val timeline: TimelineResponse?
    fun indexOfDate(date: String?): Int
    fun update(init: Boolean, count: Int)
}
