/*
 * Holds the views of a search suggestion title row and adjusts its layout and focus styling.
 * create inflates the row against its RecyclerView parent. The constructor then sets the width
 * from isFullWidth and hooks focus on the clear history button to restyle titleView.
 * updateTopMargin sets the row's spacing from its adapter position.
 */
package com.galrator.tv.yst.ui.search.defaults

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes4
import app.core.IdRes5
import app.core.LayoutRes6
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.TvUtils

class TitleHolder(itemView: View, val isFullWidth: Boolean) : RecyclerView.ViewHolder(itemView) {

    /**
     * The cast needs the view to carry RecyclerView.LayoutParams, which create provides by
     * inflating against the parent. The holder edits this object directly.
     */
    private val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
    val searchText: TextView = itemView.findViewById<TextView>(IdRes5.suggest_title)
    val clearHistoryButton: FrameLayout = itemView.findViewById<FrameLayout>(IdRes5.clear_history_btn)
    internal val titleView: TextView = itemView.findViewById<TextView>(IdRes5.search_text)

    init {
        layoutParams.width = if (isFullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        clearHistoryButton.setOnFocusChangeListener { view, hasFocus ->
            applyFocusStyle(this, view, hasFocus)
        }
    }

    fun updateTopMargin(position: Int) {
        // Only the row at position 0 sits flush at the top, and every other row gets the px_54
        // dimension as its top margin.
        if (position == 0) {
            layoutParams.topMargin = 0
        } else {
            layoutParams.topMargin = TvUtils.getDimensionPixelSize(DimenRes4.px_54)
        }
    }

    fun focusClearButton() {
        clearHistoryButton.requestFocus()
    }

    companion object {
        fun create(parent: ViewGroup, isFullWidth: Boolean): TitleHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutRes6.recycler_view_item_search_suggestion_title, parent, false)
            return TitleHolder(view, isFullWidth)
        }

        private fun applyFocusStyle(holder: TitleHolder, view: View, hasFocus: Boolean) {
            // Only hasFocus is used: the focused view is ignored, and titleView is the view
            // restyled.
            toggleStyle(holder.titleView, hasFocus)
        }
    }
}
