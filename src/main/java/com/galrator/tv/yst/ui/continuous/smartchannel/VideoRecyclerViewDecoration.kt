package com.galrator.tv.yst.ui.continuous.smartchannel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes8
import com.galrator.tv.yst.support.TvUtils

/**
 * Spacing of the channel's video cards, the same as the tag list beside it: px_14 below every
 * card and px_14 above every card but the first, so adjacent cards are 2 × px_14 apart.
 */
class VideoRecyclerViewDecoration : RecyclerView.ItemDecoration() {
    private val spacing = TvUtils.getDimensionPixelSize(DimenRes8.px_14)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacing
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = spacing
        }
    }
}
