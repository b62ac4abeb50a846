/*
 * Holds the title and tag views of a title row in a side list; create inflates its layout without
 * attaching it to the parent.
 */
package com.galrator.tv.yst.widget.side

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrator.tv.yst.R

class SideTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvTitle: TextView = itemView.findViewById(R.id.title)
    var tagView: View = itemView.findViewById(R.id.tag_view)

    /**
     * When run, switches the title to marquee scrolling; keeping one Runnable instance lets a
     * caller post and later remove the same object.
     */
    val delayMarquee = Runnable { tvTitle.ellipsize = TextUtils.TruncateAt.MARQUEE }

    companion object {
        fun create(parent: ViewGroup): SideTitleVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_view_item_sider_left_title, parent, false)
            return SideTitleVH(itemView)
        }
    }


}
