/*
 * Holds the views of one episode card, each looked up once by ID when the holder is built. The
 * adapter fills the cover, title, state and update-time views and recolors tvTitle on focus
 * changes. tvTitle exposes the private titleText read-only. create inflates item_time_table_show
 * with attachToRoot false, because RecyclerView attaches item views itself.
 */
package com.galrator.tv.yst.ui.bangumi.timetable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.ScalableImageView

class TimeTableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val coverImage: ScalableImageView = itemView.findViewById(R.id.iv_horizontal_cover)
    private val cardLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_card)
    private val titleText = itemView.findViewById<BoldTextView>(R.id.tv_title)
    val tvTitle
        get() = titleText

    val stateText = itemView.findViewById<BoldTextView>(R.id.tv_state)
    val updateTimeText = itemView.findViewById<BoldTextView>(R.id.tv_update_time)

    companion object {
        fun create(parent: ViewGroup): TimeTableViewHolder = TimeTableViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_time_table_show, parent, false)
        )
    }
}
