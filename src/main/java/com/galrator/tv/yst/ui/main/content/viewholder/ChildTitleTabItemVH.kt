/*
 * Inflates and binds one title tab in a RecyclerView. create inflates the tab layout, the
 * constructor finds the title text, selected line and divider, and bindData fills them from a
 * ModuleTitleTabViewData. Styling follows one priority order: focus outranks selection, and
 * selection outranks the plain state. setupItemViewByFocused applies the same three states from
 * flags it is given and logs them.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes2
import app.core.IdRes6
import app.core.LayoutIds
import app.core.ModuleTitleTabViewData
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.setVisible
import tv.danmaku.android.log.BLog

class ChildTitleTabItemVH(itemView: View): RecyclerView.ViewHolder(itemView) {

    var mTitle: TextView = itemView.findViewById(IdRes6.tv_tab_title)
    var mSelected: View = itemView.findViewById(IdRes6.tab_line_selected)
    var mDivider: View = itemView.findViewById(IdRes6.view_divider)

    /**
     * Focus is read from the passed holder's itemView, so that holder, not this one, decides
     * whether the focused style applies.
     */
    fun bindData(holder: ChildTitleTabItemVH, item: ModuleTitleTabViewData) {
        // A null name is shown as empty text rather than leaving the old text of a recycled view.
        mTitle.text = item.name ?: ""
        if (item.isShowDivider) {
            mDivider.setVisible(true)
        } else {
            mDivider.setVisible(false)
        }

        // For example, a focused tab that is also selected gets dark bold text with the line
        // hidden. A selected but unfocused tab gets grey_white bold text with the line shown.
        if (holder.itemView.hasFocus()) {
            mTitle.setTextColor(res2Color(ColorRes2.black_grey_100))
            mSelected.setVisible(false)
            mTitle.boldStyle()
        } else if (item.isSelected) {
            mTitle.setTextColor(res2Color(ColorRes2.grey_white))
            mSelected.setVisible(true)
            mTitle.boldStyle()
        } else {
            mTitle.setTextColor(res2Color(ColorRes2.grey_70))
            mSelected.setVisible(false)
            mTitle.normalStyle()
        }
    }

    /**
     * Uses the same branches as bindData, but the focus and selection states come from the
     * arguments instead of the view and item.
     */
    private fun setupItemViewByFocused(hasFocus: Boolean, selected: Boolean) {
        BLog.d(TAG, "set item view by focus has focus? $hasFocus, selected? $selected")
        if (hasFocus) {
            mTitle.setTextColor(res2Color(ColorRes2.black_grey_100))
            mSelected.setVisible(false)
            mTitle.boldStyle()
        } else if (selected) {
            mTitle.setTextColor(res2Color(ColorRes2.grey_white))
            mSelected.setVisible(true)
            mTitle.boldStyle()
        } else {
            mTitle.setTextColor(res2Color(ColorRes2.grey_70))
            mSelected.setVisible(false)
            mTitle.normalStyle()
        }
    }

    companion object {
        const val TAG = "ChildTitleTabItemVH"
        fun create(parent: ViewGroup): ChildTitleTabItemVH {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.tab_child_title_tab_item, parent, false)
            return ChildTitleTabItemVH(view)
        }
    }
}
