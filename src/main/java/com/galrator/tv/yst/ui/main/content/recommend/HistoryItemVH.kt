/*
 * Holds one play-history card in the home recommend row and reacts to its focus. The adapter fills
 * the exposed icon, title and progress views, and init makes this holder the card's focus
 * listener. Gaining focus hides the bottom line, enlarges the card, scrolls the surrounding list
 * to its top, optionally starts a highlight and schedules a marquee on the title. Losing focus
 * undoes each step and cancels that pending marquee.
 */
package com.galrator.tv.yst.ui.main.content.recommend

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bilibili.droid.thread.HandlerThreads as HandlerHelper
import bl.LayoutIds
import bl.ViewIds
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.HighlightUtils

class HistoryItemVH(
        itemView: View,
        private val showHighlight: Boolean
) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    /**
     * Public getters with private setters let the adapter write text and drawables into these
     * views without replacing them.
     */
    var icon: ImageView = itemView.findViewById(ViewIds.icon)
        private set
    var title: TextView = itemView.findViewById(ViewIds.title)
        private set
    var progress: TextView = itemView.findViewById(ViewIds.progress)
        private set
    private var bottomLine: View = itemView.findViewById(ViewIds.bottom_line)

    companion object {
        fun create(parent: ViewGroup, showHighlight: Boolean): HistoryItemVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_main_recommend_first_history_item, parent, false)
            return HistoryItemVH(view, showHighlight)
        }
    }

    /**
     * Marquee only scrolls on a selected TextView, which onFocusChange sets first.
     */
    private val ellipsizeRunnable = Runnable {
        title.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        title.isSelected = hasFocus
        if (hasFocus) {
            bottomLine.visibility  = View.GONE
            FocusScaleHelper.scale(v, 1.1f, 1.05f, 200)
            // Scroll the enclosing list back to its first row
            val view = v.parent?.parent?.parent as? RecyclerView?
            view?.smoothScrollToPosition(0)
            if (showHighlight) {
                HighlightUtils.startHighlight(v)
            }

            // If focus leaves before the delay ends, the remove call below drops this runnable, so
            // the title never switches to marquee.
            HandlerHelper.postDelayed(0, ellipsizeRunnable, 1000)
        } else {
            bottomLine.visibility = View.VISIBLE
            FocusScaleHelper.scale(v, 1f, 1f, 200)
            if (showHighlight) {
                HighlightUtils.stopHighlight(v)
            }

            // Removing the pending runnable before resetting to end-ellipsis keeps it from turning
            // marquee back on later.
            HandlerHelper.remove(0, ellipsizeRunnable)
            title.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
