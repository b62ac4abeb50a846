/*
 * Holds one episode cell: it inflates the cell layout, exposes its views for the adapter to fill,
 * and handles its own focus. Gaining focus scales the scale_space container and starts the title
 * marquee after a one-second delay. Losing focus cancels that pending switch and restores end
 * ellipsis.
 */
package com.galrator.tv.yst.ui.bangumi.video.newlayout

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.widget.ScalableImageView

class TimeContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    companion object {
        fun create(parent: ViewGroup): TimeContentViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_time_table_left_line, parent, false)
            return TimeContentViewHolder(itemView)
        }
    }


    val episodeView: TextView = itemView.findViewById(R.id.episode)
    val titleView: TextView = itemView.findViewById(R.id.title)
    val coverView: ScalableImageView = itemView.findViewById(R.id.video_img)
    val leftLine: View = itemView.findViewById(R.id.left_line)


    /**
     * Posted on focus with a 1000 ms delay, so the title scrolls only when focus rests on the
     * cell.
     */
    private val marqueeRunnable = Runnable {
        titleView.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    val scaleSpace: LinearLayout = itemView.findViewById(R.id.scale_space)

    init {
        // The holder listens to focus on its own root view.
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            HandlerThreads.postDelayed(0, marqueeRunnable, 1000)
        } else {
            // Removing the pending runnable stops a quick focus pass from turning on the marquee
            // after focus has left.
            HandlerThreads.remove(0, marqueeRunnable)
            titleView.ellipsize = TextUtils.TruncateAt.END
        }
        // A TextView marquee scrolls only while the view is selected, so selection follows focus.
        titleView.isSelected = hasFocus

        FocusScaleHelper.scaleOnFocus(scaleSpace, hasFocus)
    }
}
