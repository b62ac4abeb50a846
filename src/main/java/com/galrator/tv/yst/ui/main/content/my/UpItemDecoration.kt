package com.galrator.tv.yst.ui.main.content.my

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import com.galrator.tv.yst.support.TvUtils

/**
 * Gap below each avatar of the up filter list.
 */
class UpItemDecoration : RecyclerView.ItemDecoration() {
    private val px20 = TvUtils.getDimensionPixelSize(DimenRes5.px_20)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = px20
    }
}
