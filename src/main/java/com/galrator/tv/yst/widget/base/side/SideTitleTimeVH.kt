/*
 * Holds a side-list row with a title: create inflates the row unattached to its parent.
 * delayMarquee is a Runnable that switches the title to marquee scrolling once some caller posts
 * it.
 */
package com.galrator.tv.yst.widget.base.side

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bl.IdRes2
import bl.LayoutIds

/**
 * 有标题有时间的选择 Item
 *
 */
class SideTitleTimeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var tvTitle: TextView = itemView.findViewById(IdRes2.tv_title)

    /**
     * Nothing here posts this Runnable, so callers schedule and cancel it. A marquee only scrolls
     * while the TextView is selected.
     */
    val delayMarquee = Runnable { tvTitle.ellipsize = TextUtils.TruncateAt.MARQUEE }

    companion object {
        fun create(parent: ViewGroup): SideTitleTimeVH {
            return SideTitleTimeVH(
                LayoutInflater.from(parent.context).inflate(LayoutIds.item_side_text_time, parent, false)
            )
        }
    }
}
