package com.galrator.tv.yst.ui.channelReturn

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils

/**
 * Horizontal gap between the cards of the return dialog's row; the first card starts flush.
 */
class WidthItemDecoration : RecyclerView.ItemDecoration() {
    private val gap = TvUtils.getDimensionPixelSize(R.dimen.px_24)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = if (parent.getChildAdapterPosition(view) > 0) gap else 0
    }
}
