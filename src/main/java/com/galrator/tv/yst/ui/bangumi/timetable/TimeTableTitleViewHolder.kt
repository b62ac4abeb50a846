/*
 * Holds the views of a date header row: the date text and a separator line that the adapter hides
 * on the first row. create inflates item_time_table_title without attaching it, leaving that to
 * RecyclerView.
 */
package com.galrator.tv.yst.ui.bangumi.timetable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R

class TimeTableTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val dateText = itemView.findViewById<TextView>(R.id.tv_date)
    val lineView = itemView.findViewById<View>(R.id.view_title_line)

    companion object {
        fun create(parent: ViewGroup): TimeTableTitleViewHolder = TimeTableTitleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_time_table_title, parent, false)
        )
    }
}
