/*
 * ViewHolder for a left-side title row, which looks up its title and tag_view once at
 * construction. Because the fields are non-null types, the layout must contain both ids or
 * construction fails.
 */
package com.galrator.tv.yst.widget.base.side

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.Ids
import app.core.Layouts

class SideTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvTitle: TextView = itemView.findViewById(Ids.title)
    var tagView: View = itemView.findViewById(Ids.tag_view)

    /**
     * Only switches the title to marquee, and scheduling or cancelling it is up to the caller.
     */
    val delayMarquee = Runnable { tvTitle.ellipsize = TextUtils.TruncateAt.MARQUEE }

    companion object {
        fun create(parent: ViewGroup): SideTitleVH {
            // The parent is passed only for layout params, with attachToRoot false, because
            // RecyclerView attaches the view itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(Layouts.recycler_view_item_sider_left_title, parent, false)
            return SideTitleVH(view)
        }
    }
}
