package com.galrator.tv.yst.ui.main.content.my

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import com.galrator.tv.yst.support.TvUtils

/**
 * Gap below each tab of the my tab's left list.
 */
class LeftItemDecoration : RecyclerView.ItemDecoration() {
    private val px40 = TvUtils.getDimensionPixelSize(DimenRes.px_40)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = px40
    }
}
