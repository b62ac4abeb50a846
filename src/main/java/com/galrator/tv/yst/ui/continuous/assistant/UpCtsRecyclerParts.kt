package com.galrator.tv.yst.ui.continuous.assistant

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.ui.continuous.fragment.UpCtsFragment2

/**
 * Vertical layout of the uploader page's left season list.
 */
class LeftRegionLayoutManager(context: Context?) : LinearLayoutManager(context, RecyclerView.VERTICAL, false)

/**
 * Puts [spacing] px below every season entry of the left list except the last one.
 */
class LeftRegionSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = spacing
        }
    }
}

/**
 * Puts [spacing] px below every card of the right content list except the last card the
 * fragment's content adapter holds, so paged groups follow each other with the same gap.
 */
class RightRegionItemDecoration(
    private val fragment: UpCtsFragment2,
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < fragment.rightAdapter.itemCount - 1) {
            outRect.bottom = spacing
        }
    }
}
