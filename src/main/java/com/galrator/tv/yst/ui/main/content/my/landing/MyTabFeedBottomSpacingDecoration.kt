/*
 * Adds a px_60 bottom offset under the last item of a RecyclerView.
 */
package com.galrator.tv.yst.ui.main.content.my.landing

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes5

import com.vallevan.lib.util.res2Dimension

class MyTabFeedBottomSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val count = (parent.adapter?.itemCount) ?: 0
        // An empty adapter makes count - 1 equal -1, so a view with no adapter position also
        // matches; with 10 items only position 9 qualifies.
        if (position >= count - 1) {
            outRect.bottom = res2Dimension(DimenRes5.px_60)
        }
    }
}
