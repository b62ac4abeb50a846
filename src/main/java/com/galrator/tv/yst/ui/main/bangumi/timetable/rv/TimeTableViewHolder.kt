/*
 * Card row of the timetable list. The constructor looks up the cover, the three text lines, the
 * time and bottom layouts, the status badge and the tag container once. The init block then sets
 * the cover's corner rounding, so binding code only has to fill the exposed views. create is the
 * way to build one from a parent RecyclerView.
 */
package com.galrator.tv.yst.ui.main.bangumi.timetable.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bl.DimenIds
import bl.LayoutRes2
import bl.ViewIds
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BoldTextView

class TimeTableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val ivCover: BiliImageView = itemView.findViewById(ViewIds.big_bangumi_time_table_cover)
    val tvTitle: BoldTextView = itemView.findViewById(ViewIds.big_bangumi_time_table_item_title)
    val tvSubtitle: BoldTextView = itemView.findViewById(ViewIds.big_bangumi_time_table_item_subtitle)
    val tvExtra: BoldTextView = itemView.findViewById(ViewIds.big_bangumi_time_table_item_extra)
    val topLayout: ConstraintLayout = itemView.findViewById(ViewIds.big_bangumi_time_table_time_layout)
    val bottomLayout: ConstraintLayout = itemView.findViewById(ViewIds.big_bangumi_time_table_bottom_layout)
    val statusText: TextView = itemView.findViewById(ViewIds.big_bangumi_time_table_badge_status)
    private val tagContainer: LinearLayout = itemView.findViewById(ViewIds.big_bangumi_time_table_tags_layout)

    init {
        // Round only the top-left and bottom-left corners of the cover
        val radius = TvUtils.getDimensionPixelSize(DimenIds.time_table_cover_radius).toFloat()
        // The two middle arguments are 0F, so those corners stay square.
        ivCover.genericProperties.roundingParams = RoundingParams.fromCornersRadii(radius, 0F, 0F, radius)
    }

    companion object {
        /**
         * Inflates tv_item_time_table against the parent without attaching it, because
         * RecyclerView attaches item views itself.
         */
        fun create(parent: ViewGroup): TimeTableViewHolder {
            return TimeTableViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    LayoutRes2.tv_item_time_table,
                    parent,
                    false
                )
            )
        }
    }
}
