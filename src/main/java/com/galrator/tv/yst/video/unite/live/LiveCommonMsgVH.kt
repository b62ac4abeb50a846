/*
 * Holds a chat row's view and caches its title TextView, looked up once at construction.
 */
package com.galrator.tv.yst.video.unite.live

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes9

class LiveCommonMsgVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvTitle: TextView = itemView.findViewById(IdRes9.tv_live_room)
}
