/*
 * Gives grid items a left margin that grows with their column in a row of four.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes3
import com.galrator.tv.yst.support.TvUtils

object HistoryItemHandler {

    /**
     * Sets the item's left margin by its column in a row of four.
     */
    fun setMargin(position: Int, holder: RecyclerView.ViewHolder?) {
        // A negative position, such as RecyclerView.NO_POSITION, returns early and leaves the
        // margin untouched.
        val pos = if (position >= 0) {
            position
        } else {
            return
        }
        // For example, position 6 gives 6 % 4 = 2 and a px_8 margin. Positions 0, 4 and 8 get no
        // margin.
        val left = when (pos % 4) {
            1 -> {
                TvUtils.getDimensionPixelSize(DimenRes3.px_4)
            }
            2 -> {
                TvUtils.getDimensionPixelSize(DimenRes3.px_8)
            }
            3 -> {
                TvUtils.getDimensionPixelSize(DimenRes3.px_12)
            }
            else -> {
                0
            }
        }
        (holder?.itemView?.layoutParams as? RecyclerView.LayoutParams)?.leftMargin = left
    }
}
