/*
 * Holds a date title row, inflated from the title layout, with a single text view for the date
 * label.
 */
package com.galrator.tv.yst.ui.bangumi.video.newlayout

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrator.tv.yst.R

class TimeTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {

        fun create(parent: ViewGroup): TimeTitleViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_time_table_title, parent, false)
            return TimeTitleViewHolder(itemView)
        }
    }

    /**
     * TableAdapterEx fills this with the formatDateTitle result, either the today heading or a
     * month-and-day heading.
     */
    val dateView: TextView = itemView.findViewById(R.id.date_txt)

}
