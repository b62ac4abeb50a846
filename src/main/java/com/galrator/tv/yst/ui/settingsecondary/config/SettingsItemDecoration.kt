package com.galrator.tv.yst.ui.settingsecondary.config

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Dimens
import com.galrator.tv.yst.support.TvUtils

/**
 * Gap between the options of a settings row: every item but the first gets it on its leading
 * side (left in a horizontal list, top in a vertical one).
 */
open class SettingsItemDecoration(
    private val space: Int = TvUtils.getDimensionPixelSize(Dimens.px_28),
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL) {
            outRect.top = space
        } else {
            outRect.left = space
        }
    }
}

/**
 * Gap between the cells of a settings grid: every cell but those of the first column gets it on
 * the left, every cell but those of the first row on the top.
 */
open class SettingsGridItemDecoration(
    private val space: Int = TvUtils.getDimensionPixelSize(Dimens.px_28),
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        if (position % spanCount != 0) outRect.left = space
        if (position >= spanCount) outRect.top = space
    }
}

/** The quality grid (4 columns) uses the same cell gaps as the other settings grids. */
class QualityItemDecoration : SettingsGridItemDecoration()
