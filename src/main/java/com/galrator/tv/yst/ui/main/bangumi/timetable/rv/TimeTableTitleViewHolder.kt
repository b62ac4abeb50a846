/*
 * View holder for a header row of the timetable list. The constructor inflates it and looks up its
 * top divider and title text once.
 */
package com.galrator.tv.yst.ui.main.bangumi.timetable.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bl.LayoutRes2
import bl.ViewIds

class TimeTableTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val divider: View = itemView.findViewById(ViewIds.v_top)
    val titleView: TextView = itemView.findViewById(ViewIds.tv_title)

    companion object {
        // Inflates with attachToRoot false, so the parent supplies layout params while
        // RecyclerView attaches the view itself.
        fun create(parent: ViewGroup): TimeTableTitleViewHolder {
            return TimeTableTitleViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    LayoutRes2.item_bangumi_time_table_title,
                    parent,
                    false
                )
            )
        }
    }
}
