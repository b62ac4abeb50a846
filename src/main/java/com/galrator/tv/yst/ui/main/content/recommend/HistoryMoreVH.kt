/*
 * Holds the trailing "more history" card of the history row. Init tints the small history icon and
 * makes the holder the card's focus listener. Focus then scales the card, scrolls the enclosing
 * list to its top and toggles the highlight, like the history item cards but without a marquee or
 * bottom line.
 */
package com.galrator.tv.yst.ui.main.content.recommend

import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import bl.ColorIds
import bl.DrawableIds
import bl.LayoutIds
import bl.ViewIds
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.TvUtils

class HistoryMoreVH(itemView: View, private val showHighlight: Boolean) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    companion object {
        fun create(parent: ViewGroup, showHighlight: Boolean): HistoryMoreVH {
            val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.recycler_view_item_main_recommend_first_history_more, parent, false)
            return HistoryMoreVH(view, showHighlight)
        }
    }

    private var icon: ImageView = itemView.findViewById(ViewIds.icon)

    init {
        itemView.onFocusChangeListener = this
        // The tint is a color state list, so the icon colour follows the card's state; when no
        // drawable is returned the icon gets no background.
        TvUtils.getDrawable(DrawableIds.ic_history_small)?.let  {
            val wrap = DrawableCompat.wrap(it)
            DrawableCompat.setTintList(wrap, TvUtils.getColorStateList(ColorIds.focus_text_color_white_40))
            icon.background = wrap
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {

            // The walk below goes four parents up, one more than in HistoryItemVH, so it depends
            // on how deep this card sits; if that ancestor is not a RecyclerView the cast gives
            // null and no scroll happens.
            FocusScaleHelper.scale(v, 1.1f, 1.05f, 200)
            // Scroll the enclosing list back to its first row
            val view = v.parent?.parent?.parent?.parent as? RecyclerView?
            view?.smoothScrollToPosition(0)
            if (showHighlight) {
                HighlightUtils.startHighlight(v)
            }
        } else {
            FocusScaleHelper.scale(v, 1f, 1f, 200)
            if (showHighlight) {
                HighlightUtils.stopHighlight(v)
            }

        }
    }

}
