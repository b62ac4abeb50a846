/*
 * Chain step for moving down out of a two-picture card. When the pending focus lies inside another
 * item's inner list, it redirects focus to that list's first attached child, but only if that
 * child is fully visible and bound to a TailMoreViewData entry. Otherwise it returns null and the
 * chain continues.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.util

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes6

import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.TailMoreViewData
import com.galrator.tv.yst.ui.main.content.dynamic.fourpicture.TwoPictureModuleBinder
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.util.isFullVisibleToUser
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse

class HistoryItemViewLook(
    private val recyclerView: TvRecyclerView,
    private val focused: View,
    private val pendingFocus: View?,
    private val direction: Int
) : AbstractFocusFinder() {

    override fun find(): FocusAssistant? {
        // With no pending focus it returns an empty assistant, which findInSequence treats like
        // null.
        if (pendingFocus == null) {
            return FocusAssistant(false, null, null)
        }
        val twoPictureViewHolder =
            recyclerView.findContainingViewHolder(focused) as? TwoPictureModuleBinder.TwoPictureViewHolder
        if (direction == View.FOCUS_DOWN && twoPictureViewHolder?.clCard?.hasFocus().orFalse()) {
            val pendingFocusCardHolder = recyclerView.findContainingViewHolder(pendingFocus)
            val recycler =
                pendingFocusCardHolder?.itemView?.findViewById<RecyclerView>(IdRes6.recycler_view)
            // This is non-null only when the pending focus sits inside a row of the inner list,
            // which also means getChildAt(0) below has a child to return.
            val childViewHolder = recycler?.findContainingViewHolder(pendingFocus)
            if (childViewHolder != null) {
                // Child 0 is the first laid-out row, not necessarily adapter position 0. Its
                // position falls back to -1, which getOrNull turns into null.
                val view = recycler.getChildAt(0)
                val viewDifferentPosition =
                    recycler.findContainingViewHolder(view)?.bindingAdapterPosition.nullOr(-1)
                val listPosition =
                    (recycler.adapter as? MultiTypeAdapter)?.items?.getOrNull(viewDifferentPosition)
                return if (view.isFullVisibleToUser() && listPosition is TailMoreViewData)
                    FocusAssistant(focusRequested = false, nextFocus = view)
                else
                    null

            }
        }
        return null
    }
}
