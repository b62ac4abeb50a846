package com.galrator.tv.yst.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenIds
import com.galrator.tv.yst.support.TvUtils

/**
 * Spaces the benefits of a VIP price card apart in their horizontal line.
 */
class BenefitItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = TvUtils.getDimensionPixelSize(DimenIds.px_8)
    }
}
