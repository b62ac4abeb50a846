/*
 * View holder for a history video row: it looks up the cover, title, progress, icon and badge
 * views and reacts to focus. After one second of focus the title switches to marquee scrolling.
 * Losing focus cancels that pending switch and restores end ellipsis.
 */
package com.galrator.tv.yst.ui.history

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bilibili.droid.thread.HandlerThreads as ThreadHandlers

import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.ViewFocusHelper
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView

class VideoHistoryVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    val cover: ScalableImageView = itemView.findViewById(R.id.img)
    val title: TextView = itemView.findViewById(R.id.title)
    val progress: TextView = itemView.findViewById(R.id.progress)
    val icon: ImageView = itemView.findViewById(R.id.icon)
    val badge: BadgeView = itemView.findViewById(R.id.tv_badge)

    init {
        itemView.onFocusChangeListener = this
        // Long clicks go to the hosting context only when it implements OnLongClickListener;
        // otherwise the row gets no long-click handler.
        if (itemView.context is View.OnLongClickListener) {
            itemView.setOnLongClickListener(itemView.context as View.OnLongClickListener)
        }
    }

    private val marqueeRunnable = Runnable { title.ellipsize = TextUtils.TruncateAt.MARQUEE }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // start the title marquee only after the item has kept focus for a second
            ThreadHandlers.postDelayed(0, marqueeRunnable, 1000L)
        } else {
            // Removing the pending runnable stops a delayed marquee from starting after focus has
            // already left.
            ThreadHandlers.remove(0, marqueeRunnable)
            title.ellipsize = TextUtils.TruncateAt.END
        }
        // A TextView marquee scrolls only while the view is selected, so selection follows focus.
        title.isSelected = hasFocus
        ViewFocusHelper.Companion.onFocusChanged(v, hasFocus)
    }

    companion object Factory {
        fun create(parent: ViewGroup): VideoHistoryVH {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_view_item_video_history, parent, false)
            return VideoHistoryVH(itemView)
        }
    }
}
