package com.galrator.tv.yst.ui.popular

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import com.vallevan.lib.util.res2Dimension

/**
 * Puts the px_20 series spacing after every series but the last.
 */
class SeriesItemDecoration : RecyclerView.ItemDecoration() {
    private val spacing = res2Dimension(DimenRes5.px_20)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.right = spacing
        }
    }
}
