/*
 * Listener notified with the timetable episode that was selected.
 */
package app.core

import com.galrator.tv.yst.ui.bangumi.timetable.api.bean.TimeTableBean

/** 追番时间表回调 */
interface TimetableCallback {
    fun onTimetableItemSelected(episode: TimeTableBean.Episode)
}
