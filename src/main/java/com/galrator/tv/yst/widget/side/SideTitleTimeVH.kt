/*
 * Holds the title view of a time row in a side list; create inflates its layout without attaching
 * it to the parent, leaving RecyclerView to add it.
 */
package com.galrator.tv.yst.widget.side

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrator.tv.yst.R

class SideTitleTimeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvTitle: TextView =
        itemView.findViewById(R.id.title)
    /**
     * When run, switches the title to marquee scrolling, so a caller can post it with a delay.
     */
    val delayMarquee = Runnable { tvTitle.ellipsize = TextUtils.TruncateAt.MARQUEE }

    companion object {
        fun create(parent: ViewGroup): SideTitleTimeVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_view_item_sider_left_time, parent, false)
            return SideTitleTimeVH(itemView)
        }
    }


}
