/*
 * Holds one section-title row. Its width either matches the parent or wraps its content, and its
 * top margin depends on its position. The label's style follows the focus state of the inner focus
 * frame, not of the row itself. Use create to build it, which inflates the layout without
 * attaching it to the parent.
 */
package com.galrator.tv.yst.ui.main.search.defaults

import android.view.View
import android.widget.TextView
import bl.DimenRes
import bl.IdRes
import bl.LayoutRes2
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.TvUtils

class TitleHolder(itemView: View, val fullWidth: Boolean) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    private val layoutParams = itemView.layoutParams as androidx.recyclerview.widget.RecyclerView.LayoutParams
    val titleView: TextView = itemView.findViewById(IdRes.tv_title)
    val focusView: android.widget.FrameLayout = itemView.findViewById(IdRes.fl_focus)
    private val labelView: TextView = itemView.findViewById(IdRes.tv_label)

    init {
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        layoutParams.width = if (fullWidth) -1 else -2
        focusView.setOnFocusChangeListener { _, hasFocus ->
            labelView.toggleStyle(hasFocus)
        }
    }

    fun applyTopMargin(position: Int) {
        // Only the title at position 0 sits flush at the top; every later title is pushed down by
        // title_top_margin.
        if (position == 0) {
            layoutParams.topMargin = 0
        } else {
            layoutParams.topMargin = TvUtils.getDimensionPixelSize(DimenRes.title_top_margin)
        }
    }

    /**
     * Focus goes to the inner frame, whose listener changes the label style, rather than to
     * itemView.
     */
    fun focusContent() {
        focusView.requestFocus()
    }

    companion object {
        fun create(parent: android.view.ViewGroup, fullWidth: Boolean): TitleHolder {
            val view = android.view.LayoutInflater.from(parent.context).inflate(LayoutRes2.item_search_title, parent, false)
            return TitleHolder(view, fullWidth)
        }
    }
}
