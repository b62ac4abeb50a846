/*
 * Spacing sizes for the favourites grid, read once from dimension resources, plus one shared item
 * decoration. The getters expose the private large, small and medium sizes as row, end and top
 * spacing.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.fav

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes2

import com.galrator.tv.yst.support.TvUtils

internal object FavoriteAssistant {
    val columnSpace = TvUtils.getDimensionPixelSize(DimenRes2.px_30)
    val gapSpace = TvUtils.getDimensionPixelSize(DimenRes2.px_64)

    private val tinySpace = TvUtils.getDimensionPixelSize(DimenRes2.px_9)
    private val smallSpace = TvUtils.getDimensionPixelSize(DimenRes2.px_17)

    private val mediumSpace = TvUtils.getDimensionPixelSize(DimenRes2.px_35)

    private val largeSpace = TvUtils.getDimensionPixelSize(DimenRes2.px_68)

    val itemDecoration: RecyclerView.ItemDecoration =
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildLayoutPosition(view)
                val offsetX: Int = getEndOffset()
                // Positions 0 to 3 get no top offset, and position 4 onward gets the medium space.
                // Every item gets the small space at its end.
                outRect.set(0, if (position > 3) getTopOffset() else 0, offsetX, 0)
            }
        }

    fun getRowSpace(): Int = largeSpace

    fun getEndOffset(): Int = smallSpace

    fun getTopOffset(): Int = mediumSpace

}
