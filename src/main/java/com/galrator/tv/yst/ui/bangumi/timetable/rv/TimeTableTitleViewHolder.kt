/*
 * Header row holder for the timetable. It inflates item_time_table_title and looks up the date
 * TextView and the title line view once, when constructed.
 */
package com.galrator.tv.yst.ui.bangumi.timetable.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.LayoutRes

class TimeTableTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    internal val dateText = itemView.findViewById<TextView>(IdRes.tv_date)
    internal val titleLine = itemView.findViewById<View>(IdRes.view_title_line)

    /**
     * titleLine1 and getDateText() return the same views as titleLine and dateText.
     */
    val titleLine1
        get() = titleLine

    fun getDateText() = dateText

    companion object {
        fun create(parent: ViewGroup): TimeTableTitleViewHolder {
            return TimeTableTitleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.item_time_table_title, parent, false)
            )
        }
    }
}
